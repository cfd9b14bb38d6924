package app.instructor;

import android.view.View;

public final class PopupOpenListener implements View.OnClickListener{
    public final InstructorsFragment f;

    public PopupOpenListener(InstructorsFragment instructorsFragment) {
        this.f = instructorsFragment;
    }

    public void onClick(View view) {
        // The popup may not exist yet, so a click before it is created does nothing.
        if (this.f.genderPopup != null) {
            // The menus may have been built before the button was laid out (0 wide then), so the
            // popup takes the button's width when it opens.
            this.f.genderPopup.setWidth(this.f.genderButton.getWidth());
            this.f.genderPopup.showAsDropDown(this.f.genderButton);
        }
    }
}
