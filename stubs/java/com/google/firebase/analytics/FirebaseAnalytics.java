// Stand-in for Firebase Analytics (Firebase is not served by the registry): events are logged and kept in local preferences.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/**
 * One per process. Its creation logs first_open on the first run of an install and
 * session_start on every run.
 */
public final class FirebaseAnalytics {
    private static final String PREFS = "com.google.firebase.analytics";
    private static final String EVENTS = "events";
    private static final String FIRST_OPEN = "first_open";

    private static FirebaseAnalytics instance;

    private final Context context;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context makes a new instance here and logs session_start again;
        // Firebase keeps its first instance.
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
            SharedPreferences prefs = app.getSharedPreferences(PREFS, 0);
            if (!prefs.getBoolean(FIRST_OPEN, false)) {
                prefs.edit().putBoolean(FIRST_OPEN, true).apply();
                instance.logEvent(FIRST_OPEN, null);
            }
            instance.logEvent("session_start", null);
        }
        return instance;
    }

    /** Appends one line, the name and any parameters, to the stored events. */
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        prefs.edit().putString(EVENTS, prefs.getString(EVENTS, "") + line + "\n").apply();
        Log.i("FA", "Logging event: " + line);
    }
}
