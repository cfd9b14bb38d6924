/*
 * Starts the fragment's location request and instructor load on every click, with no debounce or
 * network check here.
 */
package app.instructor;

import android.view.View;

public final class NearByClickListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public NearByClickListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestLocationAndLoad();
    }
}
