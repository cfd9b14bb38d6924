// Adapter: R8 name of androidx core ResourcesCompat -> real class androidx.core.content.res.ResourcesCompat
package a0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

public final class i_2 {
    private i_2() {
    }

    /** ResourcesCompat.getDrawable(Resources, int, Theme) */
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, id, theme);
    }
}
