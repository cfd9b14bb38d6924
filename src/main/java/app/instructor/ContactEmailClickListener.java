/*
 * Handles a tap on the contact screen's email entry. It opens a chooser of mail apps addressed to
 * the siteMail setting. When that setting is empty, or any step throws, it shows a no-account
 * alert instead.
 */
package app.instructor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class ContactEmailClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public ContactEmailClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // The setting is read here and again on the next line; an empty value takes the alert
            // branch instead of opening a mail app with no recipient.
            if (!AppUtils.getSetting(fragment.requireContext(), "siteMail").isEmpty()) {
                String[] recipients = new String[]{AppUtils.getSetting(fragment.requireContext(), "siteMail")};
                // An empty mailto URI limits the chooser to apps that handle mail; the address
                // goes in EXTRA_EMAIL as a one-element array, with a fixed subject and empty body.
                Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "", null));
                intent.putExtra("android.intent.extra.SUBJECT", "Laisn");
                intent.putExtra("android.intent.extra.EMAIL", recipients);
                intent.putExtra("android.intent.extra.TEXT", "");
                String title = fragment.getString(R.string.choose);
                Intent chooser = Intent.createChooser(intent, title);
                fragment.startActivity(chooser);
            } else {
                AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noAccountFound), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
            }
        } catch (Exception e) {
            // Any exception, from reading the setting or starting the chooser, ends in the same
            // alert as an empty address.
            AppUtils.showAlert(fragment.getActivity(), fragment.getString(R.string.noAccountFound), "", fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
