/*
 * Handles successful JSON responses for several screens, choosing the branch by kind and casting
 * target to that screen. The plan and login branches parse model objects, then either show a
 * confirmation dialog or store the session and open the instructor home. The search branch appends
 * a page of instructors and updates the paging flags. The terms branch renders HTML in the stored
 * language, and the contact branch refreshes the cached master-data file and rebinds the screen.
 * Instructor objects come from parseInstructor, and message and content keys are picked by lang().
 */
package callbacks;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.android.volley.Response;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.AddContractResultListener;
import app.instructor.ContactUsFragment;
import om.digitalorbits.laisn.AddContractActivity;
import om.digitalorbits.laisn.InstructorHomeActivity;
import om.digitalorbits.laisn.LoginActivity;
import om.digitalorbits.laisn.QuickSearchActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.UsagePrivacyActivity;
import om.digitalorbits.laisn.models.Averages;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.Language;
import om.digitalorbits.laisn.models.Motivation;
import om.digitalorbits.laisn.models.Plan;
import om.digitalorbits.laisn.models.Village;
import utils.AppPreferences;
import utils.AppUtils;

/**
 * Success listeners of five requests: 22 add plan, 23 login, 24 quick search page, 25 policy and
 * terms, 26 master data for the contact screen.
 */
public final class RequestSuccessListener implements Response.Listener<JSONObject> {
    /**
     * kind picks the response branch and target is cast to that branch's screen; kinds without a
     * branch ignore the response.
     */
    public final int kind;
    public final Object target;

    public RequestSuccessListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.kind) {
            case 22: {
                AddContractActivity activity = (AddContractActivity) this.target;
                try {
                    // Every plan key is required. A missing one throws JSONException before the
                    // loader is dismissed, and the catch below then dismisses it and shows the
                    // generic error instead of the dialog.
                    JSONArray data = response.getJSONArray("data");
                    ArrayList<Plan> plans = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject plan = data.getJSONObject(i);
                        plans.add(new Plan(plan.getString("sid"), plan.getString("instructor"),
                                plan.getString("numberOfTests"), plan.getString("numberOfHours"),
                                plan.getString("passPrice"), plan.getString("failPrice"),
                                plan.getString("numberOfInstallments"), plan.getString("price"),
                                plan.getString("active")));
                    }
                    activity.loader.dismiss();
                    // The message is chosen by lang(), so the server must send one per language
                    // under "ar" and "en".
                    String message = response.getJSONObject("message").getString(lang());
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    // The view is inflated with a null parent because the dialog receives it as
                    // its content through setView.
                    View view = activity.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
                    TextView titleView = view.findViewById(R.id.titleTV);
                    TextView messageView = view.findViewById(R.id.messageTV);
                    FloatingActionButton topButton = view.findViewById(R.id.topBtn);
                    Button confirmButton = view.findViewById(R.id.confirmOrder);
                    // The custom layout is used as a success notice: title hidden, done icon and a
                    // single OK button.
                    titleView.setVisibility(View.GONE);
                    messageView.setText(message);
                    topButton.setImageResource(R.drawable.ic_done);
                    confirmButton.setText(activity.getString(R.string.okBtn));
                    // Returns result 2 with the full plan list to the profile screen.
                    confirmButton.setOnClickListener(new AddContractResultListener(activity, dialog, plans));
                    dialog.setView(view);
                    // Back presses and outside taps cannot dismiss the dialog, so the plan list
                    // only leaves through the confirm button's listener.
                    dialog.setCancelable(false);
                    // getWindow() is non-null once create() has run. A transparent window lets
                    // only the inflated layout's own background show.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.loader.dismiss();
                    AppUtils.showAlert(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                return;
            }
            case 23: {
                LoginActivity activity = (LoginActivity) this.target;
                // The loading dialog is dismissed before parsing, so it closes on both the success
                // and the error path.
                activity.loadingDialog.dismiss();
                try {
                    // parseInstructor runs before anything is stored, so a malformed instructor
                    // object leaves the userID and token preferences untouched.
                    activity.instructor = parseInstructor(response.getJSONObject("data"));
                    // Kept in the activity's buffers; nothing else reads them.
                    activity.plans.addAll(activity.instructor.getPlans());
                    activity.languages.addAll(activity.instructor.getLanguages());
                    activity.cars.addAll(activity.instructor.getCars());
                    activity.motivations.addAll(activity.instructor.getMotivations());
                    activity.villages.addAll(activity.instructor.getVillages());
                    // userID and token are stored before saveInstructor and the home launch. Later
                    // requests read userID back, as WorkingTimeItemClickListener does.
                    AppPreferences.put(activity.instructor.getId(), "userID");
                    AppPreferences.put(response.getJSONObject("extraData").getString("token"), "token");
                    AppUtils.saveInstructor(activity.instructor);
                    Intent intent = new Intent(activity, InstructorHomeActivity.class);
                    intent.putExtra("isLoginActivity", true);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the home
                    // screen does not return to login; finish() ends this activity as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showAlert(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                return;
            }
            case 24: {
                QuickSearchActivity activity = (QuickSearchActivity) this.target;
                try {
                    // Each page is appended to instructors, never replacing earlier pages. If an
                    // item fails to parse midway, the items before it stay added.
                    JSONArray data = response.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        activity.instructors.add(parseInstructor(data.getJSONObject(i)));
                    }
                    // adapter.loading and activity.loading are separate fields. Both are cleared
                    // on the error paths, but on success only the adapter's is always cleared.
                    activity.adapter.loading = false;
                    activity.adapter.notifyDataSetChanged();
                    // Example: page 1 with 0 items shows the no-trainers view, while page 3 with 0
                    // items leaves the list as it is. In both cases loading ends false.
                    if (data.length() > 0) {
                        // Re-arms the scroll listener for the next page.
                        activity.loading = true;
                    } else {
                        if (activity.page == 1) {
                            activity.resultsList.setVisibility(View.GONE);
                            activity.errorLayout.setVisibility(View.VISIBLE);
                            activity.errorText.setText(activity.getString(R.string.noTrainersFound));
                            activity.errorImage.setImageResource(R.drawable.ic_instructor_car);
                        }
                        activity.loading = false;
                    }
                    activity.loadMoreLayout.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.adapter.loading = false;
                    activity.adapter.notifyDataSetChanged();
                    if (activity.page == 1) {
                        activity.resultsList.setVisibility(View.GONE);
                        activity.errorLayout.setVisibility(View.VISIBLE);
                        activity.errorText.setText(activity.getString(R.string.errorUnknown));
                        activity.errorImage.setImageResource(R.drawable.ic_unknown_error);
                    }
                    activity.loadMoreLayout.setVisibility(View.GONE);
                    activity.loading = false;
                }
                return;
            }
            case 25: {
                UsagePrivacyActivity activity = (UsagePrivacyActivity) this.target;
                activity.loadingDialog.dismiss();
                try {
                    // Example: contentType "privacy" with Arabic gives the key "policyAr". Any
                    // other contentType, such as "terms", with English gives "termsEn".
                    String key = (activity.contentType.equalsIgnoreCase("privacy") ? "policy" : "terms")
                            + (lang().equals("ar") ? "Ar" : "En");
                    String content = response.getJSONObject("data").getString(key);
                    // The content is HTML, rendered in legacy mode, which separates block elements
                    // with blank lines.
                    activity.contentText.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showAlert(activity, activity.getString(R.string.errorTryLater), activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                return;
            }
            case 26: {
                ContactUsFragment fragment = (ContactUsFragment) this.target;
                try {
                    String data = response.getJSONObject("data").toString();
                    // Overwrites the cached master data the settings are read from.
                    File file = new File(fragment.requireContext().getFilesDir(), "metadata.json");
                    BufferedWriter writer = new BufferedWriter(new FileWriter(file));
                    writer.write(data);
                    writer.close();
                } catch (Exception e) {
                    // A failed write returns before bindContactData, so the screen is not rebound
                    // from this response.
                    Log.e("metadata", "onResponse: ", e);
                    return;
                }
                fragment.bindContactData();
                return;
            }
            default:
                return;
        }
    }

    /**
     * "ar" when the stored language is Arabic, else "en" (the keys of the server's messages).
     */
    private static String lang() {
        // The match ignores case, so "ar" or "Ar" also gives Arabic; every other stored value,
        // including "EN", gives "en".
        return AppPreferences.get("lang").toString().equalsIgnoreCase("AR") ? "ar" : "en";
    }

    /**
     * Builds an instructor from its JSON object; the keys are those of the instructor profile
     * (InstructorHomeFragment.parseInstructor). Every key is required.
     */
    private static Instructor parseInstructor(JSONObject object) throws JSONException {
        // Each list is rebuilt from its own required array. An empty array gives an empty list,
        // while a missing array or any missing item key throws JSONException to the caller's
        // catch.
        ArrayList<Plan> plans = new ArrayList<>();
        JSONArray plansArray = object.getJSONArray("plans");
        for (int j = 0; j < plansArray.length(); j++) {
            JSONObject item = plansArray.getJSONObject(j);
            plans.add(new Plan(item.getString("sid"), item.getString("instructor"),
                    item.getString("numberOfTests"), item.getString("numberOfHours"),
                    item.getString("passPrice"), item.getString("failPrice"),
                    item.getString("numberOfInstallments"), item.getString("price"),
                    item.getString("active")));
        }
        ArrayList<Language> languages = new ArrayList<>();
        JSONArray languagesArray = object.getJSONArray("languages");
        for (int j = 0; j < languagesArray.length(); j++) {
            JSONObject item = languagesArray.getJSONObject(j);
            languages.add(new Language(item.getString("sid"), item.getString("instructor"),
                    item.getString("language"), item.getString("level"),
                    item.getString("languageNameAr"), item.getString("languageNameEn")));
        }
        ArrayList<Car> cars = new ArrayList<>();
        JSONArray carsArray = object.getJSONArray("cars");
        for (int j = 0; j < carsArray.length(); j++) {
            JSONObject item = carsArray.getJSONObject(j);
            cars.add(new Car(item.getString("sid"), item.getString("instructor"),
                    item.getString("car"), item.getString("year"),
                    item.getString("transmission"), item.getString("active"),
                    item.getString("carNameAr"), item.getString("carNameEn")));
        }
        // averages must be an object with all five keys; its values are kept as strings, like
        // every other field here.
        JSONObject averagesObject = object.getJSONObject("averages");
        Averages averages = new Averages(averagesObject.getString("overAllAverage"),
                averagesObject.getString("approachAvg"),
                averagesObject.getString("punctualityAvg"),
                averagesObject.getString("experienceAvg"),
                averagesObject.getString("appearanceAttitudeAvg"));
        ArrayList<Motivation> motivations = new ArrayList<>();
        JSONArray motivationsArray = object.getJSONArray("motivations");
        for (int j = 0; j < motivationsArray.length(); j++) {
            JSONObject item = motivationsArray.getJSONObject(j);
            motivations.add(new Motivation(item.getString("sid"), item.getString("instructor"),
                    item.getString("motivation"), item.getString("active"),
                    item.getString("motivationNameAr"), item.getString("motivationNameEn")));
        }
        ArrayList<Village> villages = new ArrayList<>();
        JSONArray villagesArray = object.getJSONArray("villages");
        for (int j = 0; j < villagesArray.length(); j++) {
            JSONObject item = villagesArray.getJSONObject(j);
            villages.add(new Village(item.getString("sid"), item.getString("instructor"),
                    item.getString("village"), item.getString("villageNameAr"),
                    item.getString("villageNameEn")));
        }
        // "memebrshipStart" and "memebrshipEnd" are spelled as the server sends them.
        return new Instructor(object.getString("id"), object.getString("username"),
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
    }
}
