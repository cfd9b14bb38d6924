/*
 * A Volley success and error listener for the user-details screen, with behavior chosen by a mode
 * fixed at construction. In mode 0 a reply starts payment: PaymentActivity opens with the reply's
 * "data" URL and extraData.cancelURL. Any other mode treats the reply as a saved confirmation,
 * returns result code 2 and finishes the screen. Errors close the loading dialog in both modes and
 * show an alert, preferring the server's localized message.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import android.content.Intent;
import android.util.Log;

import utils.AppPreferences;
import utils.AppUtils;

import om.digitalorbits.laisn.PaymentActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.UserDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserDetailsResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * 0 selects the payment flow. Any other value, in both the success and the error path, selects
     * the confirmation flow.
     */
    public final int mode;
    public final UserDetailsActivity activity;

    public UserDetailsResponseHandler(UserDetailsActivity userDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = userDetailsActivity;
    }

    /**
     * The mode is read here rather than in onResponse, so only this method's branches differ.
     */
    public void handleResponse(JSONObject response) {
        UserDetailsActivity userDetailsActivity = this.activity;
        switch (this.mode) {
            case 0:
                if (!response.equals(null) || !response.equals("")) {
                    try {
                        Log.d("response", "onResponse: " + response);
                        Intent intent = new Intent(userDetailsActivity, PaymentActivity.class);
                        // "data" must be a string and is passed on as webViewUrl. The cancel URL
                        // from extraData is passed as checkPaymentUrl.
                        intent.putExtra("webViewUrl", response.getString("data"));
                        intent.putExtra("checkPaymentUrl", response.getJSONObject("extraData").getString("cancelURL"));
                        // PaymentActivity is started with request code 1.
                        userDetailsActivity.startActivityForResult(intent, 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing key in the reply shows the generic error alert. Control then
                        // falls through to the dismissal below.
                        userDetailsActivity.loadingDialog.dismiss();
                        AppUtils.showAlert(userDetailsActivity, userDetailsActivity.getString(R.string.errorTryLater), userDetailsActivity.getString(R.string.error), userDetailsActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                    // This dismissal runs whether the launch succeeded or failed, so the dialog
                    // never stays on top of the next screen.
                    userDetailsActivity.loadingDialog.dismiss();
                    break;
                }
                break;
            default:
                if (!response.equals(null) || !response.equals("")) {
                    userDetailsActivity.loadingDialog.dismiss();
                    Intent resultIntent = new Intent();
                    // The caller receives result code 2 with responseDone set to true. Nothing
                    // from the reply body is passed back.
                    resultIntent.putExtra("responseDone", true);
                    userDetailsActivity.setResult(2, resultIntent);
                    userDetailsActivity.finish();
                    break;
                }
                break;
        }
    }

    @Override // Response.Listener
    public void onResponse(JSONObject response) {
        // Both branches are identical, so the mode makes a difference only inside handleResponse.
        switch (this.mode) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }

    @Override // Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        UserDetailsActivity userDetailsActivity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    userDetailsActivity.loadingDialog.dismiss();
                    // There are three outcomes. A readable error body with a message shows that
                    // text under an empty title. A response with no usable body shows
                    // errorTryLater. No response at all shows requestTimeOut for a TimeoutError
                    // and errorTryLater otherwise.
                    NetworkResponse networkResponse = error.networkResponse;
                    String string;
                    if (networkResponse != null) {
                        byte[] data = networkResponse.data;
                        if (data != null) {
                            // Shows the server's localized message when the error body carries one
                            try {
                                // The body is decoded as UTF-8 before it is parsed as JSON.
                                String body = new String(data, "UTF-8");
                                JSONObject json = new JSONObject(body);
                                // The message key follows the stored language: "AR", ignoring
                                // case, selects "ar", and any other value selects "en".
                                String lang = AppPreferences.get("lang").toString();
                                String langKey = "en";
                                if (lang.equalsIgnoreCase("AR")) {
                                    langKey = "ar";
                                }
                                JSONObject message = json.getJSONObject("message");
                                // The server's text is shown with an empty title. The early return
                                // skips the generic alert below.
                                AppUtils.showAlert(userDetailsActivity, message.getString(langKey), "", userDetailsActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        string = userDetailsActivity.getString(R.string.errorTryLater);
                    } else if (error instanceof TimeoutError) {
                        string = userDetailsActivity.getString(R.string.requestTimeOut);
                    } else {
                        string = userDetailsActivity.getString(R.string.errorTryLater);
                    }
                    AppUtils.showAlert(userDetailsActivity, string, userDetailsActivity.getString(R.string.error), userDetailsActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    return;
                }
            default:
                {
                    // The default branch repeats the mode-0 error handling step for step, so the
                    // alert text is the same whatever the mode.
                    userDetailsActivity.loadingDialog.dismiss();
                    NetworkResponse networkResponse2 = error.networkResponse;
                    String string2;
                    if (networkResponse2 != null) {
                        byte[] data2 = networkResponse2.data;
                        if (data2 != null) {
                            try {
                                String body2 = new String(data2, "UTF-8");
                                JSONObject json2 = new JSONObject(body2);
                                String lang2 = AppPreferences.get("lang").toString();
                                String langKey2 = "en";
                                if (lang2.equalsIgnoreCase("AR")) {
                                    langKey2 = "ar";
                                }
                                JSONObject message2 = json2.getJSONObject("message");
                                AppUtils.showAlert(userDetailsActivity, message2.getString(langKey2), "", userDetailsActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // This is reached when the response carried no body, or when its body
                        // could not be read as a localized message.
                        string2 = userDetailsActivity.getString(R.string.errorTryLater);
                    } else if (error instanceof TimeoutError) {
                        string2 = userDetailsActivity.getString(R.string.requestTimeOut);
                    } else {
                        string2 = userDetailsActivity.getString(R.string.errorTryLater);
                    }
                    AppUtils.showAlert(userDetailsActivity, string2, userDetailsActivity.getString(R.string.error), userDetailsActivity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    return;
                }
        }
    }
}
