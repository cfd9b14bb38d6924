package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.DealItemActionHandler;

/**
 * Forwards a call tap for a fixed row position to the adapter's callCallback, which must be a
 * DealItemActionHandler or the cast fails.
 */
public final class TraineeCallClickListener implements View.OnClickListener {
    public final NotificationInstructorAdapter owner;
    public final int position;

    public TraineeCallClickListener(NotificationInstructorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within a second of the previous one.
        if (SystemClock.elapsedRealtime() - this.owner.lastClickTime < 1000L) {
            return;
        }
        // The shared window also covers the other buttons: a test tap at 5000 ms blocks this call
        // action until 6000 ms.
        this.owner.lastClickTime = SystemClock.elapsedRealtime();
        ((DealItemActionHandler) this.owner.callCallback).onItemAction(this.position);
    }
}
