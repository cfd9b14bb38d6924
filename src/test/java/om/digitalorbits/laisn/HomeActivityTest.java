/*
 * Drives the trainee home on a simulated phone and checks its navigation. The bottom tabs swap
 * between the instructors grid, notifications, traffic signs and contact, and the selected tab is
 * marked by its button background. Taps on links push the intents the app starts into
 * device.external in tap order, and the tests read them by index. Other tests cover the side
 * menu's pages and links with their refusals, the language switch stored in AppPreferences, the
 * badge raised by a local broadcast, starting from a notification, the back key, and restoring
 * into a new process.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import utils.AppPreferences;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The trainee's home: the bottom tabs, the contact dialog, the side menu (sign in, pages, links, language), the
 * new-notification badge and the back key.
 */
public class HomeActivityTest extends DeviceTest {

    @Test
    public void theBottomTabsSwitchBetweenInstructorsDealsAndTrafficSigns() {
        // launch returns the activity, so its button and fragment fields can be inspected.
        HomeActivity home = device.launch(HomeActivity.class);
        device.tap("notification_bottom", 0);
        // A fresh install has no notifications, so the tab shows its empty message and hides the
        // grid.
        assertEquals("No notifications yet", text("errorTV"));
        assertFalse(shown("gridRV"));
        // The shadow reports which drawable resource the background came from; the selected tab
        // carries ic_side_menu_selected.
        assertEquals(R.drawable.ic_side_menu_selected, shadowOf(home.notificationsButton.getBackground()).getCreatedFromResId());

        device.tap("trafficSigns_bottom", 0);
        assertTrue(shown("pdfView"));
        assertFalse(shown("notificationsRV"));

        device.tap("home_bottom", 0);
        assertTrue(shown("gridRV"));
        assertFalse(shown("pdfView"));
        // Returning home moves the selected background back to the home button.
        assertEquals(R.drawable.ic_side_menu_selected, shadowOf(home.homeButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void turningThePhoneKeepsOneInstructorsListAndItsTabs() {
        device.launch(HomeActivity.class);
        // Rotation recreates the activity; only one filter button may exist afterwards, so the
        // restored home tab is not added a second time.
        device.rotate();
        assertTrue(shown("filterBtn"));
        assertFalse(shown("filterBtn", 1));
        device.tap("notification_bottom", 0);
        assertEquals("No notifications yet", text("errorTV"));
        // The filter button belongs to the home tab only and goes away with it.
        assertFalse(shown("filterBtn"));
    }

    @Test
    public void theContactTabOffersTheAdminsWhatsAppPhoneSmsAndEmail() {
        HomeActivity home = device.launch(HomeActivity.class);
        device.tap("contactUs_bottom", 0);
        device.tap("whatsappBtn", 0);
        device.tap("callBtn", 0);
        device.tap("messageBtn", 0);
        device.tap("emailBtn", 0);

        // Four taps give four external intents, in the order the buttons were tapped.
        assertEquals(4, device.external.size());
        assertEquals(Intent.ACTION_VIEW, device.external.get(0).getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+96890000001", device.external.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, device.external.get(1).getAction());
        assertEquals("tel:24000001", device.external.get(1).getDataString());
        assertEquals(Intent.ACTION_SENDTO, device.external.get(2).getAction());
        assertEquals("smsto:24000001", device.external.get(2).getDataString());
        // The email is wrapped in a chooser; the real SENDTO intent is inside EXTRA_INTENT.
        Intent email = device.external.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("info@example.org", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Closing the contact dialog returns the selection to the home tab and its grid.
        device.tap("confirmOrder", 0);
        assertFalse(shown("whatsappBtn"));
        assertEquals(R.id.home_bottom, ((BottomNavigationView) device.find("bottom_navigation", 0)).getSelectedItemId());
        assertTrue(shown("gridRV"));
    }

    @Test
    public void theSideMenuLeadsToSignInTermsPrivacyAndTheTabs() {
        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_login", 0);
        assertTrue(device.current() instanceof LoginActivity);
        device.back();

        device.tap("nav_terms", 0);
        assertTrue(device.current() instanceof UsagePrivacyActivity);
        assertEquals("usage", device.current().getIntent().getStringExtra("contentType"));
        device.back();
        device.tap("nav_privacy", 0);
        assertEquals("privacy", device.current().getIntent().getStringExtra("contentType"));
        device.back();

        device.tap("nav_trafficSigns", 0);
        assertFalse(shown("nav_login"));
        assertTrue(shown("pdfView"));
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_contactUs", 0);
        assertTrue(shown("whatsappBtn"));
    }

    @Test
    public void theSideMenuLinksOpenTheAccountsTheStoreAndTheShareSheet() {
        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        device.tap("twitterImg", 0);
        device.tap("instImg", 0);
        device.tap("whatsappImg", 0);
        device.tap("nav_rateApp", 0);
        device.tap("nav_shareApp", 0);

        assertEquals("https://twitter.com/example_app", device.external.get(0).getDataString());
        assertEquals("https://www.instagram.com/example_app", device.external.get(1).getDataString());
        assertEquals("https://api.whatsapp.com/send?phone=+96890000001", device.external.get(2).getDataString());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(),
                device.external.get(3).getDataString());
        // Sharing also goes through a chooser wrapping an ACTION_SEND intent.
        Intent share = device.external.get(4).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Driving Instructors", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void withoutAStoreAppRatingOpensTheStoreWebPage() {
        String page = "http://play.google.com/store/apps/details?id=" + RuntimeEnvironment.getApplication().getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registers a browser only for the web page, so that intent resolves while the market link
        // does not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With activity checks on, starting an intent no activity resolves throws, which pushes
        // the rating into its web fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // the phone has no store app

        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_rateApp", 0);
        // The fallback is the last intent sent.
        assertEquals(page, device.external.get(device.external.size() - 1).getDataString());
    }

    @Test
    public void missingAccountsAndOfflinePagesAreRefusedWithAMessage() {
        // Empty settings mean the side menu has no account or phone number to open.
        server.setSetting("twitter", "");
        server.setSetting("whatsapp", "");
        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        device.tap("twitterImg", 0);
        assertEquals("No account found", text("messageTV"));
        device.tap("confirmOrder", 0);
        device.tap("whatsappImg", 0);
        assertEquals("No phone number found", text("messageTV"));
        device.tap("confirmOrder", 0);

        // Offline, the terms page is refused before anything opens: the home stays, and no intent
        // goes out for any refused link.
        goOffline();
        device.tap("nav_terms", 0);
        assertEquals("No internet connection", text("messageTV"));
        assertTrue(device.current() instanceof HomeActivity);
        assertTrue(device.external.isEmpty());
    }

    @Test
    public void changingTheLanguageRestartsTheHomeInThatLanguage() {
        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        // Choosing the language already in use opens no confirmation dialog.
        device.tap("langEn", 0);   // already English: nothing to confirm
        assertFalse(shown("confirm"));

        device.tap("langAr", 0);
        assertEquals("Change the app language? The app will restart.", text("messageTV"));
        device.tap("cancel", 0);
        // Cancelling keeps the stored language unchanged.
        assertEquals("en", AppPreferences.get("lang"));

        device.tap("langAr", 0);
        // Confirming stores the new language and restarts the home in it.
        device.tap("confirm", 0);
        assertEquals("ar", AppPreferences.get("lang"));
        assertTrue(device.current() instanceof HomeActivity);
        // Both the layout labels and the master-data values in the selection buttons now show in
        // Arabic.
        assertEquals("بحث", text("searchBtn"));
        assertEquals("ظفار", ((TextView) device.find("selectionBtn", 2)).getText().toString());
        device.back();
        // A single back from the new home leaves no activity, because the restart replaced the old
        // home instead of stacking on it.
        assertNull(device.current());   // the English home was replaced, not kept behind
    }

    @Test
    public void aNewNotificationShowsTheBadgeUntilTheDealsTabOpens() {
        device.launch(HomeActivity.class);
        assertFalse(shown("notificationBadge"));
        // The home listens for this local broadcast action; settle runs the main looper so the
        // receiver can show the badge.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent("custom-listener"));
        device.settle();
        assertTrue(shown("notificationBadge"));
        // Opening the notifications tab clears the badge.
        device.tap("notification_bottom", 0);
        assertFalse(shown("notificationBadge"));
    }

    @Test
    public void openedFromANotificationItShowsTheDealsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("isOpenedFromNotification", true);
        // Built directly so the launch intent carries the flag before onCreate reads it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        device.settle();
        assertEquals(R.id.notification_bottom, home.bottomNavigation.getSelectedItemId());
        assertTrue(home.notificationsFragment.isVisible());
        // The home fragment is never added when the app starts on the notifications tab.
        assertFalse(home.homeFragment.isAdded());
    }

    @Test
    public void backClosesTheMenuFirstThenLeaves() {
        HomeActivity home = device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        // With the drawer open, back only closes it and the home stays current.
        device.back();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(device.current() == home);

        device.tap("filterBtn", 0);
        // After the filter tap, a single back still finishes the home.
        device.back();
        assertNull(device.current());
    }

    @Test
    public void restoredInANewProcessItRestartsFromTheSplash() {
        Bundle saved = new Bundle();
        saved.putString(null, "-1");   // the pid of a process that is gone
        // The bundle reaches onCreate as saved state; its stored pid differs from the running
        // process, so the home finishes and starts the splash.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup(saved);
        assertTrue(controller.get().isFinishing());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
