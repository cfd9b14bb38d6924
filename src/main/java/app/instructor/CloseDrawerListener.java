package app.instructor;

import android.view.View;

// Closes the filter drawer from its close button.
public final class CloseDrawerListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public CloseDrawerListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Delegates to the fragment so this button and its other callers close the drawer the same
        // way.
        fragment.closeFilterDrawer();
    }
}
