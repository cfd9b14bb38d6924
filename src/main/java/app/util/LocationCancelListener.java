package app.util;

import android.view.View;

import dialog.AppDialog;

public final class LocationCancelListener implements View.OnClickListener{
    public final AppDialog dialog;
    
    public LocationCancelListener(AppDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Any click dismisses the dialog without any further action.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
