/*
 * Stores the top approach score, five, at position and fills every approach star.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class ApproachStar5Listener implements View.OnClickListener {

    public final NotificationsFragment fragment;
    public final int position;

    public ApproachStar5Listener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This overwrites any earlier score for the slot; position must be below the size of
        // pendingApproachScores, or set throws IndexOutOfBoundsException.
        fragment.pendingApproachScores.set(position, 5);
        fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
