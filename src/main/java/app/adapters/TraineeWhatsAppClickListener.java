/*
 * Forwards a WhatsApp-button tap, with the position captured at bind time, to the owner's
 * whatsappCallback, unless the tap falls inside the one-second window shared through the owner's
 * lastClickTime.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

import app.instructor.DealItemActionHandler;

public final class TraineeWhatsAppClickListener implements View.OnClickListener {
    public final NotificationInstructorAdapter owner;
    public final int position;

    public TraineeWhatsAppClickListener(NotificationInstructorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that come within a second of the previous one.
        if (SystemClock.elapsedRealtime() - this.owner.lastClickTime < 1000L) {
            return;
        }
        // Stamping the time before the callback starts a new window: if a tap is accepted at 4000
        // ms, further taps are ignored until 5000 ms.
        this.owner.lastClickTime = SystemClock.elapsedRealtime();
        ((DealItemActionHandler) this.owner.whatsappCallback).onItemAction(this.position);
    }
}
