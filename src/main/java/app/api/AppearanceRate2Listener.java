/*
 * Click handler for the second appearance star. It sets the instructor screen's appearance rating
 * to 2 and redraws the five appearance stars so that the first two are filled.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

public final class AppearanceRate2Listener implements View.OnClickListener {

    public final InstructorActivity activity;

    public AppearanceRate2Listener(InstructorActivity instructorActivity) {
        this.activity = instructorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        // The rating field and the star images must change together. Stars up to the rating, here
        // 1 and 2, are filled, and stars 3 to 5 are cleared.
        instructorActivity.displayedAppearance = 2;
        instructorActivity.appearanceRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.appearanceRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.appearanceRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
        instructorActivity.appearanceRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
        instructorActivity.appearanceRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
