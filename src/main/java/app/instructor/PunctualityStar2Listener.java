package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to two stars.
public final class PunctualityStar2Listener implements View.OnClickListener {
    /**
     * The fragment owns pendingPunctualityScores and the five punctuality star views this listener
     * draws.
     */
    public final NotificationsFragment fragment;
    /**
     * Set once at construction, so each listener always writes the same list entry.
     */
    public final int index;

    public PunctualityStar2Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores the score before redrawing, so the list entry and the five icons agree; index
        // must be a valid position in pendingPunctualityScores or set throws.
        fragment.pendingPunctualityScores.set(index, 2);
        // The first two stars are filled and the other three are drawn empty, so any earlier
        // higher rating is cleared.
        fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
