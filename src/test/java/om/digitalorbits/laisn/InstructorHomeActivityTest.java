/*
 * Robolectric tests of the signed-in instructor's home screen, run through the DeviceTest harness.
 * Each test first calls signIn, then taps views by id name and index and checks which views are
 * shown, which activity is current, which external intents were recorded and what AppPreferences
 * holds. Server settings and the network state can be changed before or during a test, with
 * server.setSetting and goOffline. Dialogs are read from messageTV and closed with confirmOrder or
 * confirm before the next tap, because the following taps expect the home screen underneath.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;

import utils.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import om.digitalorbits.laisn.utils.CustomFirebaseMessagingService;

public class InstructorHomeActivityTest extends DeviceTest {

    @Test
    public void bottomTabsSwitchBetweenProfileTraineesSignsContactAndMenu() {
        signIn();
        // The activity is kept before any tap so that the drawer can later be checked on this same
        // instance.
        InstructorHomeActivity home = (InstructorHomeActivity) device.current();
        // Each bottom tab replaces the shown fragment, so the view of the previous tab must
        // disappear and not stay stacked under the new one.
        device.tap("notification_bottom", 0);
        assertTrue(shown("swipeContainer"));
        assertFalse(shown("trainerName"));
        device.tap("trafficSigns_bottom", 0);
        assertTrue(shown("pdfView"));
        assertFalse(shown("swipeContainer"));
        device.tap("home_bottom", 0);
        assertTrue(shown("trainerName"));

        device.tap("contactUs_bottom", 0);
        // The contact tab opens a dialog that holds the number, and closing it must bring back the
        // profile that was shown before.
        assertEquals(string(R.string.whatsapp), text("whatsappTV"));
        device.tap("confirmOrder", 0);
        assertTrue(shown("trainerName"));
        device.tap("sideMenu_bottom", 0);
        // The drawer is read through the activity's drawerLayout field, with START as the side it
        // opens from.
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void turningThePhoneKeepsOneProfile() {
        signIn();
        // Rotation recreates the activity; finding no second trainerName at index 1 shows that the
        // restored profile was not added twice.
        device.rotate();
        assertTrue(shown("trainerName"));
        assertFalse(shown("trainerName", 1));
        device.tap("notification_bottom", 0);
        assertTrue(shown("swipeContainer"));
        assertFalse(shown("trainerName"));
    }

    @Test
    public void sideMenuOpensTheLinksRatingSharingAndTexts() {
        signIn();
        device.tap("sideMenu_bottom", 0);
        device.tap("twitterImg", 0);
        // External intents are recorded rather than started, and lastExternal gives the newest
        // one, so each link can be checked right after its tap.
        assertEquals("https://twitter.com/example_app", lastExternal().getDataString());
        device.tap("instImg", 0);
        assertEquals("https://www.instagram.com/example_app", lastExternal().getDataString());
        device.tap("whatsappImg", 0);
        assertEquals("https://api.whatsapp.com/send?phone=+96890000001", lastExternal().getDataString());
        device.tap("nav_rateApp", 0);
        assertEquals("market://details?id=om.digitalorbits.laisn", lastExternal().getDataString());
        device.tap("nav_shareApp", 0);
        // The share tap sends a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT
        // extra.
        Intent share = lastExternal().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(string(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

        device.tap("nav_terms", 0);
        assertTrue(device.current() instanceof UsagePrivacyActivity);
        // Terms and privacy open the same activity, told apart only by the contentType extra; back
        // returns to the home screen before the second item is tapped.
        assertEquals("usage", device.current().getIntent().getStringExtra("contentType"));
        device.back();
        device.tap("nav_privacy", 0);
        assertEquals("privacy", device.current().getIntent().getStringExtra("contentType"));
    }

    @Test
    public void sideMenuWarnsWithoutAccountsPhoneOrNetwork() {
        // Both settings are emptied before signIn, so the menu's links find no account or phone.
        server.setSetting("twitter", "");
        server.setSetting("whatsapp", "");
        signIn();
        device.tap("sideMenu_bottom", 0);
        device.tap("twitterImg", 0);
        assertEquals(string(R.string.noAccountFound), text("messageTV"));
        device.tap("confirmOrder", 0);
        device.tap("whatsappImg", 0);
        assertEquals(string(R.string.noPhoneFound), text("messageTV"));
        device.tap("confirmOrder", 0);

        goOffline();
        device.tap("nav_terms", 0);
        assertEquals(string(R.string.no_internet), text("messageTV"));
        assertTrue(device.current() instanceof InstructorHomeActivity);
        // The external list is empty for the whole test, which shows that the two dialogs above
        // also opened nothing outside the app.
        assertTrue(device.external.isEmpty());
    }

    @Test
    public void changingTheLanguageRestartsTheHomeInArabic() {
        signIn();
        device.tap("sideMenu_bottom", 0);
        device.tap("langAr", 0);
        assertEquals(string(R.string.changeLangMsg), text("messageTV"));
        // Confirming stores the new language and restarts the home screen, which then shows the
        // instructor's Arabic name.
        device.tap("confirm", 0);

        assertEquals("ar", AppPreferences.get("lang"));
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals("أحمد سالم", text("trainerName"));
    }

    @Test
    public void signingOutForgetsTheInstructorButKeepsTheLanguage() {
        signIn();
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_signOut", 0);
        assertEquals(string(R.string.signOutMsg), text("messageTV"));
        device.tap("confirm", 0);

        assertTrue(device.current() instanceof HomeActivity);
        // Sign-out removes the user id, token and stored instructor, while the language preference
        // keeps its value.
        assertNull(AppPreferences.get("userID"));
        assertNull(AppPreferences.get("token"));
        assertNull(AppPreferences.get("instructor"));
        assertEquals("en", AppPreferences.get("lang"));
    }

    @Test
    public void aPushShowsTheBadgeAndItsNotificationOpensTheTrainees() throws Exception {
        signIn();
        assertFalse(shown("notificationBadge"));
        // The intent has the shape of a Firebase Cloud Messaging notification message; the service
        // is built directly, and startCommand hands it the intent.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("gcm.notification.title", "New test date")
                .putExtra("gcm.notification.body", "A trainee's test was scheduled");
        Robolectric.buildService(CustomFirebaseMessagingService.class, push).create().startCommand(0, 1);
        // settle runs the work the service posted, so the badge is visible before it is checked.
        device.settle();
        assertTrue(shown("notificationBadge"));

        NotificationManager notificationManager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's notification is the first one posted in this test, so it is read at index
        // 0.
        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        // Sending its content intent opens the home screen with isOpenedFromNotification set, and
        // that opens the trainees tab in place of the profile.
        notification.contentIntent.send();
        device.settle();
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertTrue(device.current().getIntent().getBooleanExtra("isOpenedFromNotification", false));
        assertTrue(shown("swipeContainer"));
        assertFalse(shown("trainerName"));
    }

    @Test
    public void backClosesTheMenuThenLeaves() {
        signIn();
        InstructorHomeActivity home = (InstructorHomeActivity) device.current();
        device.tap("sideMenu_bottom", 0);
        // The first back only closes the drawer and keeps the same activity; the second back
        // finishes it, leaving no current activity.
        device.back();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(device.current() == home);
        device.back();
        assertNull(device.current());
    }
}
