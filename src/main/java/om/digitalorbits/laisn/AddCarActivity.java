/*
 * Lets an instructor register a car. The user picks a model, a model year and a transmission from
 * three bottom-sheet lists, sets an active switch, and the choices are posted to the server.
 * onCreate builds the three sheets and their RecyclerView adapters, filling models from the stored
 * "cars" JSON array, years from the current calendar year and transmissions from two string
 * resources. The add button handler checks the model and transmission labels and then calls addCar
 * with the carType and transmission fields, which this class reads but never assigns. addCar shows
 * the shared loading dialog and queues a POST whose outcome goes to handler objects built with
 * this activity.
 */
package om.digitalorbits.laisn;

import helpers.HeaderUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.util.LoadingDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import utils.AppPreferences;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MultiTypeSelectionAdapter;

import app.api.AddCarPickerCallbacks;
import app.api.AddCarResponseHandler;
import app.api.ApiRequestWithHeaders;
import app.api.BaseActivity;
import app.api.DismissModelSheetListener;
import app.api.DismissYearSheetListener;
import app.api.DismissTransSheetListener;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import om.digitalorbits.laisn.models.CarCommon;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import queue.RequestQueueHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AddCarActivity extends BaseActivity {

    public TextView modelValue,yearValue,transValue,modelHeader;
    public SwitchCompat activeSwitch;
    public BottomSheetDialog modelSheet,yearSheet,transSheet;
    public RecyclerView modelsRV,yearsRV,transRV;
    public MultiTypeSelectionAdapter carsAdapter,yearsAdapter,transAdapter;
    /**
     * Raw lists handed to the three adapters: carsList holds CarCommon entries, while yearsList
     * and transList hold display strings.
     */
    public ArrayList carsList;
    public ArrayList yearsList;
    public ArrayList transList;
    /**
     * These values are what addCar sends as car type and transmission. This class never assigns
     * them, so they stay null unless other code sets these public fields.
     */
    public String carType;
    public String transmission;
    public ImageView modelClose,yearClose,transClose;
    public LoadingDialog loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        modelValue = findViewById(R.id.carModelValueTV);
        yearValue = findViewById(R.id.carYearValueTV);
        transValue = findViewById(R.id.carTransValueTV);

        activeSwitch = findViewById(R.id.activateCar);
        carsList = new ArrayList();
        yearsList = new ArrayList();
        transList = new ArrayList();

        // Constructed before any AppPreferences lookups in this class; addCar later reads "userID"
        // through AppPreferences.get.
        new AppPreferences(AddCarActivity.this);
        loader = LoadingDialog.getInstance();

        //car model list bottom sheet
        View modelSheetView = getLayoutInflater().inflate(R.layout.cars_bottom_sheet, null);
        modelSheet = new BottomSheetDialog(AddCarActivity.this);
        modelSheet.setContentView(modelSheetView);
        modelClose = modelSheetView.findViewById(R.id.closeImg);
        modelsRV = modelSheetView.findViewById(R.id.carsRV);
        modelHeader = modelSheetView.findViewById(R.id.dialogHeader);

        modelClose.setOnClickListener(new DismissModelSheetListener(this));
        modelHeader.setText(getString(R.string.carModel));

        //year of models list bottom sheet
        View yearSheetView = getLayoutInflater().inflate(R.layout.cars_bottom_sheet, null);
        yearSheet = new BottomSheetDialog(AddCarActivity.this);
        yearSheet.setContentView(yearSheetView);
        yearClose = yearSheetView.findViewById(R.id.closeImg);
        yearsRV = yearSheetView.findViewById(R.id.carsRV);
        TextView title = yearSheetView.findViewById(R.id.dialogHeader);
        title.setText(getString(R.string.carYear));

        yearClose.setOnClickListener(new DismissYearSheetListener(this));

        //transmission list bottom sheet
        View transSheetView = getLayoutInflater().inflate(R.layout.cars_bottom_sheet, null);
        transSheet = new BottomSheetDialog(AddCarActivity.this);
        transSheet.setContentView(transSheetView);
        transClose = transSheetView.findViewById(R.id.closeImg);
        transRV = transSheetView.findViewById(R.id.carsRV);
        TextView transTitle = transSheetView.findViewById(R.id.dialogHeader);
        transTitle.setText(getString(R.string.carTransmissionType));
        transClose.setOnClickListener(new DismissTransSheetListener(this));

        //load car types
        JSONArray carsArray = AppUtils.getJsonArray(this,"cars");
        int carsLength = carsArray.length();
        for (int i = 0; i < carsLength; i++){
            try {
                carsList.add(new CarCommon(carsArray.getJSONObject(i).getString("sid"),carsArray.getJSONObject(i).getString("nameAr"),carsArray.getJSONObject(i).getString("nameEn"),carsArray.getJSONObject(i).getString("active")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //car model list init
        carsAdapter = new MultiTypeSelectionAdapter(AddCarActivity.this,carsList,new AddCarPickerCallbacks(this,0));
        LinearLayoutManager modelsLayoutManager = new LinearLayoutManager(AddCarActivity.this, LinearLayoutManager.VERTICAL, false);
        modelsRV.setLayoutManager(modelsLayoutManager);
        // setHasFixedSize tells RecyclerView that changes to the items do not change the view's
        // own size, so it can skip a full relayout.
        modelsRV.setHasFixedSize(true);
        modelsRV.setAdapter(carsAdapter);

        //year of models list preparation
        int lastYear = Calendar.getInstance().get(Calendar.YEAR)+1;
        int year = lastYear;
        yearsList.add(String.valueOf(lastYear));
        for (int i = 0; i < 30; i++) {
            year--;
            yearsList.add(String.valueOf(year));
        }

        //year of models list init
        yearsAdapter = new MultiTypeSelectionAdapter(AddCarActivity.this,yearsList,new AddCarResponseHandler(this));
        LinearLayoutManager yearsLayoutManager = new LinearLayoutManager(AddCarActivity.this, LinearLayoutManager.VERTICAL, false);
        yearsRV.setLayoutManager(yearsLayoutManager);
        yearsRV.setHasFixedSize(true);
        yearsRV.setAdapter(yearsAdapter);

        //car transmission list preparation
        transList.add(getString(R.string.transmissionManuel));
        transList.add(getString(R.string.transmissionAuto));

        //car transmission list init
        transAdapter = new MultiTypeSelectionAdapter(AddCarActivity.this, transList,(app.adapters.OnItemSelectedListener) new AddCarPickerCallbacks(this, 1));
        LinearLayoutManager transLayoutManager = new LinearLayoutManager(AddCarActivity.this, LinearLayoutManager.VERTICAL, false);
        transRV.setLayoutManager(transLayoutManager);
        transRV.setHasFixedSize(true);
        transRV.setAdapter(transAdapter);
    }

    //api
    public final void addCar(String model, String year, String transType, String active){
        // The dialog is shown before the request is built so it covers the whole round trip.
        // Nothing in this method hides it again.
        loader.show(AddCarActivity.this, getString(R.string.pleaseWait));
        String url = getResources().getString(R.string.apiURL)+"instructors/addCar";

        // The body keys are carsTypes, carsYears, transmissions, active and instructorID, and
        // every value is sent as a string.
        HashMap<String, String> postParam = HeaderUtils.mapOf("carsTypes",model,"carsYears",year);

        postParam.put("transmissions",transType);
        postParam.put("active",active);
        // If the "userID" lookup returns null, calling toString throws NullPointerException before
        // the request is made.
        postParam.put("instructorID", AppPreferences.get("userID").toString());

        JSONObject body = new JSONObject(postParam);

        ApiRequestWithHeaders addCarRequest = new ApiRequestWithHeaders(this, Request.Method.POST,url,body,new AddCarResponseHandler(this),new AddCarPickerCallbacks(this,2), 0);

        // Each attempt gets 30000 ms. With Volley's default of one retry and backoff multiplier 1,
        // the retry's timeout becomes 30000 + 30000 × 1 = 60000 ms.
        addCarRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // add the json request object to the queue
        RequestQueueHolder.getInstance(this).add(addCarRequest);
    }

    public void onCarModelClick(View view) {
        modelSheet.show();
    }

    public void onCarYearClick(View view) {
        yearSheet.show();
    }

    public void onCarTransClick(View view) {
        transSheet.show();
    }

    //go back to previous activity
    public void onBackClick(View view) {
        onBackPressed();
    }
        //override hardware back button to close dialog before going to previous activity
    @Override
    public final void onBackPressed() {
        if (modelSheet.isShowing()){
            modelSheet.dismiss();
        }else if (yearSheet.isShowing()) {
            yearSheet.dismiss();
        }else if (transSheet.isShowing()) {
            transSheet.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    //call the add car api if entries are valid
    public void onAddCarClick(View view) {
        // Only the model and transmission labels are checked. The year label is sent as whatever
        // text it currently shows.
        if (modelValue.getText().length() == 0){
            AppUtils.showAlert(this,this.getString(R.string.pleaseSelectCarMode),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }else if (transValue.getText().length() == 0){
            AppUtils.showAlert(this,this.getString(R.string.pleaseSelectCarTrans),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }else {
            // Connectivity is tested only after both labels pass, so a missing selection is
            // reported even when offline.
            if (AppUtils.isNetworkAvailable(this)){
                // The switch maps to the string "1" when checked and "0" otherwise.
                if (activeSwitch.isChecked()){
                   addCar(carType,yearValue.getText().toString(),transmission,"1");
                }else {
                    addCar(carType,yearValue.getText().toString(),transmission,"0");
                }
            }else {
                AppUtils.showAlert(this,this.getString(R.string.no_internet),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
            }
        }
    }
}
