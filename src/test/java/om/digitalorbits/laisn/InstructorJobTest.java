package om.digitalorbits.laisn;

import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import queue.RequestQueueHolder;

/**
 * Base of the signed-in instructor's job tests: the seed login through LoginActivity, and taps that also wait for the
 * server's answers (the device settles on the app's own thread only, while a request is on its way).
 */
public abstract class InstructorJobTest extends JobTest {

    private final Set<Request<?>> inFlight = ConcurrentHashMap.newKeySet();

    @Before
    public void watchRequests() {
        RequestQueueHolder.getQueue(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                inFlight.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                inFlight.remove(request);
            }
        });
    }

    /** Signs in with the seed login; the instructor's home opens on the profile. */
    protected void signIn() {
        device.launch(LoginActivity.class);
        device.type("phoneET", "91234567");
        device.type("passwordET", "test1234");
        tap("loginBtn");
    }

    protected void tap(String idName) {
        tap(idName, 0);
    }

    protected void tap(String idName, int index) {
        device.tap(idName, index);
        awaitServer();
    }

    /** The text of the index-th shown view with this id name. */
    protected String text(String idName, int index) {
        return ((TextView) device.find(idName, index)).getText().toString();
    }

    /** Whether there are more than index shown views with this id name. */
    protected boolean shown(String idName, int index) {
        try {
            device.find(idName, index);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Settles until every request the app sent has been answered and handled. */
    protected void awaitServer() {
        long end = System.currentTimeMillis() + 20_000;
        while (!inFlight.isEmpty() && System.currentTimeMillis() < end) {
            device.settle();
        }
    }
}
