/*
 * One of five click listeners that each store a punctuality score in NotificationsFragment and
 * redraw the fragment's five star icons to match; this one handles the one-star case.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Sets the punctuality score at position to 1 and shows one filled star with stars 2 to 5
 * empty.
 */
public final class PunctualityStar1Listener implements View.OnClickListener {

    public final NotificationsFragment fragment;
    public final int position;

    public PunctualityStar1Listener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position must be a valid index of pendingPunctualityScores or set throws. The score is
        // stored before the stars are redrawn.
        fragment.pendingPunctualityScores.set(position, 1);
        fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
