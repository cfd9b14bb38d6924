package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.InstructorActionHandler;

/**
 * Opens the instructor of the deal at a fixed row position through the adapter's
 * openProfileListener, which must be an InstructorActionHandler or the cast fails.
 */
public final class OpenInstructorClickListener implements View.OnClickListener {
    public final DealAdapter host;
    public final int position;
    /**
     * The row position is captured here once and is not re-read when the button is tapped.
     */
    public OpenInstructorClickListener(DealAdapter adapter, int position) {
        host = adapter;
        this.position = position;
    }

    /**
     * If a tap is accepted at 1000 ms, a tap at 1500 ms is dropped. Dropped taps return before
     * stamping, so they never extend the window.
     */
    @Override
    public void onClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - host.lastClickTime < 1000)
            return;
        // The stamp lives on the adapter, so one accepted click also blocks every other button of
        // that adapter for a second.
        host.lastClickTime = SystemClock.elapsedRealtime();
        ((InstructorActionHandler) host.openProfileListener).performAction(position);
    }
}
