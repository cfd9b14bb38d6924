/*
 * Closes the BottomSheetDialog given to its constructor on every click of the view it is set on,
 * and keeps no other state.
 */
package app.instructor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissSheetListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissSheetListener(BottomSheetDialog sheetDialog) {
        this.dialog = sheetDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
