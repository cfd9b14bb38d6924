/*
 * Closes the dialog, then opens UserDetailsActivity for the instructor held by InstructorActivity,
 * flagged as not free. The activity waits for a result with request code 1.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.UserDetailsActivity;

public final class OpenInstructorDetailsListener implements View.OnClickListener {
    public final InstructorActivity activity;
    public final AlertDialog dialog;

    public OpenInstructorDetailsListener(InstructorActivity instructorActivity, AlertDialog alertDialog) {
        this.activity = instructorActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
        InstructorActivity instructorActivity = this.activity;
        Intent intent = new Intent(instructorActivity, UserDetailsActivity.class);
        // The instructor is read from the activity at click time, not when the listener was built.
        intent.putExtra("instructor", instructorActivity.instructor);
        intent.putExtra("isFree", false);
        // The result comes back to InstructorActivity under request code 1.
        instructorActivity.startActivityForResult(intent, 1);
    }
}
