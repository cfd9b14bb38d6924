/*
 * Handles a tap on the first approach star for one rating slot: it stores one at position in the
 * fragment's pending approach scores and redraws its five approach stars with only the first
 * filled.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

public final class ApproachStar1Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int position;

    public ApproachStar1Listener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position must already exist in pendingApproachScores, since List.set does not grow the
        // list.
        fragment.pendingApproachScores.set(position, 1);
        fragment.approachStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.approachStar2.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.approachStar3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.approachStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.approachStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
