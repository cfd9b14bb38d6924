package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Handler for the third rating star. It records a score of 3 at this position and shows three
 * filled stars followed by two empty ones.
 */
public final class StarThreeClick implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int position;

    public StarThreeClick(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        var fragment = this.fragment;
        fragment.approachScoresAlt.set(position, 3);
        fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
