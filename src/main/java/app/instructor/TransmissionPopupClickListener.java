package app.instructor;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens the transmission popup under its button when clicked. Nothing happens if the popup has not
 * been created yet.
 */
public final class TransmissionPopupClickListener implements View.OnClickListener {
    /**
     * Fragment owning the popup and its anchor button.
     */
    public final InstructorsFragment fragment;

    public TransmissionPopupClickListener(InstructorsFragment fragment) {

        this.fragment =   fragment;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a popup created after this listener was attached is still used.
        PopupWindow popup =   fragment.transmissionPopup;
        if (popup != null) {
            // As wide as the button, measured now: the menus may have been built before layout.
            popup.setWidth(fragment.transmissionTopBtn.getWidth());
            popup.showAsDropDown(fragment.transmissionTopBtn);
        }
    }

}
