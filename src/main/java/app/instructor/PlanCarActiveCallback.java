/*
 * Applies an active flag to one of the instructor's plans or cars once a Volley request succeeds.
 * Type 0 targets the plan at index, and any other type targets the car at index. The stored value
 * string is passed to setActive, the instructor is saved through AppUtils, and the matching
 * adapter is redrawn. The progress dialog is dismissed after both success and failure, and a
 * failure also shows the generic error dialog.
 */
package app.instructor;

import com.android.volley.Response;
import utils.AppUtils;
import om.digitalorbits.laisn.R;

import org.json.JSONObject;

public final class PlanCarActiveCallback implements Response.Listener<JSONObject> {
    public final int type;
    public final InstructorHomeFragment fragment;
    public final int index;
    public final String value;

    public PlanCarActiveCallback(InstructorHomeFragment fragment, int index, String value, int type) {
        this.type = type;
        this.fragment = fragment;
        this.index = index;
        this.value = value;
    }

    public final void handleResponse(JSONObject jSONObject) {
        switch (this.type) {
            case 0: {
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        // get(index) throws IndexOutOfBoundsException for any position outside the
                        // plans list, including negative ones. The catch then redraws the
                        // unchanged adapter and shows errorTryLater.
                        fragment.instructor.getPlans().get(this.index).setActive(this.value);
                        AppUtils.saveInstructor(fragment.instructor);
                        fragment.plansAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        this.fragment.plansAdapter.notifyDataSetChanged();
                        this.fragment.progressDialog.dismiss();
                        AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.errorTryLater), this.fragment.getString(R.string.error), this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    // This runs after the try whether or not it threw, so the dialog closes in
                    // both cases.
                    this.fragment.progressDialog.dismiss();
                }
                return;
            }
            default: {
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        // Same steps as the plan branch, applied to the cars list and carsAdapter.
                        fragment.instructor.getCars().get(this.index).setActive(this.value);
                        AppUtils.saveInstructor(fragment.instructor);
                        fragment.carsAdapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        e.printStackTrace();
                        this.fragment.carsAdapter.notifyDataSetChanged();
                        this.fragment.progressDialog.dismiss();
                        AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.errorTryLater), this.fragment.getString(R.string.error), this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    this.fragment.progressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        handleResponse(response);
    }
}
