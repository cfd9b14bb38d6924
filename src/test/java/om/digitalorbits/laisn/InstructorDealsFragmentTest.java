package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import launcher.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The instructor's trainees (the notifications tab of InstructorHomeActivity). */
public class InstructorDealsFragmentTest extends InstructorJobTest {

    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());

    /** Signs in with the seed login and opens the trainees tab. */
    private void openMyTrainees() {
        signIn();
        tap("notification_bottom");
    }

    @Test
    public void myTraineesShowTheirDealWithoutTestsAndOnlyAddIsEnabled() {
        openMyTrainees();
        assertTrue(text("instructorNameTV").startsWith("Seed Trainee ("));
        assertEquals("No test", text("lastTestValueTV"));
        assertEquals("No test", text("nextTestValueTV"));
        assertTrue(device.find("addTestBtn", 0).isEnabled());
        assertFalse(device.find("editBtn", 0).isEnabled());
    }

    @Test
    public void pullToRefreshShowsATraineeWhoContactedMeMeanwhile() throws Exception {
        openMyTrainees();
        server.setSetting("priceToCollect", "0");
        post("deals/add", "{\"instructor\":\"1\",\"traineeName\":\"New Trainee\",\"traineePhone\":\"99000003\","
                + "\"traineeEmail\":\"\",\"traineeDeviceID\":\"other-device\",\"traineeDeviceToken\":\"\",\"price\":\"0\"}");
        assertFalse(shown("instructorNameTV", 1));

        pullToRefresh();
        assertEquals("New Trainee (" + TODAY + ")", text("instructorNameTV"));
        assertTrue(text("instructorNameTV", 1).startsWith("Seed Trainee ("));
    }

    @Test
    public void contactATraineeByWhatsAppOrACall() {
        openMyTrainees();
        tap("whatsappBtn");
        tap("callBtn");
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
        tap("deleteBtn");
        assertEquals("The record of Seed Trainee will be removed completely", text("messageTV"));
        tap("cancel");
        assertTrue(shown("instructorNameTV"));

        tap("deleteBtn");
        tap("confirm");
        assertEquals("The trainee has been removed", text("messageTV"));
        tap("confirmOrder");
        assertFalse(shown("instructorNameTV"));
        assertEquals("No notifications yet", text("errorTV"));
    }

    @Test
    public void addTestFetchesTheMasterDataFirstWhenItIsNotCached() {
        openMyTrainees();
        File metadata = new File(RuntimeEnvironment.getApplication().getFilesDir(), "metadata.json");
        assertTrue(metadata.delete());

        tap("addTestBtn");
        assertTrue(device.current() instanceof AddTestActivity);
        assertTrue(metadata.exists());
        tap("text_input_end_icon");
        assertTrue(screen().contains("\"Parking test\""));
    }

    @Test
    public void offlineTheListShowsNoInternet() {
        signIn();
        goOffline();
        tap("notification_bottom");
        assertEquals("No internet connection", text("errorTV"));
        assertFalse(shown("instructorNameTV"));
    }

    /**
     * A finger dragging the list down from its top and letting go. The list starts refreshing when the spinner's view
     * animation ends: Robolectric's stand-in for view animations runs it but never calls the view's onAnimationEnd(),
     * so this makes that one call, as the view system does at the end of the animation.
     */
    private void pullToRefresh() throws ReflectiveOperationException {
        ViewGroup list = (ViewGroup) device.find("swipeContainer", 0);
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, x, 20 + i * 60, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, 620, 0));
        device.waitMs(Device.USER_ACTION_MS);
        assertTrue(((SwipeRefreshLayout) list).isRefreshing());
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                onAnimationEnd.invoke(list.getChildAt(i));
            }
        }
        awaitServer();
    }

    /** Another device's request to the API (here a trainee contacting the instructor). */
    private static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("content-type", "application/json");
        c.setRequestProperty("requestType", "api");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
