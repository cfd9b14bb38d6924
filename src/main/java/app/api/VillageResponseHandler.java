/*
 * Handles Volley replies for AddVillagesActivity in two modes fixed at construction. Mode 0 parses
 * the village list into the activity's allVillages and builds its adapter. Any other mode parses
 * the instructor's village entries and shows a confirmation dialog whose button hands that list to
 * ConfirmVillagesClickListener. Errors in either mode dismiss the loader and show the server's
 * localized message when the error body parses as JSON, and otherwise a timeout or generic alert.
 */
package app.api;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import utils.AppPreferences;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import om.digitalorbits.laisn.AddVillagesActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.GovVillage;
import om.digitalorbits.laisn.models.Village;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VillageResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * 0 selects the village-list handling. Every other value selects the instructor-village
     * handling, in both the success and the error callbacks.
     */
    public final int mode;
    public final AddVillagesActivity activity;

    public VillageResponseHandler(AddVillagesActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Parsing stops at the first item that lacks a field. The JSONException skips the rest, and in
     * mode 0 the items already added stay in allVillages while the adapter is not built.
     */
    public final void handleResponse(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    AddVillagesActivity addVillagesActivity = this.activity;
                    try {
                        // getJSONArray throws when "data" is absent or is not an array. That case
                        // lands in the catch below rather than producing an empty list.
                        JSONArray jSONArray = jSONObject.getJSONArray("data");
                        if (jSONArray.length() != 0) {
                            int length = jSONArray.length();
                            // Each element becomes one GovVillage built from six string fields. It
                            // is appended to whatever allVillages already holds; the list is not
                            // cleared here.
                            for (int i = 0; i < length; i++) {
                                addVillagesActivity.allVillages.add(new GovVillage(jSONArray.getJSONObject(i).getString("sid"), jSONArray.getJSONObject(i).getString("nameAr"), jSONArray.getJSONObject(i).getString("nameEn"), jSONArray.getJSONObject(i).getString("active"), jSONArray.getJSONObject(i).getString("governorate"), jSONArray.getJSONObject(i).getString("governorateName")));
                            }
                        }
                        // This runs after the loop even when "data" is an empty array, so an empty
                        // list still gets its adapter set up.
                        AddVillagesActivity.setupAdapter(addVillagesActivity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        addVillagesActivity.loader.dismiss();
                        AppUtils.showAlert(addVillagesActivity, addVillagesActivity.getString(R.string.errorTryLater), addVillagesActivity.getString(R.string.error), addVillagesActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    addVillagesActivity.loader.dismiss();
                    return;
                }
                return;
            default:
                AddVillagesActivity addVillagesActivity2 = this.activity;
                if (!jSONObject.equals(null) || !jSONObject.equals("")) {
                    try {
                        JSONArray jSONArray2 = jSONObject.getJSONArray("data");
                        // The list is collected locally and handed on only through the confirm
                        // button's listener; it is not stored on the activity here.
                        ArrayList arrayList = new ArrayList();
                        if (jSONArray2.length() != 0) {
                            int length2 = jSONArray2.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                // Each element needs all five fields. One missing field aborts the
                                // loop, and no dialog is shown.
                                arrayList.add(new Village(jSONArray2.getJSONObject(i2).getString("sid"), jSONArray2.getJSONObject(i2).getString("instructor"), jSONArray2.getJSONObject(i2).getString("village"), jSONArray2.getJSONObject(i2).getString("villageNameAr"), jSONArray2.getJSONObject(i2).getString("villageNameEn")));
                            }
                        }
                        addVillagesActivity2.loader.dismiss();
                        // Chooses the Arabic or English server message by the stored "lang" value,
                        // compared ignoring case. For example, "ar" or "AR" picks message.ar,
                        // while "EN" or any other value picks message.en. This call sits outside
                        // the JSON catch, so a null preference would throw here.
                        if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                            final AlertDialog create = new AlertDialog.Builder(addVillagesActivity2).create();
                            View inflate = addVillagesActivity2.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
                            TextView textView = inflate.findViewById(R.id.titleTV);
                            TextView textView2 = inflate.findViewById(R.id.messageTV);
                            FloatingActionButton floatingActionButton = inflate.findViewById(R.id.topBtn);
                            // The title row is hidden, so only the message, the done icon and the
                            // OK button show.
                            textView.setVisibility(View.GONE);
                            Button button = inflate.findViewById(R.id.confirmOrder);
                            textView.setText("");
                            textView2.setText(jSONObject.getJSONObject("message").getString("ar"));
                            floatingActionButton.setImageResource(R.drawable.ic_done);
                            button.setText(addVillagesActivity2.getString(R.string.okBtn));
                            // Only this button passes the parsed list on, and it receives the
                            // dialog so that it can close it.
                            button.setOnClickListener(new ConfirmVillagesClickListener(addVillagesActivity2, create, arrayList));
                            create.setView(inflate);
                            // The dialog cannot be cancelled, so the user has to press the button,
                            // which is what moves the list forward.
                            create.setCancelable(false);
                            // A transparent window background lets the custom layout's own shape
                            // show instead of the default dialog frame.
                            create.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            create.show();
                        } else {
                            // Same dialog as the Arabic branch; only the message key "en" differs.
                            final AlertDialog create2 = new AlertDialog.Builder(addVillagesActivity2).create();
                            View inflate2 = addVillagesActivity2.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
                            TextView textView3 = inflate2.findViewById(R.id.titleTV);
                            TextView textView4 = inflate2.findViewById(R.id.messageTV);
                            FloatingActionButton floatingActionButton2 = inflate2.findViewById(R.id.topBtn);
                            textView3.setVisibility(View.GONE);
                            Button button2 = inflate2.findViewById(R.id.confirmOrder);
                            textView3.setText("");
                            textView4.setText(jSONObject.getJSONObject("message").getString("en"));
                            floatingActionButton2.setImageResource(R.drawable.ic_done);
                            button2.setText(addVillagesActivity2.getString(R.string.okBtn));
                            button2.setOnClickListener(new ConfirmVillagesClickListener(addVillagesActivity2, create2, arrayList));
                            create2.setView(inflate2);
                            create2.setCancelable(false);
                            create2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            create2.show();
                        }
                    } catch (JSONException e2) {
                        // On a parse error, the loader is closed and a generic error alert
                        // replaces the confirmation dialog.
                        e2.printStackTrace();
                        addVillagesActivity2.loader.dismiss();
                        AppUtils.showAlert(addVillagesActivity2, addVillagesActivity2.getString(R.string.errorTryLater), addVillagesActivity2.getString(R.string.error), addVillagesActivity2.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                }
                addVillagesActivity2.loader.dismiss();
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    /**
     * Error handling is the same for both modes. It first tries the body of an HTTP error reply as
     * JSON carrying a localized "message" object.
     */
    @Override
    public final void onErrorResponse(VolleyError networkError) {
        int i = this.mode;
        AddVillagesActivity addVillagesActivity = this.activity;
        switch (i) {
            case 0: {
                addVillagesActivity.loader.dismiss();
                String string;
                NetworkResponse networkResponse = networkError.networkResponse;
                if (networkResponse != null) {
                    if (networkResponse.data != null) {
                        try {
                            // The raw error body is decoded as UTF-8. For example,
                            // {"message":{"ar":"…","en":"Not allowed"}} with lang EN shows "Not
                            // allowed". Non-JSON bodies, or bodies without message.ar/en, are
                            // logged and fall through to errorTryLater.
                            String str = new String(networkResponse.data, "UTF-8");
                            JSONObject jSONObject = new JSONObject(str);
                            // The server's own message is shown without a title
                            AppUtils.showAlert(addVillagesActivity, AppPreferences.get("lang").toString().equalsIgnoreCase("AR") ? jSONObject.getJSONObject("message").getString("ar") : jSONObject.getJSONObject("message").getString("en"), "", addVillagesActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    string = addVillagesActivity.getString(R.string.errorTryLater);
                } else if (networkError instanceof TimeoutError) {
                    string = addVillagesActivity.getString(R.string.requestTimeOut);
                } else {
                    string = addVillagesActivity.getString(R.string.errorTryLater);
                }
                // These fallback alerts carry the error title, unlike the server-message alert
                // above.
                AppUtils.showAlert(addVillagesActivity, string, addVillagesActivity.getString(R.string.error), addVillagesActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                return;
            }
            default: {
                addVillagesActivity.loader.dismiss();
                String string2;
                NetworkResponse networkResponse2 = networkError.networkResponse;
                if (networkResponse2 != null) {
                    if (networkResponse2.data != null) {
                        try {
                            // Same decoding as mode 0: if the server message is shown, the method
                            // returns; if it fails, the generic alert below is shown.
                            String str2 = new String(networkResponse2.data, "UTF-8");
                            JSONObject jSONObject2 = new JSONObject(str2);
                            AppUtils.showAlert(addVillagesActivity, AppPreferences.get("lang").toString().equalsIgnoreCase("AR") ? jSONObject2.getJSONObject("message").getString("ar") : jSONObject2.getJSONObject("message").getString("en"), "", addVillagesActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    string2 = addVillagesActivity.getString(R.string.errorTryLater);
                } else if (networkError instanceof TimeoutError) {
                    // Only a TimeoutError without a response body reaches requestTimeOut here.
                    string2 = addVillagesActivity.getString(R.string.requestTimeOut);
                } else {
                    string2 = addVillagesActivity.getString(R.string.errorTryLater);
                }
                AppUtils.showAlert(addVillagesActivity, string2, addVillagesActivity.getString(R.string.error), addVillagesActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                return;
            }
        }
    }
}
