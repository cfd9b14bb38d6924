package androidx.lifecycle;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value store over one private SharedPreferences file. Constructing it binds the
 * static members to the application context; every read and write goes through them.
 */
public final class j0_2 {
    public static SharedPreferences q;
    public static SharedPreferences.Editor s;
    private static Context context;

    public j0_2(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Bound once; a different application context (a new process or test) binds again.
        if (q == null || context != app) {
            context = app;
            q = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            s = q.edit();
        }
    }

    /**
     * The stored value, or def when the key is absent.
     */
    public static Object r(Object def, String key) {
        Object value = q.getAll().get(key);
        return value != null ? value : def;
    }

    /**
     * The stored value, or null when the key is absent.
     */
    public static Object t(String key) {
        return q.getAll().get(key);
    }

    /**
     * Stores a String or Boolean and commits at once, so the value can be read back right away.
     */
    public static void u(Object value, String key) {
        if (value instanceof Boolean) {
            s.putBoolean(key, (Boolean) value);
        } else {
            s.putString(key, String.valueOf(value));
        }
        s.commit();
    }
}
