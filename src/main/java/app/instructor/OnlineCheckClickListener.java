/*
 * Debounces online-checkbox taps to one per second, then sends an online-status update through
 * updateOnline, or shows a no-internet dialog when there is no network.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;

import utils.AppUtils;
import om.digitalorbits.laisn.R;

public final class OnlineCheckClickListener implements View.OnClickListener {

    public final InstructorHomeFragment fragment;

    public OnlineCheckClickListener(InstructorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        //Prevent multiple taps
        if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) {
            return;
        }
        fragment.lastTapTime = SystemClock.elapsedRealtime();

        if (AppUtils.isNetworkAvailable(fragment.requireContext())) {
            // The status comes from offlineCheck: "1" when it is checked and "0" otherwise. This
            // mirrors OfflineCheckClickListener's mapping from onlineCheck.
            String status = fragment.offlineCheck.isChecked() ? "1" : "0";
            InstructorHomeFragment.updateOnline(fragment, status);
        } else {
            AppUtils.showDialog(fragment.getActivity(),
                    fragment.getString(R.string.no_internet), ""
                    , fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
