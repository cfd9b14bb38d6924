package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

/**
 * The fourth appearance star: tapping it records a score of 4 for the row at position.
 */
public final class RateStarClickListener2 implements View.OnClickListener {
    public final int position;
    public final NotificationsFragment fragment;

    public RateStarClickListener2(NotificationsFragment notificationsFragment, int position) {
        this.fragment = notificationsFragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NotificationsFragment fragment = this.fragment;
        int index = this.position;

        Integer score = 4;
        // The score goes into appearanceScoresAlt, not the appearanceScores list used to pre-fill
        // the sheet.
        fragment.appearanceScoresAlt.set(index, score);
        // The first four stars are filled and the fifth cleared, so the row shows exactly 4
        // whatever it showed before.
        fragment.indicatorIcon16.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon17.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon18.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.indicatorIcon19.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.ratingIcon.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
