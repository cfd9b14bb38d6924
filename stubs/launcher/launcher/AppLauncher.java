// Stand-in for the phone's launcher (no device here): starts the stand-in API server, then the app from
// SplashActivity under Robolectric, and performs the user's steps given in -Dapp.steps.
package launcher;

import android.os.Bundle;

import java.time.LocalDate;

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
 * {@code scroll ID} (a finger swipes up over it, to see more), {@code back}, {@code shot FILE.png},
 * {@code allow} / {@code deny} (answer the shown permission dialog), {@code day ID YYYY-MM-DD} (a finger on that day of a
 * calendar), {@code push TITLE | BODY} (a message from the push service), {@code notification} (opens the last shown
 * notification), {@code relaunch} (leave the app and open it again from its icon).
 * {@code -Dapp.location=LAT,LON} puts the phone's location on at that point; without it location is off.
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
        if (System.getProperty("app.location") != null) {
            String[] at = System.getProperty("app.location").split(",");
            device.location(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()));
        }
        // Started by class, not by a launcher's intent; the relaunch step starts the app from the
        // manifest's launch intent instead.
        device.launch(SplashActivity.class);
        System.out.println(device.screen());
        for (String step : System.getProperty("app.steps", "wait 1500").split(";")) {
            String[] words = step.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            switch (words[0]) {
                case "wait":
                    device.waitMs(Long.parseLong(words[1]));
                    break;
                case "tap":
                    device.tap(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                    break;
                case "type":
                    device.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "enter":
                    device.enter(words[1]);
                    break;
                case "pull":
                    device.pull(words[1]);
                    break;
                case "scroll":
                    device.scroll(words[1]);
                    break;
                case "back":
                    device.back();
                    break;
                case "shot":
                    device.shot(words[1]);
                    break;
                case "allow":
                    device.allow();
                    break;
                case "deny":
                    device.deny();
                    break;
                case "day":
                    device.day(words[1], LocalDate.parse(words[2]));
                    break;
                case "push":
                    String[] titleAndBody = step.trim().substring("push".length()).split("\\|", 2);
                    Bundle message = new Bundle();
                    message.putString("gcm.notification.title", titleAndBody[0].trim());
                    message.putString("gcm.notification.body", titleAndBody.length > 1 ? titleAndBody[1].trim() : "");
                    device.push(message);
                    break;
                case "notification":
                    device.notification();
                    break;
                case "relaunch":
                    device.relaunch();
                    break;
                case "rotate":
                    device.rotate();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            System.out.println(device.screen());
        }
    }
}
