/*
 * Switches the app language from a dialog button. It saves the chosen code under "lang", applies
 * it to the activity's resources, then relaunches HomeActivity and closes both the current
 * activity and the dialog. BaseActivity.onResume reads the same "lang" key on later screens.
 */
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

public final class ChangeLanguageListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final String language;
    public final AlertDialog dialog;

    public ChangeLanguageListener(HomeActivity activity, String language, AlertDialog dialog) {
        this.activity = activity;
        this.language = language;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppPreferences.put(language, "lang");
        Locale locale = new Locale(language);
        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
        // CLEAR_TOP drops any activities above an existing HomeActivity in the task. The
        // from_middle/to_middle pair then replaces the default transition animation.
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
        activity.finish();
        // The dialog is dismissed last, after finish() has been requested on the activity that
        // owns it.
        this.dialog.dismiss();
    }
}
