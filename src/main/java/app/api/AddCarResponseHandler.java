/*
 * Handles the server's reply after a car is added. It turns the "data" array into Car objects,
 * closes the activity's loader, and shows a custom dialog with the server's message in the current
 * language. The dialog's OK button receives the parsed list through CarSelectionListener. If the
 * JSON cannot be read, a generic error alert appears instead. The same object also listens on the
 * year picker: it copies the chosen year into the activity and closes the year sheet.
 */
package app.api;

import com.android.volley.Response;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.adapters.OnItemSelectedListener;
import utils.AppPreferences;
import utils.AppUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import om.digitalorbits.laisn.AddCarActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Car;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddCarResponseHandler implements Response.Listener<JSONObject>, OnItemSelectedListener {

    /**
     * This is the owning screen. Its loader, yearValue field, yearsList and yearSheet are all read
     * or changed from here.
     */
    public final AddCarActivity activity;

    public AddCarResponseHandler(AddCarActivity addCarActivity) {
        this.activity = addCarActivity;
    }

    @Override // Response.Listener
    public final void onResponse(JSONObject response) {
        boolean equals = response.equals(null);
        AddCarActivity addCarActivity = this.activity;
        if (!equals || !response.equals("")) {
            // Parsing and dialog building share this one try block. A missing "data" or "message"
            // key, or a missing field in any entry, therefore drops the whole reply and shows the
            // generic error alert instead.
            try {
                JSONArray data = response.getJSONArray("data");
                Log.d("instructorsJSObject", "onResponse: " + data);
                ArrayList cars = new ArrayList();
                // An empty array leaves the list empty, but the success dialog is still shown with
                // that empty list.
                if (!(data.length() == 0)) {
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        // Each entry must hold all eight string keys. getString throws on the
                        // first missing one, which abandons the entries already parsed.
                        String sid = data.getJSONObject(i).getString("sid");
                        String instructor = data.getJSONObject(i).getString("instructor");
                        String car = data.getJSONObject(i).getString("car");
                        String year = data.getJSONObject(i).getString("year");
                        String transmission = data.getJSONObject(i).getString("transmission");
                        String active = data.getJSONObject(i).getString("active");
                        String carNameAr = data.getJSONObject(i).getString("carNameAr");
                        String carNameEn = data.getJSONObject(i).getString("carNameEn");
                        cars.add(new Car(sid, instructor, car, year, transmission, active, carNameAr, carNameEn));
                    }
                }
                addCarActivity.loader.dismiss();
                // The stored "lang" preference is compared without regard to case. For example,
                // "AR" or "ar" selects the "ar" message and any other value selects "en".
                String lang = AppPreferences.get("lang").toString();
                String langKey = "en";
                if (lang.equalsIgnoreCase("AR")) {
                    langKey = "ar";
                }
                JSONObject message = response.getJSONObject("message");
                String messageText = message.getString(langKey);
                String okText = addCarActivity.getString(R.string.okBtn);
                AlertDialog dialog = new AlertDialog.Builder(addCarActivity).create();
                View view = addCarActivity.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
                TextView titleView = view.findViewById(R.id.titleTV);
                TextView messageView = view.findViewById(R.id.messageTV);
                FloatingActionButton topButton = view.findViewById(R.id.topBtn);
                // The title is hidden and blanked, so the dialog shows only the message, the done
                // icon and the OK button.
                titleView.setVisibility(View.GONE);
                Button confirmButton = view.findViewById(R.id.confirmOrder);
                titleView.setText("");
                messageView.setText(messageText);
                topButton.setImageResource(R.drawable.ic_done);
                confirmButton.setText(okText);
                // The OK press is handed to CarSelectionListener together with this dialog and the
                // parsed cars.
                confirmButton.setOnClickListener(new CarSelectionListener(addCarActivity, dialog, cars));
                dialog.setView(view);
                // Back and outside taps cannot close the dialog, so the OK button is the only way
                // out.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // The window background is made transparent so that only the inflated layout's own
                // background is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
                addCarActivity.loader.dismiss();
                AppUtils.showAlert(addCarActivity, addCarActivity.getString(R.string.errorTryLater), addCarActivity.getString(R.string.error), addCarActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
        }
        // This runs after the guarded block, whatever it did, so the loader is dismissed on every
        // path.
        addCarActivity.loader.dismiss();
    }

    @Override // app.adapters.OnItemSelectedListener
    public final void onItemSelected(int position) {
        AddCarActivity addCarActivity = this.activity;
        // position indexes yearsList directly, so it must lie within that list's range. The
        // element is cast to String.
        addCarActivity.yearValue.setText((String) addCarActivity.yearsList.get(position));
        addCarActivity.yearSheet.dismiss();
    }
}
