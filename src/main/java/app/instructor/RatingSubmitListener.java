/*
 * Submits one pending rating from the notifications list. Four scores are stored per row in the
 * fragment's parallel lists, and a zero score counts as not yet rated. The first zero found,
 * checked in the order approach, punctuality, experience, appearance, shows its own alert and
 * stops. Only when all four are non-zero and a network is available is a POST sent to the ratings
 * endpoint.
 */
package app.instructor;

import android.view.View;

import java.util.HashMap;

import om.digitalorbits.laisn.R;

import org.json.JSONObject;

import queue.RequestQueueHolder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import utils.AppUtils;

public final class RatingSubmitListener implements View.OnClickListener{
    public final NotificationsFragment fragment;
    public final int position;

    public RatingSubmitListener(NotificationsFragment notificationsFragment, int position) {
        this.fragment = notificationsFragment;
        this.position = position;
    }

    public void onClick(View view) {
        // All four score lists are read at the same position, so each must have an entry for every
        // row; a null entry makes intValue throw.
        if (this.fragment.pendingApproachScores.get(this.position).intValue() == 0) {
            AppUtils.showAlert(this.fragment.getActivity(), this.fragment.getString(R.string.pleaseGiveRateManners), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (this.fragment.pendingPunctualityScores.get(this.position).intValue() == 0) {
            AppUtils.showAlert(this.fragment.getActivity(), this.fragment.getString(R.string.pleaseGiveRateTimeCommitment), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (this.fragment.pendingExperienceScores.get(this.position).intValue() == 0) {
            AppUtils.showAlert(this.fragment.getActivity(), this.fragment.getString(R.string.pleaseGiveRateExperience), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if (this.fragment.pendingAppearanceScores.get(this.position).intValue() == 0) {
            AppUtils.showAlert(this.fragment.getActivity(), this.fragment.getString(R.string.pleaseGiveRateAppearance), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else if(AppUtils.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.loadingDialog.show(this.fragment.requireContext(), this.fragment.getString(R.string.pleaseWait));
            String url = this.fragment.getString(R.string.apiURL)+"ratings/add";
            HashMap body = new HashMap();
            // The deal id sent is the fragment's ratedDealSid, a single field, not a per-row value.
            body.put("deal", this.fragment.ratedDealSid);
            // Scores go out as decimal strings, so a score of 4 is sent as "4".
            body.put("approach", String.valueOf(this.fragment.pendingApproachScores.get(this.position)));
            body.put("punctuality", String.valueOf(this.fragment.pendingPunctualityScores.get(this.position)));
            body.put("experience", String.valueOf(this.fragment.pendingExperienceScores.get(this.position)));
            body.put("appearance_attitude", String.valueOf(this.fragment.pendingAppearanceScores.get(this.position)));
            body.put("notes", "");
            JSONObject json = new JSONObject(body);
            // Both listeners get this row's position, with 0 on the success path and 1 on the
            // error path.
            ApiRequest request = new ApiRequest(Request.Method.POST, url, json, new NotificationsResponseHandler(this.fragment, this.position, 0), new NotificationsResponseHandler(this.fragment, this.position, 1), 1);
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(this.fragment.requireContext()).add(request);
        } else {
            // Connectivity is checked only after all four scores pass, so a missing score is
            // reported before an offline state.
            AppUtils.showAlert(this.fragment.getActivity(), this.fragment.getString(R.string.no_internet), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
