/*
 * Click handler for the first manners star. It writes the value directly into InstructorActivity's
 * public rating field and star image views, so those views must be bound before any click arrives.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

public final class MannersRate1Listener implements View.OnClickListener {
    public final InstructorActivity activity;

    public MannersRate1Listener(InstructorActivity instructorActivity) {
        this.activity = instructorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        // Every star listener rewrites all five images. The result therefore never depends on what
        // was drawn before, and the last listener to run decides the rating.
        instructorActivity.displayedManners = 1;
        instructorActivity.mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
        instructorActivity.mannersRateImg2.setImageResource(R.drawable.ic_rate_star_empty);
        instructorActivity.mannersRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
        instructorActivity.mannersRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
        instructorActivity.mannersRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
    }
}
