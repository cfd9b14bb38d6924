/*
 * Drives a two-tap flow that first unlocks and then saves the instructor's phone, WhatsApp and
 * email fields. The fragment's isEditingContacts flag is the shared state. When it is false, a tap
 * unlocks the fields and relabels the button Save. When it is true, a tap checks the fields and
 * posts them to instructors/update through the app's request queue. The reply goes to
 * InstructorResponseHandler and failures go to ActionHandler, both built with code 2. Nothing in
 * this class sets the flag back to false.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import helpers.HeaderUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import queue.RequestQueueHolder;
import utils.AppPreferences;
import utils.AppUtils;
import om.digitalorbits.laisn.R;

import org.json.JSONObject;

public final class ProfileSaveClick implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public ProfileSaveClick(InstructorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Prevent multiple taps
        if (fragment.isEditingContacts) {
            // Taps within 1000 ms of the last accepted tap are dropped. lastTapTime moves only on
            // an accepted tap, so rapid tapping cannot keep extending the window. elapsedRealtime
            // is monotonic and does not change when the wall clock is set.
            if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) {
                return;
            }
            fragment.lastTapTime = SystemClock.elapsedRealtime();
            if (AppUtils.isNetworkAvailable(fragment.requireContext())) {
                // Both numbers need at least 8 characters. The raw text is counted, so spaces
                // count too, and nothing here checks for digits.
                if (fragment.phoneEdit.getText().toString().length() >= 8
                        && fragment.whatsAppEdit.getText().toString().length() >= 8) {
                    // Email is optional: an empty field skips the pattern and is sent as an empty
                    // string.
                    if (fragment.emailEdit.getText().length() > 0) {
                        String emailStr = fragment.emailEdit.getText().toString().trim();
                        // The pattern ignores case, so the part after the last dot needs two or
                        // more letters A to Z in either case. An ending of one letter, or one
                        // containing a digit, fails.
                        Pattern EMAIL_ADDRESS_PATTERN = Pattern
                                .compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
                        if (!EMAIL_ADDRESS_PATTERN.matcher(emailStr).matches()) {
                            AppUtils.showDialog(fragment.getActivity(),
                                    fragment.getString(R.string.enterVlaidEmail), "",
                                    fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                            return;
                        }
                    }
                    String phone = fragment.phoneEdit.getText().toString();
                    String whatsApp = fragment.whatsAppEdit.getText().toString();
                    // The value sent is the trimmed text that the check above used.
                    String email = fragment.emailEdit.getText().toString().trim();
                    // The progress dialog opens before the request is queued, and nothing in this
                    // class closes it.
                    fragment.progressDialog.show(fragment.requireContext(), fragment.getString(R.string.pleaseWait));
                    String url = fragment.getString(R.string.apiURL) + "instructors/update";
                    HashMap body = HeaderUtils.buildParams("phone", phone, "whatsappNumber", whatsApp);
                    body.put("email", email);
                    // The userID preference is sent as instructorID alongside the three contact
                    // fields.
                    var userId = AppPreferences.get("userID");
                    body.put("instructorID", userId.toString());
                    JSONObject json = new JSONObject(body);
                    var successListener = new InstructorResponseHandler(fragment, 2);
                    VariantApiRequest request = new VariantApiRequest(Request.Method.POST, url, json,
                            successListener, new ActionHandler(fragment, 2), 2);
                    // Each attempt gets a 30000 ms timeout, while Volley's default retry count and
                    // backoff multiplier are kept.
                    request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestQueueHolder.getInstance(fragment.requireContext()).add(request);
                } else {
                    AppUtils.showDialog(fragment.getActivity(), fragment.getString(R.string.enterPhone),
                            "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
            } else {
                AppUtils.showDialog(fragment.getActivity(),
                        fragment.getString(R.string.no_internet), "",
                        fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
        } else {
            // This runs on the first tap. It flips isEditingContacts, so the next tap takes the save
            // path, and it enables the fields and gives them the editable look.
            fragment.editPersonalInfoButton.setText(fragment.getString(R.string.save));
            fragment.isEditingContacts = true;
            fragment.phoneEdit
                    .setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edittext_enable_bg));
            fragment.whatsAppEdit
                    .setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edittext_enable_bg));
            fragment.emailEdit
                    .setBackground(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_profile_edittext_enable_bg));
            fragment.phoneEdit.setTextColor(fragment.getActivity().getResources().getColor(R.color.black));
            fragment.whatsAppEdit.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
            fragment.emailEdit.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.black));
            fragment.phoneEdit.setEnabled(true);
            fragment.whatsAppEdit.setEnabled(true);
            fragment.emailEdit.setEnabled(true);
        }
    }
}
