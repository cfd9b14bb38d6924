/*
 * Handles a tap on the female checkbox: after a one-second debounce and an online check, it
 * derives a gender code from both checkboxes and passes it to
 * InstructorHomeFragment.updateAcceptGender.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.laisn.R;

import utils.AppUtils;

// Ignores taps within a second of the previous one, then saves the chosen gender option.
public final class FemaleCheckClickListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public FemaleCheckClickListener(InstructorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) return;
        fragment.lastTapTime = SystemClock.elapsedRealtime();
        if (AppUtils.isOnline(fragment.requireContext())) {
            String gender;
            // An unchecked female box gives "m" whatever the male box shows. When the female box
            // is checked, the code is "b" if the male box is also checked and "f" otherwise, so
            // both checked gives "b".
            if (!fragment.femaleCheck.isChecked()) {
                gender = "m";
            } else {
                gender = fragment.maleCheck.isChecked() && fragment.femaleCheck.isChecked() ? "b" : "f";
            }
            InstructorHomeFragment.updateAcceptGender(fragment, gender);
        } else {
            // Offline, only the alert is shown and no gender code is sent.
            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.no_internet), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
