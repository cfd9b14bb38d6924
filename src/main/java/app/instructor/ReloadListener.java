package app.instructor;

import android.view.View;

public final class ReloadListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public ReloadListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The local value is read but never used.
        int i = InstructorsFragment.INITIAL_INDEX;
        // Retrying goes through the location request again before the data is loaded.
        fragment.requestLocationAndLoad();
    }
}
