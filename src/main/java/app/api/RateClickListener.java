/*
 * Validates the four scores on the instructor rating sheet and, when all are set and a network is
 * available, posts them to the ratings/add endpoint. The reply and any error go to
 * InstructorRatingCallback in mode 0, which updates the activity and closes the dialogs.
 */
package app.api;

import android.view.View;

import java.util.HashMap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import utils.AppUtils;
import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;
import queue.RequestQueueHolder;

import org.json.JSONObject;

public final class RateClickListener implements View.OnClickListener {
    public final InstructorActivity activity;

    @Override
    public final void onClick(View view) {
        // A score of 0 means not yet picked. The checks run in the order manners, punctuality,
        // experience, appearance, and only the first missing score gets a prompt.
        if (activity.displayedManners == 0) {
            AppUtils.showAlertDialog(activity, activity.getString(R.string.pleaseGiveRateManners), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (activity.displayedPunctuality == 0) {
            AppUtils.showAlertDialog(activity, activity.getString(R.string.pleaseGiveRateTimeCommitment), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (activity.displayedExperience == 0) {
            AppUtils.showAlertDialog(activity, activity.getString(R.string.pleaseGiveRateExperience), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (activity.displayedAppearance == 0) {
            AppUtils.showAlertDialog(activity, activity.getString(R.string.pleaseGiveRateAppearance), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (AppUtils.isNetworkAvailable(activity)) {
            activity.loadingDialog.show(activity, activity.getString(R.string.pleaseWait));
            // The endpoint is the apiURL string resource followed by "ratings/add".
            String url = activity.getString(R.string.apiURL) + "ratings/add";
            // Scores are sent as strings, so a displayedManners value of 4 becomes "4". The deal
            // id comes from dealSid and notes is always empty.
            HashMap params = new HashMap();
            params.put("deal", activity.dealSid);
            params.put("approach", String.valueOf(activity.displayedManners));
            params.put("punctuality", String.valueOf(activity.displayedPunctuality));
            params.put("experience", String.valueOf(activity.displayedExperience));
            params.put("appearance_attitude", String.valueOf(activity.displayedAppearance));
            params.put("notes", "");
            JSONObject body = new JSONObject(params);
            // Both listeners are separate InstructorRatingCallback instances in mode 0. The
            // request itself also uses header mode 0.
            ApiRequest request = new ApiRequest(Request.Method.POST, url, body, new InstructorRatingCallback(activity, 0), new InstructorRatingCallback(activity, 0), 0);
            // This sets a 30000 ms timeout with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity).addToRequestQueue(request);
        } else {
            AppUtils.showAlertDialog(activity, activity.getString(R.string.no_internet), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }

    public RateClickListener(InstructorActivity activity) {
        this.activity = activity;
    }
}
