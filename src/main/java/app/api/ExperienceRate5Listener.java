/*
 * Click handler for the fifth experience star. It sets the instructor screen's experience rating
 * to 5, the highest value, and fills all five experience star images.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

public final class ExperienceRate5Listener implements View.OnClickListener {

    public final InstructorActivity activity;

    public ExperienceRate5Listener(InstructorActivity instructorActivity) {
        this.activity = instructorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        // This rating is separate from the appearance rating. Only the experience field and its
        // own five star images change here.
        instructorActivity.displayedExperience = 5;
        instructorActivity.expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.expRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.expRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.expRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.expRateImg5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
