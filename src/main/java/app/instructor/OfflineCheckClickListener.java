/*
 * Debounces offline-checkbox taps to one per second, then sends an online-status update, or shows
 * a no-internet dialog when there is no network.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class OfflineCheckClickListener implements View.OnClickListener {

    public final InstructorHomeFragment screen;

    public OfflineCheckClickListener(InstructorHomeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // Shares lastTapTime with the other home-screen toggles.
        if (SystemClock.elapsedRealtime() - screen.lastTapTime < 1000)
            return;
        screen.lastTapTime = SystemClock.elapsedRealtime();
        if (AppUtils.isNetworkAvailable(screen.requireContext())) {
            // The status is read from onlineCheck, not the offline box: checked sends "0" and
            // unchecked sends "1".
            InstructorHomeFragment.updateOnline(screen, screen.onlineCheck.isChecked() ? "0" : "1");
        } else {
            AppUtils.showAlertDialog(screen.getActivity(), screen.getString(R.string.no_internet), "", screen.getString(R.string.okBtn),
                    R.drawable.ic_closeiconred);
        }
    }
}
