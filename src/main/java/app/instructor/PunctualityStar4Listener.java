package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to four stars.
public final class PunctualityStar4Listener implements View.OnClickListener {
    /**
     * Fragment holding the score list and the star views redrawn on every tap.
     */
    public final NotificationsFragment fragment;
    /**
     * Fixed at construction; every tap writes the same slot, overwriting any earlier score there.
     */
    public final int index;

    public PunctualityStar4Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores four as the score at index, which must be within pendingPunctualityScores's range.
        fragment.pendingPunctualityScores.set(index, 4);
        // Stars 1 to 4 are filled and only star 5 is drawn empty.
        fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
