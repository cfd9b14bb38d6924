package om.digitalorbits.laisn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
 * Base of the tests: a phone-sized device (launcher.Device) on a freshly installed app, and the stand-in API
 * server back at its seed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class DeviceTest {

    protected ApiServer server;
    protected Device device;

    @Before
    public void startServer() {
        // The server is started and then reset for every test, so each test begins at the seed,
        // whatever an earlier test changed.
        server = ApiServer.start();
        server.reset();
        // A new Device per test, so its list of external intents starts empty and tests can read
        // it by index from 0.
        device = new Device();
    }

    /**
     * Signs in with the seed's instructor login the way a user does (the trainee home, which also caches the master
     * data, then the side menu's login); the instructor's home opens on the profile.
     */
    protected void signIn() {
        // Launches the home only when it isn't already current, so a home a test launched itself
        // is kept.
        if (!(device.current() instanceof HomeActivity)) {
            device.launch(HomeActivity.class);
        }
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_login", 0);
        device.type("phoneET", "91234567");
        device.type("passwordET", "test1234");
        device.tap("loginBtn", 0);
    }

    /** The text of the first shown view with this id name. */
    protected String text(String idName) {
        return text(idName, 0);
    }

    /** The text of the index-th shown view with this id name. */
    protected String text(String idName, int index) {
        return ((TextView) device.find(idName, index)).getText().toString();
    }

    /** A string in the language the current screen shows. */
    protected String string(int id) {
        // Before any activity is shown, this falls back to the application's context.
        return (device.current() != null ? device.current() : RuntimeEnvironment.getApplication()).getString(id);
    }

    /** The last intent the app sent to another app. */
    protected Intent lastExternal() {
        // Fails when the app has sent nothing yet, since the index is then -1.
        return device.external.get(device.external.size() - 1);
    }

    /** Every shown text, one per line, as the launcher prints it. */
    protected String screen() {
        return device.screen();
    }

    /**
     * Whether the first view with this id is visible; a view that find can't find
     * (IllegalArgumentException) counts as not shown.
     */
    protected boolean shown(String idName) {
        try {
            return device.find(idName, 0).getVisibility() == View.VISIBLE;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Whether there are more than index shown views with this id name. */
    protected boolean shown(String idName, int index) {
        // Unlike the one-argument form, this doesn't check visibility: any view find returns
        // counts.
        try {
            device.find(idName, index);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Static, so it can run before a device exists. A null active network reads as offline; a test
     * that goes back online keeps the old NetworkInfo first.
     */
    protected static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
