/*
 * Click handler that only dismisses the dialog it was built with, the same way CloseDialogListener
 * does.
 */
package app.api;

import android.app.AlertDialog;
import android.view.View;

public final class DismissDialogListener2 implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener2(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
