// Stand-in for Firebase's FirebaseApp under the name the app's inlined code uses (Firebase is not served by the registry).
package core;

import android.content.Context;

/**
 * The default app: one per application context.
 */
public final class ContactFragment {
    private static ContactFragment instance;

    public final Context context;

    private ContactFragment(Context context) {
        this.context = context;
    }

    /** initializeApp: creates the default app once; a new application context (a new test) gets a new one. */
    public static synchronized ContactFragment initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ContactFragment(app);
        }
        return instance;
    }

    public static synchronized ContactFragment getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call initialize(Context) first.");
        }
        return instance;
    }

    /** The app is usable until deleted, and nothing deletes it here. */
    public void checkState() {
    }
}
