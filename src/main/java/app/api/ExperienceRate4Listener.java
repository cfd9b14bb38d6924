/*
 * Click handler for the fourth experience star on InstructorActivity. It sets displayedExperience
 * to 4 and redraws the row with stars one to four filled.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

public final class ExperienceRate4Listener implements View.OnClickListener {
   public final InstructorActivity activity;

   public ExperienceRate4Listener(InstructorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      InstructorActivity activity = this.activity;
      activity.displayedExperience = 4;
      // All five images are set on every click, so picking a lower rating after a higher one
      // empties the star above it.
      activity.expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
      activity.expRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
      activity.expRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
      activity.expRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
      activity.expRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
   }
}
