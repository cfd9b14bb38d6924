/*
 * Receives Volley replies for an instructor screen and writes the results straight into that
 * activity's fields and dialogs. The mode given at construction picks the work. Mode 0 handles the
 * reply to a rating submission sent by RateClickListener. Any other mode reads an array of deal
 * entries and looks for the one that names this instructor. onResponse hands every reply to
 * handleResponse, and onErrorResponse handles failures for the same two modes. The activity's
 * displayed scores and saved scores are shared state: a mode 0 success copies displayed into
 * saved, and a mode 0 failure resets the displayed scores to zero.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import utils.AppPreferences;
import utils.AppUtils;
import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Averages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstructorRatingCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * The screen whose rating fields, dialogs and buttons both handlers read and change.
     */
    public final InstructorActivity activity;
    /**
     * A value of 0 selects the rating-submission handling, and any other value selects the deal
     * lookup, in both handlers.
     */
    public final int mode;

    /**
     * Parses a successful reply according to mode. It updates the activity's state and closes its
     * loading dialog on every path that reads the reply.
     */
    public void handleResponse(JSONObject jSONObject) {
        String string;
        switch (this.mode) {
            case 0:
                InstructorActivity instructorActivity = this.activity;
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        // The displayed scores are copied into the saved ones before any part of
                        // the reply is read. If a JSONException follows, these saved values stay
                        // changed, and the catch resets only the displayed scores.
                        instructorActivity.mannersRating = instructorActivity.displayedManners;
                        instructorActivity.punctualityRating = instructorActivity.displayedPunctuality;
                        instructorActivity.experienceRating = instructorActivity.displayedExperience;
                        instructorActivity.appearanceRating = instructorActivity.displayedAppearance;
                        // The overall average goes to the activity as the raw string from
                        // data.overAllAverage, without being converted to a number.
                        instructorActivity.setOverallRating(jSONObject.getJSONObject("data").getString("overAllAverage"));
                        // The five averages are read as strings from the same data object. Any
                        // missing key throws a JSONException, which lands in the catch below, so
                        // the instructor keeps its old averages.
                        instructorActivity.instructor.setAverages(new Averages(jSONObject.getJSONObject("data").getString("overAllAverage"), jSONObject.getJSONObject("data").getString("approachAvg"), jSONObject.getJSONObject("data").getString("punctualityAvg"), jSONObject.getJSONObject("data").getString("experienceAvg"), jSONObject.getJSONObject("data").getString("appearanceAttitudeAvg")));
                        // The language preference "AR", matched without regard to case, picks
                        // message.ar. Any other value picks message.en.
                        if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                            string = jSONObject.getJSONObject("message").getString("ar");
                        } else {
                            string = jSONObject.getJSONObject("message").getString("en");
                        }
                        String string2 = instructorActivity.getString(R.string.okBtn);
                        AppUtils.showAlertDialog(instructorActivity, string, "", string2, R.drawable.ic_done);
                        // Once isRated is set, the rating is known to have been accepted. The
                        // rating sheet is then closed.
                        instructorActivity.isRated = Boolean.TRUE;
                        instructorActivity.rateSheet.dismiss();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        instructorActivity.loadingDialog.dismiss();
                        AppUtils.showAlertDialog(instructorActivity, instructorActivity.getString(R.string.errorTryLater), instructorActivity.getString(R.string.error), instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        // The displayed scores go back to zero, so RateClickListener's checks ask
                        // for every score again before the next submit.
                        instructorActivity.displayedManners = 0;
                        instructorActivity.displayedPunctuality = 0;
                        instructorActivity.displayedExperience = 0;
                        instructorActivity.displayedAppearance = 0;
                        instructorActivity.rateSheet.dismiss();
                    }
                    // This runs after both the success path and the catch, so the loading dialog
                    // is closed either way.
                    instructorActivity.loadingDialog.dismiss();
                    return;
                }
                // This is the fallback for a reply that fails the check above: it shows a generic
                // error and resets the sheet the same way the catch does.
                AppUtils.showAlertDialog(instructorActivity, instructorActivity.getString(R.string.errorTryLater), instructorActivity.getString(R.string.error), instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                instructorActivity.displayedManners = 0;
                instructorActivity.displayedPunctuality = 0;
                instructorActivity.displayedExperience = 0;
                instructorActivity.displayedAppearance = 0;
                instructorActivity.rateSheet.dismiss();
                instructorActivity.loadingDialog.dismiss();
                return;
            default:
                InstructorActivity mainActivity = this.activity;
                // In the lookup mode, the loading dialog is closed before parsing begins, so a
                // parse failure leaves no spinner behind.
                mainActivity.loadingDialog.dismiss();
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        mainActivity.priceToCollect = jSONObject.getJSONObject("extraData").getString("priceToCollect");
                        // A priceToCollect of "" or "0" relabels the contact button as
                        // contactInstructor. Any other price leaves the button text unchanged.
                        if (mainActivity.priceToCollect.equalsIgnoreCase("") || mainActivity.priceToCollect.equalsIgnoreCase("0")) {
                            mainActivity.contactInfoButton.setText(mainActivity.getString(R.string.contactInstructor));
                        }
                        if (jSONArray.length() > 0) {
                            int length = jSONArray.length();
                            int i = 0;
                            // The scan stops at the first entry whose instructor id matches this
                            // instructor's id, ignoring case. If no entry matches, reviewBtn,
                            // dealSid, contactUnlocked and isRated are all left untouched.
                            while (i < length) {
                                if (mainActivity.instructor.getId().equalsIgnoreCase(jSONArray.getJSONObject(i).getString("instructor"))) {
                                    // The value 0 is View.VISIBLE, which shows the review button
                                    // for an instructor the user has a deal with.
                                    mainActivity.reviewBtn.setVisibility(0);
                                    mainActivity.dealSid = jSONArray.getJSONObject(i).getString("sid");
                                    mainActivity.contactUnlocked = Boolean.TRUE;
                                    // A JSON null rating reads back through getString as the text
                                    // "null", which marks the deal as not yet rated.
                                    if (jSONArray.getJSONObject(i).getString("rating").equals("null")) {
                                        mainActivity.isRated = Boolean.FALSE;
                                        break;
                                    } else {
                                        mainActivity.isRated = Boolean.TRUE;
                                        // Each score is stored as text and turned into an int, for
                                        // example "4" becomes 4. The saved scores are then
                                        // mirrored into the displayed ones, so the rating sheet
                                        // opens on the stored scores.
                                        mainActivity.mannersRating = Integer.parseInt(jSONArray.getJSONObject(i).getJSONObject("rating").getString("approach"));
                                        mainActivity.punctualityRating = Integer.parseInt(jSONArray.getJSONObject(i).getJSONObject("rating").getString("punctuality"));
                                        mainActivity.experienceRating = Integer.parseInt(jSONArray.getJSONObject(i).getJSONObject("rating").getString("experience"));
                                        mainActivity.appearanceRating = Integer.parseInt(jSONArray.getJSONObject(i).getJSONObject("rating").getString("appearance_attitude"));
                                        mainActivity.displayedManners = mainActivity.mannersRating;
                                        mainActivity.displayedPunctuality = mainActivity.punctualityRating;
                                        mainActivity.displayedExperience = mainActivity.experienceRating;
                                        mainActivity.displayedAppearance = mainActivity.appearanceRating;
                                        break;
                                    }
                                }
                                i++;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a malformed lookup reply, fromDealFlow is set to FALSE and the method
                        // returns before it can be set to TRUE.
                        mainActivity.loadingDialog.dismiss();
                        mainActivity.fromDealFlow = Boolean.FALSE;
                        return;
                    }
                    // Only a lookup that was read through marks the deal flow.
                    mainActivity.fromDealFlow = Boolean.TRUE;
                    return;
                }
                return;
        }
    }

    /**
     * The same activity and mode serve as both success and error listener, so one instance can be
     * passed to Volley twice.
     */
    public InstructorRatingCallback(InstructorActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.mode) {
            case 0:
                InstructorActivity instructorActivity = this.activity;
                instructorActivity.loadingDialog.dismiss();
                instructorActivity.displayedManners = 0;
                instructorActivity.displayedPunctuality = 0;
                instructorActivity.displayedExperience = 0;
                instructorActivity.displayedAppearance = 0;
                instructorActivity.rateSheet.dismiss();
                String string = instructorActivity.getString(R.string.errorTryLater);
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse == null) {
                    if (volleyError instanceof TimeoutError) {
                        string = instructorActivity.getString(R.string.requestTimeOut);
                    }
                    AppUtils.showAlertDialog(instructorActivity, string, instructorActivity.getString(R.string.error), instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                } else if (networkResponse.data != null) {
                    try {
                        // The error body is decoded as UTF-8 and parsed as JSON. Any failure here,
                        // including a missing message key, falls back to the generic errorTryLater
                        // alert.
                        JSONObject jSONObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                        String obj = AppPreferences.get("lang").toString();
                        String message = obj.equalsIgnoreCase("AR") ? jSONObject.getJSONObject("message").getString("ar") : jSONObject.getJSONObject("message").getString("en");
                        AppUtils.showAlertDialog(instructorActivity, message, "", instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(instructorActivity, string, instructorActivity.getString(R.string.error), instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                } else {
                    AppUtils.showAlertDialog(instructorActivity, string, instructorActivity.getString(R.string.error), instructorActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                return;
            default:
                InstructorActivity instructorActivity2 = this.activity;
                instructorActivity2.loadingDialog.dismiss();
                instructorActivity2.fromDealFlow = Boolean.FALSE;
                return;
        }
    }

    @Override
    public void onResponse(JSONObject obj) {
        switch (this.mode) {
            case 0:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }
}
