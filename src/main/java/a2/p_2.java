package a2;

import utils.AppPreferences;

import java.util.HashMap;

/**
 * The app's header and body map helpers shared by its requests.
 */
public final class p_2 {

    private p_2() {
    }

    /**
     * A map of the two pairs.
     */
    public static HashMap<String, String> m(String k1, String v1, String k2, String v2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(k1, v1);
        map.put(k2, v2);
        return map;
    }

    /**
     * Puts the stored value of prefKey under headerName (raw, "null" when absent) and the pair
     * k2/v2 into map.
     */
    public static void q(String prefKey, HashMap map, String headerName, String k2, String v2) {
        map.put(headerName, String.valueOf(AppPreferences.get(prefKey)));
        map.put(k2, v2);
    }
}
