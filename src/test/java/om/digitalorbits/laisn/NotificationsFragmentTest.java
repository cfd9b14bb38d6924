/*
 * Tests the trainee's deals list on the home screen's notifications tab against the test server.
 * Each test first sets ANDROID_ID and launches the home through onDevice, so the server sees
 * either a fresh device or the seeded one. contactFirstInstructorForFree creates a deal by making
 * contact free and walking the contact form. The list, the rating sheet and the outgoing intents
 * are then read back through text, shown, drawable and filled, and day rebuilds the dates the app
 * prints.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The trainee's deals (HomeActivity's notifications tab). A deal comes into being only through the contact gate: either
 * this device unlocks an instructor for free, or the device is the seed's trainee phone ("seed-device-1": a rated deal
 * with Maryam Khalid, 40 days old, whose road test was 30 days ago).
 */
public class NotificationsFragmentTest extends DeviceTest {

    /**
     * Milliseconds in one day, kept long so that day() multiplies in long: 40 days is
     * 3,456,000,000 ms, past int's maximum of 2,147,483,647.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void myDealsListTheInstructorsIContacted() {
        // A fresh id with no deals on the server, so the tab first shows the empty state.
        onDevice("3f9a2c71d05b8e46");
        device.tap("notification_bottom", 0);
        assertEquals(string(R.string.noNotifications), text("errorTV"));
        assertEquals(R.drawable.ic_nonotification, drawable("errorImg"));

        device.tap("home_bottom", 0);
        String name = contactFirstInstructorForFree();
        device.tap("notification_bottom", 0);
        assertFalse(shown("errorLay"));
        // A new deal is titled with the instructor's name and today's date in dd/MM/yyyy, and it
        // has no test dates, so both value fields are empty.
        assertEquals(name + " (" + day(0) + ")", text("instructorNameTV"));
        assertEquals("", text("lastTestValueTV"));
        assertEquals("", text("nextTestValueTV"));
    }

    @Test
    public void pullingTheListDownLoadsItAgain() {
        onDevice("3f9a2c71d05b8e46");
        contactFirstInstructorForFree();
        device.tap("notification_bottom", 0);
        assertTrue(shown("instructorNameTV"));

        // After the server's data is cleared, the refresh returns no deals, so the old row
        // disappears; this shows that the pull fetches again instead of keeping the old rows.
        server.reset();
        device.pull("swipeContainer");
        assertFalse(shown("instructorNameTV"));
        assertEquals(string(R.string.noNotifications), text("errorTV"));
    }

    @Test
    public void aDealOpensItsInstructorWithMyRating() {
        onDevice("seed-device-1");
        device.tap("notification_bottom", 0);
        // The seed deal's dates are relative to now: day(40) for when it was made and day(30) for
        // the last test, followed by three spaces and the test type.
        assertEquals("Maryam Khalid (" + day(40) + ")", text("instructorNameTV"));
        assertEquals(day(30) + "   Road test", text("lastTestValueTV"));

        // Tapping the row opens the instructor screen for this deal; its launch intent carries the
        // deal id and the stored rating of 5/4/5/4 for manners, punctuality, experience and
        // appearance.
        device.tap("mainView", 0);
        assertEquals(InstructorActivity.class, device.current().getClass());
        assertEquals("Maryam Khalid", text("trainerName"));
        assertTrue(shown("reviewBtn"));
        Intent opened = device.current().getIntent();
        assertFalse(opened.getBooleanExtra("isHome", true));
        assertTrue(opened.getStringExtra("dealSID").length() > 0);
        assertTrue(opened.getBooleanExtra("isRated", false));
        assertEquals(5, opened.getIntExtra("manners", 0));
        assertEquals(4, opened.getIntExtra("punctuality", 0));
        assertEquals(5, opened.getIntExtra("experience", 0));
        assertEquals(4, opened.getIntExtra("appearance", 0));
    }

    @Test
    public void whatsAppAndCallReachTheInstructor() {
        onDevice("seed-device-1");
        device.tap("notification_bottom", 0);
        device.tap("whatsappBtn", 0);
        device.tap("callBtn", 0);

        // Both taps leave the app and are recorded in tap order: first the WhatsApp link, with the
        // number under its country prefix, then the dialer with the bare local number.
        assertEquals(2, device.external.size());
        assertEquals(Intent.ACTION_VIEW, device.external.get(0).getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+96892345678", device.external.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, device.external.get(1).getAction());
        assertEquals("tel:92345678", device.external.get(1).getDataString());
    }

    @Test
    public void rateTheInstructorOfMyDeal() {
        onDevice("3f9a2c71d05b8e46");
        String name = contactFirstInstructorForFree();
        device.tap("notification_bottom", 0);
        device.tap("rateBtn", 0);
        // The header joins the title resource, a space and a newline, the instructor's name and a
        // question mark; every row starts empty for an unrated deal.
        assertEquals(string(R.string.rateTopTitle) + " \n" + name + "?", text("dialogHeader"));
        assertStars(0, 0, 0, 0);

        // Each tap fills its row up to that star: rateImg5 gives five manners stars, timeRateImg4
        // four punctuality stars, and so on, for 5/4/3/2.
        device.tap("rateImg5", 0);
        device.tap("timeRateImg4", 0);
        device.tap("expRateImg3", 0);
        device.tap("appearanceRateImg2", 0);
        device.tap("submitRateBtn", 0);
        assertEquals("Thank you for your rating", text("messageTV"));
        device.tap("confirmOrder", 0);
        // A successful submit closes the sheet.
        assertFalse(shown("submitRateBtn"));

        // the list comes back from the server with the rating, which now fills the sheet
        device.pull("swipeContainer");
        device.tap("rateBtn", 0);
        assertStars(5, 4, 3, 2);
    }

    @Test
    public void aRatingNeedsEveryCategoryAndTheServersConsent() {
        onDevice("3f9a2c71d05b8e46");
        contactFirstInstructorForFree();
        device.tap("notification_bottom", 0);
        device.tap("rateBtn", 0);
        // The rows are checked in a fixed order (manners, punctuality, experience, appearance),
        // and each refusal names the first empty row, so filling one row at a time walks through
        // all four messages.
        submitExpecting(R.string.pleaseGiveRateManners);
        device.tap("rateImg4", 0);
        submitExpecting(R.string.pleaseGiveRateTimeCommitment);
        device.tap("timeRateImg4", 0);
        submitExpecting(R.string.pleaseGiveRateExperience);
        device.tap("expRateImg4", 0);
        submitExpecting(R.string.pleaseGiveRateAppearance);
        device.tap("appearanceRateImg4", 0);

        // The live network is saved before going offline so it can be restored and the later
        // submit can reach the server again.
        NetworkInfo network = connectivity().getActiveNetworkInfo();
        goOffline();
        submitExpecting(R.string.no_internet);
        shadowOf(connectivity()).setActiveNetworkInfo(network);

        server.reset();   // the deal is gone on the server
        device.tap("submitRateBtn", 0);
        // With every row set and the network back, this refusal comes from the server, not from
        // the app's resources.
        assertEquals("This request was not found", text("messageTV"));
    }

    @Test
    public void theListAndTheDealShowWhatWentWrong() {
        onDevice("seed-device-1");
        device.tap("notification_bottom", 0);
        // The server stops after the list is on screen, so the row can still be tapped while its
        // request fails.
        server.stop();

        // A failed deal request keeps the user on the home screen with the try-later dialog
        // instead of opening the instructor.
        device.tap("mainView", 0);
        assertEquals(HomeActivity.class, device.current().getClass());
        assertEquals(string(R.string.errorTryLater), text("messageTV"));
        device.tap("confirmOrder", 0);

        // A failed refresh replaces the list with the error layout: a stopped server gives the
        // unknown-error text and icon, and being offline gives the no-internet pair.
        device.pull("swipeContainer");
        assertEquals(string(R.string.errorUnknown), text("errorTV"));
        assertEquals(R.drawable.ic_unknown_error, drawable("errorImg"));

        goOffline();
        device.pull("swipeContainer");
        assertEquals(string(R.string.no_internet), text("errorTV"));
        assertEquals(R.drawable.ic_no_internet, drawable("errorImg"));
    }

    /** This phone's id (ANDROID_ID, which the app sends as the trainee's device id), then the trainee's home. */
    private void onDevice(String androidId) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                androidId);
        device.launch(HomeActivity.class);
        // The one-second wait lets the home finish loading before the tests tap its cards or tabs.
        device.waitMs(1000);
    }

    /** Unlocks the first instructor of the home list while contact is free; back on the home screen. */
    private String contactFirstInstructorForFree() {
        // A price of "0" is set before the card opens, so the contacts button goes straight to the
        // details form and proceeding creates the deal without checkout.
        server.setSetting("priceToCollect", "0");
        device.tap("cardViewLay", 0);
        // The name is read on the profile before leaving it, because the deals list is checked
        // against it later.
        String name = text("trainerName");
        device.tap("contactInfoBtn", 0);
        device.type("nameET", "Salma");
        device.type("phoneET", "99887766");
        device.tap("acceptCB", 0);
        device.tap("proceedBtn", 0);
        device.tap("confirmOrder", 0);   // closes the instructor's contact dialog
        device.back();
        return name;
    }

    /**
     * Taps submit, matches the dialog against the string resource and dismisses it, leaving the
     * sheet open for the next step.
     */
    private void submitExpecting(int message) {
        device.tap("submitRateBtn", 0);
        assertEquals(string(message), text("messageTV"));
        device.tap("confirmOrder", 0);
    }

    /** The filled stars of the sheet's four rows: manners, punctuality, experience, appearance. */
    private void assertStars(int manners, int punctuality, int experience, int appearance) {
        assertEquals(manners + "/" + punctuality + "/" + experience + "/" + appearance,
                filled("rateImg") + "/" + filled("timeRateImg") + "/" + filled("expRateImg") + "/"
                        + filled("appearanceRateImg"));
    }

    /**
     * Counts the views row1 to row5 that show the filled star drawable, so the result runs from 0
     * to 5.
     */
    private int filled(String row) {
        int n = 0;
        for (int i = 1; i <= 5; i++) {
            if (drawable(row + i) == R.drawable.ic_rate_star_fill) {
                n++;
            }
        }
        return n;
    }

    private int drawable(String idName) {
        // Robolectric's drawable shadow reports the resource id the drawable was created from,
        // which can be compared with R.drawable ids.
        return shadowOf(((ImageView) device.find(idName, 0)).getDrawable()).getCreatedFromResId();
    }

    private static String day(int daysAgo) {
        // Formats now minus the given days as English dd/MM/yyyy, the form the app's dates are
        // checked in.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
