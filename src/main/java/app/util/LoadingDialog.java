/*
 * Shows a single blocking progress dialog with a message and closes it later, through a lazily
 * created shared instance. show builds a new Dialog on each call and keeps it in dialog; dismiss
 * closes that dialog and clears the field.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import om.digitalorbits.laisn.R;

public final class LoadingDialog {
    public Dialog dialog;
    public static LoadingDialog instance;

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }
    
    /**
     * Calling dismiss again, or before any show, does nothing because the field is then null.
     */
    public void dismiss() {
        if (dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
            return;
        }
    }
    
    public void show(Context context, String message) {
        // dialog holds only the most recently shown dialog, so each show should be paired with a
        // dismiss.
        this.dialog = new Dialog(context);
        // Requested before setContentView, as it has to be.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.prograss_bar_dialog);
        ProgressBar progressBar = this.dialog.findViewById(R.id.progress_bar);
        ((TextView) this.dialog.findViewById(R.id.progress_text)).setText(message + "");
        progressBar.setIndeterminate(true);
        // With both cancel options off, neither the back key nor a touch outside closes the
        // dialog; only dismiss does.
        this.dialog.setCancelable(false);
        // Transparent, so only the layout's own content shows.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.show();
    }
}
