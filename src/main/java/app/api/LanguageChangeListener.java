/*
 * Click handler that switches InstructorHomeActivity to the language code given at construction.
 * It stores the code under "lang", makes it the default Locale and applies it to the base
 * context's resources. It then restarts the home screen with the from_middle and to_middle
 * animations and dismisses the dialog.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import java.util.Locale;

import om.digitalorbits.laisn.InstructorHomeActivity;
import om.digitalorbits.laisn.R;
import utils.AppPreferences;

public final class LanguageChangeListener implements View.OnClickListener {
   public final AlertDialog dialog;
   public final InstructorHomeActivity activity;
   public final String language;

   public LanguageChangeListener(InstructorHomeActivity activity, String language, AlertDialog dialog) {
      this.activity = activity;
      this.language = language;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      AppPreferences.put(this.language, "lang");
      InstructorHomeActivity activity = this.activity;
      Locale locale = new Locale(this.language);
      // The configuration is copied from the current one so only the locale changes.
      Configuration configuration = new Configuration(activity.getResources().getConfiguration());
      Locale.setDefault(locale);
      configuration.setLocale(locale);
      activity.getBaseContext().getResources().updateConfiguration(configuration, activity.getBaseContext().getResources().getDisplayMetrics());
      // A new InstructorHomeActivity is started so its strings and layouts load again under the
      // new locale. CLEAR_TOP removes any activities above an existing instance.
      Intent intent = new Intent(activity, InstructorHomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      activity.startActivity(intent);
      // overridePendingTransition must follow startActivity to apply to that transition.
      activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
      activity.finish();
      this.dialog.dismiss();
   }
}
