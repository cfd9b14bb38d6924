package app.instructor;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.laisn.AddContractActivity;

// Opens the add-contract screen for a result, ignoring taps within a second of the previous one.
public final class EditContractsClickListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public EditContractsClickListener(InstructorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Taps less than 1000 ms after the previous one are dropped. lastTapTime is shared with
        // the price button, so one guard covers both.
        if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) return;
        fragment.lastTapTime = SystemClock.elapsedRealtime();
        // Request code 1; the screen answers with result 2 and the "plans" extra.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), AddContractActivity.class), 1);
    }
}
