package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to one star.
public final class SecondaryRating1Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public SecondaryRating1Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores one as the score at index, which must be within experienceScoresAlt's range.
        fragment.experienceScoresAlt.set(index, 1);
        // Icons 11 to 15 form the second row; only the first is filled and the rest are drawn
        // empty.
        fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
