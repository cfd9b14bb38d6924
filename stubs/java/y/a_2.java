// Adapter: R8 name of androidx core ActivityCompat (API 23 variant) -> real class androidx.core.app.ActivityCompat
package y;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class a_2 {
    private a_2() {
    }

    /** ActivityCompat.shouldShowRequestPermissionRationale(Activity, String) */
    public static boolean c(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
