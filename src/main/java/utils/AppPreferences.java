package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store over one private SharedPreferences file. Constructing it binds the
 * static members to the application context; every read and write goes through them.
 */
public final class AppPreferences {
    /**
     * Null until an AppPreferences is constructed, so the static methods throw
     * NullPointerException before that.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;
    private static Context context;

    public AppPreferences(Context ctx) {
        // The application context, not an activity, is kept in the static field, so no activity is
        // held by it.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Bound once; a different application context (a new process or test) binds again.
        if (preferences == null || context != app) {
            context = app;
            preferences = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    /**
     * The stored value, or def when the key is absent.
     */
    public static Object getOrDefault(Object def, String key) {
        Object value = preferences.getAll().get(key);
        return value != null ? value : def;
    }

    /**
     * The stored value, or null when the key is absent.
     */
    public static Object get(String key) {
        return preferences.getAll().get(key);
    }

    /**
     * Stores a String or Boolean and commits at once, so the value can be read back right away.
     */
    public static void put(Object value, String key) {
        // Anything not Boolean is stored as its String.valueOf text, so a number reads back as a
        // String and null as "null".
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.commit();
    }
}
