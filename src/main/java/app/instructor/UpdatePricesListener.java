/*
 * Reads three price fields from a bottom sheet and posts them, with the saved user ID, to the
 * instructors/update endpoint, showing the fragment's progress dialog while the request runs.
 * InstructorResponseHandler and ActionHandler, each built with 14, are given as the request's
 * listeners. When offline, the no-internet alert is shown and nothing is sent.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import om.digitalorbits.laisn.R;

import org.json.JSONObject;

import queue.RequestQueueHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import helpers.HeaderUtils;
import utils.AppPreferences;
import utils.AppUtils;

// Sends the entered prices to the server, then closes the dialog.
public final class UpdatePricesListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;
    public final EditText pricePerHourInput;
    public final EditText mainPassPriceInput;
    public final EditText mainFailPriceInput;
    public final BottomSheetDialog dialog;

    public UpdatePricesListener(InstructorHomeFragment fragment, EditText pricePerHourInput, EditText mainPassPriceInput, EditText mainFailPriceInput, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.pricePerHourInput = pricePerHourInput;
        this.mainPassPriceInput = mainPassPriceInput;
        this.mainFailPriceInput = mainFailPriceInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isOnline(fragment.requireContext())) {
            // Inputs are trimmed but not otherwise checked, so a field holding only spaces is sent
            // as an empty string.
            String pricePerHour = pricePerHourInput.getText().toString().trim();
            String mainPassPrice = mainPassPriceInput.getText().toString().trim();
            String mainFailPrice = mainFailPriceInput.getText().toString().trim();
            // The progress dialog is shown only on the online path, after the inputs have been
            // read.
            fragment.progressDialog.show(fragment.requireContext(), fragment.getString(R.string.pleaseWait));
            String updateUrl = fragment.getString(R.string.apiURL) + "instructors/update";

            // mapOf builds the first two entries and the other two are added afterwards, giving
            // four top-level JSON fields.
            HashMap body = HeaderUtils.mapOf("pricePerHour", pricePerHour, "mainPassPrice", mainPassPrice);
            body.put("mainFailPrice", mainFailPrice);
            body.put("instructorID", AppPreferences.get("userID").toString());

            JSONObject requestBody = new JSONObject(body);

            VariantApiRequest updateRequest = new VariantApiRequest(Request.Method.POST, updateUrl, requestBody, new InstructorResponseHandler(fragment, 14), new ActionHandler(fragment, 14), 15);
            // Each attempt may wait 30000 ms before Volley's default retry count and backoff
            // apply.
            updateRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getQueue(fragment.requireContext()).add(updateRequest);
        } else {
            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.no_internet), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
        // Closes the sheet whether the request was queued or the offline alert was shown.
        dialog.dismiss();
    }
}
