package app.instructor;

import android.view.View;

/**
 * Opens the gender dropdown under genderButton, sized to the button's current width.
 */
public final class GenderPopupClickListener implements View.OnClickListener{
    public final InstructorsFragment fragment;

    public GenderPopupClickListener(InstructorsFragment instructorsFragment) {
        this.fragment = instructorsFragment;
    }

    public void onClick(View view) {
        // The popup may not exist yet, so a click before it is created does nothing.
        if (this.fragment.genderPopup != null) {
            // The menus may have been built before the button was laid out (0 wide then), so the
            // popup takes the button's width when it opens.
            this.fragment.genderPopup.setWidth(this.fragment.genderButton.getWidth());
            // The popup hangs below the button, aligned with its left edge.
            this.fragment.genderPopup.showAsDropDown(this.fragment.genderButton);
        }
    }
}
