/*
 * On click, opens a WhatsApp send link for a stored number. When no app can open the link, it
 * falls back to the noPhoneFound alert.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class WhatsAppClickListener implements View.OnClickListener {
    public final String phoneNumber;
    public final Activity activity;

    public WhatsAppClickListener(String phoneNumber, Activity activity) {
        this.phoneNumber = phoneNumber;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // The number is prefixed with "+968" before it is joined into the URL. For example, a
            // stored 12345678 becomes phone=+96812345678, and a number that already carries the
            // prefix would get it twice.
            String url = "https://api.whatsapp.com/send?phone=" + ("+968" + phoneNumber);
            Intent intent = new Intent("android.intent.action.VIEW");
            // The VIEW intent is resolved by the URL alone, so a browser can open it when no chat
            // app claims the link.
            intent.setData(Uri.parse(url));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            Activity activity = this.activity;
            AppUtils.showAlert(activity, activity.getString(R.string.noPhoneFound), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
