package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to two stars.
public final class ExperienceStar2Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    /**
     * The score entry this listener writes to. It never changes, so the star views show the last
     * tap of any row.
     */
    public final int index;

    public ExperienceStar2Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores two as the score at index, which must be within pendingExperienceScores's range.
        fragment.pendingExperienceScores.set(index, 2);
        // Stars 1 and 2 are filled and 3 to 5 are drawn empty.
        fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        // Without emptying these, a drop from a higher rating would leave extra stars lit.
        fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
