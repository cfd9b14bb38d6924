/*
 * Shows the fragment's sideStatesPopup as a dropdown under wilayatButton on click, and does
 * nothing while that popup is null.
 */
package app.instructor;

import android.view.View;

public final class WilayatPopupClickListener implements View.OnClickListener {
    public final InstructorsFragment fragment;
    public WilayatPopupClickListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.sideStatesPopup != null)
            fragment.sideStatesPopup.showAsDropDown(fragment.wilayatButton);
    }
}
