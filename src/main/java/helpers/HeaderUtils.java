package helpers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

public final class HeaderUtils {

    private HeaderUtils() {
    }

    /**
     * A map of the two pairs (used as request body or headers).
     */
    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        return a2.p_2.m(k1, v1, k2, v2);
    }

    public static HashMap<String, String> buildParams(String k1, String v1, String k2, String v2) {
        return a2.p_2.m(k1, v1, k2, v2);
    }

    /**
     * Sets the drawable resId, resolved with theme, as the view's background (side-menu rows).
     */
    public static void setMenuItemBackground(Context context, int resId, Resources.Theme theme, View view) {
        view.setBackground(ResourcesCompat.getDrawable(context.getResources(), resId, theme));
    }
}
