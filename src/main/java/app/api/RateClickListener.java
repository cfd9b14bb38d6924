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

/**
 * Checks that all four rating categories are set, then submits the rating. Zero means not rated
 * yet, so the first zero category stops the submit with its own prompt, in the order manners,
 * punctuality, experience, appearance.
 */
public final class RateClickListener implements View.OnClickListener {
    public final InstructorActivity activity;

    @Override
    public final void onClick(View view) {
        InstructorActivity instructorActivity = this.activity;
        if (instructorActivity.displayedManners == 0) {
            String string = instructorActivity.getString(R.string.pleaseGiveRateManners);
            String string2 = instructorActivity.getString(R.string.okBtn);
            AppUtils.showAlertDialog(instructorActivity, string, "", string2, R.drawable.ic_closeiconred);
        } else if (instructorActivity.displayedPunctuality == 0) {
            String string3 = instructorActivity.getString(R.string.pleaseGiveRateTimeCommitment);
            String string4 = instructorActivity.getString(R.string.okBtn);
            AppUtils.showAlertDialog(instructorActivity, string3, "", string4, R.drawable.ic_closeiconred);
        } else if (instructorActivity.displayedExperience == 0) {
            String string5 = instructorActivity.getString(R.string.pleaseGiveRateExperience);
            String string6 = instructorActivity.getString(R.string.okBtn);
            AppUtils.showAlertDialog(instructorActivity, string5, "", string6, R.drawable.ic_closeiconred);
        } else if (instructorActivity.displayedAppearance == 0) {
            String string7 = instructorActivity.getString(R.string.pleaseGiveRateAppearance);
            String string8 = instructorActivity.getString(R.string.okBtn);
            AppUtils.showAlertDialog(instructorActivity, string7, "", string8, R.drawable.ic_closeiconred);
        } else if (AppUtils.isNetworkAvailable(instructorActivity)) {
            // The wait dialog is hidden by InstructorRatingCallback on both success and error.
            instructorActivity.loadingDialog.show(instructorActivity, instructorActivity.getString(R.string.pleaseWait));
            String str = instructorActivity.getString(R.string.apiURL) + "ratings/add";
            HashMap hashMap = new HashMap();
            hashMap.put("deal", instructorActivity.dealSid);
            // The server field names differ from the UI names: manners goes out as "approach" and
            // appearance as "appearance_attitude".
            hashMap.put("approach", String.valueOf(instructorActivity.displayedManners));
            hashMap.put("punctuality", String.valueOf(instructorActivity.displayedPunctuality));
            hashMap.put("experience", String.valueOf(instructorActivity.displayedExperience));
            hashMap.put("appearance_attitude", String.valueOf(instructorActivity.displayedAppearance));
            hashMap.put("notes", "");
            JSONObject jSONObject = new JSONObject(hashMap);
            // Mode 0 selects the rating-submit branch in the callback, which copies the displayed
            // values into the saved ratings on success.
            InstructorRatingCallback ratingCallback = new InstructorRatingCallback(instructorActivity, 0);
            ApiRequest request = new ApiRequest(Request.Method.POST, str, jSONObject, ratingCallback, new InstructorRatingCallback(instructorActivity, 0), 0);
            // Sets the retry policy to a 30000 ms, or 30 s, timeout for this request.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(instructorActivity).addToRequestQueue(request);
        } else {
            AppUtils.showAlertDialog(instructorActivity, instructorActivity.getString(R.string.no_internet), "", instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }

    public RateClickListener(InstructorActivity mainActivity) {
        this.activity = mainActivity;
    }
}
