/*
 * Drives the app on a simulated phone through push messaging. The device token that the messaging
 * service receives at startup must be sent with the sign-in request and, after sign-out, with a
 * trainee's deal request. An incoming message must raise the home badge and post exactly one
 * notification on the "channel-fbase" channel; tapping it opens the notifications list of the
 * matching home. recordBody listens on the app's shared Volley queue and captures request bodies
 * as they are queued. theNotification and notifications read back what the notification manager
 * holds.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import om.digitalorbits.laisn.utils.CustomFirebaseMessagingService;
import queue.RequestQueueHolder;

/**
 * Push messaging: the platform hands the Firebase stand-in's MESSAGING_EVENT intents (a new token, a message) to the
 * service the manifest names for that action.
 */
public class CustomFirebaseMessagingServiceTest extends DeviceTest {

    /**
     * The application context, shared by recordBody and notifications, so both hit the same
     * request queue and notification manager the app uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void theDeviceTokenGoesWithSignInAndWithADealAndOutlivesSignOut() throws Exception {
        // Slot 0 receives the login body and slot 1 the deal-add body; each listener fills only
        // its own slot.
        JSONObject[] sent = new JSONObject[2];
        // Registered before launch so the listeners are already on the queue when the sign-in and
        // deal requests are added.
        recordBody("auth/login", sent, 0);
        recordBody("deals/add", sent, 1);
        device.launch(HomeActivity.class);
        // the token the stand-in made at the app's start, which the platform handed to the app's service
        String token = CustomFirebaseMessagingService.getToken(RuntimeEnvironment.getApplication());
        assertFalse(token.isEmpty());

        device.waitMs(1000);
        signIn();
        // The login body was captured synchronously when the request was queued, so it can be
        // checked right after signIn returns.
        assertEquals(token, sent[0].getString("deviceToken"));
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_signOut", 0);
        device.tap("confirm", 0);
        // Sign-out confirmed lands back on the trainee home, where the token must still be kept
        // for the next request.
        assertEquals(HomeActivity.class, device.current().getClass());

        // Gives the device a known Android ID before the deal request is built.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a2c71d05b8e46");
        // A zero price sends the contact unlock down the free path, so proceeding queues deals/add
        // directly.
        server.setSetting("priceToCollect", "0");
        device.tap("cardViewLay", 0);
        device.tap("contactInfoBtn", 0);
        device.type("nameET", "Salma");
        device.type("phoneET", "99887766");
        device.tap("acceptCB", 0);
        device.tap("proceedBtn", 0);
        // The same token appears in the deal body, so signing out did not clear it.
        assertEquals(token, sent[1].getString("traineeDeviceToken"));
    }

    @Test
    public void aMessageShowsANotificationThatOpensMyDeals() throws Exception {
        device.launch(HomeActivity.class);
        assertFalse(shown("notificationBadge"));

        // A notification-style payload: title and body sit under the gcm.notification keys rather
        // than in the data.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "Road test");
        message.putString("gcm.notification.body", "Your road test is next Sunday");
        device.push(message);
        assertTrue(shown("notificationBadge"));

        Notification shownNotification = theNotification();
        // The channel must also be registered with the manager, not only named on the
        // notification.
        assertEquals("channel-fbase", shownNotification.getChannelId());
        assertNotNull(notifications().getNotificationChannel("channel-fbase"));
        assertEquals("Road test", shownNotification.extras.getString(Notification.EXTRA_TITLE));
        // EXTRA_TEXT is read as a CharSequence and converted, since the builder may store styled
        // text.
        assertEquals("Your road test is next Sunday", shownNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        device.notification();
        assertEquals(HomeActivity.class, device.current().getClass());
        // The tap's intent carries this flag, which makes the home select the notifications tab,
        // so the list shows and the home cards do not.
        assertTrue(device.current().getIntent().getBooleanExtra("isOpenedFromNotification", false));
        assertTrue(shown("notificationsRV"));
        assertFalse(shown("cardViewLay"));
    }

    @Test
    public void aSignedInInstructorsMessageOpensTheTraineesTab() throws Exception {
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        signIn();
        assertFalse(shown("notificationBadge"));

        Bundle message = new Bundle();   // a data message: the title and text come in the data
        message.putString("title", "New trainee");
        message.putString("body", "Salma wants to train with you");
        device.push(message);
        assertTrue(shown("notificationBadge"));
        Notification shownNotification = theNotification();
        assertEquals("New trainee", shownNotification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Salma wants to train with you", shownNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        device.notification();
        // Once an instructor is signed in, the same tap opens the instructor home instead of the
        // trainee home.
        assertEquals(InstructorHomeActivity.class, device.current().getClass());
        assertTrue(device.current().getIntent().getBooleanExtra("isOpenedFromNotification", false));
        assertTrue(shown("notificationsRV"));
        assertFalse(shown("editPersonalInfo"));
    }

    /** Keeps the JSON body of the first request to this path the app queues. */
    private void recordBody(final String path, final JSONObject[] into, final int slot) {
        RequestQueueHolder.getQueue(app).addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                // REQUEST_QUEUED fires when the request is added, before it is sent; the null
                // check keeps the first body, so a later request to the same path cannot overwrite
                // it.
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith(path) && into[slot] == null) {
                    try {
                        into[slot] = new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8));
                    } catch (AuthFailureError | org.json.JSONException e) {
                        // The listener cannot throw checked exceptions, so a body that fails to
                        // read or parse is rethrown unchecked and fails the test.
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }

    private Notification theNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification is expected; a second post for the same message fails here.
        assertEquals(1, all.size());
        return all.get(0);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
