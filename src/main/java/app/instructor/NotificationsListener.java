/*
 * Turns the deals response into the fragment's list state and turns request failures into dialogs.
 * onResponse reads the data array and builds each Deal with its test schedules sorted and its
 * rating or null. It appends each deal to the fragment's list, sorts that list in reverse natural
 * order, rebuilds the eight score lists and ratedFlags index by index, and calls
 * NotificationsFragment.setupAdapter. An empty array shows the no-notifications state, and a JSON
 * or date-parse failure shows the unknown-error state. onErrorResponse dismisses the loading
 * dialog and shows the server's localized message when the error body carries one, or else a
 * timeout or generic message.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.TimeoutError;
import android.view.View;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;
import om.digitalorbits.laisn.models.Rating;
import om.digitalorbits.laisn.models.TestSchedule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppPreferences;
import utils.AppUtils;

/**
 * Implements both Volley listener interfaces, though the notifications request registers it only
 * as the success listener.
 */
public final class NotificationsListener implements Response.ErrorListener, Response.Listener<JSONObject> {
    public final NotificationsFragment fragment;

    public NotificationsListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

            @Override
            public final void onResponse(JSONObject response) {
                boolean isEmptyResponse = ((response).equals(null) && (response).equals(""));
                if (!isEmptyResponse) {
                    try {
                        // A missing data key throws JSONException and ends in the unknown-error
                        // state below.
                        JSONArray data = response.getJSONArray("data");
                        // An empty array skips all list work and shows the no-notifications state
                        // instead.
                        if (data.length() > 0) {
                            for (int j = 0; j < data.length(); j++) {
                                // Every deal must carry a testsSchedule array, even an empty one;
                                // a missing key throws JSONException.
                                JSONArray testsSchedule = data.getJSONObject(j).getJSONArray("testsSchedule");
                                ArrayList<TestSchedule> schedules = new ArrayList<>();
                                // An empty schedule leaves the list empty and skips sorting.
                                if (!(testsSchedule.length() == 0)) {
                                    for (int i = 0; i < testsSchedule.length(); i++) {
                                        // Schedule times use "yyyy-MM-dd HH:mm:ss" with dashes and
                                        // a 24-hour field, while deal creation times use slashes;
                                        // a format mismatch throws ParseException.
                                        schedules.add(new TestSchedule(testsSchedule.getJSONObject(i).getString("sid"), testsSchedule.getJSONObject(i).getString("deal"), testsSchedule.getJSONObject(i).getString("location"), testsSchedule.getJSONObject(i).getString("testType"), AppUtils.parseDate(testsSchedule.getJSONObject(i).getString("time"), "yyyy-MM-dd HH:mm:ss"), testsSchedule.getJSONObject(i).getString("locationNameAr"), testsSchedule.getJSONObject(i).getString("locationNameEn"), testsSchedule.getJSONObject(i).getString("testTypeNameAr"), testsSchedule.getJSONObject(i).getString("testTypeNameEn"), testsSchedule.getJSONObject(i).getString("instructorNameAr"), testsSchedule.getJSONObject(i).getString("instructorNameEn"), testsSchedule.getJSONObject(i).getString("instructorSID"), testsSchedule.getJSONObject(i).getString("traineeName"), testsSchedule.getJSONObject(i).getString("traineePhone"), testsSchedule.getJSONObject(i).getString("traineeEmail"), testsSchedule.getJSONObject(i).getString("traineeDeviceID")));
                                    }
                                    // Orders the schedules by TestSchedule's own compareTo.
                                    Collections.sort(schedules);
                                }
                                // org.json's getString returns the text "null" for a JSON null. So
                                // {"rating": null} gives a null Rating, while a rating object
                                // yields a Rating built from its ten string fields.
                                Rating rating = (data.getJSONObject(j).getString("rating").equals("null")) ? null : new Rating(data.getJSONObject(j).getJSONObject("rating").getString("sid"), data.getJSONObject(j).getJSONObject("rating").getString("deal"), data.getJSONObject(j).getJSONObject("rating").getString("approach"), data.getJSONObject(j).getJSONObject("rating").getString("punctuality"), data.getJSONObject(j).getJSONObject("rating").getString("experience"), data.getJSONObject(j).getJSONObject("rating").getString("appearance_attitude"), data.getJSONObject(j).getJSONObject("rating").getString("notes"), data.getJSONObject(j).getJSONObject("rating").getString("average"), data.getJSONObject(j).getJSONObject("rating").getString("created_at"), data.getJSONObject(j).getJSONObject("rating").getString("updated_at"));
                                // Each deal is appended as soon as it is parsed. An exception on a
                                // later entry therefore leaves the earlier ones in fragment.deals
                                // while the score lists keep their old contents.
                                fragment.deals.add(new Deal(data.getJSONObject(j).getString("sid"), data.getJSONObject(j).getString("instructor"), data.getJSONObject(j).getString("traineeName"), data.getJSONObject(j).getString("traineePhone"), data.getJSONObject(j).getString("traineeEmail"), data.getJSONObject(j).getString("governorate"), data.getJSONObject(j).getString("state"), data.getJSONObject(j).getString("traineeDeviceID"), data.getJSONObject(j).getString("traineeDeviceToken"), data.getJSONObject(j).getString("paymentID"), data.getJSONObject(j).getString("price"), AppUtils.parseDate(data.getJSONObject(j).getString("created_at"), "yyyy/MM/dd HH:mm:ss"), data.getJSONObject(j).getString("updated_at"), data.getJSONObject(j).getString("instructorNameAr"), data.getJSONObject(j).getString("instructorNameEn"), data.getJSONObject(j).getString("instructorSID"), data.getJSONObject(j).getString("instructorPhone"), data.getJSONObject(j).getString("instructorWhatsappNumber"), schedules, rating));
                            }
                            // Sorting by Deal's compareTo and then reversing gives descending
                            // order; for example, natural order A, B, C becomes C, B, A.
                            Collections.sort(fragment.deals);
                            Collections.reverse(fragment.deals);
                            // The score lists are filled by index after sorting, so position i in
                            // every list matches deals.get(i); adding or removing a deal elsewhere
                            // breaks that alignment. They are refilled for every deal, so the values of an
                            // earlier load must not stay in front.
                            fragment.ratedFlags.clear();
                            fragment.approachScores.clear();
                            fragment.punctualityScores.clear();
                            fragment.experienceScores.clear();
                            fragment.appearanceScores.clear();
                            fragment.pendingApproachScores.clear();
                            fragment.pendingPunctualityScores.clear();
                            fragment.pendingExperienceScores.clear();
                            fragment.pendingAppearanceScores.clear();
                            // Each deal gets exactly one entry in each of the nine lists, so every
                            // list ends with dealCount elements.
                            int dealCount = fragment.deals.size();
                            for (int i = 0; i < dealCount; i++) {
                                // An unrated deal is flagged false, with every score at 0.
                                if (fragment.deals.get(i).getRating() == null) {
                                    fragment.ratedFlags.add(false);
                                    fragment.approachScores.add(0);
                                    fragment.punctualityScores.add(0);
                                    fragment.experienceScores.add(0);
                                    fragment.appearanceScores.add(0);
                                    fragment.pendingApproachScores.add(0);
                                    fragment.pendingPunctualityScores.add(0);
                                    fragment.pendingExperienceScores.add(0);
                                    fragment.pendingAppearanceScores.add(0);

                                } else {
                                    fragment.ratedFlags.add(true);
                                    // The rating fields must be whole-number strings.
                                    // Integer.parseInt("4") gives 4, but "4.5" or "null" throws
                                    // NumberFormatException, which the catch below does not
                                    // handle.
                                    fragment.approachScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getApproach()));
                                    fragment.punctualityScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getPunctuality()));
                                    fragment.experienceScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getExperience()));
                                    fragment.appearanceScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getAppearance_attitude()));
                                    // The pending lists start as copies of the saved scores, giving a
                                    // second set that can diverge from the first.
                                    fragment.pendingApproachScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getApproach()));
                                    fragment.pendingPunctualityScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getPunctuality()));
                                    fragment.pendingExperienceScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getExperience()));
                                    fragment.pendingAppearanceScores.add(Integer.parseInt(fragment.deals.get(i).getRating().getAppearance_attitude()));
                                }
                            }
                            // Binds the freshly sorted list; the adapter is rebuilt rather than
                            // notified.
                            NotificationsFragment.setupAdapter(fragment, fragment.deals);
                        } else {
                            // For this branch, the loading bar is hidden after the try block.
                            fragment.errorLayout.setVisibility(View.VISIBLE);
                            fragment.errorText.setText(fragment.getString(R.string.noNotifications));
                            fragment.errorImage.setImageResource(R.drawable.ic_nonotification);
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                        // The bar is also hidden again at the end of the method, so this branch
                        // and all the others leave it gone.
                        fragment.loadingBar.setVisibility(View.GONE);
                        fragment.errorLayout.setVisibility(View.VISIBLE);
                        fragment.errorText.setText(fragment.getString(R.string.errorUnknown));
                        fragment.errorImage.setImageResource(R.drawable.ic_unknown_error);
                    }
                }
                // Runs after every branch, including the empty-array and failure cases.
                fragment.loadingBar.setVisibility(View.GONE);
            }

            @Override
            public final void onErrorResponse(VolleyError error) {

                // Every error closes the please-wait dialog before any message is shown.
                fragment.loadingDialog.dismiss();
                // A non-null networkResponse means the server answered with a status, so its body
                // is tried first.
                if (error.networkResponse != null) {
                    if (error.networkResponse.data != null) {
                        try {
                            // The body is expected as JSON like
                            // {"message":{"ar":"...","en":"..."}}. Any failure in decoding,
                            // parsing or a missing key falls to the catch and then to the generic
                            // message.
                            String errorBody = new String(error.networkResponse.data, "UTF-8");
                            JSONObject errorJson = new JSONObject(errorBody);
                            // A lang preference of AR, in any letter case, picks the ar text, and
                            // any other value picks en. A null preference throws inside the try
                            // and also ends at the generic message.
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR"))
                                AppUtils.showDialog(fragment.getActivity(), errorJson.getJSONObject("message").getString("ar"), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            else
                                AppUtils.showDialog(fragment.getActivity(), errorJson.getJSONObject("message").getString("en"), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            // Returning here keeps the generic dialog below from following the
                            // server's message.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached when the body is absent or could not be read as the expected JSON.
                    AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.errorTryLater), fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                } else {
                    // With no response at all, a TimeoutError gets its own message and every other
                    // error gets the generic one.
                    if (error instanceof TimeoutError)
                        AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.requestTimeOut), fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    else
                        AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.errorTryLater), fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
            }
    }
