/*
 * A JavaScript bridge for the payment page, which calls onData with a JSON string. If data.status
 * equals "paid", ignoring case, PaymentStatusActivity opens with that status and data.amount. Any
 * other status opens it with "canceled" and amount "0". A reply whose JSON cannot be read sends
 * the payment screen back.
 */
package app.api;

import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import om.digitalorbits.laisn.PaymentActivity;
import om.digitalorbits.laisn.PaymentStatusActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentJsInterface {

    public final PaymentActivity activity;

    public PaymentJsInterface(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    /**
     * The annotation exposes this method to the page's script. WebView calls it on a background
     * thread, not the UI thread.
     */
    @JavascriptInterface
    public void onData(String data) {
        PaymentActivity paymentActivity = this.activity;
        Log.d("JsResponse", "onData: " + data);
        try {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing "data" object or "status" key throws JSONException, which leads to the
            // back navigation at the end.
            String status = json.getJSONObject("data").getString("status");
            boolean equalsIgnoreCase = status.equalsIgnoreCase("paid");
            if (equalsIgnoreCase) {
                Intent intent = new Intent(paymentActivity, PaymentStatusActivity.class);
                JSONObject statusJson = null;
                try {
                    statusJson = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String paidStatus = statusJson.getJSONObject("data").getString("status");
                // The server's own status text is forwarded as written, so "PAID" stays "PAID".
                intent.putExtra("status", paidStatus);
                try {
                    json = new JSONObject(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String amount = json.getJSONObject("data").getString("amount");
                intent.putExtra("amount", amount);
                // Both outcomes start the status screen with request code 1, so the payment screen
                // sees one kind of result.
                paymentActivity.startActivityForResult(intent, 1);
            } else {
                Intent canceledIntent = new Intent(paymentActivity, PaymentStatusActivity.class);
                canceledIntent.putExtra("status", "canceled");
                canceledIntent.putExtra("amount", "0");
                paymentActivity.startActivityForResult(canceledIntent, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            paymentActivity.onBackPressed();
        }
    }
}
