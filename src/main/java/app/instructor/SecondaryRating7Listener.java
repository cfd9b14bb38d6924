package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the appearance rating at the given index to two stars.
public final class SecondaryRating7Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public SecondaryRating7Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.appearanceScoresAlt.set(index, 2);
        fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
