package ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import om.digitalorbits.laisn.HomeActivity;
import om.digitalorbits.laisn.InstructorHomeActivity;

/**
 * Receiver of the local "custom-listener" broadcast sent when a notification arrives: shows the
 * notifications badge of the home screen (kind 4 the instructor's, kind 3 the trainee's).
 */
public final class NotificationBadgeReceiver extends BroadcastReceiver {
    /**
     * kind picks which activity target is cast to in onReceive, so the pair must match or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public NotificationBadgeReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any kind other than 3 or 4 ignores the broadcast.
        switch (this.kind) {
            case 3:
                ((HomeActivity) this.target).notificationBadge.setVisibility(View.VISIBLE);
                return;
            case 4:
                ((InstructorHomeActivity) this.target).notificationBadge.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }
}
