/*
 * Shows and edits an instructor's profile screen. onCreateView binds every widget and may fill
 * them from the instructor JSON cached in preferences: at once when opened after login, otherwise
 * only when isJsonValid accepts the cache, in which case it also queues a GET for a fresh profile.
 * It queues a master data GET in both cases. parseInstructor turns a profile response into an
 * Instructor and passes it to AppUtils.saveInstructor, while populateViews rebuilds the instructor
 * from the "instructor" preference through Gson and fills views and list adapters. The update
 * methods each POST one field to instructors/update, and removePlan and onActivityResult change
 * lists in memory, re-save the instructor and refresh adapters.
 */
package app.instructor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.adapters.ChoiceListAdapter;
import app.adapters.ItemAdapter;
import app.adapters.ProfileAdapter;
import app.util.LoadingDialog;
import app.api.JsonFieldReader;
import json.GsonHelper;
import queue.RequestQueueHolder;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.request.RequestOptions;
import utils.AppPreferences;
import utils.AppUtils;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.AllLanguage;
import om.digitalorbits.laisn.models.Averages;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.Language;
import om.digitalorbits.laisn.models.Motivation;
import om.digitalorbits.laisn.models.Plan;
import om.digitalorbits.laisn.models.Village;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the profile widgets, the current Instructor and the list adapters as public fields. The
 * listener and handler objects receive this fragment in their constructors and reach its state
 * through these fields.
 */
public class InstructorHomeFragment extends Fragment {
    /**
     * Loaded at the start of populateViews and used as the profile image when the instructor has
     * no picture.
     */
    public Drawable maleIcon;
    public Drawable femaleIcon;
    /**
     * Read-only dropdown that setupWorkingTimeDropdown fills with three working time choices.
     */
    public AutoCompleteTextView workingTimeDropdown;
    public long lastTapTime = 0;
    /**
     * Reset to false every time populateViews fills the screen.
     */
    public boolean isEditingContacts = false;
    /**
     * Read from the arguments in onCreate. When true, onCreateView shows the cached instructor
     * without checking it and sends no profile request.
     */
    public boolean isLoginActivity = false;
    public View rootView;
    /**
     * List adapters built in populateViews. onActivityResult and removePlan replace their items
     * and call notifyDataSetChanged, so populateViews must have run before either of them.
     */
    public ItemAdapter villagesAdapter;
    public ProfileAdapter carsAdapter;
    public ProfileAdapter plansAdapter;
    public ChoiceListAdapter motivationsAdapter;
    public ChoiceListAdapter languagesAdapter;
    /**
     * Recycler views for the five profile lists. populateViews gives each one a layout manager and
     * an adapter.
     */
    public RecyclerView carsRecycler;
    public RecyclerView plansRecycler;
    public RecyclerView languagesRecycler;
    public RecyclerView villagesRecycler;
    public RecyclerView motivationsRecycler;
    /**
     * Bound in onCreateView and written by populateViews; experienceText is set twice there, and
     * the second value stays.
     */
    public TextView nameText,locationText,experienceText,hourlyRateText,contractText,onlineStatusText,subscriptionEndText,testEntryText,passText,noteText,birthDateText,licenseDateText;
    /**
     * Editable contact fields, filled from the instructor's phone, WhatsApp number and email.
     */
    public EditText emailEdit,phoneEdit, whatsAppEdit;
    public RoundedImageView profileImage;
    public ScaleRatingBar ratingBar;
    /**
     * Shared LoadingDialog from getInstance, shown before each update POST is queued.
     */
    public LoadingDialog progressDialog;
    /**
     * Glide options rebuilt in populateViews from the gender, with the matching icon as both
     * placeholder and error image.
     */
    public RequestOptions reqOptions;
    public ImageView viewReviewsImage;
    /**
     * Current profile. parseInstructor and populateViews both assign it, and removePlan and
     * onActivityResult change its lists and then save it again.
     */
    public Instructor instructor;
    public ImageView editHourlyRateButton;
    public Button editPersonalInfoButton,editCarsButton,editContractsButton,editTrainingLocButton;
    /**
     * Each pair (online/offline, show/hide prices) is set to opposite states by populateViews and
     * by the refusal branch of updateShowPrices.
     */
    public CheckBox onlineCheck,offlineCheck,maleCheck,femaleCheck,showPricesCheck,dontShowPricesCheck;
    /**
     * Binds all views by id, loads or requests the profile, always requests master data, and then
     * attaches one listener object per control. The listeners are attached after binding because
     * each one is built around fields that must already hold their views.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_instructor_home, container, false);
        carsRecycler= rootView.findViewById(R.id.availableCarsRV);
        plansRecycler= rootView.findViewById(R.id.contractsDetailsRV);
        languagesRecycler= rootView.findViewById(R.id.languagesRV);
        villagesRecycler= rootView.findViewById(R.id.trainingLocationsRV);
        motivationsRecycler= rootView.findViewById(R.id.motivationsRV);
        phoneEdit= rootView.findViewById(R.id.phoneNumberValueTV);
        whatsAppEdit= rootView.findViewById(R.id.whatsNumberValueTV);
        emailEdit= rootView.findViewById(R.id.emailValueTV);
        birthDateText= rootView.findViewById(R.id.dateOfBirthValueTV);
        licenseDateText= rootView.findViewById(R.id.dateOfDLValueTV);
        experienceText= rootView.findViewById(R.id.expYearsValueTV);
        nameText= rootView.findViewById(R.id.trainerName);
        hourlyRateText= rootView.findViewById(R.id.hourlyRateImgValueTV);
        noteText= rootView.findViewById(R.id.noteTV);
        testEntryText= rootView.findViewById(R.id.testEntrySubValue);
        passText= rootView.findViewById(R.id.passSubValue);
        contractText= rootView.findViewById(R.id.contractValueTV);
        onlineStatusText= rootView.findViewById(R.id.isOnlineTV);
        subscriptionEndText= rootView.findViewById(R.id.subscriptionEndDateTV);
        showPricesCheck= rootView.findViewById(R.id.showPricesCB);
        dontShowPricesCheck= rootView.findViewById(R.id.dontShowPricesCB);
        onlineCheck= rootView.findViewById(R.id.yesAvailableRB);
        offlineCheck= rootView.findViewById(R.id.noAvailableRB);
        maleCheck= rootView.findViewById(R.id.maleCB);
        femaleCheck= rootView.findViewById(R.id.femaleCB);
        profileImage= rootView.findViewById(R.id.profileImg);
        ratingBar= rootView.findViewById(R.id.ratingBar);
        editPersonalInfoButton= rootView.findViewById(R.id.editPersonalInfo);
        editCarsButton= rootView.findViewById(R.id.editAvailableCars);
        editContractsButton= rootView.findViewById(R.id.editContractsDetails);
        editTrainingLocButton= rootView.findViewById(R.id.editTrainLoc);
        editHourlyRateButton= rootView.findViewById(R.id.editHourlyRateBtn);
        viewReviewsImage= rootView.findViewById(R.id.viewReviewsImg);
        locationText= rootView.findViewById(R.id.locationValueTV);
        workingTimeDropdown = rootView.findViewById(R.id.workingTime_dropdown);
        // Fetched before any update method can run, because those methods show this dialog first.
        progressDialog = LoadingDialog.getInstance();
        // The instance is discarded; only its construction happens here, ahead of the static
        // AppPreferences calls that follow.
        new AppPreferences(requireContext());
        // After login the cache is shown as it is and no profile is fetched. Otherwise the cache
        // is shown only when it passes isJsonValid, and a fresh profile is requested whether or
        // not it passed.
        if(isLoginActivity){
            populateViews();
        }else{
            String cachedInstructorJson = (String) AppPreferences.get("instructor");
            boolean isJsonValid = isJsonValid(cachedInstructorJson);
            if (isJsonValid) {
                populateViews();
            }
            // The URL is apiURL + instructors/view/ + the stored userID + /1, so userID 42 gives
            // apiURL + instructors/view/42/1. toString is called on the stored userID, so it must
            // be present.
            String url = getString(R.string.apiURL)+"instructors/view/" + AppPreferences.get("userID").toString()+ "/1";
            VariantApiRequest jsonObjectRequest = new VariantApiRequest(Request.Method.GET, url, null,
                    new InstructorResponseHandler(this,13), new ActionHandler(this,13), 14);
            // 30 second initial timeout with Volley's default retry count and backoff multiplier.
            // Every request in this class uses this same policy.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest);
        }
        // Master data is requested on every view creation, after login or not, with code 0 given
        // to both handlers and the request.
        String url = getString(R.string.apiURL)+"masterdata/getMasterdata";
        VariantApiRequest jsonObjectRequest = new VariantApiRequest(Request.Method.GET, url, null,
                new InstructorResponseHandler(this,0), new ActionHandler(this,0), 0);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest);
        editPersonalInfoButton.setOnClickListener(new ProfileSaveClick(this));
        onlineCheck.setOnClickListener(new OnlineCheckClickListener(this));
        offlineCheck.setOnClickListener(new OfflineCheckClickListener(this));
        maleCheck.setOnClickListener(new MaleCheckClickListener(this));
        femaleCheck.setOnClickListener(new FemaleCheckClickListener(this));
        editCarsButton.setOnClickListener(new AddCarClickListener(this));
        editContractsButton.setOnClickListener(new EditContractsClickListener(this));
        editHourlyRateButton.setOnClickListener(new EditHourlyRateClickListener(this));
        viewReviewsImage.setOnClickListener(new ReviewsClickListener(this));
        editTrainingLocButton.setOnClickListener(new AddVillagesClickListener(this));
        showPricesCheck.setOnClickListener(new ShowPricesClickListener(this));
        dontShowPricesCheck.setOnClickListener(new HidePricesClickListener(this));
        return rootView;
    }
    /**
     * Shows defaultText and offers the morning, evening and morning_evening strings, in that
     * order, from a string array. Setting a null key listener blocks typing, so a new value can
     * only come from the list. Item picks go to a WorkingTimeItemClickListener built with 2 and
     * this fragment.
     */
    public final void setupWorkingTimeDropdown(String defaultText) {
        workingTimeDropdown.setText(defaultText);
        workingTimeDropdown.setKeyListener(null);
        String[] workingTimeOptions = {
                getString(R.string.morning),
                getString(R.string.evening),
                getString(R.string.morning_evening)
        };
        // Each option is drawn with the dropdown_menu_popup_item layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),R.layout.dropdown_menu_popup_item,workingTimeOptions);
        workingTimeDropdown.setAdapter(adapter);
        workingTimeDropdown.setOnItemClickListener(new WorkingTimeItemClickListener(2,this));
    }
    // Builds the instructor from the profile response and stores it.
    public static void parseInstructor(InstructorHomeFragment fragment, JSONObject object) throws JSONException {
        // Each list starts empty, so an empty JSON array gives an empty list and never null.
        // getJSONArray throws JSONException when the key is missing, and that exception reaches
        // the caller.
        ArrayList<Plan> plans = new ArrayList<>();
        if (object.getJSONArray("plans").length() != 0) {
            int plansLen = object.getJSONArray("plans").length();
            for (int j = 0; j < plansLen; j++) {
                // Every plan field is read on its own through JsonFieldReader.readField, using the
                // array name, the index j and the key.
                plans.add(new Plan(JsonFieldReader.readField(object, "plans", j, "sid"), JsonFieldReader.readField(object, "plans", j, "instructor"),
                        JsonFieldReader.readField(object, "plans", j, "numberOfTests"), JsonFieldReader.readField(object, "plans", j, "numberOfHours"),
                        JsonFieldReader.readField(object, "plans", j, "passPrice"), JsonFieldReader.readField(object, "plans", j, "failPrice"),
                        JsonFieldReader.readField(object, "plans", j, "numberOfInstallments"), JsonFieldReader.readField(object, "plans", j, "price"),
                        JsonFieldReader.readField(object, "plans", j, "active")));
            }
        }
        // Languages keep both languageNameAr and languageNameEn, so either name can be shown
        // later.
        ArrayList<Language> languages = new ArrayList<>();
        if (object.getJSONArray("languages").length() != 0) {
            int langLen = object.getJSONArray("languages").length();
            for (int j = 0; j < langLen; j++) {
                languages.add(new Language(JsonFieldReader.readField(object, "languages", j, "sid"),
                        JsonFieldReader.readField(object, "languages", j, "instructor"), JsonFieldReader.readField(object, "languages", j, "language"),
                        JsonFieldReader.readField(object, "languages", j, "level"), JsonFieldReader.readField(object, "languages", j, "languageNameAr"),
                        JsonFieldReader.readField(object, "languages", j, "languageNameEn")));
            }
        }
        ArrayList<Car> cars = new ArrayList<>();
        if (object.getJSONArray("cars").length() != 0) {
            int carsLen = object.getJSONArray("cars").length();
            for (int j = 0; j < carsLen; j++) {
                cars.add(new Car(JsonFieldReader.readField(object, "cars", j, "sid"), JsonFieldReader.readField(object, "cars", j, "instructor"),
                        JsonFieldReader.readField(object, "cars", j, "car"), JsonFieldReader.readField(object, "cars", j, "year"),
                        JsonFieldReader.readField(object, "cars", j, "transmission"), JsonFieldReader.readField(object, "cars", j, "active"),
                        JsonFieldReader.readField(object, "cars", j, "carNameAr"), JsonFieldReader.readField(object, "cars", j, "carNameEn")));
            }
        }
        // Read from the nested averages object. getString turns numeric JSON values into text, and
        // it throws if averages or any of its five keys is missing.
        Averages averages = new Averages(object.getJSONObject("averages").getString("overAllAverage"),
                object.getJSONObject("averages").getString("approachAvg"),
                object.getJSONObject("averages").getString("punctualityAvg"),
                object.getJSONObject("averages").getString("experienceAvg"),
                object.getJSONObject("averages").getString("appearanceAttitudeAvg"));
        ArrayList<Motivation> motivations = new ArrayList<>();
        if (object.getJSONArray("motivations").length() != 0) {
            int motLen = object.getJSONArray("motivations").length();
            for (int j = 0; j < motLen; j++) {
                motivations.add(new Motivation(JsonFieldReader.readField(object, "motivations", j, "sid"),
                        JsonFieldReader.readField(object, "motivations", j, "instructor"),
                        JsonFieldReader.readField(object, "motivations", j, "motivation"),
                        JsonFieldReader.readField(object, "motivations", j, "active"),
                        JsonFieldReader.readField(object, "motivations", j, "motivationNameAr"),
                        JsonFieldReader.readField(object, "motivations", j, "motivationNameEn")));
            }
        }
        // Villages are parsed like the other lists; these are the items later shown by
        // villagesAdapter in a three-column grid.
        ArrayList<Village> villages = new ArrayList<>();
        if (object.getJSONArray("villages").length() != 0) {
            int villagesLen = object.getJSONArray("villages").length();
            for (int j = 0; j < villagesLen; j++) {
                villages.add(new Village(JsonFieldReader.readField(object, "villages", j, "sid"),
                        JsonFieldReader.readField(object, "villages", j, "instructor"), JsonFieldReader.readField(object, "villages", j, "village"),
                        JsonFieldReader.readField(object, "villages", j, "villageNameAr"),
                        JsonFieldReader.readField(object, "villages", j, "villageNameEn")));
            }
        }
        // Every scalar is read with getString. A missing key aborts the parse with JSONException
        // before the assignment, so fragment.instructor keeps its old value. Keys must match the
        // response exactly, memebrshipStart and memebrshipEnd included.
        fragment.instructor = new Instructor(object.getString("id"), object.getString("username"),
                object.getString("email"), object.getString("created_on"), object.getString("last_login"),
                object.getString("active"), object.getString("nameAr"), object.getString("nameEn"),
                object.getString("phone"), object.getString("gender"), object.getString("acceptGender"),
                object.getString("DOB"), object.getString("whatsappNumber"), object.getString("pricePerHour"),
                object.getString("workingTime"), object.getString("governorate"), object.getString("state"),
                object.getString("memebrshipStart"), object.getString("memebrshipEnd"),
                object.getString("instructionLicenseDate"), object.getString("online"), object.getString("idFile"),
                object.getString("instructionLicenseFile"), object.getString("personalPicture"), averages,
                object.getString("governorateNameEn"), object.getString("stateNameEn"),
                object.getString("governorateNameAr"), object.getString("stateNameAr"), object.getString("age"),
                object.getString("experience"), object.getString("dealsCount"), object.getString("longitude"),
                object.getString("latitude"), object.getString("mainPassPrice"), object.getString("mainFailPrice"),
                object.getString("pinStart"), object.getString("pinEnd"), object.getString("showPrices"),
                object.getString("pin"), cars, languages, plans, motivations, villages);
        // Saved only after fragment.instructor has been assigned, so the saved copy is the object
        // now held in memory.
        AppUtils.saveInstructor(fragment.instructor);
    }
    /**
     * Writes every profile field to the screen and builds the five list adapters. Needs the views
     * bound in onCreateView, a parseable "instructor" preference, and master data that AppUtils
     * can read for policePrice, languages and motivations.
     */
    public final void populateViews() {
        maleIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_man);
        femaleIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_woman);
        isEditingContacts = false;
        GsonHelper gsonHelper = new GsonHelper();
        // Replaces whatever instructor was held before, so any change kept only in memory is lost
        // unless it was saved.
        instructor = (Instructor) gsonHelper.fromJson((String) AppPreferences.get("instructor"));
        // Compares the lang value read through getOrDefault with EN, ignoring case. A match shows
        // English names; any other value shows Arabic ones.
        if(((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("EN")){
            nameText.setText(instructor.getNameEn());
            locationText.setText(instructor.getStateNameEn() + " - "+instructor.getGovernorateNameEn());
        }else{
            nameText.setText(instructor.getNameAr());
            locationText.setText(instructor.getStateNameAr() + " - "+instructor.getGovernorateNameAr());
        }
        phoneEdit.setText(instructor.getPhone());
        whatsAppEdit.setText(instructor.getWhatsappNumber());
        emailEdit.setText(instructor.getEmail());
        // English shows dates as dd/MM/yyyy and the other branch as yyyy/MM/dd. The membership end
        // date is parsed with the slashed yyyy/MM/dd pattern, while the license date and birth
        // date are parsed as dashed yyyy-MM-dd. A ParseException skips every remaining line in
        // this block.
        try {
            if(((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("EN")){
                licenseDateText.setText(AppUtils.convertDateFormat(instructor.getInstructionLicenseDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                subscriptionEndText.setText(getString(R.string.subscriptionEndDate)+" "+AppUtils.convertDateFormat(instructor.getMemebrshipEnd(),"yyyy/MM/dd", "dd/MM/yyyy"));
                // The note includes the policePrice master data value in both languages.
                noteText.setText("* Includes "+AppUtils.getMasterDataValue(requireContext(),"policePrice")+" OMR ROP Test Entry fee each time");
                birthDateText.setText(AppUtils.convertDateFormat(instructor.getDOB(), "yyyy-MM-dd", "dd/MM/yyyy"));
            }else{
                licenseDateText.setText(AppUtils.convertDateFormat(instructor.getInstructionLicenseDate(), "yyyy-MM-dd", "yyyy/MM/dd"));
                subscriptionEndText.setText(getString(R.string.subscriptionEndDate)+" "+AppUtils.convertDateFormat(instructor.getMemebrshipEnd(),"yyyy/MM/dd", "yyyy/MM/dd"));
                noteText.setText("* يشمل "+AppUtils.getMasterDataValue(requireContext(),"policePrice")+" ر.ع رسوم الشرطة لدخول الإختبار في كل مرة");
                birthDateText.setText(AppUtils.convertDateFormat(instructor.getDOB(), "yyyy-MM-dd", "yyyy/MM/dd"));
            }
        } catch (ParseException e) { e.printStackTrace(); }
        experienceText.setText(instructor.getExperience());
        hourlyRateText.setText(instructor.getPricePerHour()+" "+getString(R.string.omaniRial));
        // Prices are parsed as doubles and printed with no decimals using Locale.ENGLISH digits
        // and half-up rounding, so 12.5 shows as 13 and 12.4 as 12. A non-numeric value throws
        // NumberFormatException.
        testEntryText.setText(String.format(Locale.ENGLISH,"%.0f",Double.parseDouble(instructor.getMainFailPrice()))+" "+getString(R.string.omaniRial));
        passText.setText(String.format(Locale.ENGLISH,"%.0f",Double.parseDouble(instructor.getMainPassPrice()))+" "+getString(R.string.omaniRial));
        // Counts from 3 to 10 take the trainees string, and every other count (0 to 2, or 11 and
        // up) takes trainee. For example, 5 gives "5 trainees" and 12 gives "12 trainee", using
        // the string resources.
        int deals = Integer.parseInt(instructor.getDealsCount());
        if(deals>=3 && deals<=10){
            contractText.setText(deals+" "+getString(R.string.trainees));
        }else{
            contractText.setText(deals+" "+getString(R.string.trainee));
        }
        // Replaces the plain experience text set above with the number plus a year word, chosen by
        // the same 3 to 10 rule.
        int experience = Integer.parseInt(instructor.getExperience());
        if(experience>=3 && experience<=10){
            experienceText.setText(experience+" "+getString(R.string.years));
        }else{
            experienceText.setText(experience+" "+getString(R.string.year));
        }
        // online is on only for "1", ignoring case. Any other value checks the offline box, and
        // the status text follows the same choice.
        if(instructor.getOnline().equalsIgnoreCase("1")){
            onlineCheck.setChecked(true);
            offlineCheck.setChecked(false);
            onlineStatusText.setText(getString(R.string.online));
        }else{
            onlineCheck.setChecked(false);
            offlineCheck.setChecked(true);
            onlineStatusText.setText(getString(R.string.offline));
        }
        // showPrices "1" checks the show box; any other value checks the hide box.
        if(instructor.getShowPrices().equalsIgnoreCase("1")){
            showPricesCheck.setChecked(true);
            dontShowPricesCheck.setChecked(false);
        }else{
            showPricesCheck.setChecked(false);
            dontShowPricesCheck.setChecked(true);
        }
        // acceptGender b checks both boxes, m checks only male, and any other value checks only
        // female.
        if(instructor.getAcceptGender().equalsIgnoreCase("b")){
            maleCheck.setChecked(true);
            femaleCheck.setChecked(true);
        } else if (instructor.getAcceptGender().equalsIgnoreCase("m")) {
            maleCheck.setChecked(true);
            femaleCheck.setChecked(false);
        }else{
            maleCheck.setChecked(false);
            femaleCheck.setChecked(true);
        }
        // Server values evening, day and day_evening map to the evening, morning and
        // morning_evening labels. Any other value skips setupWorkingTimeDropdown, leaving the
        // dropdown with no text or adapter set here.
        String workingTime = instructor.getWorkingTime();
        switch (workingTime) {
            case "evening":
                setupWorkingTimeDropdown(getString(R.string.evening));
                break;
            case "day":
                setupWorkingTimeDropdown(getString(R.string.morning));
                break;
            case "day_evening":
                setupWorkingTimeDropdown(getString(R.string.morning_evening));
                break;
        }
        // Gender f picks the woman icon; every other value picks the man icon. The same rule
        // chooses the fallback image below.
        if(instructor.getGender().equalsIgnoreCase("f")){
            reqOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_woman)
                    .error(R.drawable.ic_woman)
                    .priority(com.bumptech.glide.Priority.HIGH);
        }else{
            reqOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.ic_man)
                    .error(R.drawable.ic_man)
                    .priority(com.bumptech.glide.Priority.HIGH);
        }
        // When the picture string is empty or the text null (any case), the gender icon drawable
        // is loaded instead of a URL.
        if(!instructor.getPersonalPicture().isEmpty() && !instructor.getPersonalPicture().equalsIgnoreCase("null")){
            com.bumptech.glide.Glide.with(requireContext()).setDefaultRequestOptions(reqOptions).load(instructor.getPersonalPicture()).into(profileImage);
        }else{
            if(instructor.getGender().equalsIgnoreCase("f")){
                com.bumptech.glide.Glide.with(requireContext()).setDefaultRequestOptions(reqOptions).load(femaleIcon).into(profileImage);
            }else{
                com.bumptech.glide.Glide.with(requireContext()).setDefaultRequestOptions(reqOptions).load(maleIcon).into(profileImage);
            }
        }
        // Width and height both use the screen width divided by activityStarsDivision, so the
        // stars are square. For example, a 1080 px screen with a divisor of 10 gives 108 px stars.
        ratingBar.setStarWidth(AppUtils.getScreenWidth(getActivity())/getResources().getInteger(R.integer.activityStarsDivision));
        ratingBar.setStarHeight(AppUtils.getScreenWidth(getActivity())/getResources().getInteger(R.integer.activityStarsDivision));
        // The overall average string is parsed as a float for the rating bar.
        float ratingNow = Float.parseFloat(instructor.getAverages().getOverAllAverage());
        ratingBar.setRating(ratingNow);
        // Every master data language becomes an AllLanguage. An entry missing any key prints its
        // stack trace and is skipped, so the list can be shorter than the JSON array.
        ArrayList<AllLanguage> allLanguages= new ArrayList<>();
        JSONArray languagesJson = AppUtils.getMasterDataArray(requireContext(), "languages");
        int langLen = languagesJson.length();
        for (int j = 0; j< langLen; j++) {
            try {
                String sid = languagesJson.getJSONObject(j).getString("sid");
                String langNameAr = languagesJson.getJSONObject(j).getString("nameAr");
                String langNameEn = languagesJson.getJSONObject(j).getString("nameEn");
                String active = languagesJson.getJSONObject(j).getString("active");
                allLanguages.add(new AllLanguage(sid,langNameAr,langNameEn,active));
            } catch (JSONException e) { e.printStackTrace(); }
        }
        ArrayList<Language> languages = instructor.getLanguages();
        // The last argument to LanguageMotivationCheckListener tells apart the list it serves: 0
        // for languages, 1 for motivations.
        languagesAdapter = new ChoiceListAdapter(getActivity(), allLanguages, languages, new LanguageMotivationCheckListener(this,allLanguages,0));
        // Languages are shown in a three-column grid.
        GridLayoutManager languagesLayoutManager = new GridLayoutManager(getActivity(),3);
        languagesRecycler.setLayoutManager(languagesLayoutManager);
        languagesRecycler.setHasFixedSize(true);
        languagesRecycler.setAdapter(languagesAdapter);
        // Master data motivations are wrapped in Motivation objects; as with languages, an entry
        // missing a key is skipped.
        ArrayList<Motivation> allMotivations= new ArrayList<>();
        JSONArray motivationsJson = AppUtils.getMasterDataArray(requireContext(), "motivations");
        int motLen = motivationsJson.length();
        for (int j = 0; j< motLen; j++) {
            try {
                String sid = motivationsJson.getJSONObject(j).getString("sid");
                String instructorID = motivationsJson.getJSONObject(j).getString("sid");
                String motivation = motivationsJson.getJSONObject(j).getString("sid");
                String active = motivationsJson.getJSONObject(j).getString("active");
                String motNameAr = motivationsJson.getJSONObject(j).getString("nameAr");
                String motNameEn = motivationsJson.getJSONObject(j).getString("nameEn");
                allMotivations.add(new Motivation(sid,instructorID,motivation,active,motNameAr,motNameEn));
            } catch (JSONException e) { e.printStackTrace(); }
        }
        ArrayList<Motivation> motivations = instructor.getMotivations();
        // Same adapter type as languages, but with an extra 0 argument and listener code 1, laid
        // out as a vertical list.
        motivationsAdapter = new ChoiceListAdapter(getActivity(), allMotivations, motivations, new LanguageMotivationCheckListener(this,allMotivations,1),0);
        LinearLayoutManager motivationsLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        motivationsRecycler.setLayoutManager(motivationsLayoutManager);
        motivationsRecycler.setHasFixedSize(true);
        motivationsRecycler.setAdapter(motivationsAdapter);
        // Cars and plans share ProfileAdapter, each with its own response and action handler pair
        // using codes 11 and 12. The plans adapter also receives an extra 0.
        carsAdapter = new ProfileAdapter(getActivity(), instructor.getCars(),
                new InstructorResponseHandler(this,11), new ActionHandler(this,11));
        LinearLayoutManager carsLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        carsRecycler.setLayoutManager(carsLayoutManager);
        carsRecycler.setHasFixedSize(true);
        carsRecycler.setAdapter(carsAdapter);
        plansAdapter = new ProfileAdapter(getActivity(), instructor.getPlans(),
                new InstructorResponseHandler(this,12), new ActionHandler(this,12),0);
        LinearLayoutManager plansLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        plansRecycler.setLayoutManager(plansLayoutManager);
        plansRecycler.setHasFixedSize(true);
        plansRecycler.setAdapter(plansAdapter);
        // Villages use ItemAdapter with 3, shown in a three-column grid.
        villagesAdapter = new ItemAdapter(getActivity(), instructor.getVillages(),3);
        GridLayoutManager villagesLayoutManager = new GridLayoutManager(getActivity(),3);
        villagesRecycler.setLayoutManager(villagesLayoutManager);
        villagesRecycler.setHasFixedSize(true);
        villagesRecycler.setAdapter(villagesAdapter);
    }
    /**
     * A negative position such as -1 does nothing. A position at or past the list size throws
     * IndexOutOfBoundsException from remove. After removing, the instructor is saved and the
     * adapter gets the same list object and is told to redraw.
     */
    public final void removePlan(int position){
        if(position>=0){
            instructor.getPlans().remove(position);
            AppUtils.saveInstructor(instructor);
            plansAdapter.items = instructor.getPlans();
            plansAdapter.notifyDataSetChanged();
            // When the last plan is gone, the hourly rate is the text "0" and prices are shown,
            // prices are switched off on the server through updateShowPrices("0").
            if(instructor.getPlans().size()==0){
                if(instructor.getPricePerHour().equalsIgnoreCase("0")){
                    if(instructor.getShowPrices().equalsIgnoreCase("1")){
                        updateShowPrices("0");
                    }
                }
            }
        }
    }
    /**
     * Refuses only one case: value "1" while the hourly rate is "0" and there are no plans. Then
     * it shows the showPricesAlert dialog, resets both boxes from the stored showPrices value and
     * returns without a request. With the same rate and plans, value "0" is sent. The rate check
     * compares text, so only the exact string "0" counts as zero.
     */
    public final void updateShowPrices(String value) {
        if(instructor.getPricePerHour().equalsIgnoreCase("0")){
            if(instructor.getPlans().size()==0){
                if(value.equalsIgnoreCase("1")){
                    AppUtils.showAlertDialog(getActivity(), getString(R.string.showPricesAlert), "", getString(R.string.okBtn),R.drawable.ic_closeiconred);
                    if(instructor.getShowPrices().equalsIgnoreCase("1")){
                        showPricesCheck.setChecked(true);
                        dontShowPricesCheck.setChecked(false);
                    }else{
                        showPricesCheck.setChecked(false);
                        dontShowPricesCheck.setChecked(true);
                    }
                    return;
                }
            }
        }
        // The dialog is shown before queueing and is not dismissed anywhere in this method.
        progressDialog.show(requireContext(), getString(R.string.pleaseWait));
        String url = getString(R.string.apiURL)+"instructors/update";
        // The body is a flat JSON object with string values for instructorID and showPrices, built
        // from a HashMap.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("instructorID", AppPreferences.get("userID").toString());
        dataMap.put("showPrices", value);
        JSONObject dataObject = new JSONObject(dataMap);
        // Code 1 goes to the response handler, the action handler and the request alike.
        VariantApiRequest jsonObjectRequest = new VariantApiRequest(Request.Method.POST, url,dataObject,
                new InstructorResponseHandler(this,1), new ActionHandler(this,1), 1);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Takes the fragment as a parameter and reaches its dialog, strings and context through it. It
     * POSTs online and instructorID to instructors/update with code 4 handlers, and changes no
     * local field or checkbox.
     */
    public static void updateOnline(InstructorHomeFragment fragment, String value) {
        fragment.progressDialog.show(fragment.requireContext(), fragment.getString(R.string.pleaseWait));
        String url = fragment.getString(R.string.apiURL)+"instructors/update";
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("online", value);
        dataMap.put("instructorID", AppPreferences.get("userID").toString());
        JSONObject dataObject = new JSONObject(dataMap);
        VariantApiRequest jsonObjectRequest = new VariantApiRequest(Request.Method.POST, url,dataObject,
                new InstructorResponseHandler(fragment,4), new ActionHandler(fragment,4), 4);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(fragment.requireContext()).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Same request shape as updateOnline, but sends acceptGender with code 5 handlers.
     * populateViews reads this field as b, m or anything else.
     */
    public static void updateAcceptGender(InstructorHomeFragment fragment, String value) {
        fragment.progressDialog.show(fragment.requireContext(), fragment.getString(R.string.pleaseWait));
        String url = fragment.getString(R.string.apiURL)+"instructors/update";
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("acceptGender", value);
        dataMap.put("instructorID", AppPreferences.get("userID").toString());
        JSONObject dataObject = new JSONObject(dataMap);
        VariantApiRequest jsonObjectRequest = new VariantApiRequest(Request.Method.POST, url,dataObject,
                new InstructorResponseHandler(fragment,5), new ActionHandler(fragment,5), 5);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(fragment.requireContext()).addToRequestQueue(jsonObjectRequest);
    }
    /**
     * Handles only request code 1. Result 1 carries cars, 2 carries plans and 3 carries villages
     * in the Intent extras. Each branch puts the list into instructor, saves it and gives it to
     * the matching adapter. RESULT_OK (-1) and RESULT_CANCELED (0) are not among these codes, so
     * they change nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                switch (resultCode){
                    case 1:
                        ArrayList<Car> cars = (ArrayList<Car>) data.getSerializableExtra("cars");
                        instructor.setCars(cars);
                        AppUtils.saveInstructor(instructor);
                        carsAdapter.items = cars;
                        carsAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ArrayList<Plan> plans = (ArrayList<Plan>) data.getSerializableExtra("plans");
                        instructor.setPlans(plans);
                        AppUtils.saveInstructor(instructor);
                        plansAdapter.items = plans;
                        plansAdapter.notifyDataSetChanged();
                        // Same rule as removePlan: with no plans left, a rate of "0" and prices
                        // shown, prices are turned off.
                        if(instructor.getPlans().size()==0){
                            if(instructor.getPricePerHour().equalsIgnoreCase("0")){
                                if(instructor.getShowPrices().equalsIgnoreCase("1")){
                                    updateShowPrices("0");
                                }
                            }
                        }
                        break;
                    case 3:
                        ArrayList<Village> villages = (ArrayList<Village>) data.getSerializableExtra("villages");
                        instructor.setVillages(villages);
                        AppUtils.saveInstructor(instructor);
                        villagesAdapter.items = villages;
                        villagesAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }
    /**
     * Runs before onCreateView, so isLoginActivity is set before the view code reads it. A bundle
     * without the key gives true; no bundle at all leaves the field false.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isLoginActivity = args.getBoolean("isLoginActivity",true);
        }
    }
    // The cached instructor is only shown when it already carries the showPrices field.
    private boolean isJsonValid(String cachedInstructorJson) {
        // Any exception while parsing returns false. A string that parses returns true only when
        // showPrices is present at its top level, whatever its value.
        try {
            JSONObject obj = new JSONObject(cachedInstructorJson);
            if(obj.has("showPrices")){
                System.out.println("valid json format");
                return true;
            } else{
                System.out.println("invalid json format");
                return false;
            }
        } catch (Exception e) {
            System.out.println("invalid json format");
            return false;
        }
    }
}
