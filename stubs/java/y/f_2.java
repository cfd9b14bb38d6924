// Adapter: R8 name of androidx core ContextCompat statics -> real class androidx.core.content.ContextCompat
package y;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class f_2 {
    /** Read by the app only as a class-initialisation remnant; the value is unused. */
    public static final Object a = new Object();

    private f_2() {
    }

    /** ContextCompat.checkSelfPermission(Context, String) */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
