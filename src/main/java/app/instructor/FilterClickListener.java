package app.instructor;

import android.view.View;

// Opens the filter drawer; it is locked closed, so this button is the only way in.
public final class FilterClickListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public FilterClickListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 8388613 is Gravity.END.
        fragment.drawerFilter.openDrawer(8388613);
    }
}
