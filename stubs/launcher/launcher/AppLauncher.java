// Stand-in for the phone's launcher (no device here): starts the stand-in API server, then the app from
// SplashActivity under Robolectric, and performs the user's steps given in -Dapp.steps.
package launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import om.digitalorbits.laisn.SplashActivity;
import server.ApiServer;

/**
 * Not a test (its name keeps it out of surefire's default includes). Run it with
 * <pre>
 *   mvn -q test -Dtest='AppLauncher#phone' -Dapp.steps="wait 1500; tap sideMenu_bottom; ..."
 * (AppLauncher#arabicPhone for a phone set to Arabic)
 * </pre>
 * Steps, separated by ';': {@code wait MS}, {@code tap ID [N]} (the N-th shown view with that id name),
 * {@code type ID TEXT}, {@code enter ID} (Enter in a text field), {@code pull ID} (a finger pulls it down, e.g. to refresh),
 * {@code scroll ID} (a finger swipes up over it, to see more), {@code back}, {@code shot FILE.png}.
 * After the start and after each step it prints the current activity and the shown texts with their id names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** A phone-sized screen in English. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void phone() throws Exception {
        launch();
    }

    /** The same phone set to Arabic before the app's first start. */
    @Test
    @Config(qualifiers = "ar-w360dp-h640dp-xhdpi")
    public void arabicPhone() throws Exception {
        launch();
    }

    private static void launch() throws Exception {
        ApiServer.start();
        Device device = new Device();
        device.launch(SplashActivity.class);
        System.out.println(device.screen());
        for (String step : System.getProperty("app.steps", "wait 1500").split(";")) {
            String[] w = step.trim().split("\\s+", 3);
            if (w[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            switch (w[0]) {
                case "wait":
                    device.waitMs(Long.parseLong(w[1]));
                    break;
                case "tap":
                    device.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                    break;
                case "type":
                    device.type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "enter":
                    device.enter(w[1]);
                    break;
                case "pull":
                    device.pull(w[1]);
                    break;
                case "scroll":
                    device.scroll(w[1]);
                    break;
                case "back":
                    device.back();
                    break;
                case "shot":
                    device.shot(w[1]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(device.screen());
        }
    }
}
