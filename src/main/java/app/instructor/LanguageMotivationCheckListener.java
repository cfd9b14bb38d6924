/*
 * Turns a checkbox toggle in a list of languages (type 0) or motivations (any other type) into a
 * POST to the instructors API. Checking an item adds it to the logged-in instructor. Unchecking
 * finds the instructor's matching record and asks the server to delete it. Each request shows the
 * screen's progress dialog, is sent with a 30-second timeout, and goes through the shared request
 * queue. DeleteRecordResponseListener receives the record's index so it can act on the same entry.
 * When there is no network, only an alert is shown and nothing is sent.
 */
package app.instructor;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import java.util.ArrayList;
import java.util.HashMap;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.AllLanguage;
import om.digitalorbits.laisn.models.Motivation;

import org.json.JSONObject;

import app.adapters.OnToggleListener;
import helpers.HeaderUtils;
import queue.RequestQueueHolder;
import utils.AppPreferences;
import utils.AppUtils;

public final class LanguageMotivationCheckListener implements OnToggleListener {

    /**
     * 0 selects the language branch; any other value selects the motivation branch.
     */
    public final int type;
    /**
     * Raw list indexed by the toggled position. It must hold AllLanguage items for type 0 and
     * Motivation items otherwise, or the casts below throw ClassCastException.
     */
    public final ArrayList items;
    public final InstructorHomeFragment screen;

    public LanguageMotivationCheckListener(InstructorHomeFragment screen, ArrayList items, int type) {
        this.type = type;
        this.screen = screen;
        this.items = items;
    }

    @Override
    public final void onToggle(int position, boolean isChecked) {
        switch (this.type) {
            case 0:
                // The network check comes first, so when offline neither the dialog nor a request
                // is started.
                if (AppUtils.isNetworkAvailable(screen.requireContext())) {
                    if (isChecked) {
                        String sid = ((AllLanguage) items.get(position)).getSid();
                        screen.progressDialog.show(screen.requireContext(), screen.getString(R.string.pleaseWait));
                        String url = screen.getString(R.string.apiURL) + "instructors/addLanguage";
                        // A checked language is always added with the level "good"; the instructor
                        // id is read from the stored userID preference.
                        HashMap data = HeaderUtils.mapOf("languages", sid, "levels", "good");
                        data.put("instructorID", AppPreferences.get("userID").toString());
                        JSONObject jsonObj = new JSONObject(data);
                        VariantApiRequest jsonRequest = new VariantApiRequest(Request.Method.POST, url, jsonObj, new InstructorResponseHandler(screen, 6), new ActionHandler(screen, 6), 6);
                        // 30000 ms is the initial timeout; the retry count and backoff multiplier
                        // are Volley's defaults.
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestQueueHolder.getInstance(screen.requireContext()).addToRequestQueue(jsonRequest);
                    } else {
                        // find the instructor's own record for the unchecked language; with none,
                        // there is nothing to delete
                        int index = -1;
                        // The match compares the catalogue item's sid with the language field of
                        // the instructor's records, not with their sid. For example, catalogue sid
                        // 3 matches the record whose language is 3, and that record's own sid, say
                        // 41, is what gets sent.
                        int size = screen.instructor.getLanguages().size();
                        // The loop does not stop at the first match, so if two records match, the
                        // later index wins.
                        for (int i = 0; i < size; i++) {
                            if (((AllLanguage) items.get(position)).getSid()
                                    .equalsIgnoreCase(screen.instructor.getLanguages().get(i).getLanguage())) {
                                index = i;
                            }
                        }
                        // break leaves the switch, so an unchecked item with no matching record
                        // shows no dialog and sends nothing.
                        if (index == -1) {
                            break;
                        }
                        String sid = screen.instructor.getLanguages().get(index).getSid();
                        screen.progressDialog.show(screen.requireContext(), screen.getString(R.string.pleaseWait));
                        String url = screen.getString(R.string.apiURL) + "instructors/deleteRelatedInformation";
                        HashMap data = HeaderUtils.mapOf("recordSid", sid, "type", "languages");
                        data.put("instructorID", AppPreferences.get("userID").toString());
                        JSONObject jsonObj = new JSONObject(data);
                        // DeleteRecordResponseListener gets the index so that it can remove the same entry
                        // locally; a type of 0 means languages and 1 means motivations.
                        VariantApiRequest jsonRequest = new VariantApiRequest(Request.Method.POST, url, jsonObj, new DeleteRecordResponseListener(screen, index, 0), new InstructorResponseHandler(screen, 8), 8);
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestQueueHolder.getInstance(screen.requireContext()).addToRequestQueue(jsonRequest);
                    }
                } else {
                    // The offline alert is the only feedback; the checkbox state is not changed
                    // back here.
                    AppUtils.showAlertDialog(screen.getActivity(), screen.getString(R.string.no_internet), "", screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                break;
            default:
                if (AppUtils.isNetworkAvailable(screen.requireContext())) {
                    if (isChecked) {
                        String sid = ((Motivation) items.get(position)).getSid();
                        screen.progressDialog.show(screen.requireContext(), screen.getString(R.string.pleaseWait));
                        String url = screen.getString(R.string.apiURL) + "instructors/addMotivation";
                        // A checked motivation is sent with active set to "1".
                        HashMap data = HeaderUtils.mapOf("motivation", sid, "active", "1");
                        data.put("instructorID", AppPreferences.get("userID").toString());
                        JSONObject jsonObj = new JSONObject(data);
                        VariantApiRequest jsonRequest = new VariantApiRequest(Request.Method.POST, url, jsonObj, new InstructorResponseHandler(screen, 7), new ActionHandler(screen, 7), 7);
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestQueueHolder.getInstance(screen.requireContext()).addToRequestQueue(jsonRequest);
                    } else {
                        // find the instructor's own record for the unchecked motivation; with none,
                        // there is nothing to delete
                        int index = -1;
                        // Matches the catalogue item's sid against each record's motivation field;
                        // the last match wins, as in the language branch.
                        int size = screen.instructor.getMotivations().size();
                        for (int i = 0; i < size; i++) {
                            if (((Motivation) items.get(position)).getSid()
                                    .equalsIgnoreCase(screen.instructor.getMotivations().get(i).getMotivation())) {
                                index = i;
                            }
                        }
                        if (index == -1) {
                            break;
                        }
                        String sid = screen.instructor.getMotivations().get(index).getSid();
                        screen.progressDialog.show(screen.requireContext(), screen.getString(R.string.pleaseWait));
                        String url = screen.getString(R.string.apiURL) + "instructors/deleteRelatedInformation";
                        // The type value is sent as "Motivations" here, while the language branch
                        // sends "languages", exactly as written.
                        HashMap data = HeaderUtils.mapOf("recordSid", sid, "type", "Motivations");
                        data.put("instructorID", AppPreferences.get("userID").toString());
                        JSONObject jsonObj = new JSONObject(data);
                        // The index and type 1 tell DeleteRecordResponseListener which motivation
                        // entry the deletion refers to.
                        VariantApiRequest jsonRequest = new VariantApiRequest(Request.Method.POST, url, jsonObj, new DeleteRecordResponseListener(screen, index, 1), new ActionHandler(screen, 8), 9);
                        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestQueueHolder.getInstance(screen.requireContext()).addToRequestQueue(jsonRequest);
                    }
                } else {
                    AppUtils.showAlertDialog(screen.getActivity(), screen.getString(R.string.no_internet), "", screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                break;
        }
    }
}
