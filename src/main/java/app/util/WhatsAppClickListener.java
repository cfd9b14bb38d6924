/*
 * Opens a WhatsApp chat link for the stored phone number through ACTION_VIEW, optionally with the
 * reqRegisterMessage text appended. If no activity handles the link, the noPhoneFound alert is
 * shown.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import utils.AppUtils;

import om.digitalorbits.laisn.R;

public final class WhatsAppClickListener implements View.OnClickListener{
    public final boolean includeMessage;
    public final String phone;
    public final Activity activity;
    
    public WhatsAppClickListener(Activity activity,String phone,boolean includeMessage) {
        this.includeMessage = includeMessage;
        this.phone = phone;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        try {
            String message = "";
            if (this.includeMessage) {
                // When includeMessage is false, message stays empty and the URL ends right after
                // the number.
                message = "&text=" + this.activity.getString(R.string.reqRegisterMessage);
            }
            // phone must not carry a country code, since +968 is prepended. For example, phone
            // 12345678 yields phone=+96812345678 in the URL.
            String url = "https://api.whatsapp.com/send?phone=+968" + this.phone + message;
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            activity.startActivity(i);
        } catch (Exception e) {
            AppUtils.showAlert(activity,
                    activity.getString(R.string.noPhoneFound), "",
                    activity.getString(R.string.okBtn),
                    R.drawable.ic_closeiconred
            );
        }
    }
}
