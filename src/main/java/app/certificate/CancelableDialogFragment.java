/*
 * Holds a dialog and a cancel listener supplied from outside. R hands the stored dialog to the
 * fragment base class, and onCancel forwards cancellation to the listener when one is set.
 */
package app.certificate;

import android.app.Dialog;
import android.content.DialogInterface;

public class CancelableDialogFragment extends androidx.fragment.app.n_2 {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    @Override // androidx.fragment.app.n_2
    public final Dialog R() {
        Dialog dialog = this.dialog;
        // With no stored dialog, the inherited b0 flag is cleared before null is returned.
        if (dialog == null) {
            this.b0 = false;
        }
        return dialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
