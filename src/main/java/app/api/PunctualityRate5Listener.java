/*
 * Click handler for the fifth punctuality star on InstructorActivity. It sets displayedPunctuality
 * to 5 and fills all five time stars.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;

public final class PunctualityRate5Listener implements View.OnClickListener {
   public final InstructorActivity activity;

   public PunctualityRate5Listener(InstructorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      InstructorActivity activity = this.activity;
      activity.displayedPunctuality = 5;
      // Every image is set explicitly, not just the fifth, so the row is right whatever it showed
      // before.
      activity.timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
      activity.timeRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
      activity.timeRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
      activity.timeRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
      activity.timeRateImg5.setImageResource(R.drawable.ic_rate_star_fill);
   }
}
