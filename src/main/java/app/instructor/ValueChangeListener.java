package app.instructor;

import slider.OnValueChangeListener;

public final class ValueChangeListener implements OnValueChangeListener{
    public final InstructorsFragment f;
    public final int action;

    public ValueChangeListener(InstructorsFragment instructorsFragment, int action) {
        this.action = action;
        this.f = instructorsFragment;
    }

    /**
     * action 0 updates the age label; any other value updates the experience label.
     */
    public final void onValueChanged(float value) {
        int action = this.action;
        InstructorsFragment instructorsFragment = this.f;
        switch (action) {
            case 0:
                // The float is truncated toward zero, so 24.9 shows as "< 24".
                instructorsFragment.ageValueText.setText("< " + ((int) value));
                return;
            default:
                instructorsFragment.experienceValueText.setText("< " + ((int) value));
                return;
        }
    }
}
