package app.instructor;

import android.view.View;

import androidx.core.view.GravityCompat;

// Opens the filter drawer; it is locked closed, so this button is the only way in.
public final class FilterClickListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public FilterClickListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // GravityCompat.END follows layout direction. The drawer opens from the right in
        // left-to-right layouts and from the left in right-to-left ones.
        fragment.drawerFilter.openDrawer(GravityCompat.END);
    }
}
