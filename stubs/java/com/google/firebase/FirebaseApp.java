// Stand-in for Firebase's FirebaseApp (Firebase is not served by the registry).
package com.google.firebase;

import android.content.Context;

/**
 * The default app: one per application context.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Creates the default app once; a new application context (a new test) gets a new one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different context replaces the app here; Firebase keeps the first default app.
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call initializeApp(Context) first.");
        }
        return instance;
    }

    /** The app is usable until deleted, and nothing deletes it here. */
    public void checkState() {
    }
}
