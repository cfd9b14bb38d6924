/*
 * Click handler for the third punctuality star: it writes 3 into the activity's
 * displayedPunctuality field and redraws the five timeRateImg stars.
 */
package ui;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

/**
 * Sets the punctuality rating to 3 and fills the first three timeRate stars.
 */
public final class PunctualityRate3Listener implements View.OnClickListener {
    public final InstructorActivity activity;

    public PunctualityRate3Listener(InstructorActivity instructorActivity) {
        this.activity = instructorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        // The punctuality value lives in displayedPunctuality, while its stars are the timeRateImg
        // views.
        instructorActivity.displayedPunctuality = 3;
        instructorActivity.timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.timeRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.timeRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
        // Stars four and five are emptied explicitly, so after a rating of 5 a tap here leaves
        // stars 1 to 3 filled and 4 and 5 empty.
        instructorActivity.timeRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
        instructorActivity.timeRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
