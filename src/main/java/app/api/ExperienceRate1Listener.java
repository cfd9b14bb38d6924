/*
 * Click handler for the first experience star on InstructorActivity. It sets displayedExperience
 * to 1 and redraws the row so only the first star is filled.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

public final class ExperienceRate1Listener implements View.OnClickListener {
   public final InstructorActivity activity;

   public ExperienceRate1Listener(InstructorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      InstructorActivity activity = this.activity;
      activity.displayedExperience = 1;
      // All five images are set on every click, so picking a lower rating after a higher one
      // empties the stars above it.
      activity.expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
      activity.expRateImg2.setImageResource(R.drawable.ic_rate_star_empty);
      activity.expRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
      activity.expRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
      activity.expRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
   }
}
