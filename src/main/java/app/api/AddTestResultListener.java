/*
 * Handles the OK button of the add-test confirmation dialog. It closes the dialog and puts the
 * schedules under "testSchedules". It then echoes back the "pos" extra this activity was started
 * with, returns result code 1 and finishes.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import om.digitalorbits.laisn.AddTestActivity;

public final class AddTestResultListener implements View.OnClickListener {

    public final AddTestActivity activity;
    public final AlertDialog dialog;
    public final ArrayList testSchedules;

    public AddTestResultListener(AddTestActivity addTestActivity, AlertDialog dialog, ArrayList testSchedules) {
        this.activity = addTestActivity;
        this.dialog = dialog;
        this.testSchedules = testSchedules;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent();
        ArrayList testSchedules = this.testSchedules;
        intent.putExtra("testSchedules", testSchedules);
        // Every pass overwrites the same "pos" key, so the result holds a single value: the
        // caller's "pos", or 0 if absent. An empty schedule list adds no "pos" at all.
        int size = testSchedules.size();
        // The caller's position is passed back once per schedule
        for (int i = 0; i < size; i++) {
            intent.putExtra("pos", this.activity.getIntent().getIntExtra("pos", 0));
        }
        AddTestActivity addTestActivity = this.activity;
        addTestActivity.setResult(1, intent);
        addTestActivity.finish();
    }
}
