/*
 * Click handler that dismisses AddCarActivity's transSheet, reading the field at click time rather
 * than at construction.
 */
package app.api;

import android.view.View;

import om.digitalorbits.laisn.AddCarActivity;

public final class DismissTransSheetListener implements View.OnClickListener {
   public final AddCarActivity activity;

   public DismissTransSheetListener(AddCarActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.transSheet.dismiss();
   }
}
