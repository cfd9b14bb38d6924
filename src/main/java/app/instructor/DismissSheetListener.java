package app.instructor;

import android.view.View;

import app.ui.SheetDialog;

/**
 * Closes the given sheet dialog when the view is tapped.
 */
public final class DismissSheetListener implements View.OnClickListener {
    public final SheetDialog dialog;

    public DismissSheetListener(SheetDialog sheetDialog) {
        this.dialog = sheetDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
