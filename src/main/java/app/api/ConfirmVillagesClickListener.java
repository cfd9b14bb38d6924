/*
 * Handles the confirm button of a village-picker dialog. It closes the dialog, hands the chosen
 * villages back to the calling screen as the activity result, and finishes the picker activity.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import om.digitalorbits.laisn.AddVillagesActivity;

public final class ConfirmVillagesClickListener implements View.OnClickListener {
    public final AddVillagesActivity activity;
    public final AlertDialog dialog;
    public final ArrayList villages;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("villages", this.villages);
        // Result code 3 is the value the calling screen must check before it reads the villages
        // extra.
        this.activity.setResult(3, intent);
        this.activity.finish();
    }

    public ConfirmVillagesClickListener(AddVillagesActivity activity, AlertDialog dialog, ArrayList villages) {
        this.activity = activity;
        this.dialog = dialog;
        this.villages = villages;
    }
}
