/*
 * Caches the views of one instructor card and sizes the card and its rating stars from the owning
 * InstructorListAdapter. Sizing happens in the constructor, so it runs once per holder rather than
 * on every bind, and it reads the adapter's layoutMode, screenWidth and activity. The star size
 * comes from AppUtils' screen width divided by a per-layout integer resource.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.BaseRatingBar;

import utils.AppUtils;
import om.digitalorbits.laisn.R;

/**
 * Card sizing depends on the adapter's layoutMode: 0 sets a fixed height, any other value sets a
 * width derived from screenWidth.
 */
public final class TrainerViewHolder extends RecyclerView.ViewHolder {
    public final View shimmerOverlay;
    public final CardView cardView;
    public final ShimmerFrameLayout shimmerContainer;
    public final RoundedImageView photo;
    public final TextView trainerName, age, experienceYears, transmission, trainingType, acceptedGender, trainingLocation, trainerLanguages;
    public final BaseRatingBar ratingBar;
    public final ImageView pinnedImage;

    public TrainerViewHolder(InstructorListAdapter adapter, View itemView) {
        super(itemView);

        trainerName = itemView.findViewById(R.id.trainerName);
        age = itemView.findViewById(R.id.age);
        experienceYears = itemView.findViewById(R.id.expYears);
        transmission= itemView.findViewById(R.id.transmission);
        trainingType = itemView.findViewById(R.id.trainingType);
        acceptedGender = itemView.findViewById(R.id.acceptedGender);
        trainingLocation = itemView.findViewById(R.id.trainingLocation);
        trainerLanguages = itemView.findViewById(R.id.trainerlangs);

        cardView = itemView.findViewById(R.id.cardViewLay);
        photo = itemView.findViewById(R.id.imgPlaceHolder);
        shimmerContainer = itemView.findViewById(R.id.shimmerContainer);
        ratingBar = itemView.findViewById(R.id.ratingBar);

        shimmerOverlay = itemView.findViewById(R.id.shimmerFG);
        pinnedImage = itemView.findViewById(R.id.pinnedImg);

        // Holds the integer resource id chosen in each branch, so the star height set after the
        // branch uses the same divisor as the star width.
        int starsDivisionRes;

        // set view heights and width for vertical and horizontal layouts
        if(adapter.layoutMode == 0) {
            // set main lay height
            cardView.getLayoutParams().height = adapter.screenWidth;

            // set stars size
            starsDivisionRes = R.integer.listVerticalStarsDivision;
            // With a screen width of 1080 px and a division value of 9, for example, each star is
            // 120 px wide, and the same value is used for the height below.
            ratingBar.setStarWidth(AppUtils.getScreenWidth(adapter.activity) /
                    adapter.activity.getResources().getInteger(R.integer.listVerticalStarsDivision));
        }
        else
        {
            // set main lay width
            cardView.getLayoutParams().width = (int)(adapter.screenWidth / 2.1);

            // In grid mode the card width is screenWidth / 2.1, truncated to an int: 1080 gives
            // 514 px, so two cards fit across the width.
            starsDivisionRes = R.integer.listGridStarsDivision;
            ratingBar.setStarWidth(AppUtils.getScreenWidth(adapter.activity) /
                    adapter.activity.getResources().getInteger(R.integer.listGridStarsDivision));
        }

        // star size
        ratingBar.setStarHeight(AppUtils.getScreenWidth(adapter.activity) /
                adapter.activity.getResources().getInteger(starsDivisionRes));
        // Needed because the layout params were changed in place, and the new size only applies on
        // the next layout pass.
        cardView.requestLayout();
    }
}
