/*
 * Turns each paged JSON result into Instructor models and appends them to the fragment's shared
 * instructors list, then redraws both the list and grid adapters. The handler keeps no state of
 * its own. It reads and writes the fragment's page, canLoadMore, lists, adapters and error views.
 * The page number decides how an empty or broken page is shown: on page 1 it fills the screen with
 * an error message. On a later page it only ends paging. onRefresh must run before a fresh load so
 * that the next page 1 result starts from empty lists.
 */
package app.instructor;

import android.util.Log;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import om.digitalorbits.laisn.R;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles the instructor list request: onRefresh resets the screen to page 1 and reloads
 * advertisements, onResponse parses one page of results, and onErrorResponse stops the ads
 * slider's loading state when the request fails.
 */
public final class InstructorListHandler implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<JSONObject>, Response.ErrorListener {

    /**
     * All the state this handler changes lives on this fragment, so every method works on its
     * fields directly.
     */
    public final InstructorsFragment fragment;

    public InstructorListHandler(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The swipe spinner is turned off at once, without waiting for the reload to finish.
        fragment.swipeContainer.setRefreshing(false);
        // An error layout left by an earlier empty or failed page 1 is hidden and the content
        // shown again, so the new load does not start under an old message.
        fragment.errorLay.setVisibility(View.GONE);
        fragment.mainScroll.setVisibility(View.VISIBLE);
        // Both lists are emptied so that the next onResponse appends to an empty list rather than
        // after the old rows.
        fragment.instructors.clear();
        fragment.advertisements.clear();
        if (fragment.adsSliderAdapter != null) {
            // Dropping the ads slider adapter means the next load starts without the old one, so
            // onErrorResponse must not run until a new one has been set, or it would throw a
            // NullPointerException.
            fragment.adsSliderAdapter = null;
        }
        // Going back to page 1 makes the empty-page and parse-error branches of onResponse treat
        // the next result as the first page, which shows the full-screen message.
        fragment.page = 1;
        // canLoadMore is false here; onResponse sets it to true only after a non-empty page, so
        // paging stays off until data has arrived.
        fragment.canLoadMore = false;
        // The reload starts from the advertisements; what the false argument selects is decided
        // inside loadAdvertisements.
        fragment.loadAdvertisements(false);
    }

    @Override
    public final void onResponse(JSONObject json) {
        if (!json.equals(null) || !json.equals("")) {
            // The whole page is parsed inside one try block. If any key is missing or has the
            // wrong type, the rest of the page is dropped and the catch runs. Instructors added
            // before that point stay in the list. For example, if the third object lacks phone,
            // the first two are kept.
            try {
                // The data key must hold a JSON array; if it is absent or not an array,
                // getJSONArray throws into the catch below.
                JSONArray array = json.getJSONArray("data");
                // A zero-length array is how the server signals that there are no more results. It
                // drives the else branch.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // A new list is made for each instructor, so every Instructor gets only
                        // its own plans.
                        ArrayList<Plan> plans = new ArrayList<>();
                        // The plans key must be present even when it is empty. An empty array
                        // leaves the list empty, but a missing key throws. The same holds for
                        // languages, cars, motivations and villages.
                        if (array.getJSONObject(i).getJSONArray("plans").length() != 0) {
                            for (int j = 0; j < array.getJSONObject(i).getJSONArray("plans").length(); j++) {
                                // Every field is read with getString, which on Android turns
                                // numeric and boolean JSON values into text. All model fields
                                // therefore arrive as strings.
                                String sid1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("sid");
                                String instructor1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("instructor");
                                String numberOfTests1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("numberOfTests");
                                String numberOfHours1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("numberOfHours");
                                String passPrice1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("passPrice");
                                String failPrice1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("failPrice");
                                String numberOfInstallments1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("numberOfInstallments");
                                String price1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("price");
                                String active1 = array.getJSONObject(i).getJSONArray("plans").getJSONObject(j).getString("active");
                                plans.add(new Plan(sid1, instructor1, numberOfTests1, numberOfHours1, passPrice1, failPrice1, numberOfInstallments1, price1, active1));
                            }
                        }
                        // Each language entry carries both an Arabic and an English name, and both
                        // are kept on the model.
                        ArrayList<Language> languages = new ArrayList<>();
                        if (array.getJSONObject(i).getJSONArray("languages").length() != 0) {
                            for (int j = 0; j < array.getJSONObject(i).getJSONArray("languages").length(); j++) {
                                String sid = array.getJSONObject(i).getJSONArray("languages").getJSONObject(j).getString("sid");
                                String instructor = array.getJSONObject(i).getJSONArray("languages").getJSONObject(j).getString("instructor");
                                String language = array.getJSONObject(i).getJSONArray("languages").getJSONObject(j).getString("language");
                                String level = array.getJSONObject(i).getJSONArray("languages").getJSONObject(j).getString("level");
                                String languageNameAr = array.getJSONObject(i).getJSONArray("languages").getJSONObject(j).getString("languageNameAr");
                                String languageNameEn = array.getJSONObject(i).getJSONArray("languages").getJSONObject(j).getString("languageNameEn");
                                languages.add(new Language(sid, instructor, language, level, languageNameAr, languageNameEn));
                            }
                        }
                        ArrayList<Car> cars = new ArrayList<>();
                        if (array.getJSONObject(i).getJSONArray("cars").length() != 0) {
                            for (int j = 0; j < array.getJSONObject(i).getJSONArray("cars").length(); j++) {
                                String sid = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("sid");
                                String instructor = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("instructor");
                                String car = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("car");
                                String year = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("year");
                                String transmission = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("transmission");
                                String active = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("active");
                                String carNameAr = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("carNameAr");
                                String carNameEn = array.getJSONObject(i).getJSONArray("cars").getJSONObject(j).getString("carNameEn");
                                cars.add(new Car(sid, instructor, car, year, transmission, active, carNameAr, carNameEn));
                            }
                        }
                        // averages is a single object, not an array. It is read from the same
                        // instructor object, and a missing key throws like any other.
                        String overAllAverage = array.getJSONObject(i).getJSONObject("averages").getString("overAllAverage");
                        String approachAvg = array.getJSONObject(i).getJSONObject("averages").getString("approachAvg");
                        String punctualityAvg = array.getJSONObject(i).getJSONObject("averages").getString("punctualityAvg");
                        String experienceAvg = array.getJSONObject(i).getJSONObject("averages").getString("experienceAvg");
                        String appearanceAttitudeAvg = array.getJSONObject(i).getJSONObject("averages").getString("appearanceAttitudeAvg");
                        Averages averages = new Averages(overAllAverage, approachAvg, punctualityAvg, experienceAvg, appearanceAttitudeAvg);
                        ArrayList<Motivation> motivations = new ArrayList<>();
                        if (array.getJSONObject(i).getJSONArray("motivations").length() != 0) {
                            for (int j = 0; j < array.getJSONObject(i).getJSONArray("motivations").length(); j++) {
                                String sid = array.getJSONObject(i).getJSONArray("motivations").getJSONObject(j).getString("sid");
                                String instructor = array.getJSONObject(i).getJSONArray("motivations").getJSONObject(j).getString("instructor");
                                String motivation = array.getJSONObject(i).getJSONArray("motivations").getJSONObject(j).getString("motivation");
                                String active = array.getJSONObject(i).getJSONArray("motivations").getJSONObject(j).getString("active");
                                String motivationNameAr = array.getJSONObject(i).getJSONArray("motivations").getJSONObject(j).getString("motivationNameAr");
                                String motivationNameEn = array.getJSONObject(i).getJSONArray("motivations").getJSONObject(j).getString("motivationNameEn");
                                motivations.add(new Motivation(sid, instructor, motivation, active, motivationNameAr, motivationNameEn));
                            }
                        }
                        // Villages follow the same pattern as the lists above; each entry has an
                        // Arabic and an English name.
                        ArrayList<Village> villages = new ArrayList<>();
                        if (array.getJSONObject(i).getJSONArray("villages").length() != 0) {
                            for (int j = 0; j < array.getJSONObject(i).getJSONArray("villages").length(); j++) {
                                String sid = array.getJSONObject(i).getJSONArray("villages").getJSONObject(j).getString("sid");
                                String instructor = array.getJSONObject(i).getJSONArray("villages").getJSONObject(j).getString("instructor");
                                String village = array.getJSONObject(i).getJSONArray("villages").getJSONObject(j).getString("village");
                                String villageNameAr = array.getJSONObject(i).getJSONArray("villages").getJSONObject(j).getString("villageNameAr");
                                String villageNameEn = array.getJSONObject(i).getJSONArray("villages").getJSONObject(j).getString("villageNameEn");
                                villages.add(new Village(sid, instructor, village, villageNameAr, villageNameEn));
                            }
                        }
                        // The key strings must match the server's spelling exactly, including
                        // created_on, DOB and memebrshipStart. A key that doesn't match makes
                        // getString throw and drops the page.
                        String id = array.getJSONObject(i).getString("id");
                        String username = array.getJSONObject(i).getString("username");
                        String email = array.getJSONObject(i).getString("email");
                        String createdOn = array.getJSONObject(i).getString("created_on");
                        String lastLogin = array.getJSONObject(i).getString("last_login");
                        String active = array.getJSONObject(i).getString("active");
                        String nameAr = array.getJSONObject(i).getString("nameAr");
                        String nameEn = array.getJSONObject(i).getString("nameEn");
                        String phone = array.getJSONObject(i).getString("phone");
                        String gender = array.getJSONObject(i).getString("gender");
                        String acceptGender = array.getJSONObject(i).getString("acceptGender");
                        String dob = array.getJSONObject(i).getString("DOB");
                        String whatsappNumber = array.getJSONObject(i).getString("whatsappNumber");
                        String pricePerHour = array.getJSONObject(i).getString("pricePerHour");
                        String workingTime = array.getJSONObject(i).getString("workingTime");
                        String governorate = array.getJSONObject(i).getString("governorate");
                        String state = array.getJSONObject(i).getString("state");
                        String membershipStart = array.getJSONObject(i).getString("memebrshipStart");
                        String membershipEnd = array.getJSONObject(i).getString("memebrshipEnd");
                        String instructionLicenseDate = array.getJSONObject(i).getString("instructionLicenseDate");
                        String online = array.getJSONObject(i).getString("online");
                        String idFile = array.getJSONObject(i).getString("idFile");
                        String instructionLicenseFile = array.getJSONObject(i).getString("instructionLicenseFile");
                        String personalPicture = array.getJSONObject(i).getString("personalPicture");
                        String governorateNameEn = array.getJSONObject(i).getString("governorateNameEn");
                        String stateNameEn = array.getJSONObject(i).getString("stateNameEn");
                        String governorateNameAr = array.getJSONObject(i).getString("governorateNameAr");
                        String stateNameAr = array.getJSONObject(i).getString("stateNameAr");
                        String age = array.getJSONObject(i).getString("age");
                        String experience = array.getJSONObject(i).getString("experience");
                        String dealsCount = array.getJSONObject(i).getString("dealsCount");
                        String longitude = array.getJSONObject(i).getString("longitude");
                        String latitude = array.getJSONObject(i).getString("latitude");
                        String mainPassPrice = array.getJSONObject(i).getString("mainPassPrice");
                        String mainFailPrice = array.getJSONObject(i).getString("mainFailPrice");
                        String pinStart = array.getJSONObject(i).getString("pinStart");
                        String pinEnd = array.getJSONObject(i).getString("pinEnd");
                        String showPrices = array.getJSONObject(i).getString("showPrices");
                        String pin = array.getJSONObject(i).getString("pin");
                        // The constructor takes its 45 arguments by position, and most of them are
                        // Strings. Swapping two adjacent String arguments still compiles but puts
                        // values in the wrong fields, so the order must follow the Instructor
                        // constructor.
                        Instructor instructor = new Instructor(
                                id, username, email, createdOn, lastLogin, active, nameAr, nameEn, phone, gender, acceptGender, dob,
                                whatsappNumber, pricePerHour, workingTime, governorate, state, membershipStart, membershipEnd,
                                instructionLicenseDate, online, idFile, instructionLicenseFile, personalPicture, averages, governorateNameEn,
                                stateNameEn, governorateNameAr, stateNameAr, age, experience, dealsCount, longitude, latitude,
                                mainPassPrice, mainFailPrice, pinStart, pinEnd, showPrices, pin, cars, languages, plans, motivations, villages
                        );
                        // Instructors are appended, not replaced, so pages build up. A 10-item
                        // page 1 followed by a 10-item page 2 leaves 20 entries.
                        fragment.instructors.add(instructor);
                    }
                    // Both adapters are updated because either one may be on screen. Clearing
                    // loading before notifying lets each one redraw with its loading state off.
                    fragment.listAdapter.loading = false;
                    fragment.listAdapter.notifyDataSetChanged();
                    fragment.gridAdapter.loading = false;
                    fragment.gridAdapter.notifyDataSetChanged();
                    Log.d("FirstListSize", "onResponse: " + array.length());
                    // A non-empty page turns canLoadMore to true, which lets the next page be
                    // fetched.
                    fragment.canLoadMore = true;
                } else {
                    // Only an empty first page shows the "no trainers" message. An empty later
                    // page just ends paging and leaves the loaded rows in place.
                    if (fragment.page == 1) {
                        fragment.errorLay.setVisibility(View.VISIBLE);
                        fragment.errorTV.setText(fragment.getString(R.string.noTrainersFound));
                        fragment.errorImg.setImageResource(R.drawable.ic_instructor_car);
                    }
                    fragment.listAdapter.loading = false;
                    fragment.listAdapter.notifyDataSetChanged();
                    fragment.gridAdapter.loading = false;
                    fragment.gridAdapter.notifyDataSetChanged();
                    // An empty page turns paging off, so no further page is requested until a
                    // refresh.
                    fragment.canLoadMore = false;
                }
                // The load-more footer is hidden whether the page had data or was empty.
                fragment.loadMoreLayout.setVisibility(View.GONE);
            } catch (JSONException e) {
                // A parse failure stops loading on both adapters like an empty page does, and it
                // also turns paging off.
                e.printStackTrace();
                fragment.listAdapter.loading = false;
                fragment.listAdapter.notifyDataSetChanged();
                fragment.gridAdapter.loading = false;
                fragment.gridAdapter.notifyDataSetChanged();
                // On the first page the main scroll is hidden too, unlike the empty-page branch,
                // so only the unknown-error message is visible.
                if (fragment.page == 1) {
                    fragment.mainScroll.setVisibility(View.GONE);
                    fragment.errorLay.setVisibility(View.VISIBLE);
                    fragment.errorTV.setText(fragment.getString(R.string.errorUnknown));
                    fragment.errorImg.setImageResource(R.drawable.ic_unknown_error);
                }
                fragment.loadMoreLayout.setVisibility(View.GONE);
                fragment.canLoadMore = false;
            }
        }
    }

    /**
     * Only the ads slider's loading state is cleared here; the list and grid adapters keep their
     * loading flags as they were.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // This assumes adsSliderAdapter is not null; onRefresh sets it to null, so an error
        // arriving after a refresh would throw here.
        fragment.adsSliderAdapter.loading = false;
        fragment.adsSliderAdapter.notifyDataSetChanged();
        error.printStackTrace();
    }
}
