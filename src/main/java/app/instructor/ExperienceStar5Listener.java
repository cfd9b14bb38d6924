package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to five stars.
public final class ExperienceStar5Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    /**
     * Set once at construction, so every tap on this star writes the same list entry.
     */
    public final int index;

    public ExperienceStar5Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Index must be within pendingExperienceScores's range. Otherwise set throws before any
        // star is redrawn.
        fragment.pendingExperienceScores.set(index, 5);
        // All five icons of the row are filled.
        fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
