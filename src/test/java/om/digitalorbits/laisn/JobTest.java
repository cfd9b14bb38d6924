package om.digitalorbits.laisn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import launcher.Device;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * Base of the job tests: a phone-sized device (launcher.Device) on a freshly installed app, and the stand-in API
 * server back at its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTest {

    protected ApiServer server;
    protected Device device;

    @Before
    public void startServer() {
        server = ApiServer.start();
        server.reset();
        device = new Device();
    }

    /** The text of the first shown view with this id name. */
    protected String text(String idName) {
        return ((TextView) device.find(idName, 0)).getText().toString();
    }

    /** Every shown text, one per line, as the launcher prints it. */
    protected String screen() {
        return device.screen();
    }

    protected boolean shown(String idName) {
        try {
            return device.find(idName, 0).getVisibility() == View.VISIBLE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    protected static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
