/*
 * Opens the phone dialer prefilled with the "phone" app setting, or shows a no-phone dialog when
 * that setting is empty or when reading it or starting the dialer fails.
 */
package app.instructor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class CallClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public CallClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            if (!AppUtils.getSetting(this.fragment.requireContext(), "phone").isEmpty()) {
                // The setting is read a second time here, and Uri.fromParts builds the tel: URI
                // from it.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", AppUtils.getSetting(this.fragment.requireContext(), "phone"), null));
                this.fragment.startActivity(intent);
                return;
            }
            AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.noPhoneFound), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        } catch (Exception e) {
            // Any exception in the try block, such as requireContext on a detached fragment or no
            // app able to handle the dial intent, leads to the same dialog as an empty number.
            AppUtils.showDialog(this.fragment.getActivity(), this.fragment.getString(R.string.noPhoneFound), "", this.fragment.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
