/*
 * Two static helpers for API 24 platform calls: a UTC time zone from the ICU library, and the
 * system hand pointer icon for a context.
 */
package app.chip;

import android.icu.util.TimeZone;
import android.view.PointerIcon;

public abstract class ChipSystemUtils {
    public static android.icu.util.TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
    
    public static android.view.PointerIcon getSystemPointerIcon(android.content.Context context) {
        return PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND);
    }
}
