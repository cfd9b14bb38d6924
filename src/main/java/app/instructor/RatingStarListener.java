package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Handles the fifth star of the appearance rating for one notification row.
 */
public final class RatingStarListener implements View.OnClickListener{
    public final NotificationsFragment f;
    public final int i;

    public RatingStarListener(NotificationsFragment notificationsFragment, int position) {
        this.f = notificationsFragment;
        this.i = position;
    }

    public void onClick(View view) {
        // Stores 5 as the appearance score for this row; submission later treats 0 as "not rated".
        this.f.appearanceScoresAlt.set(this.i, 5);
        // All five star icons are filled, since choosing the top star implies the four below it.
        this.f.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
        this.f.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
        this.f.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_fill);
        this.f.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_fill);
        this.f.ratingIcon.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
