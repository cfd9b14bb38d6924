/*
 * On click, opens a chooser of mail apps addressed to one recipient. If launching throws, it falls
 * back to a noAccountFound alert.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class EmailClickListener implements View.OnClickListener {
    public final String email;
    public final Activity activity;

    public EmailClickListener(String email, Activity activity) {
        this.email = email;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            String[] recipients = {email};
            // A bare mailto: URI limits the chooser to apps that handle SENDTO mail. The recipient
            // travels in EXTRA_EMAIL as a one-element array rather than inside the URI.
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "", null));
            intent.putExtra("android.intent.extra.EMAIL", recipients);
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.choose)));
        } catch (Exception e) {
            Activity activity = this.activity;
            AppUtils.showAlert(activity, activity.getString(R.string.noAccountFound), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }
}
