/*
 * Logs out from InstructorHomeActivity. It dismisses the dialog and wipes every stored preference
 * except the language, then opens HomeActivity and finishes the current screen.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import om.digitalorbits.laisn.HomeActivity;
import om.digitalorbits.laisn.InstructorHomeActivity;
import om.digitalorbits.laisn.R;
import utils.AppPreferences;

public final class LogoutClickListener implements View.OnClickListener {
   public final InstructorHomeActivity activity;
   public final AlertDialog dialog;

   public LogoutClickListener(InstructorHomeActivity activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
      // Keep the chosen language across the preference wipe
      String language = AppPreferences.get("lang").toString();
      // commit writes the cleared preferences synchronously before the language is put back, so
      // the saved language survives the wipe.
      AppPreferences.editor.clear().commit();
      AppPreferences.put(language, "lang");
      InstructorHomeActivity activity = this.activity;
      // CLEAR_TOP only trims the back stack when a HomeActivity is already in it.
      Intent intent = new Intent(activity, HomeActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      activity.startActivity(intent);
      activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
      activity.finish();
   }
}
