/*
 * Opens the dialer prefilled with the stored phone number when the view is clicked. If starting
 * the activity throws, the noPhoneFound alert is shown instead.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import utils.AppUtils;

import om.digitalorbits.laisn.R;

public final class DialClickListener implements View.OnClickListener{
    public final String phone;
    public final Activity activity;
    
    public DialClickListener(Activity activity,String phone) {
        this.phone=phone;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        try {
            // ACTION_DIAL only fills in the number and the user still places the call, so no call
            // permission is needed. fromParts builds the tel URI with the number escaped.
            activity.startActivity(new Intent("android.intent.action.DIAL",
                    Uri.fromParts("tel", phone, null)));
        } catch (Exception e) {
            AppUtils.showAlert(activity,activity.getString(R.string.noPhoneFound),"",activity.getString(R.string.okBtn),R.drawable.ic_closeiconred);
        }
    }
}
