/*
 * Click handler that only dismisses the AlertDialog given at construction, whatever view was
 * clicked.
 */
package app.api;

import android.app.AlertDialog;
import android.view.View;

public final class DismissConfirmDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DismissConfirmDialogListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
