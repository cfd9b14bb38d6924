/*
 * Click listener that dismisses the held android.app.AlertDialog whenever its view is clicked.
 */
package app.util;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    
    public AlertDismissListener(AlertDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v){
        dialog.dismiss();
    }
}
