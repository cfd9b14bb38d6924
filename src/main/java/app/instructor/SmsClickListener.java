/*
 * On tap, opens the SMS app addressed to the phone number stored in preferences, with an empty
 * body. If no phone is stored, or anything throws, the same no-phone dialog is shown instead.
 */
package app.instructor;

import android.content.Intent;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class SmsClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public SmsClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // An empty stored phone skips the intent and falls to the dialog below.
            if (!AppUtils.getPreference(this.fragment.requireContext(), "phone").isEmpty()) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("address", AppUtils.getPreference(this.fragment.requireContext(), "phone"));
                intent.putExtra("sms_body", "");
                this.fragment.startActivity(intent);
                return;
            }
            AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.noPhoneFound), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } catch (Exception e) {
            AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.noPhoneFound), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
