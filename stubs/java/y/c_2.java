// Adapter: R8 name of androidx core ActivityCompat (API 32 variant) -> real class androidx.core.app.ActivityCompat
package y;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class c_2 {
    private c_2() {
    }

    /** ActivityCompat.shouldShowRequestPermissionRationale(Activity, String) */
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
