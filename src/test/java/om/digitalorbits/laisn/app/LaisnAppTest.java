/*
 * Checks app start under Robolectric: a first start stores English and the first-install flag and
 * leaves messaging auto-init on with the All_Public topic stored; an Arabic locale starts in
 * Arabic, and a stored choice outlasts another onCreate.
 */
package om.digitalorbits.laisn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LaisnAppTest {

    @Test
    public void firstStartSeedsSettingsAndSubscribesToTheTopic() {
        // Pending main-looper tasks run first, so work the app posted during start is done before
        // the checks read preferences.
        shadowOf(Looper.getMainLooper()).idle();
        LaisnApp app = (LaisnApp) RuntimeEnvironment.getApplication();
        assertEquals("en", AppPreferences.get("lang"));
        assertEquals(Boolean.TRUE, AppPreferences.get("isFirstInstall"));
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("auto_init", false));
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                .getStringSet("topics", null).contains("All_Public"));
    }

    @Test
    @Config(qualifiers = "ar")
    public void anArabicDeviceStartsInArabicAndALaterChoiceStays() {
        assertEquals("ar", AppPreferences.get("lang"));
        AppPreferences.put("en", "lang");
        // Runs start again on the same app, so the stored English must outlast the Arabic locale
        // default.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("en", AppPreferences.get("lang"));
    }
}
