/*
 * Opens a messaging app addressed to the stored phone number, optionally with the
 * reqRegisterMessage text as body. On any failure it shows the noPhoneFound alert and logs the
 * exception.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import utils.AppUtils;

import om.digitalorbits.laisn.R;

public final class SmsClickListener implements View.OnClickListener{
    public final String phone;
    public final boolean includeMessage;
    public final Activity activity;
    
    public SmsClickListener(Activity activity,String phone,boolean includeMessage) {
        this.phone = phone;
        this.includeMessage = includeMessage;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        try {
            Intent sendIntent = new Intent("android.intent.action.SENDTO",
                    Uri.parse("smsto:" + Uri.encode(phone)));
            if (includeMessage) {
                // sms_body is the extra that messaging apps read as the prefilled text.
                sendIntent.putExtra("sms_body", activity.getString(R.string.reqRegisterMessage));
            }
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            AppUtils.showAlert(activity, activity.getString(R.string.noPhoneFound), "",
                    activity.getString(R.string.okBtn),
                    R.drawable.ic_closeiconred);
            Log.d("callExp", "onClick: " + e);
        }
    }
}
