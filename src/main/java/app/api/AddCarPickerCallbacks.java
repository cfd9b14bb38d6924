/*
 * Handles two kinds of events for AddCarActivity: a picker selection and a failed Volley request.
 * The mode given at construction decides what a selection fills. Mode 0 takes the car model from
 * activity.carsList, and any other value takes the transmission from activity.transList. The error
 * path closes the activity's loader and shows one alert, preferring a localized message taken from
 * a JSON error body.
 */
package app.api;

import android.widget.TextView;

import app.adapters.OnItemSelectedListener;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import om.digitalorbits.laisn.AddCarActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.CarCommon;

import org.json.JSONObject;

import utils.AppPreferences;
import utils.AppUtils;

public final class AddCarPickerCallbacks implements OnItemSelectedListener, Response.ErrorListener {
   public final int mode;
   public final AddCarActivity activity;

   public AddCarPickerCallbacks(AddCarActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onItemSelected(int position) {
      int mode = this.mode;
      AddCarActivity activity = this.activity;
      switch (mode) {
      case 0:
         TextView modelValue;
         String name;
         // When the stored language is "AR", with case ignored, the Arabic name is shown. Any
         // other value shows the English name.
         if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
            modelValue = activity.modelValue;
            name = ((CarCommon) activity.carsList.get(position)).getNameAr();
         } else {
            modelValue = activity.modelValue;
            name = ((CarCommon) activity.carsList.get(position)).getNameEn();
         }

         modelValue.setText(name);
         // carType takes the sid of the same entry whose name was shown, so position must be a
         // valid index into carsList.
         activity.carType = ((CarCommon) activity.carsList.get(position)).getSid();
         activity.modelSheet.dismiss();
         return;
      default:
         activity.transValue.setText((CharSequence) activity.transList.get(position));
         // Only position 0 gives "m" and every other position gives "a", so the first entry of
         // transList must be the one meant by "m".
         activity.transmission = position == 0 ? "m" : "a";
         activity.transSheet.dismiss();
         return;
      }
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      AddCarActivity activity = this.activity;
      activity.loader.dismiss();
      NetworkResponse response = error.networkResponse;
      String message;
      // With a response body, the alert text comes from message.ar or message.en in the JSON. If
      // decoding or parsing throws, or a key is missing, control falls through to the generic
      // errorTryLater text.
      if (response != null) {
         byte[] data = response.data;
         if (data != null) {
            try {
               String body = new String(data, "UTF-8");
               JSONObject object = new JSONObject(body);
               String text;
               String button;
               if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                  text = object.getJSONObject("message").getString("ar");
                  button = activity.getString(R.string.okBtn);
               } else {
                  text = object.getJSONObject("message").getString("en");
                  button = activity.getString(R.string.okBtn);
               }

               AppUtils.showAlert(activity, text, "", button, R.drawable.ic_closeiconred);
               // Returning here skips the generic alert below, so only one alert is shown.
               return;
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         message = activity.getString(R.string.errorTryLater);
      } else if (error instanceof TimeoutError) {
         message = activity.getString(R.string.requestTimeOut);
      } else {
         message = activity.getString(R.string.errorTryLater);
      }

      AppUtils.showAlert(activity, message, activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
   }
}
