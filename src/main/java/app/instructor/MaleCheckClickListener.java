/*
 * Handles taps on the male checkbox of the instructor home screen. After a one-second debounce and
 * a network check, it turns the two gender checkboxes into an accepted-gender code and sends it
 * through updateAcceptGender.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class MaleCheckClickListener implements View.OnClickListener {

    public final InstructorHomeFragment screen;

    public MaleCheckClickListener(InstructorHomeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // lastTapTime is the same field the online and offline listeners check, so a tap on any of
        // them blocks the others for 1000 ms.
        if (SystemClock.elapsedRealtime() - screen.lastTapTime < 1000)
            return;
        screen.lastTapTime = SystemClock.elapsedRealtime();
        if (AppUtils.isNetworkAvailable(screen.requireContext())) {
            String acceptGenderStr;
            // An unchecked male box gives "f" even when female is also unchecked. Both boxes
            // checked give "b", and male alone gives "m".
            if (!screen.maleCheck.isChecked()) {
                acceptGenderStr = "f";
            } else if (screen.maleCheck.isChecked() && screen.femaleCheck.isChecked()) {
                acceptGenderStr = "b";
            } else {
                acceptGenderStr = "m";
            }
            InstructorHomeFragment.updateAcceptGender(screen, acceptGenderStr);
        } else {
            AppUtils.showAlertDialog(screen.getActivity(), screen.getString(R.string.no_internet), "", screen.getString(R.string.okBtn),
                    R.drawable.ic_closeiconred);
        }
    }
}
