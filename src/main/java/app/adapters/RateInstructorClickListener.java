/*
 * Forwards a tap on a deal row's rate button to DealAdapter's rate callback, along with the row
 * position captured when the row was bound. The adapter's shared lastClickTime is checked and
 * updated first, so the tap is dropped if it comes less than 1000 ms after another accepted one.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.InstructorActionHandler;

public final class RateInstructorClickListener implements View.OnClickListener {
    public final int position;
    public final DealAdapter adapter;

    public RateInstructorClickListener(DealAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000) {
            return;
        }
        // The timestamp is stored before the callback runs, so a second tap during the callback is
        // already filtered.
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        ((InstructorActionHandler) adapter.rateListener).performAction(position);
    }
}
