/*
 * Handles the server's deals list for an instructor deals screen, and also acts as the screen's
 * pull-to-refresh listener. onResponse hands every reply to onDealsResponse. Mode 0 turns the
 * "data" array into Deal objects with their sorted TestSchedule lists, appends them to the
 * screen's shared deals list and binds them. Any other mode rebuilds that list, gives it to the
 * existing adapter and shows the server's message in a dialog. onErrorResponse shows an inline
 * error for mode 0, a dialog for mode 1, and nothing for other modes.
 */
package app.instructor;

import android.view.View;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import utils.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Deal;
import om.digitalorbits.laisn.models.TestSchedule;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DealsResponseHandler implements Response.Listener<JSONObject>, SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    /**
     * Picks both the success path and the error path. Success treats every value other than 0
     * alike, but errors are shown only for 0 and 1.
     */
    public final int mode;
    /**
     * The fragment whose deals list, adapter, loading views and error views this handler reads and
     * changes.
     */
    public final InstructorDealsFragment screen;

    public DealsResponseHandler(InstructorDealsFragment instructorDealsFragment, int mode) {
        this.mode = mode;
        this.screen = instructorDealsFragment;
    }

    // Pull to refresh: empty the list and load the deals again
    @Override
    public void onRefresh() {
        // The spinner is hidden at once; progress while reloading is left to loadDeals.
        this.screen.swipeRefresh.setRefreshing(false);
        // Clearing first matters because mode 0 parsing appends to this list without clearing it,
        // so skipping this would duplicate every deal.
        this.screen.deals.clear();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = this.screen.adapter;
        // The adapter may not exist yet, for example before the first successful load has bound
        // any deals.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.screen.loadDeals();
    }

    // Mode 0 binds the parsed deals to the screen; any other mode refreshes the adapter and shows the server's message
    public void onDealsResponse(JSONObject response) {
        switch (mode) {
            case 0:
                if (!response.equals(null) || !response.equals("")) {
                    try {
                        JSONArray data = response.getJSONArray("data");
                        // An empty array shows the no-notifications view and binds nothing, so the
                        // list keeps whatever it held.
                        if (data.length() <= 0) {
                            this.screen.errorLayout.setVisibility(View.VISIBLE);
                            this.screen.errorText.setText(this.screen.getString(R.string.noNotifications));
                            this.screen.errorImage.setImageResource(R.drawable.ic_nonotification);
                        } else {
                            for (int i = 0; i < data.length(); i++) {
                                // Each deal gets its own new list; a deal with an empty
                                // "testsSchedule" still gets an empty list rather than null.
                                ArrayList testList = new ArrayList();
                                JSONArray testsJson = data.getJSONObject(i).getJSONArray("testsSchedule");
                                if (testsJson.length() != 0) {
                                    for (int j = 0; j < testsJson.length(); j++) {
                                        // Test times use dashes and "HH", a 24-hour field; a
                                        // ParseException aborts the whole response.
                                        testList.add(new TestSchedule(testsJson.getJSONObject(j).getString("sid"), testsJson.getJSONObject(j).getString("deal"), testsJson.getJSONObject(j).getString("location"), testsJson.getJSONObject(j).getString("testType"), AppUtils.parseDate(testsJson.getJSONObject(j).getString("time"), "yyyy-MM-dd HH:mm:ss"), testsJson.getJSONObject(j).getString("locationNameAr"), testsJson.getJSONObject(j).getString("locationNameEn"), testsJson.getJSONObject(j).getString("testTypeNameAr"), testsJson.getJSONObject(j).getString("testTypeNameEn"), testsJson.getJSONObject(j).getString("instructorNameAr"), testsJson.getJSONObject(j).getString("instructorNameEn"), testsJson.getJSONObject(j).getString("instructorSID"), testsJson.getJSONObject(j).getString("traineeName"), testsJson.getJSONObject(j).getString("traineePhone"), testsJson.getJSONObject(j).getString("traineeEmail"), testsJson.getJSONObject(j).getString("traineeDeviceID")));
                                    }
                                    // Orders the tests by TestSchedule's own compareTo.
                                    Collections.sort(testList);
                                }
                                // "created_at" is parsed with slashes, unlike the dashed test
                                // times. "updated_at" stays a raw string. A missing key throws
                                // JSONException and ends the loop, leaving the deals already added
                                // in the list.
                                this.screen.deals.add(new Deal(data.getJSONObject(i).getString("sid"), data.getJSONObject(i).getString("instructor"), data.getJSONObject(i).getString("traineeName"), data.getJSONObject(i).getString("traineePhone"), data.getJSONObject(i).getString("traineeEmail"), data.getJSONObject(i).getString("governorate"), data.getJSONObject(i).getString("state"), data.getJSONObject(i).getString("traineeDeviceID"), data.getJSONObject(i).getString("traineeDeviceToken"), data.getJSONObject(i).getString("paymentID"), data.getJSONObject(i).getString("price"), AppUtils.parseDate(data.getJSONObject(i).getString("created_at"), "yyyy/MM/dd HH:mm:ss"), data.getJSONObject(i).getString("updated_at"), data.getJSONObject(i).getString("instructorNameAr"), data.getJSONObject(i).getString("instructorNameEn"), data.getJSONObject(i).getString("instructorSID"), data.getJSONObject(i).getString("instructorPhone"), data.getJSONObject(i).getString("instructorWhatsappNumber"), testList));
                            }
                            // Sorting by Deal's compareTo and then reversing gives the opposite of
                            // its natural order. For example, a natural order A, B, C is shown as
                            // C, B, A.
                            Collections.sort(this.screen.deals);
                            Collections.reverse(this.screen.deals);
                            InstructorDealsFragment.bindDeals(this.screen, this.screen.deals);
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                        this.screen.loadingBar.setVisibility(View.GONE);
                        this.screen.errorLayout.setVisibility(View.VISIBLE);
                        this.screen.errorText.setText(this.screen.getString(R.string.errorUnknown));
                        this.screen.errorImage.setImageResource(R.drawable.ic_unknown_error);
                    }
                }
                // Reached after success, after the empty case and after the catch, so the loading
                // bar is hidden on every mode-0 path.
                this.screen.loadingBar.setVisibility(View.GONE);
                return;
            default:
                if (!response.equals(null) || !response.equals("")) {
                    try {
                        JSONArray data = response.getJSONArray("data");
                        if (data.length() <= 0) {
                            // Even with no deals, the emptied list is pushed to the adapter so
                            // that stale rows disappear. This path, like the one below, expects
                            // the adapter to exist already.
                            this.screen.deals.clear();
                            this.screen.adapter.deals = this.screen.deals;
                            this.screen.adapter.notifyDataSetChanged();
                            this.screen.errorLayout.setVisibility(View.VISIBLE);
                            this.screen.errorText.setText(this.screen.getString(R.string.noNotifications));
                            this.screen.errorImage.setImageResource(R.drawable.ic_nonotification);
                        } else {
                            // Unlike mode 0, this path clears before parsing, so the list is
                            // replaced rather than extended.
                            this.screen.deals.clear();
                            for (int i = 0; i < data.length(); i++) {
                                ArrayList testList = new ArrayList();
                                JSONArray testsJson = data.getJSONObject(i).getJSONArray("testsSchedule");
                                if (testsJson.length() != 0) {
                                    for (int j = 0; j < testsJson.length(); j++) {
                                        testList.add(new TestSchedule(testsJson.getJSONObject(j).getString("sid"), testsJson.getJSONObject(j).getString("deal"), testsJson.getJSONObject(j).getString("location"), testsJson.getJSONObject(j).getString("testType"), AppUtils.parseDate(testsJson.getJSONObject(j).getString("time"), "yyyy-MM-dd HH:mm:ss"), testsJson.getJSONObject(j).getString("locationNameAr"), testsJson.getJSONObject(j).getString("locationNameEn"), testsJson.getJSONObject(j).getString("testTypeNameAr"), testsJson.getJSONObject(j).getString("testTypeNameEn"), testsJson.getJSONObject(j).getString("instructorNameAr"), testsJson.getJSONObject(j).getString("instructorNameEn"), testsJson.getJSONObject(j).getString("instructorSID"), testsJson.getJSONObject(j).getString("traineeName"), testsJson.getJSONObject(j).getString("traineePhone"), testsJson.getJSONObject(j).getString("traineeEmail"), testsJson.getJSONObject(j).getString("traineeDeviceID")));
                                    }
                                    Collections.sort(testList);
                                }
                                this.screen.deals.add(new Deal(data.getJSONObject(i).getString("sid"), data.getJSONObject(i).getString("instructor"), data.getJSONObject(i).getString("traineeName"), data.getJSONObject(i).getString("traineePhone"), data.getJSONObject(i).getString("traineeEmail"), data.getJSONObject(i).getString("governorate"), data.getJSONObject(i).getString("state"), data.getJSONObject(i).getString("traineeDeviceID"), data.getJSONObject(i).getString("traineeDeviceToken"), data.getJSONObject(i).getString("paymentID"), data.getJSONObject(i).getString("price"), AppUtils.parseDate(data.getJSONObject(i).getString("created_at"), "yyyy/MM/dd HH:mm:ss"), data.getJSONObject(i).getString("updated_at"), data.getJSONObject(i).getString("instructorNameAr"), data.getJSONObject(i).getString("instructorNameEn"), data.getJSONObject(i).getString("instructorSID"), data.getJSONObject(i).getString("instructorPhone"), data.getJSONObject(i).getString("instructorWhatsappNumber"), testList));
                            }
                            Collections.sort(this.screen.deals);
                            Collections.reverse(this.screen.deals);
                            // The adapter gets the same list instance the screen holds, so later
                            // changes to screen.deals are seen by the adapter.
                            this.screen.adapter.deals = this.screen.deals;
                            this.screen.adapter.notifyDataSetChanged();
                        }
                        // The message dialog follows the list update on both the empty and
                        // non-empty paths. A missing "message", "ar" or "en" key throws here and
                        // leads to the generic error dialog, even though the list has already been
                        // updated.
                        if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                            AppUtils.showDialog(this.screen.getActivity(), response.getJSONObject("message").getString("ar"), "", this.screen.getString(R.string.okBtn), R.drawable.ic_done);
                        } else {
                            AppUtils.showDialog(this.screen.getActivity(), response.getJSONObject("message").getString("en"), "", this.screen.getString(R.string.okBtn), R.drawable.ic_done);
                        }
                    } catch (JSONException | ParseException e) {
                        e.printStackTrace();
                        this.screen.loadingDialog.dismiss();
                        AppUtils.showDialog(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                }
                // Dismissed on every path of this mode, including after the catch.
                this.screen.loadingDialog.dismiss();
                return;
        }
    }

    /**
     * Both branches forward to onDealsResponse, which does its own switch on mode.
     */
    @Override
    public void onResponse(JSONObject response) {
        switch (mode) {
            case 0:
                onDealsResponse(response);
                return;
            default:
                onDealsResponse(response);
                return;
        }
    }

    /**
     * Failures are shown only for modes 0 and 1; a request from any other mode fails with no
     * visible feedback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
                this.screen.loadingBar.setVisibility(View.GONE);
                this.screen.errorLayout.setVisibility(View.VISIBLE);
                this.screen.errorText.setText(this.screen.getString(R.string.errorUnknown));
                this.screen.errorImage.setImageResource(R.drawable.ic_unknown_error);
                return;
            // The braces give messageId its own scope inside this case.
            case 1: {
                this.screen.loadingDialog.dismiss();
                NetworkResponse networkResponse = error.networkResponse;
                int messageId;
                if (networkResponse != null) {
                    byte[] body = networkResponse.data;
                    if (body != null) {
                        // Prefer the message the server sent with the error
                        try {
                            // Decodes the error body as UTF-8 JSON. If parsing fails, or a
                            // "message", "ar" or "en" key is missing, the exception is caught and
                            // the generic errorTryLater dialog is shown instead.
                            JSONObject json = new JSONObject(new String(body, "UTF-8"));
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                                AppUtils.showDialog(this.screen.getActivity(), json.getJSONObject("message").getString("ar"), "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            } else {
                                AppUtils.showDialog(this.screen.getActivity(), json.getJSONObject("message").getString("en"), "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            }
                            // Returning here skips the generic dialog below, so the user sees only
                            // the server's text.
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A response that arrived but gave no usable message counts as a generic
                    // error, even for a timeout.
                    messageId = R.string.errorTryLater;
                } else if (error instanceof TimeoutError) {
                    messageId = R.string.requestTimeOut;
                } else {
                    messageId = R.string.errorTryLater;
                }
                AppUtils.showDialog(this.screen.getActivity(), this.screen.getString(messageId), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                return;
            }
            default:
                return;
        }
    }
}
