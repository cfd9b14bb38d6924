/*
 * Shows the splash layout and first initialises Firebase Analytics and the preferences. After a
 * one-second delay it runs a DeferredAction, and it ignores the back button in the meantime.
 */
package om.digitalorbits.laisn;

import android.os.Bundle;
import android.os.Handler;

import utils.AppPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AppCompatActivity;
import app.api.DeferredAction;

/**
 * This class handles the splash screen operation
 */

public class SplashActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Initializing analytics
        FirebaseAnalytics.getInstance(this);
        // Loading the preferences
        new AppPreferences(this);
        // Delay the intro screen
        int splashDelayMs = 1000;
        // A Handler made here binds to the main thread's looper, so the action runs on the UI
        // thread after 1000 ms.
        new Handler().postDelayed(new DeferredAction(25, this), splashDelayMs);
    }

    /**
     * Left empty so that back cannot close the splash before the delayed action runs.
     */
    @Override
    public final void onBackPressed() {
    }
}
