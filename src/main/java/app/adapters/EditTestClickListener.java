package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.DealItemActionHandler;

/**
 * Forwards an edit-test tap for a fixed row position to the adapter's editTestCallback, which must
 * be a DealItemActionHandler or the cast fails.
 */
public final class EditTestClickListener implements View.OnClickListener {
    public final NotificationInstructorAdapter owner;
    public final int position;

    public EditTestClickListener(NotificationInstructorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within a second of the previous one.
        if (SystemClock.elapsedRealtime() - this.owner.lastClickTime < 1000L) {
            return;
        }
        // Edit obeys the same shared debounce: a tap 999 ms after any accepted sibling tap is
        // ignored, 1000 ms passes.
        this.owner.lastClickTime = SystemClock.elapsedRealtime();
        ((DealItemActionHandler) this.owner.editTestCallback).onItemAction(this.position);
    }
}
