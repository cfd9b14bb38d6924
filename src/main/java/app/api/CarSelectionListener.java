/*
 * Click handler that closes a dialog and ends AddCarActivity with result code 1, returning the
 * given car list to the caller in the "cars" extra.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import om.digitalorbits.laisn.AddCarActivity;

public final class CarSelectionListener implements View.OnClickListener {
   public final AlertDialog dialog;
   public final AddCarActivity activity;
   public final ArrayList cars;

   public CarSelectionListener(AddCarActivity activity, AlertDialog dialog, ArrayList cars) {
      this.activity = activity;
      this.dialog = dialog;
      this.cars = cars;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
      Intent intent = new Intent();
      // The list goes in as a Serializable extra, so each element must be serializable too.
      intent.putExtra("cars", this.cars);
      this.activity.setResult(1, intent);
      this.activity.finish();
   }
}
