/*
 * Click handler that only dismisses the AlertDialog given at construction, whatever view was
 * clicked.
 */
package app.api;

import android.app.AlertDialog;
import android.view.View;

public final class DismissAlertDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DismissAlertDialogListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
