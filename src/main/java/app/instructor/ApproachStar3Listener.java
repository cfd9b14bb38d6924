/*
 * Stores three as the approach score at position and fills stars one to three of the fragment's
 * approach row.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class ApproachStar3Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int position;

    public ApproachStar3Listener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.pendingApproachScores.set(position, 3);
        fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_fill);
        // Stars four and five are drawn empty, so a drop from a higher score, say five to three,
        // clears them.
        fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
