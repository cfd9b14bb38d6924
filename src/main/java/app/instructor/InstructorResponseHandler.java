/*
 * Turns the JSON replies and failures of the instructor profile screen's network requests into
 * updates on that screen. A successful reply goes from onResponse to handleResponse. There most
 * branches pass the reply's "data" object to InstructorHomeFragment.parseInstructor, which
 * refreshes screen.instructor. The branch then sets checkboxes, texts or adapters from that model
 * and dismisses screen.progressDialog. onErrorResponse turns a failed request into a dialog,
 * preferring the server's own localized message. setItemActive builds a POST that switches a car
 * or plan on or off, with a PlanCarActiveCallback for success and another handler for failure, so
 * all state is shared through the screen fragment.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.TimeoutError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import android.util.Log;

import androidx.core.content.ContextCompat;

import app.adapters.ChoiceListAdapter;
import helpers.HeaderUtils;
import queue.RequestQueueHolder;
import utils.AppPreferences;
import utils.AppUtils;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Language;
import om.digitalorbits.laisn.models.Motivation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the instructor profile screen's requests. One instance serves exactly one request
 * kind, picked by type, which stays fixed for the handler's lifetime. The same field drives the
 * success path in handleResponse, the error path in onErrorResponse, and the cars-or-plans choice in
 * setItemActive.
 */
public final class InstructorResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
   // Selects which request of the profile screen this handler serves.
   public final int type;
   /**
    * Fragment whose views, instructor model, adapters and progressDialog every branch reads and
    * writes; apart from this and type the handler keeps no state.
    */
   public final InstructorHomeFragment screen;

   /**
    * The type given here must match the request the handler is attached to. For example,
    * setItemActive passes 9 as the error listener of a plan update, so a failure there reaches the
    * case 9 branch of onErrorResponse, which also redraws plansAdapter.
    */
   public InstructorResponseHandler(InstructorHomeFragment screen, int type) {
      this.type = type;
      this.screen = screen;
   }

   /**
    * Dispatches on type: 0 to 7 and 13 have their own branches, and any other value falls to the
    * default branch, which refreshes the price texts. In each parsing branch, parseInstructor must
    * run before the instructor getters are read, since those getters return the model it just
    * updated.
    */
   public final void handleResponse(JSONObject response) {
      switch (this.type) {
         case 0:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  Log.d("metadata", "onResponse: " + response);
                  // The "data" object is turned back into text and written to metadata.json in the
                  // app's private files directory; FileWriter truncates, so an earlier file is
                  // replaced. A missing "data" key or an I/O failure is only printed: no dialog is
                  // shown and progressDialog is not touched in this branch.
                  String metadataJson = response.getJSONObject("data").toString();
                  File file = new File(this.screen.getActivity().getApplicationContext().getFilesDir(), "metadata.json");
                  FileWriter fw = new FileWriter(file);
                  BufferedWriter out = new BufferedWriter(fw);
                  // Closing the BufferedWriter flushes its buffer and also closes the underlying
                  // FileWriter.
                  out.write(metadataJson);
                  out.close();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            return;
         case 1:
            // Type 1 dismisses the dialog before parsing, so the dismiss in its catch block is a
            // repeat call.
            this.screen.progressDialog.dismiss();
            if (!response.equals(null) || !response.equals("")) {
               try {
                  JSONObject instructorJson = response.getJSONObject("data");
                  Log.d("instructorsJSObject", "onResponse: " + instructorJson);
                  InstructorHomeFragment.parseInstructor(this.screen, instructorJson);
                  // The two price checkboxes are kept opposite: "1" in any case checks
                  // showPricesCheck, and any other value, "0" included, checks
                  // dontShowPricesCheck.
                  if (this.screen.instructor.getShowPrices().equalsIgnoreCase("1")) {
                     this.screen.showPricesCheck.setChecked(true);
                     this.screen.dontShowPricesCheck.setChecked(false);
                  } else {
                     this.screen.showPricesCheck.setChecked(false);
                     this.screen.dontShowPricesCheck.setChecked(true);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                  // If the "data" lookup failed, parseInstructor never ran, so the boxes are reset
                  // from the instructor state held before this request.
                  if (this.screen.instructor.getShowPrices().equalsIgnoreCase("1")) {
                     this.screen.showPricesCheck.setChecked(true);
                     this.screen.dontShowPricesCheck.setChecked(false);
                  } else {
                     this.screen.showPricesCheck.setChecked(false);
                     this.screen.dontShowPricesCheck.setChecked(true);
                  }
               }
            }

            return;
         case 2:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  JSONObject instructorJson = response.getJSONObject("data");
                  Log.d("instructorsJSObject", "onResponse: " + instructorJson);
                  InstructorHomeFragment.parseInstructor(this.screen, instructorJson);
                  // Type 2 leaves contact edit mode: the flag is cleared, the button gets the edit
                  // label back, and the phone, WhatsApp and email fields get the profile
                  // background, grey text and are disabled.
                  this.screen.isEditingContacts = false;
                  this.screen.editPersonalInfoButton.setText(this.screen.getString(R.string.edit));
                  this.screen.phoneEdit.setBackground(ContextCompat.getDrawable(this.screen.getContext(), R.drawable.ic_profile_edittext_bg));
                  this.screen.whatsAppEdit.setBackground(ContextCompat.getDrawable(this.screen.getContext(), R.drawable.ic_profile_edittext_bg));
                  this.screen.emailEdit.setBackground(ContextCompat.getDrawable(this.screen.getContext(), R.drawable.ic_profile_edittext_bg));
                  this.screen.phoneEdit.setTextColor(ContextCompat.getColor(this.screen.getContext(), R.color.greyText));
                  this.screen.whatsAppEdit.setTextColor(ContextCompat.getColor(this.screen.getContext(), R.color.greyText));
                  this.screen.emailEdit.setTextColor(ContextCompat.getColor(this.screen.getContext(), R.color.greyText));
                  this.screen.phoneEdit.setEnabled(false);
                  this.screen.whatsAppEdit.setEnabled(false);
                  this.screen.emailEdit.setEnabled(false);
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
               }

               // Runs after the try/catch whatever the outcome, so on a parse error the dialog is
               // dismissed twice.
               this.screen.progressDialog.dismiss();
            }

            return;
         case 3:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  JSONObject instructorJson = response.getJSONObject("data");
                  Log.d("instructorsJSObject", "onResponse: " + instructorJson);
                  InstructorHomeFragment.parseInstructor(this.screen, instructorJson);
                  // The internet check comes after the model is already updated. Without a
                  // connection only the message is shown, but the parsed data stays in
                  // screen.instructor.
                  if (AppUtils.hasInternet(this.screen.getContext())) {
                     String workingTime = this.screen.instructor.getWorkingTime();
                     // Holds -1 until a known working time is matched. Example: "day_evening"
                     // gives 2 and the morning_evening label; "night" stays -1, matches no case
                     // below, and the dropdown is left as it was.
                     byte option = -1;
                     // The hash only narrows the candidates; each case confirms with equals,
                     // because different strings can share a hash.
                     switch (workingTime.hashCode()) {
                        case -1376511864:
                           if (workingTime.equals("evening")) {
                              option = 1;
                           }
                           break;
                        case 99228:
                           if (workingTime.equals("day")) {
                              option = 0;
                           }
                           break;
                        case 134604517:
                           if (workingTime.equals("day_evening")) {
                              option = 2;
                           }
                     }

                     // Each matched option gives a localized label to setupWorkingTimeDropdown;
                     // "day" maps to the morning label.
                     String label;
                     switch (option) {
                        case 0:
                           label = this.screen.getString(R.string.morning);
                           this.screen.setupWorkingTimeDropdown(label);
                           break;
                        case 1:
                           label = this.screen.getString(R.string.evening);
                           this.screen.setupWorkingTimeDropdown(label);
                           break;
                        case 2:
                           label = this.screen.getString(R.string.morning_evening);
                           this.screen.setupWorkingTimeDropdown(label);
                     }
                  } else {
                     AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.no_internet), "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
               }

               this.screen.progressDialog.dismiss();
            }

            return;
         case 4:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  JSONObject instructorJson = response.getJSONObject("data");
                  Log.d("instructorsJSObject", "onResponse: " + instructorJson);
                  InstructorHomeFragment.parseInstructor(this.screen, instructorJson);
                  // "1" in any case marks the instructor online: the online box is checked and the
                  // status text set to online. Any other value checks offline and shows offline.
                  if (this.screen.instructor.getOnline().equalsIgnoreCase("1")) {
                     this.screen.onlineCheck.setChecked(true);
                     this.screen.offlineCheck.setChecked(false);
                     this.screen.onlineStatusText.setText(this.screen.getString(R.string.online));
                  } else {
                     this.screen.onlineCheck.setChecked(false);
                     this.screen.offlineCheck.setChecked(true);
                     this.screen.onlineStatusText.setText(this.screen.getString(R.string.offline));
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
               }

               this.screen.progressDialog.dismiss();
            }

            return;
         case 5:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  JSONObject metadataJson = response.getJSONObject("data");
                  Log.d("instructorsJSObject", "onResponse: " + metadataJson);
                  InstructorHomeFragment.parseInstructor(this.screen, metadataJson);
                  // "b" checks both gender boxes, "m" checks only male, and any other value, such
                  // as "f" or an empty string, checks only female.
                  if (this.screen.instructor.getAcceptGender().equalsIgnoreCase("b")) {
                     this.screen.maleCheck.setChecked(true);
                     this.screen.femaleCheck.setChecked(true);
                  } else if (this.screen.instructor.getAcceptGender().equalsIgnoreCase("m")) {
                     this.screen.maleCheck.setChecked(true);
                     this.screen.femaleCheck.setChecked(false);
                  } else {
                     this.screen.maleCheck.setChecked(false);
                     this.screen.femaleCheck.setChecked(true);
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
               }

               this.screen.progressDialog.dismiss();
            }

            return;
         case 6:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  // Type 6 expects "data" to be an array. Each element must carry all six string
                  // keys; one missing key throws JSONException and ends the whole list, so the
                  // instructor's languages stay unchanged.
                  JSONArray jsLangs = response.getJSONArray("data");
                  Log.d("instructorsJSObject", "onResponse: " + jsLangs);
                  ArrayList<Language> languages = new ArrayList<>();
                  // An empty array gives an empty list, which is still stored and saved, so it
                  // clears the selected languages.
                  if (jsLangs.length() != 0) {
                     int j = jsLangs.length();

                     for(int i = 0; i < j; ++i) {
                        // Constructor arguments in order: sid, instructor, language, level, Arabic
                        // name, English name.
                        languages.add(new Language(jsLangs.getJSONObject(i).getString("sid"), jsLangs.getJSONObject(i).getString("instructor"), jsLangs.getJSONObject(i).getString("language"), jsLangs.getJSONObject(i).getString("level"), jsLangs.getJSONObject(i).getString("languageNameAr"), jsLangs.getJSONObject(i).getString("languageNameEn")));
                     }
                  }

                  // The model is updated and saved through AppUtils.saveInstructor before the
                  // adapter is redrawn with the same list.
                  this.screen.instructor.setLanguages(languages);
                  AppUtils.saveInstructor(this.screen.instructor);
                  ChoiceListAdapter languagesAdapter = this.screen.languagesAdapter;
                  // Both branches of the mode switch do the same thing: they hand the new list to
                  // the adapter as its selection and redraw it.
                  switch (languagesAdapter.mode) {
                     case 0:
                        languagesAdapter.selectedItems = languages;
                        languagesAdapter.notifyDataSetChanged();
                        break;
                     default:
                        languagesAdapter.selectedItems = languages;
                        languagesAdapter.notifyDataSetChanged();
                        break;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                  // On a parse failure the adapter is still redrawn, from whatever selectedItems
                  // it already held.
                  this.screen.languagesAdapter.notifyDataSetChanged();
               }

               this.screen.progressDialog.dismiss();
            }

            return;
         case 7:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  // Same flow as type 6 for motivations, with "motivation" and "active" read in
                  // place of "language" and "level".
                  JSONArray jsMotivations = response.getJSONArray("data");
                  Log.d("instructorsJSObject", "onResponse: " + jsMotivations);
                  ArrayList<Motivation> motivations = new ArrayList<>();
                  if (jsMotivations.length() != 0) {
                     int j = jsMotivations.length();

                     for(int i = 0; i < j; ++i) {
                        motivations.add(new Motivation(jsMotivations.getJSONObject(i).getString("sid"), jsMotivations.getJSONObject(i).getString("instructor"), jsMotivations.getJSONObject(i).getString("motivation"), jsMotivations.getJSONObject(i).getString("active"), jsMotivations.getJSONObject(i).getString("motivationNameAr"), jsMotivations.getJSONObject(i).getString("motivationNameEn")));
                     }
                  }

                  // Stored on the model and saved before the adapter gets the list, so the saved
                  // state and the screen agree.
                  this.screen.instructor.setMotivations(motivations);
                  AppUtils.saveInstructor(this.screen.instructor);
                  ChoiceListAdapter motivationsAdapter = this.screen.motivationsAdapter;
                  switch (motivationsAdapter.mode) {
                     case 0:
                        motivationsAdapter.selectedItems = motivations;
                        motivationsAdapter.notifyDataSetChanged();
                        break;
                     default:
                        motivationsAdapter.selectedItems = motivations;
                        motivationsAdapter.notifyDataSetChanged();
                        break;
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
                  this.screen.progressDialog.dismiss();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                  // Redraws the motivations list from its current selection after the error
                  // message.
                  this.screen.motivationsAdapter.notifyDataSetChanged();
               }

               this.screen.progressDialog.dismiss();
            }

            return;
         case 13:
            if (!response.equals(null) || !response.equals("")) {
               try {
                  // Type 13 fills the whole screen through populateViews and never touches
                  // progressDialog.
                  JSONObject metadataJson = response.getJSONObject("data");
                  InstructorHomeFragment.parseInstructor(this.screen, metadataJson);
                  this.screen.populateViews();

                  try {
                     // The membership end date is read with the pattern yyyy/MM/dd; if it is
                     // expired, a warning dialog follows the populated views.
                     if (AppUtils.isExpired(this.screen.instructor.getMemebrshipEnd(), "yyyy/MM/dd")) {
                        AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.endSubMessage), "", this.screen.getString(R.string.okBtn), R.drawable.ic_warning);
                     }
                  } catch (ParseException e) {
                     // Sits in its own try block so that an unreadable date only skips the expiry
                     // warning and leaves the populated views in place.
                     e.printStackTrace();
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }

            return;
         default:
            // The default branch dismisses the dialog first, so nothing below has to do it.
            this.screen.progressDialog.dismiss();
            if (!response.equals(null) || !response.equals("")) {
               try {
                  JSONObject metadataJson = response.getJSONObject("data");
                  InstructorHomeFragment.parseInstructor(this.screen, metadataJson);
                  // The hourly rate is shown as the raw string with the currency label.
                  this.screen.hourlyRateText.setText(this.screen.instructor.getPricePerHour() + " " + this.screen.getString(R.string.omaniRial));
                  // The test entry and pass prices are parsed as doubles and formatted with
                  // "%.0f", which rounds half up, so "12.5" shows as "13" and "7.4" as "7".
                  // Locale.ENGLISH keeps ASCII digits whatever the device locale. A non-numeric
                  // price throws NumberFormatException, which is caught below, while texts set
                  // before it stay.
                  this.screen.testEntryText.setText(String.format(Locale.ENGLISH, "%.0f", Double.parseDouble(this.screen.instructor.getMainFailPrice())) + " " + this.screen.getString(R.string.omaniRial));
                  this.screen.passText.setText(String.format(Locale.ENGLISH, "%.0f", Double.parseDouble(this.screen.instructor.getMainPassPrice())) + " " + this.screen.getString(R.string.omaniRial));
                  // With no plans, an hourly rate of exactly "0" and prices set to be shown, the
                  // show-prices setting is switched to "0" through updateShowPrices.
                  if (this.screen.instructor.getPlans().size() == 0 && this.screen.instructor.getPricePerHour().equalsIgnoreCase("0") && this.screen.instructor.getShowPrices().equalsIgnoreCase("1")) {
                     this.screen.updateShowPrices("0");
                  }
               } catch (JSONException | NumberFormatException e) {
                  e.printStackTrace();
                  AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
               }
            }

      }
   }

   // Sends the new active state of a car (type 11) or plan (otherwise) to the server.
   public final void setItemActive(int position, boolean isActive) {
      String id;
      String active;
      HashMap params;
      JSONObject payload;
      VariantApiRequest request;
      // Type 11 works on the instructor's cars and every other type on plans. The cars branch has
      // no size check, so position must be a valid index into getCars().
      switch (this.type) {
         case 11:
            if (AppUtils.hasInternet(this.screen.getContext())) {
               // The record id is the same either way; only the active value differs: true sends
               // "1", false sends "0".
               if (isActive) {
                  id = this.screen.instructor.getCars().get(position).getSid();
                  active = "1";
               } else {
                  id = this.screen.instructor.getCars().get(position).getSid();
                  active = "0";
               }

               // The wait dialog is shown before the request is queued; the error handler of this
               // request dismisses it.
               this.screen.progressDialog.show(this.screen.getContext(), this.screen.getString(R.string.pleaseWait));
               String carsUrl = this.screen.getString(R.string.apiURL) + "instructors/updateRelatedInformation";
               // The body carries recordSid, type "cars", the active flag and instructorID, read
               // from the "userID" preference.
               params = HeaderUtils.mapOf("recordSid", id, "type", "cars");
               params.put("active", active);
               params.put("instructorID", AppPreferences.get("userID").toString());
               payload = new JSONObject(params);
               // PlanCarActiveCallback gets 1 here and 0 in the plans branch; failures go to
               // ActionHandler with 9.
               request = new VariantApiRequest(
                  Request.Method.POST, carsUrl, payload, new PlanCarActiveCallback(this.screen, position, active, 1), new ActionHandler(this.screen, 9), 11
               );
               // Each attempt gets a 30000 ms timeout, with Volley's default retry count and
               // backoff multiplier.
               request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
               RequestQueueHolder.getQueue(this.screen.getContext()).add(request);
            } else {
               AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.no_internet), "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
            break;
         default:
            if (AppUtils.hasInternet(this.screen.getContext())) {
               // With an empty plans list nothing happens: no request, no dialog and no message.
               if (this.screen.instructor.getPlans().size() > 0) {
                  if (isActive) {
                     id = this.screen.instructor.getPlans().get(position).getSid();
                     active = "1";
                  } else {
                     id = this.screen.instructor.getPlans().get(position).getSid();
                     active = "0";
                  }

                  // Same request as the cars branch, with type "plans" in the body and the same
                  // endpoint URL.
                  this.screen.progressDialog.show(this.screen.getContext(), this.screen.getString(R.string.pleaseWait));
                  String plansUrl = this.screen.getString(R.string.apiURL) + "instructors/updateRelatedInformation";
                  params = HeaderUtils.mapOf("recordSid", id, "type", "plans");
                  params.put("active", active);
                  params.put("instructorID", AppPreferences.get("userID").toString());
                  payload = new JSONObject(params);
                  request = new VariantApiRequest(
                     Request.Method.POST,
                     plansUrl,
                     payload,
                     new PlanCarActiveCallback(this.screen, position, active, 0),
                     new InstructorResponseHandler(this.screen, 9),
                     10
                  );
                  // Same 30000 ms timeout and default retry settings as the cars request.
                  request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                  RequestQueueHolder.getQueue(this.screen.getContext()).add(request);
               }
            } else {
               AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.no_internet), "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
      }
   }

   @Override
   public final void onResponse(JSONObject jsonResponse) {
      // Every case calls handleResponse, so the real per-type choice is made there.
      switch(this.type) {
      case 0:
         handleResponse(jsonResponse);
         break;
      case 1:
         handleResponse(jsonResponse);
         break;
      case 2:
         handleResponse(jsonResponse);
         break;
      case 3:
         handleResponse(jsonResponse);
         break;
      case 4:
         handleResponse(jsonResponse);
         break;
      case 5:
         handleResponse(jsonResponse);
         break;
      case 6:
         handleResponse(jsonResponse);
         break;
      case 7:
         handleResponse(jsonResponse);
         break;
      case 13:
         handleResponse(jsonResponse);
         break;
      default:
         handleResponse(jsonResponse);
      }

   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      // Types 8 and 9 also redraw languagesAdapter or plansAdapter before showing the message; 10,
      // 11 and any other type only dismiss the dialog and show it.
      switch(this.type) {
      case 8:
         this.screen.progressDialog.dismiss();
         this.screen.languagesAdapter.notifyDataSetChanged();
         // There are three outcomes. With a response body, it is read as JSON with a "message"
         // object, and the "ar" text is picked when the "lang" preference is "AR" in any case,
         // otherwise "en". With no response and a TimeoutError, the timeout text is shown.
         // Anything else gets the generic try-later message.
         if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
               // Catching Exception covers both an unsupported encoding and JSON parsing. Example:
               // a body {"message":{"en":"Invalid"}} with lang "en" shows "Invalid", but the same
               // body with lang "AR" has no "ar" key and falls back to the generic message.
               String responseBody = new String(error.networkResponse.data, "UTF-8");
               JSONObject errorObject = new JSONObject(responseBody);
               String message;
               if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                  message = errorObject.getJSONObject("message").getString("ar");
               } else {
                  message = errorObject.getJSONObject("message").getString("en");
               }

               AppUtils.showMessage(this.screen.getActivity(), message, "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            } catch (Exception e) {
               e.printStackTrace();
               AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
         } else if (error.networkResponse == null && error instanceof TimeoutError) {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.requestTimeOut), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         } else {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         }
         break;
      case 9:
         this.screen.progressDialog.dismiss();
         // Redraws the plans list after a failed plan update.
         this.screen.plansAdapter.notifyDataSetChanged();
         if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
               String responseBody = new String(error.networkResponse.data, "UTF-8");
               JSONObject errorObject = new JSONObject(responseBody);
               String message;
               if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                  message = errorObject.getJSONObject("message").getString("ar");
               } else {
                  message = errorObject.getJSONObject("message").getString("en");
               }

               AppUtils.showMessage(this.screen.getActivity(), message, "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            } catch (Exception e) {
               e.printStackTrace();
               AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
         } else if (error.networkResponse == null && error instanceof TimeoutError) {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.requestTimeOut), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         } else {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         }
         break;
      case 10:
         this.screen.progressDialog.dismiss();
         // Type 10 only dismisses the dialog and shows the message; no adapter is redrawn.
         if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
               String responseBody = new String(error.networkResponse.data, "UTF-8");
               JSONObject errorObject = new JSONObject(responseBody);
               String message;
               if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                  message = errorObject.getJSONObject("message").getString("ar");
               } else {
                  message = errorObject.getJSONObject("message").getString("en");
               }

               AppUtils.showMessage(this.screen.getActivity(), message, "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            } catch (Exception e) {
               e.printStackTrace();
               AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
         } else if (error.networkResponse == null && error instanceof TimeoutError) {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.requestTimeOut), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         } else {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         }
         break;
      // Type 11 shares the default path: dismiss the dialog, then show the same three-way message
      // choice as the other types.
      case 11:
      default:
         this.screen.progressDialog.dismiss();
         if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
               String responseBody = new String(error.networkResponse.data, "UTF-8");
               JSONObject errorObject = new JSONObject(responseBody);
               String message;
               if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {
                  message = errorObject.getJSONObject("message").getString("ar");
               } else {
                  message = errorObject.getJSONObject("message").getString("en");
               }

               AppUtils.showMessage(this.screen.getActivity(), message, "", this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            } catch (Exception e) {
               e.printStackTrace();

               AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
         } else if (error.networkResponse == null && error instanceof TimeoutError) {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.requestTimeOut), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         } else {
            AppUtils.showMessage(this.screen.getActivity(), this.screen.getString(R.string.errorTryLater), this.screen.getString(R.string.error), this.screen.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         }
      }

   }
}
