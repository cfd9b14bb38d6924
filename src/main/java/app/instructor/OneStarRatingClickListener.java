package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Sets the punctuality score at position to 1 and shows one filled star (icon 6) with icons 7 to
 * 10 empty.
 */
public final class OneStarRatingClickListener implements View.OnClickListener {

    public final NotificationsFragment fragment;
    public final int position;

    public OneStarRatingClickListener(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NotificationsFragment f = fragment;
        int val = 1;
        f.punctualityScoresAlt.set(position, val);
        f.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
        f.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_empty);
        f.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_empty);
        f.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_empty);
        f.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
