/*
 * Stores four as the approach score at position, fills stars one to four and empties star five.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class ApproachStar4Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int position;

    public ApproachStar4Listener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The star views belong to the fragment, not to the slot, so they show the slot tapped
        // last while each slot keeps its own score in the list.
        fragment.pendingApproachScores.set(position, 4);
        fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
