package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.InstructorActionHandler;

/**
 * Opens WhatsApp to the instructor of the deal at a fixed row position through the adapter's
 * whatsappListener, which must be an InstructorActionHandler.
 */
public final class InstructorWhatsAppClickListener implements View.OnClickListener {
    public final DealAdapter host;
    /**
     * Fixed at construction, so the row must be rebound with a new listener if its position
     * changes.
     */
    public final int position;
    public InstructorWhatsAppClickListener(DealAdapter adapter, int position) {
        host = adapter;
        this.position = position;
    }

    /**
     * After a tap is accepted at 2000 ms, a tap at 2999 ms is dropped and one at 3000 ms passes,
     * because the check is strictly less than 1000.
     */
    @Override
    public void onClick(View view) {
        // Ignore clicks within one second of the previous one
        if (SystemClock.elapsedRealtime() - host.lastClickTime < 1000)
            return;
        // Shared adapter stamp: a click here also blocks the other row buttons for one second.
        host.lastClickTime = SystemClock.elapsedRealtime();
        ((InstructorActionHandler) host.whatsappListener).performAction(position);
    }
}
