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
            this.f.genderPopup.showAsDropDown(this.f.genderButton);
        }
    }
}
