/*
 * A click handler tied to one fragment and one dialog. It dismisses the dialog first and then
 * leaves the app for the system page.
 */
package app.instructor;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

// Closes the dialog and opens this app's system settings page.
public final class OpenAppSettingsListener implements View.OnClickListener {
    public final InstructorsFragment fragment;
    public final AlertDialog dialog;

    public OpenAppSettingsListener(InstructorsFragment instructorsFragment, AlertDialog alertDialog) {
        this.fragment = instructorsFragment;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package-scheme URI, built from the host activity's package name, tells the settings
        // action which app's details page to open.
        intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
