/*
 * Static wrappers for API 26 platform calls: notification channels, the configuration color mode,
 * and TextView auto-sizing and font variations. Callers must check the API level first.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.TextView;

public abstract class PlatformUtils {
    /**
     * High importance lets notifications on this channel show as heads-up. The channel takes
     * effect only once passed to createNotificationChannel.
     */
    public static NotificationChannel createFirebaseChannel() {
        return new NotificationChannel("channel-fbase", "demoFbase", NotificationManager.IMPORTANCE_HIGH);
    }
    
    /**
     * Returns null when no channel with this id has been registered yet.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }
    
    /**
     * Uses the same id as getFallbackChannel, so a lookup that returns null can be followed by
     * creating and registering this channel.
     */
    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }
    
    public static void setColorMode(Configuration config, int mode) {
        // mode replaces the whole field, so it should already combine the wide color gamut and HDR
        // COLOR_MODE bits.
        config.colorMode = mode;
    }
    
    public static void setUniformAutoSizeText(TextView tv, int min, int max, int granularity) {
        // min, max and granularity are in pixels.
        tv.setAutoSizeTextTypeUniformWithConfiguration(min, max, granularity, TypedValue.COMPLEX_UNIT_PX);
    }
    
    public static void setFontVariationSettings(TextView tv, String settings) {
        // settings uses the CSS font-variation-settings syntax, for example "'wght' 700".
        tv.setFontVariationSettings(settings);
    }
    
    public static void setAutoSizePresetSizes(TextView tv, int[] sizes) {
        // The preset sizes are in pixels.
        tv.setAutoSizeTextTypeUniformWithPresetSizes(sizes, TypedValue.COMPLEX_UNIT_PX);
    }
}
