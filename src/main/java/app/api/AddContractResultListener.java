/*
 * Handles the OK button of the add-contract confirmation dialog. It closes the dialog, returns the
 * plans list to the calling screen under the "plans" extra with result code 2, and finishes the
 * activity.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import om.digitalorbits.laisn.AddContractActivity;

public final class AddContractResultListener implements View.OnClickListener {

    public final AddContractActivity activity;
    public final AlertDialog dialog;
    public final ArrayList plans;

    public AddContractResultListener(AddContractActivity addContractActivity, AlertDialog dialog, ArrayList plans) {
        this.activity = addContractActivity;
        this.dialog = dialog;
        this.plans = plans;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        // The list goes in as a Serializable extra, so every element must be serializable when the
        // intent is delivered.
        intent.putExtra("plans", this.plans);
        AddContractActivity addContractActivity = this.activity;
        addContractActivity.setResult(2, intent);
        addContractActivity.finish();
    }
}
