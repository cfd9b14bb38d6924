package om.digitalorbits.laisn;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import utils.AppPreferences;

import org.junit.Test;

/** The start: one second of splash, then the home of whoever uses the phone. */
public class SplashActivityTest extends DeviceTest {

    @Test
    public void theSplashShowsOneSecondThenGivesWayToTheTraineeHome() {
        device.launch(SplashActivity.class);
        // Still the splash at 900 ms and the home at 1100 ms, so the switch falls at about one
        // second.
        device.waitMs(900);
        assertTrue(device.current() instanceof SplashActivity);
        device.waitMs(200);
        assertTrue(device.current() instanceof HomeActivity);
        device.back();
        assertNull(device.current());   // the splash is gone
    }

    @Test
    public void aStoredLoginOpensTheInstructorHome() {
        // A stored userID alone, with no token, sends the start to the instructor home.
        AppPreferences.put("1", "userID");
        device.launch(SplashActivity.class);
        device.waitMs(1100);
        assertTrue(device.current() instanceof InstructorHomeActivity);
    }
}
