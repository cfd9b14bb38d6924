package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import utils.AppPreferences;

import java.util.Locale;

import om.digitalorbits.laisn.HomeActivity;
import om.digitalorbits.laisn.R;

/**
 * Stores the chosen language, applies it, and restarts the home screen so every view reloads in
 * that locale.
 */
public final class ChangeLanguageListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String language;
    public final AlertDialog dialog;

    public ChangeLanguageListener(HomeActivity homeActivity, String str, AlertDialog alertDialog) {
        this.activity = homeActivity;
        this.language = str;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str = this.language;
        // Persisted first, because BaseActivity.onResume reapplies the stored value and would
        // otherwise undo the change.
        AppPreferences.put(str, "lang");
        HomeActivity homeActivity = this.activity;
        Locale locale = new Locale(str);
        Resources resources = homeActivity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
        Intent intent = new Intent(homeActivity, HomeActivity.class);
        // CLEAR_TOP then NO_ANIMATION, replacing the existing home instance without the default
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        homeActivity.startActivity(intent);
        // The custom animation replaces the default transition suppressed above.
        homeActivity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        homeActivity.finish();
        this.dialog.dismiss();
    }
}
