package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to four stars.
public final class ExperienceStar4Listener implements View.OnClickListener {
    /**
     * The fragment owns pendingExperienceScores and the five experience star views this listener
     * writes to.
     */
    public final NotificationsFragment fragment;
    /**
     * Set once at construction, so every tap on this star writes the same list entry.
     */
    public final int index;

    public ExperienceStar4Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores four as the score at index, which must be within pendingExperienceScores's range.
        fragment.pendingExperienceScores.set(index, 4);
        // Stars 1 to 4 are filled and only star 5 is drawn empty.
        fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
