package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Handler for the fourth rating star. It records a score of 4 at this position and shows four
 * filled stars followed by one empty one.
 */
public final class StarFourClick implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int position;

    public StarFourClick(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        var fragment = this.fragment;
        fragment.approachScoresAlt.set(position, 4);
        fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
