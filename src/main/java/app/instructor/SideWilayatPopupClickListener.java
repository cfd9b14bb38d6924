/*
 * Shows the fragment's statesPopup as a dropdown under sideWilayatButton on click; nothing happens
 * while that popup is still null.
 */
package app.instructor;

import android.view.View;

public final class SideWilayatPopupClickListener implements View.OnClickListener {
    public final InstructorsFragment fragment;
    public SideWilayatPopupClickListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.statesPopup != null)
            fragment.statesPopup.showAsDropDown(fragment.sideWilayatButton);
    }
}
