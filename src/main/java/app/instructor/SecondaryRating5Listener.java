package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to five stars.
public final class SecondaryRating5Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public SecondaryRating5Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.experienceScoresAlt.set(index, 5);
        // All five icons of the row are filled.
        fragment.indicatorIcon11.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon12.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon13.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon14.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon15.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
