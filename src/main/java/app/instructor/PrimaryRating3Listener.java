package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to three stars.
public final class PrimaryRating3Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public PrimaryRating3Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores three as the score at index, which must be within punctualityScoresAlt's range.
        fragment.punctualityScoresAlt.set(index, 3);
        // Icons 6 to 8 are filled and 9 to 10 are drawn empty, so a lower rating after a higher
        // one clears the extra stars.
        fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
