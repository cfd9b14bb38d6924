/*
 * Shows either the privacy policy or the usage terms, choosing the header from the "contentType"
 * extra. It then sends a GET to masterdata/getPolicyAndTearms while a loading dialog is shown. The
 * content text is not filled here. The response is handed to the success and error listeners built
 * with this activity.
 */
package om.digitalorbits.laisn;

import app.util.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import queue.RequestQueueHolder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.api.ApiRequestWithHeaders;
import app.api.BaseActivity;
import callbacks.RequestErrorListener;
import callbacks.RequestSuccessListener;

/**
 * This class handles both usage terms and privacy policy contents
 */

public class UsagePrivacyActivity extends BaseActivity {
    // Initializing views variables
    public TextView headerText, contentText;
    public LoadingDialog loadingDialog;
    public String contentType;

    //----------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);

        // Init views
        headerText = findViewById(R.id.headerTV);
        contentText = findViewById(R.id.contentTV);
        // Uses the single shared LoadingDialog instance rather than creating a dialog per screen.
        loadingDialog = LoadingDialog.getInstance();

        // Getting extra
        contentType = getIntent().getStringExtra("contentType");
        // Setting title header
        if (contentType.equalsIgnoreCase("privacy"))
            headerText.setText(R.string.PRIVACY_POLICY);
        else
            headerText.setText(R.string.TERMS_CONDITIONS);
        // Setting data
        loadingDialog.show(UsagePrivacyActivity.this, getString(R.string.pleaseWait));
        // Getting the api URL
        String url = getString(R.string.apiURL) + "masterdata/getPolicyAndTearms";
        // Getting response from request
        ApiRequestWithHeaders stringRequest = new ApiRequestWithHeaders(this, Request.Method.GET, url,
                null, new RequestSuccessListener(25, this),
                new RequestErrorListener(23, this), 5);
        // Allows 30 seconds per attempt, with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(this).add(stringRequest);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }
}
