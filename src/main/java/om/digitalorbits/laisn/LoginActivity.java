/*
 * Runs the login screen. It checks that the phone and password fields are filled and that the
 * device is online, then posts them with the device id and push token to the API's "auth/login"
 * address. The request goes through the shared Volley queue, with results passed to a
 * RequestSuccessListener and a RequestErrorListener built with this activity. It also offers
 * contact options for users without an account and a forgot-password dialog. onCreate must run
 * before the click handlers, since they use the inputs and loading dialog it sets.
 */
package om.digitalorbits.laisn;

import helpers.HeaderUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.util.LoadingDialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import utils.AppPreferences;


import utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.utils.CustomFirebaseMessagingService;

import org.json.JSONObject;

import queue.RequestQueueHolder;

import app.api.ApiRequestWithHeaders;
import app.api.BaseActivity;
import app.api.DismissAlertDialogListener;
import app.api.ForgotPasswordWhatsAppListener;
import callbacks.RequestErrorListener;
import callbacks.RequestSuccessListener;

public class LoginActivity extends BaseActivity {

    public LoadingDialog loadingDialog;

    /**
     * These raw ArrayLists accept any element type and start empty in onCreate.
     */
    public ArrayList plans;
    public ArrayList languages;
    public ArrayList cars;
    public ArrayList motivations;
    public ArrayList villages;

    public Instructor instructor;
    public EditText phoneInput;
    public EditText passwordInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        phoneInput = findViewById(R.id.phoneET);
        passwordInput = findViewById(R.id.passwordET);
        loadingDialog = LoadingDialog.getInstance();
        new AppPreferences(this);
        new CustomFirebaseMessagingService();


        plans = new ArrayList();
        languages = new ArrayList();
        cars = new ArrayList();
        motivations = new ArrayList();
        villages = new ArrayList();
    }

    public void onNoAccountClick(View view) {
        // Same contact-options call as the instructor menu, except the final flag is true.
        AppUtils.showContactOptions(this, AppUtils.getSetting(this, "whatsapp"), AppUtils.getSetting(this, "phone"), AppUtils.getSetting(this, "phone"), AppUtils.getSetting(this, "siteMail"), true);
    }

    public void onForgotPassClick(View view) {
        // The forgot-password dialog gives its confirm button the phone field and the dialog, and
        // its cancel button only dismisses. Because it is not cancelable, only those buttons close
        // it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.forget_pass_dialog, null);
        final EditText phoneET = dialogView.findViewById(R.id.phoneET);
        final Button confirm = dialogView.findViewById(R.id.confirmOrder);
        final Button cancel = dialogView.findViewById(R.id.button3);

        confirm.setOnClickListener(new ForgotPasswordWhatsAppListener(this, phoneET, alertDialog));
        cancel.setOnClickListener(new DismissAlertDialogListener(alertDialog));

        alertDialog.setView(dialogView);
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    public void onLoginClick(View view) {
        // Fields are not trimmed, so only a truly empty field triggers the alert; spaces alone
        // pass.
        if (phoneInput.getText().toString().length() == 0 || passwordInput.getText().toString().length() == 0) {
            AppUtils.showAlert(this, getString(R.string.pleaseFillAllRequired), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } else {
            if (AppUtils.isOnline(this)) {
                String num = phoneInput.getText().toString();
                String password = passwordInput.getText().toString();

                // The loading dialog is shown before the request is queued and is not dismissed in
                // this method.
                loadingDialog.show(this, getString(R.string.pleaseWait));
                String url = getString(R.string.apiURL) + "auth/login";

                // The request body starts as identity and password pairs. The device id and push
                // token are added to it before it becomes the JSON body.
                final HashMap data = HeaderUtils.buildParams("identity", num, "password", password);
                data.put("deviceID", AppUtils.getDeviceId(this));
                data.put("deviceToken", CustomFirebaseMessagingService.getToken(this));

                Log.d("DeviceID", "Login: " + AppUtils.getDeviceId(this));
                Log.d("deviceToken", "Login: " + CustomFirebaseMessagingService.getToken(this));
                ApiRequestWithHeaders apiRequest = new ApiRequestWithHeaders(this, Request.Method.POST, url, new JSONObject(data), new RequestSuccessListener(23, this), new RequestErrorListener(21, this), 3);
                // Sets a 30 s first timeout with Volley's default single retry and backoff
                // multiplier of 1. The retry's timeout therefore grows to 30,000 + 30,000 × 1 =
                // 60,000 ms.
                apiRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                RequestQueueHolder.getQueue(this).add(apiRequest);
            } else {

                AppUtils.showAlert(this, getString(R.string.no_internet), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }


        }
    }

    public void onBackClick(View view) {
        // Lets a layout button give the same result as the system back key.
        onBackPressed();
    }
}
