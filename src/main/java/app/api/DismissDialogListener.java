/*
 * Click handler that only dismisses the AlertDialog passed in at construction, whatever was
 * clicked.
 */
package app.api;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public DismissDialogListener(AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
