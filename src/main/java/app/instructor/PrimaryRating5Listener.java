package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to five stars.
public final class PrimaryRating5Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public PrimaryRating5Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores five, the maximum, as the score at index.
        fragment.punctualityScoresAlt.set(index, 5);
        // All five icons, 6 to 10, are filled.
        fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
