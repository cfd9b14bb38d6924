/*
 * Records a five-star punctuality score in the fragment's pending list at index and fills all five
 * star icons.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the first rating row at the given index to five stars.
public final class PunctualityStar5Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    public final int index;

    public PunctualityStar5Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // This replaces the entry at index rather than appending, so the list must already hold a
        // slot there. An out-of-range index throws before any star is redrawn.
        fragment.pendingPunctualityScores.set(index, 5);
        fragment.punctualityStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.punctualityStar5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
