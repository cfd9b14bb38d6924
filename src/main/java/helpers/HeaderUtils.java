package helpers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;

import utils.AppPreferences;

public final class HeaderUtils {

    private HeaderUtils() {
    }

    /**
     * A map of the two pairs (used as request body or headers).
     */
    public static HashMap<String, String> mapOf(String k1, String v1, String k2, String v2) {
        // A key given twice keeps only the later value: mapOf("a", "1", "a", "2") holds just a=2.
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /**
     * Returns exactly what mapOf returns for the same arguments.
     */
    public static HashMap<String, String> buildParams(String k1, String v1, String k2, String v2) {
        return mapOf(k1, v1, k2, v2);
    }

    /**
     * Puts the stored value of prefKey under headerName (raw, "null" when absent) and the pair
     * k2/v2 into map.
     */
    public static void putStoredHeader(String prefKey, HashMap map, String headerName, String k2, String v2) {
        // The stored value goes in first, so a k2 equal to headerName overwrites it with v2.
        map.put(headerName, String.valueOf(AppPreferences.get(prefKey)));
        map.put(k2, v2);
    }

    /**
     * Sets the drawable resId, resolved with theme, as the view's background (side-menu rows).
     */
    public static void setMenuItemBackground(Context context, int resId, Resources.Theme theme, View view) {
        // theme may be null; the drawable is then resolved without theme attributes.
        view.setBackground(ResourcesCompat.getDrawable(context.getResources(), resId, theme));
    }
}
