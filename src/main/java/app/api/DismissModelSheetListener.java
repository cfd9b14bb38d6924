/*
 * Click handler that dismisses AddCarActivity's modelSheet, reading the field at click time rather
 * than at construction.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.AddCarActivity;

public final class DismissModelSheetListener implements View.OnClickListener {
   public final AddCarActivity activity;

   public DismissModelSheetListener(AddCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.modelSheet.dismiss();
   }
}
