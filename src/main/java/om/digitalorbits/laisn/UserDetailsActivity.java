/*
 * Collects a trainee's name, phone and optional email to book the instructor passed in the
 * "instructor" extra. onCreate shows the instructor's name in the stored language, the overall
 * rating, and a photo or a gender placeholder. proceedToPayment runs the input checks in a fixed
 * order and then either shows one error dialog or posts the details. It posts to deals/add with
 * price "0" when the "isFree" extra is true, and to paymentGate otherwise, with
 * UserDetailsResponseHandler as both success and error listener. onActivityResult passes a payment
 * outcome on to this activity's own caller and finishes.
 */
package om.digitalorbits.laisn;

import com.android.volley.DefaultRetryPolicy;

import app.util.LoadingDialog;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import utils.AppPreferences;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.ScaleRatingBar;

import utils.AppUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.utils.CustomFirebaseMessagingService;

import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import queue.RequestQueueHolder;

import app.api.ApiRequestWithKind;
import app.api.BaseActivity;
import app.api.UserDetailsResponseHandler;


import androidx.core.content.ContextCompat;

/**
 * This class handles the user details to lock the instructor booking
 */

public class UserDetailsActivity extends BaseActivity {
    // Initializing needed views
    public RoundedImageView profileImage;
    public ScaleRatingBar ratingBar;
    public TextView trainerNameView;
    public EditText nameField, phoneField, emailField;
    public CheckBox termsCheckBox;
    public RequestOptions glideOptions;
    public Drawable manDrawable, womanDrawable;
    /**
     * Set in proceedToPayment to either the entered email or a fallback address, then sent as
     * traineeEmail.
     */
    public String contactEmail;
    public LoadingDialog loadingDialog;
    public Button proceedButton;
    /**
     * Read from the serializable extra; onCreate uses it right away, so the extra must be present.
     */
    public Instructor instructor;

    //----------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);

        // Init Views by ID
        profileImage = findViewById(R.id.profileImg);
        ratingBar = findViewById(R.id.ratingBar);
        trainerNameView = findViewById(R.id.trainerName);
        nameField = findViewById(R.id.nameET);
        phoneField = findViewById(R.id.phoneET);
        emailField = findViewById(R.id.emailET);
        termsCheckBox = findViewById(R.id.acceptCB);
        proceedButton = findViewById(R.id.proceedBtn);
        instructor = (Instructor) getIntent().getSerializableExtra("instructor");
        loadingDialog = LoadingDialog.getInstance();
        // These drawables are loaded directly when the instructor has no photo URL.
        manDrawable = ContextCompat.getDrawable(this, R.drawable.ic_man);
        womanDrawable = ContextCompat.getDrawable(this, R.drawable.ic_woman);

        // Setting layout according user language
        String trainerName = "";
        // Only a stored language of "AR" in any case shows the Arabic name; anything else shows
        // the English one.
        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR"))
            trainerName = instructor.getNameAr();
        else
            trainerName = instructor.getNameEn();
        trainerNameView.setText(trainerName);

        // Case free show the contacts button text
        if (getIntent().getBooleanExtra("isFree", false))
            proceedButton.setText(getString(R.string.contactsInstructorInfo));
        // Preparing the image
        // Preparing the rating bar
        int divisionScaleVal = getResources().getInteger(R.integer.activityStarsDivision);
        glideOptions = new RequestOptions().centerCrop();
        // A gender of "f" in any case uses the woman image as placeholder and error image; every
        // other value uses the man image.
        if (instructor.getGender().equalsIgnoreCase("f"))
            glideOptions = glideOptions.placeholder(R.drawable.ic_woman).error(R.drawable.ic_woman);
        else
            glideOptions = glideOptions.placeholder(R.drawable.ic_man).error(R.drawable.ic_man);
        // Setting the priority
        glideOptions = glideOptions.priority(Priority.HIGH);
        // Changing rating bar height
        ratingBar.setStarWidth(AppUtils.getScreenWidth(this) / divisionScaleVal);
        ratingBar.setStarHeight(AppUtils.getScreenWidth(this) / divisionScaleVal);
        // The average arrives as a string and is parsed, so "4.5" shows four and a half stars.
        float ratingValue = Float.parseFloat(instructor.getAverages().getOverAllAverage());
        ratingBar.setRating(ratingValue);
        // Setting the image
        if (instructor.getPersonalPicture().isEmpty() || instructor.getPersonalPicture().equalsIgnoreCase("null"))
            if (instructor.getGender().equalsIgnoreCase("f")) {
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(glideOptions);
                requestManager.load(womanDrawable).into(profileImage);
            } else {
                RequestManager requestManager = Glide.with(this);
                requestManager.setDefaultRequestOptions(glideOptions);
                requestManager.load(manDrawable).into(profileImage);
            }
        else { // Setting the image
            // A URL that fails to load falls back to the gender error image set in glideOptions.
            RequestManager requestManager = Glide.with(this);
            requestManager.setDefaultRequestOptions(glideOptions);
            requestManager.load(instructor.getPersonalPicture()).into(profileImage);
        }
    }

    // Getting permission to proceed to payment
    public void proceedToPayment(View view) {
        // Init vars
        int stringId = -1;

        // Case user didn't add its name
        if (nameField.getText().toString().trim().length() != 0) {
            // Removing spaces at start and end
            String customerName = nameField.getText().toString().trim();
            // First check using pattern
            Pattern pattern = Pattern.compile("^[a-zA-Zء-ي_ ]*$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(customerName);
            boolean nameValid = matcher.matches();
            // Checking if customer name has number
            if (!nameValid)
                stringId = R.string.enterValidName;
                // Case not filling all required field
            else if (phoneField.getText().toString().length() < 8)
                stringId = R.string.pleaseFillAllRequired;
                // Case email entered validate it
            else if (emailField.getText().toString().length() > 0) {
                String customerEmail = emailField.getText().toString().trim();
                pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
                matcher = pattern.matcher(customerEmail);
                boolean emailValidation = matcher.matches();
                if (!emailValidation)
                    stringId = R.string.enterVlaidEmail;
                else
                    contactEmail = emailField.getText().toString().trim();
            } else
                contactEmail = !AppUtils.getStringPref(this, "siteMail").isEmpty() ? AppUtils.getStringPref(this, "siteMail") : "info@app.example";
            // Terms are checked only when every field check above has passed.
            if (stringId == -1)
                if (!termsCheckBox.isChecked()) {
                    stringId = R.string.pleaseAcceptTerms;
                } else {
                    // Case connected to internet
                    if (AppUtils.isOnline(UserDetailsActivity.this)) {
                        // Case free set deal immediately
                        if (getIntent().getBooleanExtra("isFree", false)) {
                            loadingDialog.show(UserDetailsActivity.this, getString(R.string.pleaseWait));
                            // Getting the api URL
                            String url = getString(R.string.apiURL) + "deals/add";
                            // Sending the customer info
                            HashMap<String, String> params = new HashMap<String, String>();
                            // Instructor info
                            params.put("instructor", instructor.getId());
                            params.put("traineeName", nameField.getText().toString().trim());
                            params.put("traineePhone", phoneField.getText().toString().trim());
                            // Trimmed values are sent, so leading or trailing spaces in the name
                            // or phone never reach the server.
                            params.put("traineeEmail",contactEmail );
                            // Getting the customer device info
                            params.put("traineeDeviceID", AppUtils.getDeviceId(UserDetailsActivity.this));
                            params.put("traineeDeviceToken", CustomFirebaseMessagingService.getToken(UserDetailsActivity.this));
                            // Only the free path sends a price; the paid request to paymentGate
                            // carries no price field.
                            params.put("price", "0");
                            // Formatting the params
                            JSONObject jsonRequest = new JSONObject(params);
                            // Getting response from request
                            ApiRequestWithKind stringRequest = new ApiRequestWithKind(url, jsonRequest,
                                    new UserDetailsResponseHandler(UserDetailsActivity.this, 1),
                                    new UserDetailsResponseHandler(UserDetailsActivity.this, 1), 1);
                            // Same 30-second timeout with Volley's default retries as the other
                            // requests.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestQueueHolder.getInstance(this).add(stringRequest);
                        } else {// Follow to paid instructor
                            loadingDialog.show(UserDetailsActivity.this, getString(R.string.pleaseWait));
                            // Getting the api URL
                            String url = getString(R.string.apiURL) + "paymentGate";
                            // Sending the customer info
                            HashMap<String, String> params = new HashMap<String, String>();
                            // Instructor info
                            params.put("instructor", instructor.getId());
                            params.put("traineeName", nameField.getText().toString().trim());
                            params.put("traineePhone", phoneField.getText().toString().trim());
                            params.put("traineeEmail", contactEmail);
                            // Getting the customer device info
                            params.put("traineeDeviceID", AppUtils.getDeviceId(UserDetailsActivity.this));
                            params.put("traineeDeviceToken", CustomFirebaseMessagingService.getToken(UserDetailsActivity.this));
                            // Formatting the params
                            JSONObject jsonRequest = new JSONObject(params);
                            // Getting response from request
                            ApiRequestWithKind stringRequest = new ApiRequestWithKind(url, jsonRequest,
                                    new UserDetailsResponseHandler(UserDetailsActivity.this, 0),
                                    new UserDetailsResponseHandler(UserDetailsActivity.this, 0), 0);
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestQueueHolder.getInstance(this).add(stringRequest);
                        }
                    } else {
                        // The offline dialog is shown here directly, and stringId stays -1, so no
                        // second dialog follows.
                        AppUtils.showDialog(UserDetailsActivity.this, getString(R.string.no_internet),
                                "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    }
                }
        } else
            stringId = R.string.pleaseFillAllRequired;
        // At most one validation dialog appears per tap, for the first check that failed.
        if (stringId != -1)
            AppUtils.showDialog(UserDetailsActivity.this, getString(stringId),
                    "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Getting payment result
        if (requestCode == 1 && resultCode == 2) {
            // Both branches copy the same boolean into a new result with code 2 and finish, so the
            // caller sees the payment outcome unchanged.
            boolean responseDone = data.getBooleanExtra("responseDone", false);
            if (responseDone) {
                Intent intent = new Intent();
                intent.putExtra("responseDone", true);
                setResult(2, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("responseDone", false);
                setResult(2, intent);
                finish();
            }
        }
    }

    // Exit the activity
    public void onBackClick(View view) {
        onBackPressed();
    }

    // Terms and conditions hook
    public void onPrivacyClick(View view) {
        // Case no internet connection
        if (AppUtils.isOnline(UserDetailsActivity.this)) {
            // Opens the shared content screen with "privacy", which selects the privacy header
            // there; it is opened only when online, because that screen loads its text from the
            // API.
            Intent intent = new Intent(UserDetailsActivity.this, UsagePrivacyActivity.class);
            intent.putExtra("contentType", "privacy");
            startActivity(intent);
        } else {
            AppUtils.showDialog(UserDetailsActivity.this, getString(R.string.no_internet),
                    "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }

    public void onUsageClick(View view) {
        // Case no internet connection
        if (AppUtils.isOnline(UserDetailsActivity.this)) {
            // Passes "usage", which UsagePrivacyActivity treats as any non-privacy value and shows
            // under the terms header.
            Intent intent = new Intent(UserDetailsActivity.this, UsagePrivacyActivity.class);
            intent.putExtra("contentType", "usage");
            startActivity(intent);
        } else {
            AppUtils.showDialog(UserDetailsActivity.this, getString(R.string.no_internet),
                    "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
