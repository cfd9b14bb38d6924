package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to one star.
public final class ExperienceStar1Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    /**
     * Fixed at construction. Each row's listener carries its own index but redraws the fragment's
     * single set of experience stars.
     */
    public final int index;

    public ExperienceStar1Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores one as the score at index, which must be within pendingExperienceScores's range.
        fragment.pendingExperienceScores.set(index, 1);
        // Only the first star of the experience row is filled; the rest are drawn empty.
        fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        // Emptying these undoes a higher rating picked earlier, so lowering to one star shows
        // correctly.
        fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
