/*
 * Receives Volley replies about test schedules for the add-test screen. Both handlers branch on
 * mode, but each pair of branches runs the same code. A successful reply becomes a sorted list of
 * TestSchedule objects that is handed to the activity's confirm dialog. A failure shows a single
 * alert chosen from the kind of error. The activity's loader is closed on every path.
 */
package app.api;

import java.util.ArrayList;
import java.util.Collections;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import utils.AppPreferences;
import utils.AppUtils;
import om.digitalorbits.laisn.AddTestActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.TestSchedule;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TestScheduleCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * The screen that owns the loader dialog and the confirm dialog driven from here.
     */
    public final AddTestActivity activity;
    /**
     * Picks a branch in each handler. Both branches currently behave the same for any value.
     */
    public final int mode;

    /**
     * Builds TestSchedule objects from data, sorts them, and shows them with the server's
     * localized message. An empty data array gets a generic error instead.
     */
    public void handleResponse(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        // A reply without a data array throws here, and the catch shows the
                        // generic error.
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        ArrayList arrayList = new ArrayList();
                        // With zero entries, the generic errorTryLater alert is shown in place of
                        // the confirm dialog.
                        if (jSONArray.length() != 0) {
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                // Every entry needs all sixteen string fields; one missing key
                                // fails the whole list, not just that entry. The time is parsed
                                // with the pattern "yyyy-MM-dd HH:mm:ss", whose HH is a 24-hour
                                // field.
                                arrayList.add(new TestSchedule(jSONArray.getJSONObject(i).getString("sid"), jSONArray.getJSONObject(i).getString("deal"), jSONArray.getJSONObject(i).getString("location"), jSONArray.getJSONObject(i).getString("testType"), AppUtils.parseDate(jSONArray.getJSONObject(i).getString("time"), "yyyy-MM-dd HH:mm:ss"), jSONArray.getJSONObject(i).getString("locationNameAr"), jSONArray.getJSONObject(i).getString("locationNameEn"), jSONArray.getJSONObject(i).getString("testTypeNameAr"), jSONArray.getJSONObject(i).getString("testTypeNameEn"), jSONArray.getJSONObject(i).getString("instructorNameAr"), jSONArray.getJSONObject(i).getString("instructorNameEn"), jSONArray.getJSONObject(i).getString("instructorSID"), jSONArray.getJSONObject(i).getString("traineeName"), jSONArray.getJSONObject(i).getString("traineePhone"), jSONArray.getJSONObject(i).getString("traineeEmail"), jSONArray.getJSONObject(i).getString("traineeDeviceID")));
                            }
                            // The sort uses TestSchedule's own compareTo, so the dialog receives
                            // the entries in that order, not in server order.
                            Collections.sort(arrayList);
                            // The loader is closed before the confirm dialog opens, and it is
                            // closed again after the try block.
                            activity.loader.dismiss();
                            String obj = AppPreferences.get("lang").toString();
                            // The language preference "AR", matched without regard to case,
                            // selects message.ar. Any other value selects message.en.
                            String message = obj.equalsIgnoreCase("AR") ? jSONObject.getJSONObject("message").getString("ar") : jSONObject.getJSONObject("message").getString("en");
                            String string = activity.getString(R.string.okBtn);
                            // The activity gets the localized server message, the OK label and the
                            // sorted list.
                            activity.showConfirmDialog(message, string, arrayList);
                        } else {
                            AppUtils.showAlertDialog(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.loader.dismiss();
                        AppUtils.showAlertDialog(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    // This closing runs after success, the empty case and the catch alike, so the
                    // loader never stays open.
                    activity.loader.dismiss();
                    return;
                }
                return;
            default:
                // The other mode repeats case 0 step for step, including the sort and the
                // empty-list error.
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        JSONArray jSONArray2 = jSONObject.getJSONArray("data");
                        ArrayList arrayList2 = new ArrayList();
                        if (jSONArray2.length() != 0) {
                            int length2 = jSONArray2.length();
                            for (int i = 0; i < length2; i++) {
                                arrayList2.add(new TestSchedule(jSONArray2.getJSONObject(i).getString("sid"), jSONArray2.getJSONObject(i).getString("deal"), jSONArray2.getJSONObject(i).getString("location"), jSONArray2.getJSONObject(i).getString("testType"), AppUtils.parseDate(jSONArray2.getJSONObject(i).getString("time"), "yyyy-MM-dd HH:mm:ss"), jSONArray2.getJSONObject(i).getString("locationNameAr"), jSONArray2.getJSONObject(i).getString("locationNameEn"), jSONArray2.getJSONObject(i).getString("testTypeNameAr"), jSONArray2.getJSONObject(i).getString("testTypeNameEn"), jSONArray2.getJSONObject(i).getString("instructorNameAr"), jSONArray2.getJSONObject(i).getString("instructorNameEn"), jSONArray2.getJSONObject(i).getString("instructorSID"), jSONArray2.getJSONObject(i).getString("traineeName"), jSONArray2.getJSONObject(i).getString("traineePhone"), jSONArray2.getJSONObject(i).getString("traineeEmail"), jSONArray2.getJSONObject(i).getString("traineeDeviceID")));
                            }
                            // Same ordering as in case 0: TestSchedule's natural order.
                            Collections.sort(arrayList2);
                            activity.loader.dismiss();
                            String obj2 = AppPreferences.get("lang").toString();
                            String message2 = obj2.equalsIgnoreCase("AR") ? jSONObject.getJSONObject("message").getString("ar") : jSONObject.getJSONObject("message").getString("en");
                            String string2 = activity.getString(R.string.okBtn);
                            activity.showConfirmDialog(message2, string2, arrayList2);
                        } else {
                            AppUtils.showAlertDialog(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.loader.dismiss();
                        AppUtils.showAlertDialog(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    activity.loader.dismiss();
                    return;
                }
                return;
        }
    }

    public TestScheduleCallback(AddTestActivity activity2, int mode) {
        this.mode = mode;
        this.activity = activity2;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.mode) {
            case 0:
                AddTestActivity activity2 = this.activity;
                activity2.loader.dismiss();
                String string = activity2.getString(R.string.errorTryLater);
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse == null) {
                    if (volleyError instanceof TimeoutError) {
                        string = activity2.getString(R.string.requestTimeOut);
                    }
                    AppUtils.showAlertDialog(activity2, string, activity2.getString(R.string.error), activity2.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                } else if (networkResponse.data != null) {
                    try {
                        // The body is decoded as UTF-8. A bad encoding, invalid JSON or a missing
                        // message key drops to the generic alert.
                        JSONObject jSONObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                        String obj = AppPreferences.get("lang").toString();
                        String string2 = obj.equalsIgnoreCase("AR") ? jSONObject.getJSONObject("message").getString("ar") : jSONObject.getJSONObject("message").getString("en");
                        String string3 = activity2.getString(R.string.okBtn);
                        AppUtils.showAlertDialog(activity2, string2, "", string3, R.drawable.ic_closeiconred);
                        // The return ends the handler here, so only one alert is shown.
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(activity2, activity2.getString(R.string.errorTryLater), activity2.getString(R.string.error), activity2.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        return;
                    }
                } else {
                    AppUtils.showAlertDialog(activity2, activity2.getString(R.string.errorTryLater), activity2.getString(R.string.error), activity2.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                return;
            default:
                AddTestActivity activity3 = this.activity;
                activity3.loader.dismiss();
                String string4 = activity3.getString(R.string.errorTryLater);
                NetworkResponse networkResponse2 = volleyError.networkResponse;
                if (networkResponse2 == null) {
                    if (volleyError instanceof TimeoutError) {
                        string4 = activity3.getString(R.string.requestTimeOut);
                    }
                    AppUtils.showAlertDialog(activity3, string4, activity3.getString(R.string.error), activity3.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                } else if (networkResponse2.data != null) {
                    try {
                        // The same decoding and fallback as in mode 0.
                        JSONObject jSONObject2 = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                        String obj2 = AppPreferences.get("lang").toString();
                        String string5 = obj2.equalsIgnoreCase("AR") ? jSONObject2.getJSONObject("message").getString("ar") : jSONObject2.getJSONObject("message").getString("en");
                        String string6 = activity3.getString(R.string.okBtn);
                        AppUtils.showAlertDialog(activity3, string5, "", string6, R.drawable.ic_closeiconred);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showAlertDialog(activity3, activity3.getString(R.string.errorTryLater), activity3.getString(R.string.error), activity3.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                        return;
                    }
                } else {
                    AppUtils.showAlertDialog(activity3, activity3.getString(R.string.errorTryLater), activity3.getString(R.string.error), activity3.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }
}
