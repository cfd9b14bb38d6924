/*
 * Shows one driving instructor's profile and lets the user reach the instructor's contact details
 * and rate them. The instructor arrives in the launching intent as a serialized Instructor.
 * onCreate fills every label, image and list from it, then branches on the "isHome" extra: the
 * home path starts a Volley deal lookup keyed on a device identifier, while the deal path unlocks
 * contact at once and may preload earlier ratings from the intent. onContactInfoClick opens the
 * contact dialog, starts UserDetailsActivity with request code 1, shows a payment prompt, or
 * repeats the lookup, and onActivityResult handles the return of that request code. The rating and
 * review bottom sheets are built on demand and share public star views and rating fields with
 * click listeners that are constructed with this activity.
 */
package om.digitalorbits.laisn;

import app.util.LoadingDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import utils.AppPreferences;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemAdapter;
import app.api.ApiRequest;
import app.api.BaseActivity;
import app.api.DialPhoneClickListener;
import app.api.DismissDialogListener;
import app.api.DismissDialogListener2;
import app.api.EmailClickListener;
import app.api.ExperienceRate5Listener;
import app.api.AppearanceRate1Listener;
import app.api.AppearanceRate2Listener;
import app.api.AppearanceRate3Listener;
import app.api.AppearanceRate4Listener;
import app.api.AppearanceRate5Listener;
import app.api.InstructorRatingCallback;
import app.api.OpenInstructorDetailsListener;
import app.api.RateClickListener;
import app.api.PunctualityRate5Listener;
import app.api.MannersRate5Listener;
import app.api.ExperienceRate4Listener;
import ui.MannersRate4Listener;
import app.api.ExperienceRate1Listener;
import app.api.MannersRate1Listener;
import app.api.ExperienceRate3Listener;
import app.api.MannersRate3Listener;
import app.api.ExperienceRate2Listener;
import app.api.MannersRate2Listener;
import ui.PunctualityRate4Listener;
import app.api.PunctualityRate1Listener;
import ui.PunctualityRate3Listener;
import app.api.PunctualityRate2Listener;
import app.api.SmsClickListener;
import app.api.WhatsAppClickListener;

import com.android.volley.DefaultRetryPolicy;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.Plan;

import com.bumptech.glide.request.RequestOptions;

import queue.RequestQueueHolder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.core.content.ContextCompat;

import androidx.core.content.ContextCompat;

/**
 * State lives in public fields, and many of the click listeners and the request callbacks are
 * constructed with this activity as an argument, so renaming or retyping a field can affect those
 * classes as well.
 */
public class InstructorActivity extends BaseActivity {
    /**
     * Read once in onCreate from the "instructor" extra, and every later method reads through it.
     * If the extra is missing, the first getter call in onCreate throws a NullPointerException.
     */
    public Instructor instructor;
    /**
     * Filled from intent extras only when the deal is already rated. Values 1 to 5 decide how many
     * stars onRateClick pre-fills.
     */
    public int experienceRating, appearanceRating;
    public ItemAdapter carsAdapter, plansAdapter;
    public RecyclerView availableCarsRecyclerView, contractsRecyclerView, motivationsRecyclerView, trainingLocationsRecyclerView;
    public RoundedImageView profileImg;
    public ImageView mannersRateImg1,mannersRateImg2,mannersRateImg3,mannersRateImg4,mannersRateImg5,
            expRateImg1,expRateImg2,expRateImg3,expRateImg4,expRateImg5,
            appearanceRateImg1,appearanceRateImg2,appearanceRateImg3,appearanceRateImg4,appearanceRateImg5,reviewBtn;
    /**
     * priceToCollect comes from a stored preference, and "" or "0" means contact is free. dealSid
     * comes from the "dealSID" extra, and only on the deal path.
     */
    public String priceToCollect,dealSid;
    public Button submitRateButton;
    public TextView availableCarsValueTV, trainerNameTV, trainerLangsTV, trainingLocationTV,ageTV,acceptedGenderTV,rateDialogHeader,
            expYearsValueTV,hourlyRateValueTV,testEntrySubValueTV,passSubValueTV,noteTV,contractValueTV,trainingChargeValueTV,
    workingTimeValueTV,motivationsTV,trainingLocationsTV;
    public ScaleRatingBar ratingBar;
    public Button contactInfoButton;
    /**
     * Kept in a field and replaced on every onRateClick, unlike the review sheet, which stays a
     * local variable.
     */
    public BottomSheetDialog rateSheet;
    public ItemAdapter villagesAdapter,motivationsAdapter;
    public LoadingDialog loadingDialog;
    public ConstraintLayout pricesLayout,hourlyDetailsLayout;
    public Drawable manPlaceholder, womanPlaceholder;
    /**
     * Boxed flags that are unboxed in if statements. onCreate assigns fromDealFlow and
     * contactUnlocked on both paths. isRated is assigned only on the deal path and in
     * onActivityResult.
     */
    public Boolean fromDealFlow, contactUnlocked, isRated;
    /**
     * Built in onCreate from the instructor's gender. It is reused by both dialogs, which open
     * only after onCreate has set it.
     */
    public RequestOptions imageOptions;
    /**
     * Held so that a new lookup can cancel one still pending, which keeps at most one deal request
     * in flight from this screen.
     */
    public ApiRequest dealRequest;
    public ImageView timeRateImg1,timeRateImg2,timeRateImg3,timeRateImg4,timeRateImg5;
    /**
     * displayedPunctuality, displayedManners, displayedExperience and displayedAppearance start at
     * 0 in onCreate. They copy the preloaded ratings only on the deal path, when the intent marks
     * the deal as rated.
     */
    public int punctualityRating,mannersRating,displayedPunctuality,displayedManners,displayedExperience,displayedAppearance;

    @Override
    public final void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }
    /**
     * Shows the loading dialog, cancels any pending lookup, and queues a GET for the deal tied to
     * this device. The response goes to InstructorRatingCallback instances built with this
     * activity and code 1, and the same callback type is given as both the success and the error
     * listener.
     */
    public final void loadInstructorDeal() {
        loadingDialog.show(this,getString(R.string.pleaseWait));
        if (dealRequest != null)
        {
            dealRequest.cancel();
        }

        // The path is appended straight after the apiURL string, so that string has to end with a
        // slash for the URL to be valid. The last segment is whatever AppUtils.getMacAddress
        // returns for this context.
        String url= getString(R.string.apiURL)+"deals/getByDeviceID/"+ AppUtils.getMacAddress(this);

        Log.d("getMacAddr", "getNotifications: "+ AppUtils.getMacAddress(this));
        // method 0 is GET
        dealRequest = new ApiRequest( 0, url,null, new InstructorRatingCallback(this, 1), new InstructorRatingCallback(this, 1),1);
        // Sets a 30000 ms initial timeout with Volley's default retry count and backoff
        // multiplier, so each retry waits longer than the one before it.
        dealRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from the RequestQueueHolder singleton, so this request shares one queue
        // with others made through it.
        RequestQueueHolder.getInstance(this).add(dealRequest);
    }
    @SuppressLint({"SetTextI18n", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls that follow, or they would return
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor);
        availableCarsRecyclerView = findViewById(R.id.availableCarsRV);
        contractsRecyclerView = findViewById(R.id.contractsRV);
        motivationsRecyclerView = findViewById(R.id.motivationsRV);
        trainingLocationsRecyclerView = findViewById(R.id.trainingLocationsRV);
        profileImg = findViewById(R.id.profileImg);
        reviewBtn = findViewById(R.id.reviewBtn);
        availableCarsValueTV = findViewById(R.id.availableCarsValueTV);
        trainerNameTV = findViewById(R.id.trainerName);
        trainerLangsTV = findViewById(R.id.trainerlangs);
        trainingLocationTV = findViewById(R.id.trainingLocationTV);
        ageTV = findViewById(R.id.ageTV);
        acceptedGenderTV = findViewById(R.id.acceptedGenderTV);
        expYearsValueTV = findViewById(R.id.expYearsValueTV);
        hourlyRateValueTV = findViewById(R.id.hourlyRateImgValueTV);
        testEntrySubValueTV = findViewById(R.id.testEntrySubValue);
        passSubValueTV = findViewById(R.id.passSubValue);
        noteTV = findViewById(R.id.noteTV);
        contractValueTV = findViewById(R.id.contractValueTV);
        trainingChargeValueTV = findViewById(R.id.trainingChargeValueTV);
        workingTimeValueTV = findViewById(R.id.workingTimeValueTV);
        ratingBar = findViewById(R.id.ratingBar);
        pricesLayout=(ConstraintLayout) findViewById(R.id.pricesLay);
        hourlyDetailsLayout=(ConstraintLayout) findViewById(R.id.hourlyDetails);
        motivationsTV = findViewById(R.id.motivationsTV);
        trainingLocationsTV = findViewById(R.id.trainingLocationsTV);
        contactInfoButton = findViewById(R.id.contactInfoBtn);
        loadingDialog = LoadingDialog.getInstance();
        // All four displayed ratings start at zero, so the home path begins with no rating shown
        // until something else sets them.
        displayedPunctuality=0;
        displayedManners=0;
        displayedExperience=0;
        displayedAppearance=0;

        manPlaceholder = ContextCompat.getDrawable(this,R.drawable.ic_man);
        womanPlaceholder = ContextCompat.getDrawable(this,R.drawable.ic_woman);
        instructor = (Instructor) getIntent().getSerializableExtra("instructor");
        // Read before the button label is chosen. An empty or "0" value swaps in the
        // contactInstructor label; any other value keeps the label from the layout.
        priceToCollect= AppUtils.getPreference(this,"priceToCollect");

        if(priceToCollect.equalsIgnoreCase("") || priceToCollect.equalsIgnoreCase("0")){
            contactInfoButton.setText(getString(R.string.contactInstructor));
        }
        // set contract pricing
        testEntrySubValueTV.setText(String.format(Locale.ENGLISH, "%.0f",Double.parseDouble(instructor.getMainFailPrice())) + " " + getString(R.string.omaniRial));
        passSubValueTV.setText(String.format(Locale.ENGLISH, "%.0f",Double.parseDouble(instructor.getMainPassPrice())) + " " + getString(R.string.omaniRial));
        // The hourly price is shown exactly as received, without rounding.
        hourlyRateValueTV.setText( instructor.getPricePerHour() + " " + getString(R.string.omaniRial));
        // A non-numeric deals count throws NumberFormatException here and stops onCreate.
        int trainees=Integer.parseInt(instructor.getDealsCount());
        // With show-prices "1", the prices block is shown and its parts are trimmed. A
        // pricePerHour of "0" hides the hourly details, and an empty plan list hides the contracts
        // list. Any other value leaves the prices block as the layout has it and shows the
        // training-charge label instead.
        if(instructor.getShowPrices().equalsIgnoreCase("1")){
           pricesLayout.setVisibility(View.VISIBLE); // if prices are shown
            if(instructor.getPricePerHour().equalsIgnoreCase("0")){
                hourlyDetailsLayout.setVisibility(View.GONE); // if hourly rate is not enabled
            }
            if(instructor.getPlans().size()==0){ // if there are no contracts
                contractsRecyclerView.setVisibility(View.GONE);
            }
            // Worked case: pricePerHour "0" and zero plans means both parts were already hidden
            // above, and then the whole prices layout is hidden as well.
            if(instructor.getPricePerHour().equalsIgnoreCase("0") && instructor.getPlans().size()==0){ // if both are disabled
                pricesLayout.setVisibility(View.GONE);
            }
        }else{ // show the training charge label instead
            trainingChargeValueTV.setVisibility(View.VISIBLE);
        }
        // The plural resource is used only for counts from 3 to 10. For example, 5 shows "5" with
        // trainees, while 0, 1, 2 and 11 use trainee.
        if (trainees >= 3 && trainees <= 10) {
            contractValueTV.setText(trainees + " " + getString(R.string.trainees));
        } else {
            contractValueTV.setText(trainees + " " + getString(R.string.trainee));
        }

        // set day/ evening
        String workingTime = instructor.getWorkingTime();
        // Only "day", "evening" and "day_evening" are translated. Any other value is shown as the
        // raw text from the instructor object.
        switch (workingTime) {
            case "day":
                workingTime = getString(R.string.morning);
                break;
            case "evening":
                workingTime = getString(R.string.evening);
                break;
            case "day_evening":
                workingTime = getString(R.string.morning_evening);
                break;
        }
        workingTimeValueTV.setText(workingTime);

        // set accepted gender
        String acceptedGender= instructor.getAcceptGender();
        // "m" shows male only and "b" shows both. Every other value, including "f" or an empty
        // string, falls to the default branch and shows female only.
        switch (acceptedGender) {
            case "m":
                acceptedGenderTV.setText(getString(R.string.accepts) + " " + getString(R.string.male) + " " + getString(R.string.only));
                break;
            case "b":
                acceptedGenderTV.setText(getString(R.string.accepts) + " " + getString(R.string.both));
                break;
            default:
                acceptedGenderTV.setText(getString(R.string.accepts) + " " + getString(R.string.female) + " " + getString(R.string.only));
                break;
        }

        // set experience
        int years =Integer.parseInt(instructor.getExperience());
        // Above 10 uses the year resource, for example "12" with year. Otherwise 1 and 2 get their
        // own strings, and 0 or 3 to 10 use years, for example "4" with years.
        if (years > 10) {
            expYearsValueTV.setText(years + " " + getString(R.string.year));
        } else {
            switch (years) {
                case 1:
                    expYearsValueTV.setText(getString(R.string.oneYear));
                    break;
                case 2:
                    expYearsValueTV.setText(getString(R.string.twoYears));
                    break;
                default:
                    expYearsValueTV.setText(years + " " + getString(R.string.years));
                    break;
            }
        }
        // The stored "lang" value is compared with "AR" ignoring case. A match picks the Arabic
        // name, location and age fields, and any other value picks the English ones.
        if(((String) AppPreferences.getOrDefault("EN","lang")).equalsIgnoreCase("AR")) {
           trainerNameTV.setText(instructor.getNameAr());
            // set training location names
            trainingLocationTV.setText(instructor.getStateNameAr()+ "، " +instructor.getGovernorateNameAr());
            // set age
            ageTV.setText(getString(R.string.yearsAge) + " " + instructor.getAge());
            // The note text is written inline rather than taken from a resource, with the
            // "policePrice" preference inserted into it. The English branch builds the same kind
            // of sentence.
            noteTV.setText("* يشمل "+AppUtils.getPreference(this,"policePrice")+" ر.ع رسوم الشرطة لدخول الإختبار في كل مرة");

        }else{
            trainerNameTV.setText(instructor.getNameEn());
            // set training location names
            trainingLocationTV.setText(instructor.getStateNameEn()+ ", " +instructor.getGovernorateNameEn());
            // set age
            ageTV.setText(instructor.getAge()+ " " +getString(R.string.yearsAge));
            noteTV.setText("* Includes "+AppUtils.getPreference(this,"policePrice")+" OMR ROP Test Entry fee each time");

        }


        // set trainer languages
        StringBuilder langs = new StringBuilder();
        // Each name is followed by a two-character separator (an Arabic comma plus a space, or ",
        // "). The language check runs on every iteration but gives the same answer each time.
        int count = instructor.getLanguages().size();
        if (instructor.getLanguages().size() > 0) {
            for (int i = 0; i < count; i++) {
                if(((String) AppPreferences.getOrDefault("EN","lang")).equalsIgnoreCase("AR")){
                    langs.append(instructor.getLanguages().get(i).getLanguageNameAr()).append("، ");
                }else{
                    langs.append(instructor.getLanguages().get(i).getLanguageNameEn()).append(", ");

                }

            }

            // Two deleteCharAt calls strip the trailing two-character separator. For example,
            // "Arabic, English, " becomes "Arabic, English", which is then shown inside
            // parentheses after the speaks label.
            langs.deleteCharAt(langs.toString().length() - 1);
            langs.deleteCharAt(langs.toString().length() - 1);
            trainerLangsTV.setText(getString(R.string.speaks) + " (" + langs + ")");
        } else {
            trainerLangsTV.setVisibility(View.GONE);
        }

        // set placeholder images
        if (instructor.getGender().equalsIgnoreCase("f")) {
            imageOptions = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.ic_woman)
                    .error(R.drawable.ic_woman);
        } else {
            imageOptions = new RequestOptions().centerCrop()
                    .placeholder(R.drawable.ic_man)
                    .error(R.drawable.ic_man);
        }
        // The result is reassigned so the high priority is kept on the options that the Glide
        // loads use.
        imageOptions = imageOptions.priority(Priority.HIGH);

        // The label is made visible only when there are no cars; otherwise it keeps the visibility
        // set in the layout.
        if(instructor.getCars().size()==0){
            availableCarsValueTV.setVisibility(View.VISIBLE);
        }
        // The overall average arrives as a string and is parsed inside setOverallRating.
        setOverallRating(instructor.getAverages().getOverAllAverage());

        // A picture value that is empty or the literal text "null" counts as missing, and a local
        // gender drawable is loaded instead of a URL.
        if (!instructor.getPersonalPicture().isEmpty() && !instructor.getPersonalPicture().equalsIgnoreCase("null")) {
            // setDefaultRequestOptions applies centre crop, the placeholder, the error image and
            // the priority to loads made through this manager.
            RequestManager requestManager = Glide.with(this);
            requestManager.setDefaultRequestOptions(imageOptions);
            requestManager.load(instructor.getPersonalPicture()).into(profileImg);
        } else {
            if (instructor.getGender().equalsIgnoreCase("f")) {
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(imageOptions);
                requestManager.load(womanPlaceholder).into(profileImg);
            } else {
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(imageOptions);
                requestManager.load(manPlaceholder).into(profileImg);
            }
        }
        // A missing "isHome" extra defaults to true, so an intent without it takes the home path.
        if (getIntent().getBooleanExtra("isHome",true)  ){ // if coming from homeactivity
            // Both flags false means pressing the contact button re-runs the deal lookup instead
            // of opening contact details.
            fromDealFlow=contactUnlocked =false;

            // When offline, only a message dialog appears and no lookup starts. The flags stay
            // false, so the contact button tries the lookup again later.
            if(AppUtils.isNetworkAvailable(this)){
                loadInstructorDeal();

            }else /*no internet*/ {
                AppUtils.showMessageDialog(this,getString(R.string.no_internet),"",getString(R.string.okBtn),R.drawable.ic_closeiconred);

            }
        }else /*if coming from deal flow*/ {
            // On the deal path the review button shows at once, the deal sid comes from the
            // intent, and contact is unlocked without any payment step.
            reviewBtn.setVisibility(View.VISIBLE);
            dealSid=getIntent().getStringExtra("dealSID");
            fromDealFlow=contactUnlocked=true;
            // Each rating defaults to 0 when its extra is missing, and 0 leaves the rating sheet's
            // stars as the layout defines them.
            if(getIntent().getBooleanExtra("isRated",false)){
                isRated =true;
                 mannersRating= getIntent().getIntExtra("manners",0);
                 punctualityRating= getIntent().getIntExtra("punctuality",0);
                 experienceRating= getIntent().getIntExtra("experience",0);
                 appearanceRating= getIntent().getIntExtra("appearance",0);
                displayedPunctuality=punctualityRating;
                displayedManners=mannersRating;
                displayedExperience=experienceRating;
                displayedAppearance=appearanceRating;
            }else{ // not rated yet
                isRated =false;
            }
        }

        // set availableCars
        ArrayList<Car> cars = instructor.getCars();
        // Every list uses the same ItemAdapter with a different last argument: 0 for cars, 1 for
        // plans, 2 for motivations and 3 for villages.
        carsAdapter = new ItemAdapter(this, cars, 0);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        availableCarsRecyclerView.setLayoutManager(layoutManager1);
        // setHasFixedSize tells the RecyclerView that its size does not depend on adapter content,
        // so item changes do not trigger a re-measure of the list.
        availableCarsRecyclerView.setHasFixedSize(true);
        availableCarsRecyclerView.setAdapter(carsAdapter);

        // set contracts
        ArrayList<Plan> plans = instructor.getPlans();
        plansAdapter = new ItemAdapter(this, plans, 1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        contractsRecyclerView.setLayoutManager(layoutManager2);
        contractsRecyclerView.setHasFixedSize(true);
        contractsRecyclerView.setAdapter(plansAdapter);

        // showing villages
        if(instructor.getVillages().size()>0) {
            villagesAdapter = new ItemAdapter(this, instructor.getVillages(), 3);
            GridLayoutManager  gridLayoutManager = new GridLayoutManager(this, 3);
            trainingLocationsRecyclerView.setLayoutManager(gridLayoutManager);
            trainingLocationsRecyclerView.setHasFixedSize(true);
            trainingLocationsRecyclerView.setAdapter(villagesAdapter);
        }else{
            trainingLocationsRecyclerView.setVisibility(View.GONE);
            trainingLocationsTV.setVisibility(View.GONE);
        }

        // set motivation reasons
        if (instructor.getMotivations().size()>0) {
            motivationsAdapter = new ItemAdapter(this, instructor.getMotivations(), 2);
            LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            motivationsRecyclerView.setLayoutManager(layoutManager3);
            motivationsRecyclerView.setHasFixedSize(true);
            motivationsRecyclerView.setAdapter(motivationsAdapter);
        }else{
            motivationsRecyclerView.setVisibility(View.GONE);
            motivationsTV.setVisibility(View.GONE);
        }
        }
    /**
     * Chooses what happens on the contact button. Deal path and unlocked opens the contact dialog.
     * Deal path, locked and free starts UserDetailsActivity. Deal path, locked and paid shows a
     * payment prompt. The home path repeats the deal lookup.
     */
    public void  onContactInfoClick(View view){
        if(fromDealFlow){
            if(contactUnlocked){ // contact info is unlocked
                String waNumber,mobileNumber,emailAddress,instructorName;
                // The two language branches differ only in which name is passed to the dialog.
                if(((String) AppPreferences.getOrDefault("EN","lang")).equalsIgnoreCase("AR")){
                    waNumber =  instructor.getWhatsappNumber();
                    mobileNumber =instructor.getPhone();
                    instructor.getPhone();
                    emailAddress =instructor.getEmail();
                    instructorName=instructor.getNameAr();
                    showContactDialog(this, waNumber, mobileNumber, emailAddress,instructorName);

                }else{
                    waNumber =  instructor.getWhatsappNumber();
                    mobileNumber =instructor.getPhone();
                    instructor.getPhone();
                    emailAddress =instructor.getEmail();
                    instructorName=instructor.getNameEn();
                    showContactDialog(this, waNumber, mobileNumber, emailAddress,instructorName);
                }
            }else{ // contact info is locked
                // Free contact opens UserDetailsActivity with isFree set, using request code 1,
                // which onActivityResult checks on return.
                if(priceToCollect.equalsIgnoreCase("") || priceToCollect.equalsIgnoreCase("0")){
                    Intent intent = new Intent(this, UserDetailsActivity.class);
                    intent.putExtra("instructor", instructor);
                    intent.putExtra("isFree", true);
                    startActivityForResult(intent, 1);
                }else {

                    // The paid prompt reuses the confirmation layout, shows the instructor's
                    // picture or gender placeholder, and states the price.
                    final AlertDialog alertDialog;
                    alertDialog = new AlertDialog.Builder(this).create();
                    View dialogView = getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);

                    Button dismiss = dialogView.findViewById(R.id.cancel);
                    Button confirm = dialogView.findViewById(R.id.confirm);
                    TextView messageTV = dialogView.findViewById(R.id.messageTV);
                    FloatingActionButton topBtn = dialogView.findViewById(R.id.topBtn);
                    RoundedImageView image = dialogView.findViewById(R.id.image);
                    image.setVisibility(View.VISIBLE);

                    if (!instructor.getPersonalPicture().isEmpty() && !instructor.getPersonalPicture().equalsIgnoreCase("null")) {
                        RequestManager requestManager = Glide.with(this);
                        requestManager.setDefaultRequestOptions(imageOptions);
                        requestManager.load(instructor.getPersonalPicture()).into(image);
                    } else {
                        if (instructor.getGender().equalsIgnoreCase("f")) {
                            RequestManager requestManager = Glide.with(this);
                            requestManager.setDefaultRequestOptions(imageOptions);
                            requestManager.load(womanPlaceholder).into(image);
                        } else {
                            RequestManager requestManager = Glide.with(this);
                            requestManager.setDefaultRequestOptions(imageOptions);
                            requestManager.load(manPlaceholder).into(image);
                        }
                    }
                    dismiss.setText(getString(R.string.back));
                    // The price is read from the preference again here rather than from the
                    // priceToCollect field.
                    messageTV.setText(getString(R.string.pleaseAllowMe) + "\n" + AppUtils.getPreference(this, "priceToCollect") + " " + getString(R.string.omaniRial));
                    confirm.setText(getString(R.string.payNow));
                    dismiss.setOnClickListener(new DismissDialogListener(alertDialog));
                    // Back gets DismissDialogListener, and pay now gets
                    // OpenInstructorDetailsListener, which is given both this activity and the
                    // dialog.
                    confirm.setOnClickListener(new OpenInstructorDetailsListener(this, alertDialog));
                    alertDialog.setView(dialogView);
                    // Not cancelable, so back presses and outside taps do not close it. Only the
                    // two button listeners can act on it.
                    alertDialog.setCancelable(false);
                    // A transparent window background lets the inflated layout's own shape show
                    // without the default dialog frame.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                }
            }
        }else{
            // Reached on the home path, where the flags from onCreate are both false.
            loadInstructorDeal();
        }
    }

    public void onBackClick(View view) {
       // Handler for a layout click; it does the same as the system back action.
       onBackPressed();
    }

    public void onViewReviewClick(View view) {
        // Builds a fresh review sheet on every tap and shows four category averages. The sheet is
        // not kept in a field.
        View rateSheetView = getLayoutInflater().inflate(R.layout.reviews_bottom_sheet, null);
        BottomSheetDialog reviewSheet = new BottomSheetDialog(this);
        reviewSheet.setContentView(rateSheetView);

        // set up views in bottom sheet
        BaseRatingBar mannersRateBar =(ScaleRatingBar) rateSheetView.findViewById(R.id.mannersRateBar);
        BaseRatingBar timeRateBar =(ScaleRatingBar) rateSheetView.findViewById(R.id.timeRateBar);
        BaseRatingBar expRateBar =(ScaleRatingBar) rateSheetView.findViewById(R.id.expRateBar);
        BaseRatingBar appearanceRateBar =(ScaleRatingBar) rateSheetView.findViewById(R.id.appearanceRateBar);

        // Each star's side is the screen width divided by the reviewsStarsDivision integer. For
        // example, a 1080 width and a division of 12 give 90 per star.
        mannersRateBar.setStarWidth(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));
        mannersRateBar.setStarHeight(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));

        timeRateBar.setStarWidth(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));
        timeRateBar.setStarHeight(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));;

        expRateBar.setStarWidth(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));
        expRateBar.setStarHeight(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));

        appearanceRateBar.setStarWidth(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));
        appearanceRateBar.setStarHeight(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.reviewsStarsDivision));

        // show average ratings
        mannersRateBar.setRating(Float.parseFloat(instructor.getAverages().getApproachAvg()));
        timeRateBar.setRating(Float.parseFloat(instructor.getAverages().getPunctualityAvg()));
        expRateBar.setRating(Float.parseFloat(instructor.getAverages().getExperienceAvg()));
        appearanceRateBar.setRating(Float.parseFloat(instructor.getAverages().getAppearanceAttitudeAvg()));
        reviewSheet.show();
    }
    public void onRateClick(View view) {
        // Builds the rating sheet, pre-fills the stars from earlier ratings when isRated is set,
        // attaches one listener per star and the submit listener, then shows it.
        View rateSheetView = getLayoutInflater().inflate(R.layout.rate_bottom_sheet, null);
        rateSheet = new BottomSheetDialog(this);
        rateSheet.setContentView(rateSheetView);

        // Setup views and click listeners in bottom sheet here
        mannersRateImg1  = rateSheetView.findViewById(R.id.rateImg1);
        mannersRateImg2  = rateSheetView.findViewById(R.id.rateImg2);
        mannersRateImg3  = rateSheetView.findViewById(R.id.rateImg3);
        mannersRateImg4  = rateSheetView.findViewById(R.id.rateImg4);
        mannersRateImg5  = rateSheetView.findViewById(R.id.rateImg5);

        timeRateImg1  = rateSheetView.findViewById(R.id.timeRateImg1);
        timeRateImg2  = rateSheetView.findViewById(R.id.timeRateImg2);
        timeRateImg3  = rateSheetView.findViewById(R.id.timeRateImg3);
        timeRateImg4  = rateSheetView.findViewById(R.id.timeRateImg4);
        timeRateImg5  = rateSheetView.findViewById(R.id.timeRateImg5);

        expRateImg1  = rateSheetView.findViewById(R.id.expRateImg1);
        expRateImg2  = rateSheetView.findViewById(R.id.expRateImg2);
        expRateImg3  = rateSheetView.findViewById(R.id.expRateImg3);
        expRateImg4  = rateSheetView.findViewById(R.id.expRateImg4);
        expRateImg5  = rateSheetView.findViewById(R.id.expRateImg5);

        appearanceRateImg1  = rateSheetView.findViewById(R.id.appearanceRateImg1);
        appearanceRateImg2  = rateSheetView.findViewById(R.id.appearanceRateImg2);
        appearanceRateImg3  = rateSheetView.findViewById(R.id.appearanceRateImg3);
        appearanceRateImg4  = rateSheetView.findViewById(R.id.appearanceRateImg4);
        appearanceRateImg5  = rateSheetView.findViewById(R.id.appearanceRateImg5);

        submitRateButton  = rateSheetView.findViewById(R.id.submitRateBtn);
        rateDialogHeader = rateSheetView.findViewById(R.id.dialogHeader);

        if(((String) AppPreferences.getOrDefault("EN","lang")).equalsIgnoreCase("AR")){
            // The header is the rate title, a line break, then the localized name, ending with an
            // Arabic or a Latin question mark.
            rateDialogHeader.setText(getString(R.string.rateTopTitle)+ " \n" + instructor.getNameAr()+ "؟");
        }else{
            rateDialogHeader.setText(getString(R.string.rateTopTitle)+ " \n" + instructor.getNameEn()+ "?");
        }
        // set Rating
        if(isRated){
            switch(mannersRating){

                case 1:
                    mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg2.setImageResource(R.drawable.ic_rate_star_empty);
                    mannersRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    mannersRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    mannersRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 2:
                    mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    mannersRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    mannersRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 3:
                    mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    mannersRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 4:
                    mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 5:
                    mannersRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    mannersRateImg5.setImageResource(R.drawable.ic_rate_star_fill);
                    break;
            }
            // The punctuality rating drives the row of views named time.
            switch(punctualityRating){

                case 1:
                    timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg2.setImageResource(R.drawable.ic_rate_star_empty);
                    timeRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    timeRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    timeRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 2:
                    timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    timeRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    timeRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 3:
                    timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    timeRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 4:
                    timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 5:
                    timeRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    timeRateImg5.setImageResource(R.drawable.ic_rate_star_fill);
                    break;
            }

            switch(experienceRating){

                case 1:
                    expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg2.setImageResource(R.drawable.ic_rate_star_empty);
                    expRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    expRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    expRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 2:
                    expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    expRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    expRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 3:
                    expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    expRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 4:
                    expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 5:
                    expRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    expRateImg5.setImageResource(R.drawable.ic_rate_star_fill);
                    break;
            }

            switch(appearanceRating){

                case 1:
                    appearanceRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg2.setImageResource(R.drawable.ic_rate_star_empty);
                    appearanceRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    appearanceRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    appearanceRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 2:
                    appearanceRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg3.setImageResource(R.drawable.ic_rate_star_empty);
                    appearanceRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    appearanceRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 3:
                    appearanceRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg4.setImageResource(R.drawable.ic_rate_star_empty);
                    appearanceRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 4:
                    appearanceRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg5.setImageResource(R.drawable.ic_rate_star_empty);
                    break;
                case 5:
                    appearanceRateImg1.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg2.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg3.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg4.setImageResource(R.drawable.ic_rate_star_fill);
                    appearanceRateImg5.setImageResource(R.drawable.ic_rate_star_fill);
                    break;
            }
        }
        // set listeners
        mannersRateImg1.setOnClickListener(new MannersRate1Listener(this));
        mannersRateImg2.setOnClickListener(new MannersRate2Listener(this));
        mannersRateImg3.setOnClickListener(new MannersRate3Listener(this));
        mannersRateImg4.setOnClickListener(new MannersRate4Listener(this));
        mannersRateImg5.setOnClickListener(new MannersRate5Listener(this));

        timeRateImg1.setOnClickListener(new PunctualityRate1Listener(this));
        timeRateImg2.setOnClickListener(new PunctualityRate2Listener(this));
        timeRateImg3.setOnClickListener(new PunctualityRate3Listener(this));
        timeRateImg4.setOnClickListener(new PunctualityRate4Listener(this));
        timeRateImg5.setOnClickListener(new PunctualityRate5Listener(this));

        expRateImg1.setOnClickListener(new ExperienceRate1Listener(this));
        expRateImg2.setOnClickListener(new ExperienceRate2Listener(this));
        expRateImg3.setOnClickListener(new ExperienceRate3Listener(this));
        expRateImg4.setOnClickListener(new ExperienceRate4Listener(this));
        expRateImg5.setOnClickListener(new ExperienceRate5Listener(this));

        appearanceRateImg1.setOnClickListener(new AppearanceRate1Listener(this));
        appearanceRateImg2.setOnClickListener(new AppearanceRate2Listener(this));
        appearanceRateImg3.setOnClickListener(new AppearanceRate3Listener(this));
        appearanceRateImg4.setOnClickListener(new AppearanceRate4Listener(this));
        appearanceRateImg5.setOnClickListener(new AppearanceRate5Listener(this));

        // Submitting goes through RateClickListener, which is also given this activity.
        submitRateButton.setOnClickListener(new RateClickListener(this));
        rateSheet.show();
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) { // from Userdetails activity
            if (resultCode == 2) {
                // Only a response flagged responseDone unlocks contact. fromDealFlow is left
                // unchanged here.
                if(data.getBooleanExtra("responseDone", false)) { // if the request was completed
                    // The review button becomes visible, contact is unlocked, and isRated is
                    // false, so the next rating sheet opens with no pre-filled stars.
                    reviewBtn.setVisibility(View.VISIBLE);
                    contactUnlocked = true;
                    isRated = false;
                    // The new deal's sid, which the rating sends, comes with the deal lookup.
                    loadInstructorDeal();
                    String waNumber,mobileNumber,emailAddress,instructorName;
                    // As in onContactInfoClick, the two branches differ only in the name passed to
                    // the dialog.
                    if(((String) AppPreferences.getOrDefault("EN","lang")).equalsIgnoreCase("AR")){
                        waNumber =  instructor.getWhatsappNumber();
                        mobileNumber =instructor.getPhone();
                        instructor.getPhone();
                        emailAddress =instructor.getEmail();
                        instructorName=instructor.getNameAr();
                        showContactDialog(this, waNumber, mobileNumber, emailAddress,instructorName);
                    }else{
                        waNumber =  instructor.getWhatsappNumber();
                        mobileNumber =instructor.getPhone();
                        instructor.getPhone();
                        emailAddress =instructor.getEmail();
                        instructorName=instructor.getNameEn();
                        showContactDialog(this, waNumber, mobileNumber, emailAddress,instructorName);
                    }
                }
                // Runs for every result code 2, whether or not responseDone was set. The stored
                // value overwrites the "EN" start value. "EN" in any case picks English, and any
                // other value picks Arabic.
                String lang ="EN";
                lang = AppPreferences.get("lang").toString();
                if (lang.equalsIgnoreCase("EN") ){
                    setLocale("en");
                }else{
                    setLocale("ar");
                }
            }

        }

    }

    /**
     * Sizes the stars from the screen width divided by the activityStarsDivision integer, for
     * example 1080 / 10 = 108, then shows the parsed rating. Non-numeric text throws
     * NumberFormatException.
     */
    public final void setOverallRating(String rating) {
        ratingBar.setStarWidth(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.activityStarsDivision));
        ratingBar.setStarHeight(AppUtils.getScreenWidth(this)/getResources().getInteger(R.integer.activityStarsDivision));
        Float rate = Float.parseFloat(rating);
        ratingBar.setRating(rate);
    }

    /**
     * Builds a contact dialog for the given numbers and name. WhatsApp uses the WhatsApp number,
     * call and SMS both use the mobile number, and email uses the email address. Strings, Glide
     * and the picture come from this activity and its instructor field, while the layout and
     * listeners use the activity parameter.
     */
    public final void showContactDialog(Activity activity,String whatsappNum, String mobileNum, String email,String instructorName ){
        final AlertDialog alertDialog;
        alertDialog = new AlertDialog.Builder(activity).create();
        View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_contact_us, null);

        Button confirm = dialogView.findViewById(R.id.confirmOrder);
        ConstraintLayout whatsapp = dialogView.findViewById(R.id.whatsappBtn);
        ConstraintLayout call = dialogView.findViewById(R.id.callBtn);
        ConstraintLayout message = dialogView.findViewById(R.id.messageBtn);
        ConstraintLayout mail = dialogView.findViewById(R.id.emailBtn);
        TextView waTV = dialogView.findViewById(R.id.whatsappTV);
        TextView callTV = dialogView.findViewById(R.id.callTV);
        TextView smsTV = dialogView.findViewById(R.id.messageTV);
        TextView emailTV = dialogView.findViewById(R.id.emailTV);
        TextView titleTV = dialogView.findViewById(R.id.titleTV);
        TextView noteTV = dialogView.findViewById(R.id.noteTV);
        FloatingActionButton topBtn = dialogView.findViewById(R.id.topBtn);
        RoundedImageView image = dialogView.findViewById(R.id.image);

        waTV.setText(getString(R.string.whatsapp));
        callTV.setText(getString(R.string.call));
        smsTV.setText(getString(R.string.sms));
        emailTV.setText(getString(R.string.email));
        titleTV.setText(instructorName);
        noteTV.setVisibility(View.VISIBLE);
        // Clears the top button's icon and tints it white.
        topBtn.setImageResource(0);
        topBtn.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        image.setVisibility(View.VISIBLE);
        // Uses the same picture rule as onCreate: an empty value or the literal "null" falls back
        // to the gender drawable.
        if (!instructor.getPersonalPicture().isEmpty() && !instructor.getPersonalPicture().equalsIgnoreCase("null")) {
            RequestManager requestManager = Glide.with(this);
            requestManager.setDefaultRequestOptions(imageOptions);
            requestManager.load(instructor.getPersonalPicture()).into(image);
        } else {
            if (instructor.getGender().equalsIgnoreCase("f")) {
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(imageOptions);
                requestManager.load(womanPlaceholder).into(image);
            } else {
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(imageOptions);
                requestManager.load(manPlaceholder).into(image);
            }
        }

        // The confirm button gets DismissDialogListener2, and the four contact rows each get a
        // listener with their number or address.
        confirm.setOnClickListener(new DismissDialogListener2(alertDialog));
        whatsapp.setOnClickListener(new WhatsAppClickListener(whatsappNum,activity));
        call.setOnClickListener(new DialPhoneClickListener(mobileNum, activity));
        message.setOnClickListener(new SmsClickListener(mobileNum,activity));
        mail.setOnClickListener(new EmailClickListener(email,activity));
        alertDialog.setView(dialogView);
        // Not cancelable, so back presses and outside taps do not close it, and a transparent
        // window background lets the layout's shape show.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }
}
