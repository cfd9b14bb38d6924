/*
 * Schedules a new test or edits an existing one. The user picks a test type and a test center from
 * read-only dropdowns and a day on a calendar limited to the next twelve months, and the choices
 * are then posted to the server. The "editAction" intent extra selects the mode: it decides the
 * prefilled values, the header and button text, and whether the add or update endpoint is called.
 * Test types come from the stored "testsTypes" array and centers from "locations", filtered to the
 * instructor's governorate, each shown in Arabic or English by the stored language. The chosen
 * sids and the date live in public fields. The dropdown and calendar listeners receive this
 * activity, and onAddTestClick reads these fields when the user submits.
 */
package om.digitalorbits.laisn;

import com.android.volley.DefaultRetryPolicy;

import app.util.LoadingDialog;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import utils.AppPreferences;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import utils.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import json.GsonHelper;

import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.TestLocation;
import om.digitalorbits.laisn.models.TestType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import queue.RequestQueueHolder;

import app.api.AddTestResultListener;
import app.api.BaseActivity;
import app.api.CalendarDateChangeListener;
import app.api.TestScheduleCallback;
import app.api.TestSpinnerItemClickListener;
import app.api.TokenApiRequest;

public class AddTestActivity extends BaseActivity {

    public CalendarView dateCalendar;
    /**
     * An empty sid string means nothing has been chosen and is rejected by onAddTestClick. date
     * holds the year-month-day string sent as the test time.
     */
    public String date,testTypeSid,testLocationSid;
    public AutoCompleteTextView testTypeDropdown,testCenterDropdown;
    public Button addButton;
    public TextView headerText;
    public Instructor instructor;
    public LoadingDialog loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test);
        dateCalendar = findViewById(R.id.dateCalender);
        testTypeDropdown = findViewById(R.id.testType_dropdown);
        testCenterDropdown = findViewById(R.id.testCenter_dropdown);
        headerText = findViewById(R.id.headerTV);
        addButton = findViewById(R.id.addBtn);

        // The instructor is read before AppPreferences is constructed below; the cast assumes "instructor"
        // holds a JSON string.
        instructor = (Instructor) new GsonHelper().fromJson((String) AppPreferences.get("instructor"));

        new AppPreferences(AddTestActivity.this);
        loader = LoadingDialog.getInstance();

        if (getIntent().getBooleanExtra("editAction",false)){
            //prefilled data
            testTypeSid = getIntent().getStringExtra("testTypeSid");
            testLocationSid = getIntent().getStringExtra("testLocationSid");
            testTypeDropdown.setText(getIntent().getStringExtra("testType"));
            testCenterDropdown.setText(getIntent().getStringExtra("testLocation"));
            headerText.setText(getString(R.string.editTestHeader));
            addButton.setText(getString(R.string.save));
        }else{
            //new test
            testTypeSid = "";
            testLocationSid = "";
            testTypeDropdown.setText(getString(R.string.choose));
            testCenterDropdown.setText(getString(R.string.choose));
        }

        // In new mode this value is replaced below with today's date.
        date = getIntent().getStringExtra("date");

        if (getIntent().getBooleanExtra("editAction",false)){
            //prefilled data
            //set calendar min date to today
            dateCalendar.setMinDate(new Date().getTime());

            String enteredDateString = date;
            // The incoming date must be in yyyy-MM-dd form, and Locale.ENGLISH keeps parsing
            // independent of the device locale. On ParseException the calendar keeps its default
            // day, while date still holds the unparsed string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date enteredDate = null;
            long enteredDateInMillis = 0;
            try {
                enteredDate = simpleDateFormat.parse(enteredDateString);
                enteredDateInMillis = enteredDate.getTime();
                // The two true flags make the calendar animate its scroll to the day and center
                // it.
                dateCalendar.setDate(enteredDateInMillis,true,true);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //set calendar max date to one year ahead
            Calendar calendar = Calendar.getInstance();
            // The latest selectable day is twelve months from now. A session opened on day d of
            // month m allows days up to day d of month m in the following year.
            calendar.add(Calendar.MONTH,12);
            dateCalendar.setMaxDate(calendar.getTime().getTime());
            dateCalendar.setOnDateChangeListener(new CalendarDateChangeListener(this));
        }else {
            //new test
            //set calendar min date to today
            dateCalendar.setMinDate(new Date().getTime());
            //set calendar max date to one year ahead
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH,12);
            dateCalendar.setMaxDate(calendar.getTime().getTime());
            dateCalendar.setOnDateChangeListener(new CalendarDateChangeListener(this));
            //set the date to today
            Calendar today=Calendar.getInstance();
            int year = today.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added. The parts are not zero-padded, so the
            // fifth of March in year Y becomes "Y-3-5" rather than "Y-03-05".
            int month = today.get(Calendar.MONTH)+1;
            int day = today.get(Calendar.DAY_OF_MONTH);
            date = String.valueOf(year)+"-"+String.valueOf(month)+"-"+String.valueOf(day);
        }

        //make entries unchangeable
        testTypeDropdown.setKeyListener(null);
        testCenterDropdown.setKeyListener(null);

        ArrayList testsTypesList = new ArrayList();

        //load test types
        JSONArray testsTypesArray = AppUtils.getJsonArray(this,"testsTypes");
        // The name arrays are sized to the full array and filled at the same index i as the
        // TestType objects are appended, so their order follows the stored array.
        String[] testsTypesArabicNamesList = new String[testsTypesArray.length()];
        String[] testsTypesEnglishNamesList = new String[testsTypesArray.length()];
        int typesLength = testsTypesArray.length();
        for (int i = 0; i < typesLength; i++){
            try {
                testsTypesList.add(new TestType(testsTypesArray.getJSONObject(i).getString("sid"),testsTypesArray.getJSONObject(i).getString("nameAr"),testsTypesArray.getJSONObject(i).getString("nameEn"),testsTypesArray.getJSONObject(i).getString("active")));
                testsTypesArabicNamesList[i] = testsTypesArray.getJSONObject(i).getString("nameAr");
                testsTypesEnglishNamesList[i] = testsTypesArray.getJSONObject(i).getString("nameEn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter adapter;
        // The stored language picks the label set: "AR", in any letter case, shows Arabic names,
        // and every other value shows English.
        String lang = (String) AppPreferences.getOrDefault("EN","lang");
        if (lang.equalsIgnoreCase("AR")) {
            //Filling the spinner with arabic data
            adapter = new ArrayAdapter(AddTestActivity.this, R.layout.dropdown_menu_popup_item, testsTypesArabicNamesList);
        }else {
            //Filling the spinner with english data
            adapter = new ArrayAdapter(AddTestActivity.this, R.layout.dropdown_menu_popup_item, testsTypesEnglishNamesList);
        }

        testTypeDropdown.setAdapter(adapter);
        // Type selections go to a TestSpinnerItemClickListener holding the full TestType list with
        // mode 0. The center dropdown below uses mode 1.
        testTypeDropdown.setOnItemClickListener(new TestSpinnerItemClickListener(this,testsTypesList,0));

        ArrayList locationsList = new ArrayList();

        //load test locations
        JSONArray locationsArray = AppUtils.getJsonArray(this,"locations");
        //filter the list with the instructor's governorate
        int filteredListLength = 0;
        int length = locationsArray.length();
        for (int i = 0; i < length; i++){
            try {
                // A location without a governorate key throws JSONException here and is left out
                // of the count.
                if (instructor.getGovernorate().equalsIgnoreCase(locationsArray.getJSONObject(i).getString("governorate"))){
                    filteredListLength++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // k is the next free slot. Example: with 10 locations of which 3 are in the instructor's
        // governorate, both arrays get length 3 and k runs 0, 1, 2, so locationsList.add(k, ...)
        // always appends.
        int k = 0;

        String[] locationsArabicArray = new String[filteredListLength];
        String[] locationsEnglishArray = new String[filteredListLength];
        int len = locationsArray.length();
        for (int i = 0; i < len; i++){
            try {
                if (instructor.getGovernorate().equalsIgnoreCase(locationsArray.getJSONObject(i).getString("governorate"))){
                    locationsList.add(k,new TestLocation(locationsArray.getJSONObject(i).getString("sid"),locationsArray.getJSONObject(i).getString("nameAr"),locationsArray.getJSONObject(i).getString("nameEn"),locationsArray.getJSONObject(i).getString("active")));
                    locationsArabicArray[k] = locationsArray.getJSONObject(i).getString("nameAr");
                    locationsEnglishArray[k] = locationsArray.getJSONObject(i).getString("nameEn");
                    k++;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter<String> locationsAdapter;
        String language = (String) AppPreferences.getOrDefault("EN","lang");
        if (language.equalsIgnoreCase("AR")) {
            //Filling the spinner with arabic data
            locationsAdapter = new ArrayAdapter<String>(AddTestActivity.this, R.layout.dropdown_menu_popup_item, locationsArabicArray);
        }else {
            //Filling the spinner with english data
            locationsAdapter = new ArrayAdapter<String>(AddTestActivity.this, R.layout.dropdown_menu_popup_item, locationsEnglishArray);
        }

        // With no matching location the adapter is never set, so the center dropdown offers no
        // choices, though its click listener is still attached.
        if (locationsList.size() > 0){
            testCenterDropdown.setAdapter(locationsAdapter);
        }

        testCenterDropdown.setOnItemClickListener(new TestSpinnerItemClickListener(this,locationsList,1));
    }

    //show a confirmation dialog whose button hands the tests list to the listener
    public final void showConfirmDialog(String msg ,String title, ArrayList testsList) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_dialog_custom, null);
        TextView titleTxt = dialogView.findViewById(R.id.titleTV);
        TextView msgTxt = dialogView.findViewById(R.id.messageTV);
        FloatingActionButton topBtn = dialogView.findViewById(R.id.topBtn);
        titleTxt.setVisibility(View.GONE);
        Button confirm = dialogView.findViewById(R.id.confirmOrder);

        titleTxt.setText("");
        msgTxt.setText(msg);
        topBtn.setImageResource(R.drawable.ic_done);
        confirm.setText(title);

        confirm.setOnClickListener(new AddTestResultListener(this,alertDialog,testsList));

        alertDialog.setView(dialogView);
        // Not cancelable, so back presses and outside taps leave it open. The confirm button is
        // the only control wired here.
        alertDialog.setCancelable(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

///////////////////////////////////////Button Click Handlers///////////////////////////////////////

    public void onAddTestClick(View view) {
        // Connectivity is checked first, then type, center and date in that order, so only the
        // first problem found is reported.
        if (AppUtils.isNetworkAvailable(this)) {
            if (testTypeSid.equals("")) {
                AppUtils.showAlert(this, this.getString(R.string.pleaseTestType), "", this.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            } else if (testLocationSid.equals("")){
                AppUtils.showAlert(this, this.getString(R.string.pleaseTestCenter), "", this.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }else if (date.equals("")){
                AppUtils.showAlert(this, this.getString(R.string.pleaseTestDate), "", this.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }else if (getIntent().getBooleanExtra("editAction",false)){
                //edit test api call
                loader.show(AddTestActivity.this, getString(R.string.pleaseWait));
                String url = getResources().getString(R.string.apiURL) + "testsSchedule/update";
                HashMap<String, String> testParams = new HashMap<String, String>();
                testParams.put("location", testLocationSid);
                testParams.put("testType", testTypeSid);
                // time carries date as it stands at submit time. That is the caller's yyyy-MM-dd
                // in edit mode, or the unpadded string built in onCreate, unless the field has
                // changed since.
                testParams.put("time", date);
                testParams.put("testsScheduleSID",getIntent().getStringExtra("testsScheduleSID"));
                testParams.put("instructorID", AppPreferences.get("userID").toString());
                JSONObject params = new JSONObject(testParams);
                // Two TestScheduleCallback instances with the same mode fill both listener slots,
                // and the final argument repeats that mode.
                TokenApiRequest objectRequest = new TokenApiRequest(url, params, new TestScheduleCallback(this,1), new TestScheduleCallback(this,1), 1);
                objectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // add the json request object to the queue
                RequestQueueHolder.getInstance(this).add(objectRequest);
            }else {
                //add test api call
                loader.show(AddTestActivity.this, getString(R.string.pleaseWait));
                String url = getResources().getString(R.string.apiURL) + "testsSchedule/add";
                HashMap<String, String> testParams = new HashMap<String, String>();
                testParams.put("location", testLocationSid);
                testParams.put("testType", testTypeSid);
                testParams.put("time", date);
                testParams.put("deal", getIntent().getStringExtra("deal"));
                testParams.put("instructorID", AppPreferences.get("userID").toString());
                JSONObject params = new JSONObject(testParams);
                TokenApiRequest objectRequest = new TokenApiRequest(url, params, new TestScheduleCallback(this,0), new TestScheduleCallback(this,0), 0);
                objectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // add the json request object to the queue
                RequestQueueHolder.getInstance(this).add(objectRequest);
            }
        }else {
            AppUtils.showAlert(this,this.getString(R.string.no_internet),"",this.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }
    }

    //go back to previous activity
    public void onBackClick(View view) {
        onBackPressed();
    }
}
