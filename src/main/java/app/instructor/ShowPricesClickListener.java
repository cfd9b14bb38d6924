/*
 * Sends the instructor's show-prices choice to the server when clicked, or shows a no-internet
 * alert when no network is available.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class ShowPricesClickListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public ShowPricesClickListener(InstructorHomeFragment instructorHomeFragment) {
        this.fragment = instructorHomeFragment;
    }

    @Override
    public void onClick(View view) {
        // The checkbox is read before the network check. Checked maps to "1" and unchecked to "0",
        // the reverse of HidePricesClickListener's mapping.
        boolean isChecked = fragment.showPricesCheck.isChecked();
        if (AppUtils.isNetworkAvailable(fragment.requireContext())) {
            String shouldShowPricesValue = isChecked ? "1" : "0";
            fragment.updateShowPrices(shouldShowPricesValue);
        } else {
            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.no_internet), "",
                    fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
