/*
 * Click listener that closes its dialog and then opens the system location source settings through
 * the helper's context, so the user can switch a provider on.
 */
package app.util;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class LocationSettingsListener implements View.OnClickListener{
    public final LocationHelper service;
    public final AlertDialog dialog;
    
    public LocationSettingsListener(LocationHelper service,AlertDialog dialog) {
        this.service = service;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LocationHelper service = this.service;
        Intent i = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        service.context.startActivity(i);
    }
}
