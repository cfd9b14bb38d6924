/*
 * Sends the instructor's show-prices value to the server on click, or shows a no-internet alert
 * when no network is available.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

import utils.AppUtils;

public final class HidePricesClickListener implements View.OnClickListener{
    public final InstructorHomeFragment fragment;

    public HidePricesClickListener(InstructorHomeFragment instructorHomeFragment) {
        this.fragment = instructorHomeFragment;
    }

    public void onClick(View view) {
        String str;
        InstructorHomeFragment homeFragment = this.fragment;
        // The value sent is the opposite of the checkbox state: checked sends "0" and unchecked
        // sends "1". The box is read before the network check.
        if (homeFragment.showPricesCheck.isChecked()) {
            str = "0";
        } else {
            str = "1";
        }
        if(AppUtils.isNetworkAvailable(homeFragment.requireContext())) {
            homeFragment.updateShowPrices(str);
        } else {
            AppUtils.showAlert(homeFragment.getActivity(), homeFragment.getString(R.string.no_internet), "", homeFragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
