/*
 * Opens the fragment's governorate popup as a dropdown anchored under governorateSideFilterBtn on
 * each click; while that popup is null the click does nothing.
 */
package app.instructor;

import android.view.View;

public final class GovernoratePopupClickListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public GovernoratePopupClickListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.governoratePopup != null) {
            fragment.governoratePopup.showAsDropDown(fragment.governorateSideFilterBtn);
        }
    }
}
