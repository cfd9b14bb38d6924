/*
 * Confirms a deal deactivation from a dialog button. It closes the dialog, then, when a network is
 * available, shows the owner's loading dialog and posts the instructor id and the chosen deal's
 * sid to the deactivate endpoint. Without a network it shows an alert instead and sends nothing.
 */
package app.instructor;

import android.app.AlertDialog;
import android.view.View;

import java.util.HashMap;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;

import org.json.JSONObject;

import queue.RequestQueueHolder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import utils.AppPreferences;
import utils.AppUtils;

public final class DeactivateDealListener implements View.OnClickListener{
    public final InstructorDealsFragment owner;
    public final int position;
    public final AlertDialog dialog;

    public DeactivateDealListener(InstructorDealsFragment instructorDealsFragment, AlertDialog alertDialog, int position) {
        this.owner = instructorDealsFragment;
        this.dialog = alertDialog;
        this.position = position;
    }

    public void onClick(View view) {
        // Dismissed before the network check, so the confirmation closes on both the online and
        // the offline path.
        this.dialog.dismiss();
        if(AppUtils.isNetworkAvailable(owner.getActivity())) {
            owner.loadingDialog.show(owner.requireContext(), owner.getString(R.string.pleaseWait));
            String url = owner.getString(R.string.apiURL) + "deals/deactivate";
            HashMap body = new HashMap();
            body.put("instructorID", AppPreferences.get("userID").toString());
            // position indexes owner.deals, so it must still point at the same deal when the
            // button is tapped; the userID preference must also be set, because toString is called
            // on it.
            body.put("dealSID", ((Deal) owner.deals.get(this.position)).getSid());
            JSONObject json = new JSONObject(body);
            AuthJsonRequest request = new AuthJsonRequest(Request.Method.POST, url, json, new DealsResponseHandler(owner, 1), new DealsResponseHandler(owner, 1), 1);
            // Each attempt times out after 30000 ms; the retry count and backoff keep Volley's
            // defaults.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(owner.requireContext()).add(request);
            return;
        }
        AppUtils.showAlert(owner.getActivity(), owner.getString(R.string.no_internet), "", owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
    }
}
