/*
 * Copies a slider's value into a filter label on the instructors fragment as "< n": action 0
 * writes the age label, and any other value writes the experience label.
 */
package app.instructor;

import com.google.android.material.slider.Slider;

public final class ValueChangeListener implements Slider.OnChangeListener{
    public final InstructorsFragment fragment;
    public final int action;

    public ValueChangeListener(InstructorsFragment instructorsFragment, int action) {
        this.action = action;
        this.fragment = instructorsFragment;
    }

    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        InstructorsFragment instructorsFragment = this.fragment;
        switch (action) {
            case 0:
                // The cast truncates, so 34.7 shows as "< 34". fromUser is ignored, so changes
                // made in code update the label too.
                instructorsFragment.ageValueTV.setText("< " + ((int) value));
                return;
            default:
                instructorsFragment.expValueTV.setText("< " + ((int) value));
                return;
        }
    }
}
