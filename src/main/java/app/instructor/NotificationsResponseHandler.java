/*
 * Handles the server's replies to requests made from a NotificationsFragment, acting as both the
 * Volley success listener and the error listener. index picks a row in the fragment's deals and
 * parallel score lists, and mode picks how a reply is read. In mode 0 the reply confirms a
 * submitted rating: the row's pending scores become its shown scores, the server's message is
 * shown in Arabic or English, and the rate sheet and loading dialogs close. In any other mode the
 * reply holds an instructor profile, which is parsed into an Instructor and opened in
 * InstructorActivity with the row's deal and rating values. On error the pending scores are
 * cleared, both dialogs close and a message is shown.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import java.io.Serializable;

import om.digitalorbits.laisn.InstructorActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Averages;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.Language;
import om.digitalorbits.laisn.models.Motivation;
import om.digitalorbits.laisn.models.Plan;
import om.digitalorbits.laisn.models.Village;

import utils.AppPreferences;
import utils.AppUtils;

import org.json.JSONObject;

public final class NotificationsResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
  public final NotificationsFragment owner;
  /**
   * Position in the owner's deals list and in each of its score and flag lists. Every read and
   * write here uses it, so it must be below their sizes.
   */
  public final int index;
  /**
   * 0 for a rating reply; any other value for an instructor profile reply.
   */
  public final int mode;

  public NotificationsResponseHandler(NotificationsFragment owner, int index, int mode) {
    this.mode =   mode;
    this.owner =   owner;
    this.index =   index;
  }

  @Override
  public final void onResponse(JSONObject response) {
    // Both branches call handleResponse, which does its own switch on mode.
    switch (mode){
      case 0:
        handleResponse(response);
      break;
      default:
        handleResponse(response);
      break;
    }
  }

  public final void handleResponse(org.json.JSONObject response) {
    switch (mode){
      case 0:
        if ((response.equals(null) && response.equals(""))) {
          AppUtils.showDialog(owner.getActivity(), owner.getString(R.string.errorTryLater), owner.getString(R.string.error), owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
          modifyScores(index, false);
          owner.rateSheetDialog.dismiss();
        } else {
          try {
            // Scores are promoted before the message is read. If the reply lacks message or its
            // language key, the shown scores are already updated, and the catch below also zeroes
            // the pending ones.
            modifyScores(index, true);

            // The stored language is compared without case, so "ar" and "AR" both pick the Arabic
            // text; any other value picks message.en.
            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
              AppUtils.showDialog(owner.getActivity(), response.getJSONObject("message").getString("ar"), "", owner.getString(R.string.okBtn), R.drawable.ic_done);
            } else {
              AppUtils.showDialog(owner.getActivity(), response.getJSONObject("message").getString("en"), "", owner.getString(R.string.okBtn), R.drawable.ic_done);
            }
            owner.rateSheetDialog.dismiss();
          } catch (org.json.JSONException exception) {
            exception.printStackTrace();
            owner.loadingDialog.dismiss();

            AppUtils.showDialog(owner.getActivity(), owner.getString(R.string.errorTryLater), owner.getString(R.string.error), owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            modifyScores(index, false);
            owner.rateSheetDialog.dismiss();
          }
        }
        // Runs after either branch of mode 0, so the loading dialog closes even when the catch has
        // already closed it.
        owner.loadingDialog.dismiss();

      break;
      default:
        if (!response.equals(null) || !response.equals("")) {
          try {
            // All profile fields sit under the data object. A missing key or wrong type anywhere
            // below throws JSONException, which abandons the whole profile and shows the generic
            // error instead of opening the screen.
            org.json.JSONObject instructorJson =   response.getJSONObject("data");

            java.util.ArrayList<Plan> plans =   new java.util.ArrayList<>();
            // Each array element must supply every listed key. An empty array simply leaves its
            // list empty, while a missing array key throws. The arrays are fetched again by name
            // on every field read.
            int length = instructorJson.getJSONArray("plans").length();
            if(length != 0){
              length = instructorJson.getJSONArray("plans").length();
              for(int i = 0; i < length; i++){
                plans.add(new Plan(instructorJson.getJSONArray("plans").getJSONObject(i).getString("sid"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("instructor"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("numberOfTests"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("numberOfHours"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("passPrice"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("failPrice"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("numberOfInstallments"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("price"), instructorJson.getJSONArray("plans").getJSONObject(i).getString("active")));
              }
            }


            java.util.ArrayList<Language> languages =   new java.util.ArrayList<>();
            if(instructorJson.getJSONArray("languages").length() != 0){
              length = instructorJson.getJSONArray("languages").length();
              for(int i = 0; i < length; i++){
                languages.add(new Language(instructorJson.getJSONArray("languages").getJSONObject(i).getString("sid"), instructorJson.getJSONArray("languages").getJSONObject(i).getString("instructor"), instructorJson.getJSONArray("languages").getJSONObject(i).getString("language"), instructorJson.getJSONArray("languages").getJSONObject(i).getString("level"), instructorJson.getJSONArray("languages").getJSONObject(i).getString("languageNameAr"), instructorJson.getJSONArray("languages").getJSONObject(i).getString("languageNameEn")));
              }
            }


            java.util.ArrayList<Car> cars =   new java.util.ArrayList<>();
            if(instructorJson.getJSONArray("cars").length() != 0){
              length = instructorJson.getJSONArray("cars").length();
              for(int i = 0; i < length; i++){
                cars.add(new Car(instructorJson.getJSONArray("cars").getJSONObject(i).getString("sid"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("instructor"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("car"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("year"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("transmission"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("active"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("carNameAr"), instructorJson.getJSONArray("cars").getJSONObject(i).getString("carNameEn")));
              }
            }


            // The five averages come from a nested averages object, all read as strings.
            String overAllAverage =   instructorJson.getJSONObject("averages").getString("overAllAverage");
            String approachAvg =   instructorJson.getJSONObject("averages").getString("approachAvg");
            String punctualityAvg =   instructorJson.getJSONObject("averages").getString("punctualityAvg");
            String experienceAvg =   instructorJson.getJSONObject("averages").getString("experienceAvg");
            String appearanceAttitudeAvg =   instructorJson.getJSONObject("averages").getString("appearanceAttitudeAvg");
            Averages averages =   new Averages(overAllAverage, approachAvg, punctualityAvg, experienceAvg, appearanceAttitudeAvg);

            java.util.ArrayList<Motivation> motivations =   new java.util.ArrayList<>();
            if(instructorJson.getJSONArray("motivations").length() != 0){
              length = instructorJson.getJSONArray("motivations").length();
              for(int i = 0; i < length; i++){
                motivations.add(new Motivation(instructorJson.getJSONArray("motivations").getJSONObject(i).getString("sid"), instructorJson.getJSONArray("motivations").getJSONObject(i).getString("instructor"), instructorJson.getJSONArray("motivations").getJSONObject(i).getString("motivation"), instructorJson.getJSONArray("motivations").getJSONObject(i).getString("active"), instructorJson.getJSONArray("motivations").getJSONObject(i).getString("motivationNameAr"), instructorJson.getJSONArray("motivations").getJSONObject(i).getString("motivationNameEn")));
              }
            }


            java.util.ArrayList<Village> villages =   new java.util.ArrayList<>();
            if(instructorJson.getJSONArray("villages").length() != 0){
              length = instructorJson.getJSONArray("villages").length();
              for(int i = 0; i < length; i++){
                villages.add(new Village(instructorJson.getJSONArray("villages").getJSONObject(i).getString("sid"), instructorJson.getJSONArray("villages").getJSONObject(i).getString("instructor"), instructorJson.getJSONArray("villages").getJSONObject(i).getString("village"), instructorJson.getJSONArray("villages").getJSONObject(i).getString("villageNameAr"), instructorJson.getJSONArray("villages").getJSONObject(i).getString("villageNameEn")));
              }
            }


            // Some server keys differ from the local names: DOB gives dateOfBirth, memebrshipStart
            // and memebrshipEnd give the membership dates, experience gives experienceAge,
            // mainPassPrice gives mainPrice, and pinStart and pinEnd give offsetStart and
            // offsetEnd.
            String id =   instructorJson.getString("id");
            String username =   instructorJson.getString("username");
            String email =   instructorJson.getString("email");
            String created_on =   instructorJson.getString("created_on");
            String last_login =   instructorJson.getString("last_login");
            String active =   instructorJson.getString("active");
            String nameAr =   instructorJson.getString("nameAr");
            String nameEn =   instructorJson.getString("nameEn");
            String phone =   instructorJson.getString("phone");
            String gender =   instructorJson.getString("gender");
            String acceptGender =   instructorJson.getString("acceptGender");
            String dateOfBirth =   instructorJson.getString("DOB");
            String whatsappNumber =   instructorJson.getString("whatsappNumber");
            String pricePerHour =   instructorJson.getString("pricePerHour");
            String workingTime =   instructorJson.getString("workingTime");
            String governorateSID =   instructorJson.getString("governorate");
            String stateSID =   instructorJson.getString("state");
            String membershipStart =   instructorJson.getString("memebrshipStart");
            String membershipEnd =   instructorJson.getString("memebrshipEnd");
            String instructionLicenseDate =   instructorJson.getString("instructionLicenseDate");
            String isOnline =   instructorJson.getString("online");
            String idFile =   instructorJson.getString("idFile");
            String instructionLicenseFile =   instructorJson.getString("instructionLicenseFile");
            String personalPicture =   instructorJson.getString("personalPicture");
            String governorateNameEn =   instructorJson.getString("governorateNameEn");
            String stateNameEn =   instructorJson.getString("stateNameEn");
            String governorateNameAr =   instructorJson.getString("governorateNameAr");
            String stateNameAr =   instructorJson.getString("stateNameAr");
            String age =   instructorJson.getString("age");
            String experienceAge =   instructorJson.getString("experience");
            String dealsCount =   instructorJson.getString("dealsCount");
            String longitude =   instructorJson.getString("longitude");
            String latitude =   instructorJson.getString("latitude");
            String mainPrice =   instructorJson.getString("mainPassPrice");
            String mainFailPrice =   instructorJson.getString("mainFailPrice");
            String offsetStart =   instructorJson.getString("pinStart");
            String offsetEnd =   instructorJson.getString("pinEnd");
            String showPrices =   instructorJson.getString("showPrices");
            String pin =   instructorJson.getString("pin");

            // Arguments are positional. averages goes between personalPicture and
            // governorateNameEn, and the lists come last in the order cars, languages, plans,
            // motivations, villages, which differs from the order they were parsed in.
            Instructor instructor =   new Instructor(id, username, email, created_on, last_login, active, nameAr, nameEn, phone, gender, acceptGender, dateOfBirth, whatsappNumber, pricePerHour, workingTime, governorateSID, stateSID, membershipStart, membershipEnd, instructionLicenseDate, isOnline, idFile, instructionLicenseFile, personalPicture, averages, governorateNameEn, stateNameEn, governorateNameAr, stateNameAr, age, experienceAge, dealsCount, longitude, latitude, mainPrice, mainFailPrice, offsetStart, offsetEnd, showPrices, pin, cars, languages, plans, motivations, villages);

             android.content.Intent instructorIntent =   new android.content.Intent(owner.getActivity(), InstructorActivity.class);
            instructorIntent.putExtra("instructor", instructor);
            instructorIntent.putExtra("isHome", false);
            // The deal SID, rated flag and four scores are read from the owner's lists at index,
            // so the opened screen gets the values of the row this handler was built for; the
            // approach score travels under the key manners.
            instructorIntent.putExtra("dealSID", owner.deals.get(index).getSid());
            instructorIntent.putExtra("isRated", (Serializable) owner.ratedFlags.get(index));
            instructorIntent.putExtra("manners", (Serializable) owner.approachScores.get(index));
            instructorIntent.putExtra("punctuality", (Serializable) owner.punctualityScores.get(index));
            instructorIntent.putExtra("experience", (Serializable) owner.experienceScores.get(index));
            instructorIntent.putExtra("appearance", (Serializable) owner.appearanceScores.get(index));
            owner.startActivity(instructorIntent);
          } catch (org.json.JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            AppUtils.showDialog(owner.getActivity(), owner.getString(R.string.errorTryLater), owner.getString(R.string.error), owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
          }
          // Reached after both success and the catch, so the loading dialog closes in either case;
          // the profile screen is started before it closes.
          owner.loadingDialog.dismiss();
        }
      break;
    } 
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // These three steps run for every mode, so a failed profile request also zeroes the row's
    // pending scores and dismisses the rate sheet.
    owner.loadingDialog.dismiss();
    modifyScores(index, false);
    owner.rateSheetDialog.dismiss();
    NetworkResponse response = error.networkResponse;
    // A networkResponse means the server replied. Its body is decoded as UTF-8 JSON, and its
    // message.ar or message.en text is shown, chosen by the same language rule as on success.
    if (response != null) {
      if (response.data != null) {
        try {
          String errorString = new String(response.data, "UTF-8");
          JSONObject errorObject = new JSONObject(errorString);

          if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
            AppUtils.showDialog(owner.getActivity(), errorObject.getJSONObject("message").getString("ar"), "", owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
          } else {
            AppUtils.showDialog(owner.getActivity(), errorObject.getJSONObject("message").getString("en"), "", owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
          }

          // Returning here keeps the generic dialog below from also being shown.
          return;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Reached when the body is absent or cannot be decoded, parsed or searched for the message.
      AppUtils.showDialog(owner.getActivity(), owner.getString(R.string.errorTryLater), owner.getString(R.string.error), owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
    } else if (error instanceof TimeoutError) {
      AppUtils.showDialog(owner.getActivity(), owner.getString(R.string.requestTimeOut), owner.getString(R.string.error), owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
    } else {
      AppUtils.showDialog(owner.getActivity(), owner.getString(R.string.errorTryLater), owner.getString(R.string.error), owner.getString(R.string.okBtn), R.drawable.ic_closeiconred);
    }
  }

  // On success the pending scores become the shown ones; on failure the pending scores are cleared.
  private void modifyScores(int index, boolean isSuccessfull) {
    if (isSuccessfull) {
      // Example: if pendingApproachScores holds 4 at index 2, approachScores at index 2 becomes 4,
      // and the pending lists keep their values.
      owner.approachScores.set(index, owner.pendingApproachScores.get(index));
      owner.punctualityScores.set(index, owner.pendingPunctualityScores.get(index));
      owner.experienceScores.set(index, owner.pendingExperienceScores.get(index));
      owner.appearanceScores.set(index, owner.pendingAppearanceScores.get(index));
    } else {
      // Zeroing rather than removing keeps every list the same length, so index stays aligned
      // across them.
      owner.pendingApproachScores.set(index, 0);
      owner.pendingPunctualityScores.set(index, 0);
      owner.pendingExperienceScores.set(index, 0);
      owner.pendingAppearanceScores.set(index, 0);
    }
  }

}
