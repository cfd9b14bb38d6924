package app.instructor;

import android.view.View;

import java.util.HashMap;

import om.digitalorbits.laisn.R;

import org.json.JSONObject;

import queue.RequestQueueHolder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import utils.AppUtils;

/**
 * Checks all four scores in a fixed order and reports only the first one still 0.
 */
public final class RatingSubmitListener implements View.OnClickListener{
    public final NotificationsFragment f;
    public final int i;

    public RatingSubmitListener(NotificationsFragment notificationsFragment, int position) {
        this.f = notificationsFragment;
        this.i = position;
    }

    public void onClick(View view) {
        // A score of 0 means "not rated"; the list entry for this row must be non-null, or
        // unboxing throws.
        if (this.f.approachScoresAlt.get(this.i).intValue() == 0) {
            AppUtils.showAlert(this.f.getActivity(), this.f.getString(R.string.pleaseGiveRateManners), "", this.f.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (this.f.punctualityScoresAlt.get(this.i).intValue() == 0) {
            AppUtils.showAlert(this.f.getActivity(), this.f.getString(R.string.pleaseGiveRateTimeCommitment), "", this.f.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (this.f.experienceScoresAlt.get(this.i).intValue() == 0) {
            AppUtils.showAlert(this.f.getActivity(), this.f.getString(R.string.pleaseGiveRateExperience), "", this.f.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (this.f.appearanceScoresAlt.get(this.i).intValue() == 0) {
            AppUtils.showAlert(this.f.getActivity(), this.f.getString(R.string.pleaseGiveRateAppearance), "", this.f.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if(AppUtils.isNetworkAvailable(this.f.getActivity())) {
            this.f.prefsManager.showLoading(this.f.requireContext(), this.f.getString(R.string.pleaseWait));
            String str = this.f.getString(R.string.apiURL)+"ratings/add";
            HashMap hashMap = new HashMap();
            // The deal id sent is the fragment's pendingUrl, a single field, not a per-row value.
            hashMap.put("deal", this.f.pendingUrl);
            hashMap.put("approach", String.valueOf(this.f.approachScoresAlt.get(this.i)));
            hashMap.put("punctuality", String.valueOf(this.f.punctualityScoresAlt.get(this.i)));
            hashMap.put("experience", String.valueOf(this.f.experienceScoresAlt.get(this.i)));
            hashMap.put("appearance_attitude", String.valueOf(this.f.appearanceScoresAlt.get(this.i)));
            // Notes are always sent empty.
            hashMap.put("notes", "");
            JSONObject jSONObject = new JSONObject(hashMap);
            NotificationsFragment notificationsFragment = this.f;
            // The third argument tells the two callbacks apart: 0 on success, 1 on error.
            ApiRequest sensitiveWebRequest = new ApiRequest(Request.Method.POST, str, jSONObject, new InstructorResponseHandler2(notificationsFragment, this.i, 0), new InstructorResponseHandler2(notificationsFragment, this.i, 1), 1);
            sensitiveWebRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(this.f.requireContext()).add(sensitiveWebRequest);
        } else {
            AppUtils.showAlert(this.f.getActivity(), this.f.getString(R.string.no_internet), "", this.f.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
