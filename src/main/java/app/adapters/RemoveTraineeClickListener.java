package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.DealItemActionHandler;

/**
 * Forwards a remove tap for a fixed row position to the adapter's deleteCallback, which must be a
 * DealItemActionHandler or the cast fails.
 */
public final class RemoveTraineeClickListener implements View.OnClickListener {
    public final NotificationInstructorAdapter owner;
    /**
     * Captured at construction and not re-read when tapped.
     */
    public final int position;

    public RemoveTraineeClickListener(NotificationInstructorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within a second of the previous one.
        if (SystemClock.elapsedRealtime() - this.owner.lastClickTime < 1000L) {
            return;
        }
        // Remove shares the same one-second window as edit, add and the others, so one accepted
        // tap silences every button for a second.
        this.owner.lastClickTime = SystemClock.elapsedRealtime();
        ((DealItemActionHandler) this.owner.deleteCallback).onItemAction(this.position);
    }
}
