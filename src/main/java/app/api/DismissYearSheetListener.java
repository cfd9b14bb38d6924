/*
 * Click handler that dismisses AddCarActivity's yearSheet, reading the field at click time, not at
 * construction.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.AddCarActivity;

public final class DismissYearSheetListener implements View.OnClickListener {
   public final AddCarActivity activity;

   public DismissYearSheetListener(AddCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.yearSheet.dismiss();
   }
}
