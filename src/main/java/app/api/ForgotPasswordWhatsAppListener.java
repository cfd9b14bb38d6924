/*
 * Click handler for a forgot-password dialog on LoginActivity that opens a WhatsApp chat prefilled
 * with a request naming the typed phone number. Input shorter than 8 characters shows an alert and
 * leaves the dialog open. Otherwise, if AppUtils.canProceed allows it, the handler builds a
 * WhatsApp send link, starts a VIEW intent and then dismisses the dialog.
 */
package app.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import om.digitalorbits.laisn.LoginActivity;
import om.digitalorbits.laisn.R;

import utils.AppUtils;

public final class ForgotPasswordWhatsAppListener implements View.OnClickListener {
   public final LoginActivity activity;
   public final EditText phoneField;
   public final AlertDialog dialog;

   public ForgotPasswordWhatsAppListener(LoginActivity activity, EditText phoneField, AlertDialog dialog) {
      this.activity = activity;
      this.phoneField = phoneField;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      int length = this.phoneField.getText().toString().length();
      LoginActivity activity = this.activity;
      // Both checks read the same untrimmed text, so leading or trailing spaces count toward the
      // 8-character minimum.
      if (length < 8 || this.phoneField.getText().toString().length() < 8) {
         AppUtils.showAlert(activity, activity.getString(R.string.enterPhone), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
      } else if (AppUtils.canProceed(activity)) {
         try {
            StringBuilder builder = new StringBuilder();
            // The recipient is +968 followed by the "whatsapp" setting. The message joins
            // forgotPassMessage, the phoneNumberForget label with the trimmed phone, and thankYou,
            // separated by blank lines.
            builder.append("https://api.whatsapp.com/send?phone=+968");
            builder.append(AppUtils.getSetting(activity, "whatsapp"));
            builder.append("&text=");
            builder.append(activity.getString(R.string.forgotPassMessage));
            builder.append("\n\n");
            builder.append(activity.getString(R.string.phoneNumberForget));
            builder.append(" ");
            String phone = this.phoneField.getText().toString().trim();
            builder.append(phone);
            builder.append("\n\n");
            builder.append(activity.getString(R.string.thankYou));
            String url = builder.toString();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
         } catch (Exception e) {
            AppUtils.showAlert(activity, activity.getString(R.string.noPhoneFound), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
         }

         this.dialog.dismiss();
      }

   }
}
