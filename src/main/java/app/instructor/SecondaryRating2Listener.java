package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to two stars.
public final class SecondaryRating2Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public SecondaryRating2Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores two as the score at index, which must be within experienceScoresAlt's range.
        fragment.experienceScoresAlt.set(index, 2);
        // Icons 11 and 12 are filled and 13 to 15 are drawn empty.
        fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
