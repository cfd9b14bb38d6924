package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to four stars.
public final class SecondaryRating4Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public SecondaryRating4Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores four as the score at index, which must be within experienceScoresAlt's range.
        fragment.experienceScoresAlt.set(index, 4);
        // Icons 11 to 14 are filled and only icon 15 is drawn empty.
        fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
