/*
 * Collects a training plan's hours, tests, installments, pass price, fail price and total price
 * from text fields and posts it as a new active plan. onCreate binds the six fields and fetches
 * the shared loading dialog. onAddContractClick then validates the fields and queues the request,
 * whose success and error paths go to listener objects built with this activity.
 */
package om.digitalorbits.laisn;

import helpers.HeaderUtils;

import app.util.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import utils.AppPreferences;


import utils.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

import queue.RequestQueueHolder;

import app.api.ApiRequestWithHeaders;
import app.api.BaseActivity;
import callbacks.RequestErrorListener;
import callbacks.RequestSuccessListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

public class AddContractActivity extends BaseActivity {
    public TextView hoursText,testsText,installmentsText,passText,failText,priceText;
    public LoadingDialog loader;

    /**
     * Hours, tests, installments and price must be non-empty, and each failed check shows the same
     * alert. Pass and fail prices are not checked and are sent even when empty.
     */
    public void onAddContractClick(View view) {
        if (hoursText.getText().length() == 0){
            AppUtils.showAlert(this,this.getString(R.string.pleaseFillAllRequired),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }else if (testsText.getText().length() == 0){
            AppUtils.showAlert(this,this.getString(R.string.pleaseFillAllRequired),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }else if (installmentsText.getText().length() == 0){
            AppUtils.showAlert(this,this.getString(R.string.pleaseFillAllRequired),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }else if (priceText.getText().length() == 0){
            AppUtils.showAlert(this,this.getString(R.string.pleaseFillAllRequired),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }else {
            String tests = testsText.getText().toString();
            String hours = hoursText.getText().toString();
            String pass = passText.getText().toString();
            String fail = failText.getText().toString();
            String installments = installmentsText.getText().toString();
            String price = priceText.getText().toString();

            //add the new plan to the api
            loader.show(AddContractActivity.this, getString(R.string.pleaseWait));
            String url = getResources().getString(R.string.apiURL)+"instructors/addPlan";

            // Every value is sent as the raw field text, so no numeric parsing or range check
            // happens here. active is fixed at "1", so every plan added from this screen starts
            // enabled.
            HashMap<String, String> postParam = HeaderUtils.mapOf("numberOfTests",tests,"numberOfHours",hours);

            postParam.put("passPrice",pass);
            postParam.put("failPrice",fail);
            postParam.put("numberOfInstallments",installments);
            postParam.put("price",price);
            postParam.put("active","1");
            postParam.put("instructorID", AppPreferences.get("userID").toString());

            JSONObject jsonObject = new JSONObject(postParam);

            // Results go to a RequestSuccessListener and a RequestErrorListener, each built with
            // its own numeric code and this activity.
            ApiRequestWithHeaders addPlanRequest = new ApiRequestWithHeaders(this, Request.Method.POST,url,jsonObject,new RequestSuccessListener(22, this),new RequestErrorListener(18, this), 1);

            // Allows 30000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            addPlanRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // add the json request object to the queue
            RequestQueueHolder.getInstance(this).add(addPlanRequest);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contract);
        hoursText = findViewById(R.id.hoursValueTV);
        testsText = findViewById(R.id.testsValueTV);
        installmentsText = findViewById(R.id.installmentsValueTV);
        passText = findViewById(R.id.passValueTV);
        failText = findViewById(R.id.failValueTV);
        // The total price is read from the view whose id is coastValueTV.
        priceText = findViewById(R.id.coastValueTV);

        // Must run before the AppPreferences.get("userID") lookup in the click handler.
        new AppPreferences(AddContractActivity.this);
        loader = LoadingDialog.getInstance();
    }

    //go back to previous activity
    public void onBackClick(View view) {
        onBackPressed();
    }
}
