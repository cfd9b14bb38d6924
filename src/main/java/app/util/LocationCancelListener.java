/*
 * Click listener that dismisses the androidx AlertDialog it holds and takes no further action.
 */
package app.util;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LocationCancelListener implements View.OnClickListener{
    public final AlertDialog dialog;
    
    public LocationCancelListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
