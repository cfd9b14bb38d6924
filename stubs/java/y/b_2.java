// Adapter: R8 name of androidx core ActivityCompat (API 31 variant) -> real class androidx.core.app.ActivityCompat
package y;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class b_2 {
    private b_2() {
    }

    /** ActivityCompat.shouldShowRequestPermissionRationale(Activity, String) */
    public static boolean b(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
