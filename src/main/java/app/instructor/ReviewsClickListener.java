/*
 * On tap, opens a bottom sheet with four read-only rating bars filled from the fragment's
 * instructor averages. Taps within one second of the previous accepted tap are ignored. Each bar's
 * stars are sized from the screen width before the sheet is shown.
 */
package app.instructor;

import android.os.SystemClock;
import android.view.View;

import com.willy.ratingbar.BaseRatingBar;

import om.digitalorbits.laisn.R;
import utils.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ReviewsClickListener implements View.OnClickListener {
    /**
     * Supplies the layout inflater, context, resources, the shared lastTapTime and the instructor
     * whose averages are shown.
     */
    public final InstructorHomeFragment fragment;

    public ReviewsClickListener(InstructorHomeFragment instructorProfileFragment) {
        this.fragment = instructorProfileFragment;
    }

    @Override
    public void onClick(View view) {
        // Ignore taps that follow the previous one within a second
        if (SystemClock.elapsedRealtime() - this.fragment.lastTapTime < 1000) {
            return;
        }
        // The time is saved only for accepted taps, so a burst of rapid taps opens a single sheet.
        this.fragment.lastTapTime = SystemClock.elapsedRealtime();
        View sheetView = this.fragment.getLayoutInflater().inflate(R.layout.reviews_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this.fragment.requireContext());
        dialog.setContentView(sheetView);
        BaseRatingBar mannersBar = sheetView.findViewById(R.id.mannersRateBar);
        BaseRatingBar timeBar = sheetView.findViewById(R.id.timeRateBar);
        BaseRatingBar experienceBar = sheetView.findViewById(R.id.expRateBar);
        BaseRatingBar appearanceBar = sheetView.findViewById(R.id.appearanceRateBar);
        // Star size is the screen width divided by an integer resource, for example 1080 and 12
        // give 90. The same value is used for width and height on all four bars, so the stars are
        // square and equal in size.
        mannersBar.setStarWidth(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        mannersBar.setStarHeight(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        timeBar.setStarWidth(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        timeBar.setStarHeight(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        experienceBar.setStarWidth(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        experienceBar.setStarHeight(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        appearanceBar.setStarWidth(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        appearanceBar.setStarHeight(AppUtils.getScreenWidth(this.fragment.getActivity()) / this.fragment.getResources().getInteger(R.integer.reviewsStarsDivision));
        // Each bar maps to one average: manners from approach, time from punctuality, experience
        // from experience, and appearance from appearance-attitude. Each is parsed from a string,
        // so a non-numeric value throws NumberFormatException before the sheet is shown.
        mannersBar.setRating(Float.parseFloat(this.fragment.instructor.getAverages().getApproachAvg()));
        timeBar.setRating(Float.parseFloat(this.fragment.instructor.getAverages().getPunctualityAvg()));
        experienceBar.setRating(Float.parseFloat(this.fragment.instructor.getAverages().getExperienceAvg()));
        appearanceBar.setRating(Float.parseFloat(this.fragment.instructor.getAverages().getAppearanceAttitudeAvg()));
        dialog.show();
    }
}
