package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;

// Sets the second rating row at the given index to three stars.
public final class ExperienceStar3Listener implements View.OnClickListener {
    public final NotificationsFragment fragment;
    /**
     * The index into pendingExperienceScores, fixed when the listener is made. The star icons
     * themselves are shared by all rows.
     */
    public final int index;

    public ExperienceStar3Listener(NotificationsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Stores three as the score at index, which must be within pendingExperienceScores's range.
        fragment.pendingExperienceScores.set(index, 3);
        // Stars 1 to 3 are filled and 4 to 5 are drawn empty.
        fragment.experienceStar1.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar2.setImageResource(R.drawable.ic_rate_star_fill);
        fragment.experienceStar3.setImageResource(R.drawable.ic_rate_star_fill);
        // Stars four and five are emptied so that moving down from 4 or 5 to 3 shows three stars.
        fragment.experienceStar4.setImageResource(R.drawable.ic_rate_star_empty);
        fragment.experienceStar5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
