/*
 * Checks the signed-in instructor's trainees tab against the seeded API. openMyTrainees signs in
 * with the seed login and opens the tab. Some tests add a deal as another device would, posting
 * straight to the local API server, and then refresh or reopen the list. Names are expected with
 * the creation date in dd/MM/yyyy, with the newest first. Other checks cover the contact intents,
 * removal after confirmation, fetching the master data when its cached file is gone, and the
 * offline message.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The instructor's trainees (the notifications tab of InstructorHomeActivity). */
public class InstructorDealsFragmentTest extends DeviceTest {

    /**
     * The date format shown after each trainee's name, for deals created today.
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());

    /** Signs in with the seed login and opens the trainees tab. */
    private void openMyTrainees() {
        signIn();
        device.tap("notification_bottom", 0);
    }

    @Test
    public void myTraineesShowTheirDealWithoutTestsAndOnlyAddIsEnabled() {
        openMyTrainees();
        // The seed trainee's label is the name followed by the date in brackets.
        assertTrue(text("instructorNameTV").startsWith("Seed Trainee ("));
        assertEquals("No test", text("lastTestValueTV"));
        assertEquals("No test", text("nextTestValueTV"));
        // With no test recorded, only adding a test is enabled and editing is not.
        assertTrue(device.find("addTestBtn", 0).isEnabled());
        assertFalse(device.find("editBtn", 0).isEnabled());
    }

    @Test
    public void pullToRefreshShowsATraineeWhoContactedMeMeanwhile() throws Exception {
        openMyTrainees();
        server.setSetting("priceToCollect", "0");
        // Posted while the list is already shown, so it stays at one trainee until refreshed.
        post("deals/add", "{\"instructor\":\"1\",\"traineeName\":\"New Trainee\",\"traineePhone\":\"99000003\","
                + "\"traineeEmail\":\"\",\"traineeDeviceID\":\"other-device\",\"traineeDeviceToken\":\"\",\"price\":\"0\"}");
        assertFalse(shown("instructorNameTV", 1));

        device.pull("swipeContainer");
        // The pulled list puts the newer deal first and the seed trainee second.
        assertEquals("New Trainee (" + TODAY + ")", text("instructorNameTV"));
        assertTrue(text("instructorNameTV", 1).startsWith("Seed Trainee ("));
    }

    @Test
    public void traineesOfTheSameDayAreNewestFirstAfterNoonToo() throws Exception {
        server.setSetting("priceToCollect", "0");
        post("deals/add", "{\"instructor\":\"1\",\"traineeName\":\"New Trainee\",\"traineePhone\":\"99000003\","
                + "\"traineeEmail\":\"\",\"traineeDeviceID\":\"other-device\",\"traineeDeviceToken\":\"\",\"price\":\"0\"}");
        // The server keeps creation times as yyyy/MM/dd with a 24-hour clock.
        String today = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date());
        server.setDealCreated("99000002", today + " 11:00:00");
        // 12:30 is later than 11:00, so the new trainee must sort first even though one time is
        // before noon and the other after.
        server.setDealCreated("99000003", today + " 12:30:00");
        // Signed in only after both times are set, so the first load already sees them.
        openMyTrainees();
        assertEquals("New Trainee (" + TODAY + ")", text("instructorNameTV"));
        assertEquals("Seed Trainee (" + TODAY + ")", text("instructorNameTV", 1));
    }

    @Test
    public void contactATraineeByWhatsAppOrACall() {
        openMyTrainees();
        device.tap("whatsappBtn", 0);
        device.tap("callBtn", 0);
        Intent whatsapp = device.external.get(0);
        Intent call = device.external.get(1);
        assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+96899000002", whatsapp.getDataString());
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:99000002", call.getDataString());
    }

    @Test
    public void removeATraineeAfterConfirming() {
        openMyTrainees();
        device.tap("deleteBtn", 0);
        // Deleting asks first; cancelling keeps the trainee.
        assertEquals("The record of Seed Trainee will be removed completely", text("messageTV"));
        device.tap("cancel", 0);
        assertTrue(shown("instructorNameTV"));

        device.tap("deleteBtn", 0);
        device.tap("confirm", 0);
        assertEquals("The trainee has been removed", text("messageTV"));
        device.tap("confirmOrder", 0);
        // After the last trainee is removed, the list falls back to the empty message.
        assertFalse(shown("instructorNameTV"));
        assertEquals("No notifications yet", text("errorTV"));
    }

    @Test
    public void addTestFetchesTheMasterDataFirstWhenItIsNotCached() {
        openMyTrainees();
        File metadata = new File(RuntimeEnvironment.getApplication().getFilesDir(), "metadata.json");
        // delete returning true shows the cached master data was already written by sign-in.
        assertTrue(metadata.delete());

        device.tap("addTestBtn", 0);
        assertTrue(device.current() instanceof AddTestActivity);
        // Opening the add-test screen writes the file again.
        assertTrue(metadata.exists());
        device.tap("text_input_end_icon", 0);
        // The end icon opens the list of test types read from the master data.
        assertTrue(screen().contains("\"Parking test\""));
    }

    @Test
    public void offlineTheListShowsNoInternet() {
        // Signs in while online, so only loading the tab runs offline.
        signIn();
        goOffline();
        device.tap("notification_bottom", 0);
        assertEquals("No internet connection", text("errorTV"));
        assertFalse(shown("instructorNameTV"));
    }

    /** Another device's request to the API (here a trainee contacting the instructor). */
    private static void post(String path, String json) throws Exception {
        // The same local server the app talks to, on port 8089 under /api/.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("content-type", "application/json");
        connection.setRequestProperty("requestType", "api");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Requires HTTP 200, so a rejected setup request fails here instead of later in the list
        // checks.
        assertEquals(HttpURLConnection.HTTP_OK, connection.getResponseCode());
        connection.disconnect();
    }
}
