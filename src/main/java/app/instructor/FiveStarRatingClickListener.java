package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Sets the approach score at position to 5 and fills all five approach stars, numbered 1 to 5.
 */
public final class FiveStarRatingClickListener implements View.OnClickListener {

    public final NotificationsFragment fragment;
    public final int position;

    public FiveStarRatingClickListener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NotificationsFragment f = fragment;
        int val = 5;
        f.approachScoresAlt.set(position, val);
        f.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
        f.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
        f.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_fill);
        f.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_fill);
        f.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
