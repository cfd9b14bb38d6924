// Stand-in for the phone's launcher (no device here): starts the stand-in API server, then the app from
// SplashActivity under Robolectric, and performs the user's steps given in -Dapp.steps.
package launcher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import om.digitalorbits.laisn.SplashActivity;
import server.ApiServer;

/**
 * Not a test (its name keeps it out of surefire's default includes). Run it with
 * <pre>
 *   mvn -q test -Dtest=AppLauncher -Dapp.steps="wait 1500; tap nav_login; ..." [-Dapp.lang=ar]
 * </pre>
 * Steps, separated by ';': {@code wait MS}, {@code tap ID [N]} (the N-th shown view with that id name),
 * {@code type ID TEXT}, {@code enter ID} (the keyboard's action key), {@code back}, {@code shot FILE.png}.
 * After the start and after each step it prints the current activity and the shown texts with their id names.
 */
@RunWith(AppLauncher.Phone.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** A phone-sized screen in the language of -Dapp.lang (the app reads it at its first start). */
    public static class Phone extends RobolectricTestRunner {
        public Phone(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Config buildGlobalConfig() {
            String lang = System.getProperty("app.lang", "");
            return new Config.Builder().setQualifiers((lang.isEmpty() ? "" : lang + "-") + "w360dp-h640dp-xhdpi").build();
        }
    }

    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppLauncher.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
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
