package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * Handler for the first rating star. It records a score of 1 at this position and shows one filled
 * star followed by four empty ones.
 */
public final class StarOneClick implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int position;

    public StarOneClick(NotificationsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        var fragment = this.fragment;
        fragment.approachScoresAlt.set(position, 1);
        fragment.indicatorIcon1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon2.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.indicatorIcon5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
