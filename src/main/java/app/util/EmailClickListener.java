/*
 * On click, builds an email draft to the stored address and lets the user pick a mail app through
 * a chooser. With includeMessage, the draft also carries a fixed subject and the
 * reqRegisterMessage text. Any exception is caught and turned into the noAccountFound alert.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import utils.AppUtils;

import om.digitalorbits.laisn.R;

public final class EmailClickListener implements View.OnClickListener{
    public final String email;
    public final boolean includeMessage;
    public final Activity activity;
    
    public EmailClickListener(Activity activity,String email,boolean includeMessage) {
        this.email=email;
        this.includeMessage = includeMessage;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        try {
            String[] FQEA = new String[]{this.email};
            // A mailto URI with no address keeps the target list to mail apps. The recipient goes
            // separately in EXTRA_EMAIL, which expects a String array.
            Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "", null));
            emailIntent.putExtra("android.intent.extra.EMAIL", FQEA);
            // When includeMessage is false, the draft holds only the recipient.
            if (includeMessage) {
                emailIntent.putExtra("android.intent.extra.SUBJECT", "Lisan Registration Request");
                emailIntent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.reqRegisterMessage));
            }
            // The chooser's title comes from the choose string.
            activity.startActivity(Intent.createChooser(emailIntent, activity.getString(R.string.choose)));
        } catch (Exception e) {
            AppUtils.showAlert(activity,
                    activity.getString(R.string.noAccountFound), "",
                    activity.getString(R.string.okBtn),
                    R.drawable.ic_closeiconred
            );
        }
    }
}
