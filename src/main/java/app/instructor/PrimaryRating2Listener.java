package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to two stars.
public final class PrimaryRating2Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public PrimaryRating2Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores the score before redrawing, so the list entry and the five icons agree; index
        // must be a valid position in punctualityScoresAlt or set throws.
        fragment.punctualityScoresAlt.set(index, 2);
        // Icons 6 to 10 form this row; the first two are filled and the other three are drawn
        // empty, so any earlier higher rating is cleared.
        fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
