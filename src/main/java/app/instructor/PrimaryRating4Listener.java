package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to four stars.
public final class PrimaryRating4Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public PrimaryRating4Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores four as the score at index, which must be within punctualityScoresAlt's range.
        fragment.punctualityScoresAlt.set(index, 4);
        // Icons 6 to 9 are filled and only icon 10 is drawn empty.
        fragment.indicatorIcon6.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon7.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon8.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon9.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon10.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
