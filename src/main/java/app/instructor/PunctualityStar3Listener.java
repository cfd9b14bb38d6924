package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to three stars.
public final class PunctualityStar3Listener implements View.OnClickListener {
    /**
     * The fragment whose punctuality score list and five star views each tap updates.
     */
    public final NotificationsFragment fragment;
    /**
     * Slot of pendingPunctualityScores this listener writes; set does not grow the list, so the
     * slot must already exist.
     */
    public final int index;

    public PunctualityStar3Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores three as the score at index, which must be within pendingPunctualityScores's range.
        fragment.pendingPunctualityScores.set(index, 3);
        // Stars 1 to 3 are filled and 4 to 5 are drawn empty, so a lower rating after a higher
        // one clears the extra stars.
        fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
