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
            if (!AppUtils.getSetting(this.fragment.i(), "phone").isEmpty()) {
                Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", AppUtils.getSetting(this.fragment.i(), "phone"), null));
                this.fragment.O(intent);
                return;
            }
            AppUtils.showDialog(this.fragment.f(), this.fragment.q(R.string.noPhoneFound), "", this.fragment.q(R.string.okBtn), R.drawable.ic_closeiconred);
        } catch (Exception e) {
            AppUtils.showDialog(this.fragment.f(), this.fragment.q(R.string.noPhoneFound), "", this.fragment.q(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
