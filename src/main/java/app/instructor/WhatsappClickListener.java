/*
 * Opens a WhatsApp chat with the contact number from the app settings, using an ACTION_VIEW intent
 * to the public WhatsApp send link. It falls back to a no-phone dialog when the setting is empty
 * or the launch throws.
 */
package app.instructor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class WhatsappClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public WhatsappClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // An empty setting, or a start that throws, both show the no-phone dialog.
            if (!AppUtils.getSetting(this.fragment.requireContext(), "whatsapp").isEmpty()) {
                // The setting is read a second time here and appended after the fixed "+968"
                // prefix as the phone query parameter.
                String url = "https://api.whatsapp.com/send?phone=+968" + AppUtils.getSetting(this.fragment.requireContext(), "whatsapp");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                this.fragment.startActivity(intent);
                // Returning here skips the no-phone dialog below, which is reached without an
                // exception only when the setting is empty.
                return;
            }
            AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.noPhoneFound), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } catch (Exception e) {
            AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.noPhoneFound), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
