/*
 * Shows a delete-confirmation dialog for one of the instructor's cars or plans, and turns failed
 * Volley requests into alert dialogs on the instructor home fragment. The fragment builds one
 * handler per request or dialog and either registers it as a Volley error listener or calls
 * showDeleteDialog. The kind given at construction picks the branch in each method. Both methods
 * work on state held by the fragment: the instructor's car and plan lists, its progress dialog,
 * its show-prices check boxes and its list adapters. Most error kinds dismiss the progress dialog
 * and then prefer the server's localized JSON message, falling back to a timeout or generic text;
 * some kinds also reset check boxes or refresh an adapter, and kinds 0 and 13 do nothing.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.TimeoutError;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import om.digitalorbits.laisn.R;

import org.json.JSONObject;

import utils.AppPreferences;
import utils.AppUtils;

/**
 * One handler class serves several requests and dialogs; the int kind picks the branch in both
 * showDeleteDialog and onErrorResponse, so the same kind must be used by whoever builds it for a given request.
 */
public final class ActionHandler implements Response.ErrorListener {

    // Instance fields
    public final int kind;
    /**
     * Fragment whose instructor data, progress dialog, adapters and check boxes the branches read
     * or update; the handler keeps no state of its own besides this and kind.
     */
    public final InstructorHomeFragment fragment;

    // Constructor
    public ActionHandler(
            final InstructorHomeFragment fragment,
            final int kind) {

        // Both fields are final, so a handler's kind never changes after construction; another
        // request or dialog needs its own handler.
        this.kind = kind;
        this.fragment = fragment;
    }

    // Shows a confirmation dialog before deleting a car or a plan
    public final void showDeleteDialog(int position) {
        // Only kind 11 opens the car dialog; every other value, including the kinds used for error
        // handling, falls to the plan dialog. position must index an existing entry of the
        // instructor's cars list for kind 11 or plans list otherwise, since it is read with
        // get(position) in both branches.
        switch (kind) {

            // Car branch: the prompt names the car in the current language, and the confirm
            // listener receives the car's sid, its list position and the dialog; this method
            // itself sends no request.
            case 11: {
                final InstructorHomeFragment fragment = this.fragment;

                // Checking internet connection
                if (AppUtils.isNetworkAvailable(fragment.requireContext())) {

                    // The network check comes before any list access or dialog creation, so with
                    // no connection only the no-internet alert appears and position is never used.
                    String recordSid;
                    String nameToFill;

                    // Checking the app language
                    if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {

                        // The sid is read the same way in both language branches; only the
                        // displayed name differs. The Arabic name is used when the stored language
                        // equals "AR" ignoring case, and the English name for any other value,
                        // including the "EN" default returned when no language is stored.
                        recordSid = fragment.instructor.getCars().get(position).getSid();
                        nameToFill = fragment.instructor.getCars().get(position).getCarNameAr();
                    } else {

                        recordSid = fragment.instructor.getCars().get(position).getSid();
                        nameToFill = fragment.instructor.getCars().get(position).getCarNameEn();
                    }
                    // create() is used instead of show() so the custom view, cancelability and
                    // window background can all be set before the dialog appears; the dialog's
                    // window exists once the dialog is created.
                    AlertDialog dialogAlert = new AlertDialog.Builder(fragment.requireContext()).create();

                    // Inflated with a null parent; the view is attached to the dialog only later
                    // through setView.
                    View dialogLayout = fragment.getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);

                    Button cancelButton = dialogLayout.findViewById(R.id.cancel);
                    Button confirmButton = dialogLayout.findViewById(R.id.confirm);
                    TextView actionMessageTV = dialogLayout.findViewById(R.id.messageTV);
                    FloatingActionButton topBtn = dialogLayout.findViewById(R.id.topBtn);

                    // The same confirmation layout serves cars and plans, so its button texts,
                    // message and top icon are set here for each use.
                    cancelButton.setText(fragment.getString(R.string.no));

                    // Checking the app language
                    if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {

                        // The language preference is read again for the prompt text; for a car
                        // whose English name is Corolla the non-Arabic prompt becomes "Do you want
                        // to delete Corolla ?".
                        actionMessageTV.setText("هل تود حذف " + nameToFill + "؟");
                    } else {

                        actionMessageTV.setText("Do you want to delete " + nameToFill + " ?");
                    }
                    confirmButton.setText(fragment.getString(R.string.yes));
                    topBtn.setImageResource(R.drawable.ic_delete_colored);

                    // Cancel is handled by CloseDialogListener with only the dialog, so it has no
                    // access to the sid or the list.
                    cancelButton.setOnClickListener(new CloseDialogListener(dialogAlert));

                    // The delete action lives entirely in DeleteRelatedCarsListener, which is
                    // handed the fragment, the car's sid, its position and this dialog.
                    confirmButton.setOnClickListener(new DeleteRelatedCarsListener(fragment, recordSid, position, dialogAlert));

                    dialogAlert.setView(dialogLayout);
                    // Not cancelable: back presses and touches outside the dialog do not dismiss
                    // it, so it closes only through code such as the button listeners.
                    dialogAlert.setCancelable(false);
                    // A transparent window background lets the inflated layout's own background
                    // show instead of the default dialog frame; this must happen before show() for
                    // the first frame to use it.
                    dialogAlert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialogAlert.show();
                } else {

                    // Offline path: a single alert with the no-internet text, an empty second text
                    // and the OK button; no confirmation dialog is built.
                    AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string.no_internet), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }

                return;
            }


            // Plan branch, taken for every kind other than 11; the prompt is a fixed string
            // resource and does not name the plan, so no language check is needed.
            default: {
                final InstructorHomeFragment fragment = this.fragment;

                // Checking internet connection
                if (AppUtils.isNetworkAvailable(fragment.requireContext())) {

                    // Only the plan's sid is read; the position itself is passed on to the delete
                    // listener along with it.
                    String recordSid = fragment.instructor.getPlans().get(position).getSid();

                    AlertDialog dialogAlert = new AlertDialog.Builder(fragment.requireContext()).create();

                    // Same layout as the car branch, with the same cancel, confirm, message and
                    // top-icon views looked up by id.
                    View dialogLayout = fragment.getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);

                    Button closeButton = dialogLayout.findViewById(R.id.cancel);
                    Button deleteButton = dialogLayout.findViewById(R.id.confirm);
                    TextView actionMessageTV = dialogLayout.findViewById(R.id.messageTV);
                    FloatingActionButton topBtn = dialogLayout.findViewById(R.id.topBtn);

                    closeButton.setText(fragment.getString(R.string.no));
                    actionMessageTV.setText(fragment.getString(R.string.deleteContractMsg));
                    deleteButton.setText(fragment.getString(R.string.yes));
                    topBtn.setImageResource(R.drawable.ic_delete_colored);

                    // The plan dialog's cancel button uses CancelDialogListener, a different class
                    // from the car branch's CloseDialogListener, again given only the dialog.
                    closeButton.setOnClickListener(new CancelDialogListener(dialogAlert));

                    // DeleteRelatedPlansListener receives the fragment, the plan's sid, its
                    // position and this dialog, mirroring the car branch.
                    deleteButton.setOnClickListener(new DeleteRelatedPlansListener(fragment, recordSid, position, dialogAlert));

                    dialogAlert.setView(dialogLayout);
                    // Same non-cancelable setting as the car dialog, so only the two buttons'
                    // listeners can close it.
                    dialogAlert.setCancelable(false);
                    // Transparent background set on the window before show(), as in the car
                    // branch.
                    dialogAlert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    dialogAlert.show();
                } else {

                    // Same offline alert as the car branch; nothing about the plan is read.
                    AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string.no_internet), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }

                return;
            }
        }
    }


    @Override
    public final void onErrorResponse(VolleyError error) {
        // Kinds 0 to 10 and 13 have their own cases; 11, 12 and any other value take the default
        // branch, so the car-delete kind 11 gets the generic error handling here.
        switch (kind) {

            // Kind 0 drops the error without dismissing the progress dialog or telling the user,
            // so a request using this kind gets no loading-state cleanup from this handler.
            case 0: {
                return;
            }


            // Kind 1 resets the show-prices check boxes in addition to the shared error handling.
            case 1: {
                final InstructorHomeFragment fragment = this.fragment;
                // Dismissed first so the loading indicator is gone whichever message follows,
                // including when parsing the body throws.
                fragment.progressDialog.dismiss();

                // Restoring the show-prices options from the saved setting
                if (fragment.instructor.getShowPrices().equalsIgnoreCase("1")) {

                    // The two check boxes are set as a mutually exclusive pair from the
                    // instructor's stored value: "1" (any case) ticks show-prices, anything else,
                    // for example "0", ticks don't-show. getShowPrices() must not return null,
                    // since equalsIgnoreCase is called on it.
                    fragment.showPricesCheck.setChecked(true);
                    fragment.dontShowPricesCheck.setChecked(false);
                } else {

                    fragment.showPricesCheck.setChecked(false);
                    fragment.dontShowPricesCheck.setChecked(true);
                }

                // networkResponse is null when Volley received no HTTP response, for example on a
                // timeout or lost connection; then body parsing is skipped.
                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            // The body is decoded as UTF-8 and must be a JSON object with a nested
                            // "message" object holding "ar" and "en" strings; for
                            // {"message":{"en":"Invalid data","ar":"x"}} with a non-AR language
                            // the alert shows "Invalid data".
                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                // Unlike showDeleteDialog this reads the language with
                                // AppPreferences.get and no default; if that returns null,
                                // toString throws and the catch below turns it into the generic
                                // message.
                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody
                                        .getJSONObject("message")
                                        .getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody
                                        .getJSONObject("message")
                                        .getString("en"));
                            }

                            // Server-message alert passes an empty string where the fallback
                            // passes the error title, then returns so the fallback alert is not
                            // shown as well.
                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            // Any failure in parsing, such as a non-JSON body or a missing
                            // "message", "ar" or "en" key, is only logged; control falls through
                            // to the generic message, so exactly one alert appears.
                            e.printStackTrace();
                        }
                    }

                    // Reached when a response exists but has no body or an unusable one; the HTTP
                    // status code is not looked at.
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    // The timeout check runs only when networkResponse is null; a TimeoutError
                    // that carries a response would take the branch above instead.
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    // Any other failure without a response gets the generic try-later text.
                    message = fragment.getString(R.string.errorTryLater);
                }

                // One fallback alert for all three non-server cases, with the error string as its
                // second text and the red close icon.
                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 2 runs only the shared steps: dismiss the progress dialog, then show the
            // server's localized message or the timeout or generic text; no other fragment state
            // is touched.
            case 2: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                // Same response check as kind 1: a null networkResponse skips straight to the
                // timeout test.
                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                // Arabic text from message.ar when the stored language is AR,
                                // otherwise message.en.
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            // Returning here keeps the fallback alert below from also appearing.
                            return;
                        } catch (Exception e) {

                            // Exceptions from decoding or from missing keys end up here and fall
                            // through to the generic text.
                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    // Only a response-less timeout gets the timeout message.
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 3 runs the same code as kind 2, with no extra UI reset.
            case 3: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                // A present response with a readable body wins over the timeout and generic texts.
                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            // Early return after the server's message so only one alert is shown.
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 4 also runs only the shared error handling, identical to kind 2.
            case 4: {
                final InstructorHomeFragment fragment = this.fragment;
                // The progress dialog is dismissed before any message logic, so it closes even if
                // parsing fails.
                fragment.progressDialog.dismiss();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    // Timeout text only when no response came back and the error is a
                    // TimeoutError.
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 5 is the same shared handling again, with nothing reset in the fragment.
            case 5: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            // Logged and ignored; the generic retry-later message follows.
                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 6 also refreshes the languages adapter before reporting the error.
            case 6: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                // Updating the list
                fragment.languagesAdapter.notifyDataSetChanged();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            // The same "message" object with "ar" and "en" keys is expected as in
                            // the other kinds.
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 7 refreshes the motivations adapter and then reports the error.
            case 7: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                // Updating the list
                fragment.motivationsAdapter.notifyDataSetChanged();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 8 runs the same code as kind 7, including the motivations adapter refresh.
            case 8: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                // Updating the list
                fragment.motivationsAdapter.notifyDataSetChanged();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 9 refreshes the cars adapter and then reports the error.
            case 9: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                // Updating the list
                fragment.carsAdapter.notifyDataSetChanged();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 10 runs only the shared error handling, like kinds 2 to 5.
            case 10: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    // Timeout text for a response-less TimeoutError, generic text otherwise.
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }


            // Kind 13, like kind 0, leaves the progress dialog open and shows nothing.
            case 13: {
                return;
            }


            // Any kind without its own case, including 11 and 12, dismisses the progress dialog
            // and reports the error exactly as kind 2 does.
            default: {
                final InstructorHomeFragment fragment = this.fragment;
                fragment.progressDialog.dismiss();

                NetworkResponse networkResponse = error.networkResponse;
                androidx.fragment.app.FragmentActivity fragmentActivity;
                String message;

                // Checking if there is a response from the server
                if (networkResponse != null) {

                    // Parsing the response
                    if (networkResponse.data != null) {
                        try {

                            String responseString = new String(
                                    networkResponse.data, "UTF-8");
                            JSONObject errorBody = new JSONObject(responseString);
                            String mainMessage;

                            // Checking the app language
                            if (AppPreferences.get("lang").toString().equalsIgnoreCase("AR")) {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("ar"));
                            } else {

                                fragmentActivity = fragment.getActivity();
                                mainMessage = (errorBody.getJSONObject("message").getString("en"));
                            }

                            AppUtils.showAlertDialog(fragmentActivity, mainMessage, "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            // Single alert with the server's text; the fallback below is skipped.
                            return;
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                } else if (error instanceof TimeoutError) {

                    // Timeout error
                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.requestTimeOut);
                } else {

                    fragmentActivity = fragment.getActivity();
                    message = fragment.getString(R.string.errorTryLater);
                }

                // Fallback alert for the default kinds, shown only when no server message could be
                // displayed.
                AppUtils.showAlertDialog(fragmentActivity, message, fragment.getString(R.string.error), fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);

                return;
            }
        }
    }
}
