package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

/**
 * Sets the manners rating to 5 and fills all stars.
 */
public final class MannersRate5Listener implements View.OnClickListener {
    public final InstructorActivity activity;

    public MannersRate5Listener(InstructorActivity instructorActivity) {
        this.activity = instructorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        instructorActivity.displayedManners = 5;
        instructorActivity.rateImg1.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.rateImg2.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.rateImg3.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.rateImg4.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.rateImg5.setImageResource(R.drawable.ic_rate_star_fill);
    }
}
