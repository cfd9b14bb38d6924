/*
 * Debounced click handler for one row's add-test button: it shares lastClickTime with its
 * NotificationInstructorAdapter, drops a click within 1000 ms of the last accepted one, then
 * passes the row position captured at bind time to the adapter's addTestCallback.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.DealItemActionHandler;

public final class AddTestClickListener implements View.OnClickListener {
    public final NotificationInstructorAdapter owner;
    public final int position;

    public AddTestClickListener(NotificationInstructorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within a second of the previous one.
        if (SystemClock.elapsedRealtime() - this.owner.lastClickTime < 1000L) {
            return;
        }
        // Stamped before dispatch, so a second tap while the callback runs is also ignored.
        this.owner.lastClickTime = SystemClock.elapsedRealtime();
        ((DealItemActionHandler) this.owner.addTestCallback).onItemAction(this.position);
    }
}
