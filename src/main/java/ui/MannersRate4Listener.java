/*
 * Click handler for the fourth manners star: it writes the rating straight into the activity's
 * displayedManners field and redraws all five star images.
 */
package ui;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

/**
 * Sets the manners rating to 4 and fills the first four stars.
 */
public final class MannersRate4Listener implements View.OnClickListener {
    public final InstructorActivity activity;

    public MannersRate4Listener(InstructorActivity instructorActivity) {
        this.activity = instructorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        // Only the field and the images change here; no other activity state is touched.
        instructorActivity.displayedManners = 4;
        instructorActivity.mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.mannersRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.mannersRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.mannersRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
        // The fifth star is emptied explicitly, so a drop from a rating of 5 to 4 clears it rather
        // than leaving it filled.
        instructorActivity.mannersRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
