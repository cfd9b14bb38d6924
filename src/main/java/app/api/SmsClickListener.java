/*
 * On click, opens a messaging screen addressed to a stored number. If no activity can be started,
 * it shows the noPhoneFound alert.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class SmsClickListener implements View.OnClickListener {
    public final String phoneNumber;
    public final Activity activity;

    public SmsClickListener(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // A VIEW intent with the mms-sms type and an "address" extra targets the platform
            // messaging app. When no handler exists for it, startActivity throws and the catch
            // runs.
            intent.setType("vnd.android-dir/mms-sms");
            intent.putExtra("address", phoneNumber);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Activity activity = this.activity;
            AppUtils.showAlert(activity, activity.getString(R.string.noPhoneFound), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
