/*
 * Opens a bottom sheet for editing the instructor's hourly, pass and fail prices: the three fields
 * are prefilled from fragment.instructor, Save hands them and the dialog to UpdatePricesListener,
 * and the close icon dismisses the sheet through DismissSheetListener.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import om.digitalorbits.laisn.R;

// Opens the price sheet prefilled with the instructor's current prices.
public final class EditHourlyRateClickListener implements View.OnClickListener {
    public final InstructorHomeFragment fragment;

    public EditHourlyRateClickListener(InstructorHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // lastTapTime is shared with the fragment's other tap listeners, so a tap on any of them
        // within 1000 ms also blocks this one.
        if (SystemClock.elapsedRealtime() - fragment.lastTapTime < 1000) return;
        fragment.lastTapTime = SystemClock.elapsedRealtime();
        // The sheet is inflated without a parent because BottomSheetDialog supplies its own
        // container through setContentView.
        View sheetView = fragment.getLayoutInflater().inflate(R.layout.hourly_rate_bottom_sheet, null);
        EditText pricePerHourInput = sheetView.findViewById(R.id.pricePerHourET);
        EditText mainPassPriceInput = sheetView.findViewById(R.id.mainPassPriceET);
        EditText mainFailPriceInput = sheetView.findViewById(R.id.mainFailPriceET);
        pricePerHourInput.setText(fragment.instructor.getPricePerHour());
        mainPassPriceInput.setText(fragment.instructor.getMainPassPrice());
        mainFailPriceInput.setText(fragment.instructor.getMainFailPrice());
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        dialog.setContentView(sheetView);
        sheetView.findViewById(R.id.saveBtn).setOnClickListener(new UpdatePricesListener(fragment, pricePerHourInput, mainPassPriceInput, mainFailPriceInput, dialog));
        sheetView.findViewById(R.id.closeImg).setOnClickListener(new DismissSheetListener(dialog));
        dialog.show();
    }
}
