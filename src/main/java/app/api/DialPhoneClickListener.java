/*
 * On click, opens the dialer with the stored number already filled in. If starting the activity
 * throws, a noPhoneFound alert is shown instead.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class DialPhoneClickListener implements View.OnClickListener {
    public final String phoneNumber;
    public final Activity activity;

    public DialPhoneClickListener(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // ACTION_DIAL only fills in the dialer and places no call by itself. Uri.fromParts
            // encodes the number as the "tel" scheme-specific part.
            this.activity.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneNumber, null)));
        } catch (Exception e) {
            Activity activity = this.activity;
            AppUtils.showAlert(activity, activity.getString(R.string.noPhoneFound), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
