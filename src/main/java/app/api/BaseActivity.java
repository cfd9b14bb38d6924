/*
 * Base for screens that reapply the saved app language on every resume. They also restart from
 * SplashActivity when a restored state was written by a different process: onSaveInstanceState
 * stamps the current process id into the bundle, and onCreate compares that stamp on restore.
 */
package app.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import utils.AppPreferences;

import java.util.Locale;

import om.digitalorbits.laisn.SplashActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Replaces the locale on the shared Resources configuration, so strings loaded afterwards come
     * from the given language code. Views that are already inflated keep their current text.
     */
    public void setLocale(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A restored state from another process restarts the app from the splash screen
        if (bundle != null && !String.valueOf(android.os.Process.myPid()).equals(bundle.getString(null))) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        new AppPreferences(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Falls back to "EN" when no language is stored. It runs on every resume, so a language
        // chosen on another screen applies here too.
        setLocale((String) AppPreferences.getOrDefault("EN", "lang"));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // onCreate reads this stamp back. A bundle restored into a new process carries the old id,
        // which does not match and so triggers the splash restart.
        bundle.putString(null, String.valueOf(android.os.Process.myPid()));
    }
}
