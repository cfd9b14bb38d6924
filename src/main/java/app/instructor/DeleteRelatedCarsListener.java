/*
 * Bound to one car record, its list position and the confirmation dialog. When online, it shows
 * the fragment's progress dialog and posts a JSON body to the delete endpoint, with
 * DeleteRecordResponseListener and ActionHandler given as the request's listeners. The body names
 * the record, the type cars and the saved user ID. When offline, it shows the no-internet alert
 * instead and sends nothing.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import android.app.AlertDialog;
import android.view.View;

import java.util.HashMap;

import om.digitalorbits.laisn.R;

import org.json.JSONObject;

import queue.RequestQueueHolder;
import utils.AppPreferences;
import utils.AppUtils;

// Deletes a car record of the instructor, then closes the confirmation dialog.
public final class DeleteRelatedCarsListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;
    public final String recordId;
    public final int position;
    public final AlertDialog dialog;

    public DeleteRelatedCarsListener(InstructorHomeFragment fragment, String recordId, int position, AlertDialog dialog) {
        this.fragment = fragment;
        this.recordId = recordId;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Connectivity is checked before the progress dialog appears, so nothing is shown or
        // queued while offline.
        if (AppUtils.isOnline(fragment.requireContext())) {
            fragment.progressDialog.show(fragment.requireContext(), fragment.getString(R.string.pleaseWait));
            String deleteUrl = fragment.getString(R.string.apiURL) + "instructors/deleteRelatedInformation";

            HashMap params = new HashMap();
            params.put("recordSid", recordId);
            params.put("type", "cars");
            // The stored userID must be non-null here, since toString is called on it directly.
            params.put("instructorID", AppPreferences.get("userID").toString());

            JSONObject requestBody = new JSONObject(params);

            VariantApiRequest deleteRequest = new VariantApiRequest(Request.Method.POST, deleteUrl, requestBody, new DeleteRecordResponseListener(fragment, position, 3), new ActionHandler(fragment, 10), 13);
            // The timeout is raised to 30000 ms per attempt, while the retry count and backoff
            // multiplier keep Volley's defaults.
            deleteRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getQueue(fragment.requireContext()).add(deleteRequest);
        } else {
            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.no_internet), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
        // The confirmation dialog closes on both paths, right after the request is queued or the
        // alert is shown.
        dialog.dismiss();
    }
}
