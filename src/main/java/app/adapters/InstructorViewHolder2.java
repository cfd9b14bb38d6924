/*
 * Holds the views of one instructor card for InstructorAdapter and looks them up once, when the
 * holder is created. It sets the card width from the adapter's screenWidth. It sizes the rating
 * stars from the screen width reported by AppUtils, divided by the listGridStarsDivision integer
 * resource. Cards and stars therefore scale with the device screen.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.willy.ratingbar.BaseRatingBar;

import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class InstructorViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView ageText;
    public final TextView experienceText;
    public final TextView transmissionText;
    public final TextView trainingTypeText;
    public final TextView acceptedGenderText;
    public final TextView trainingLocationText;
    public final TextView languagesText;
    public final CardView cardView;
    public final RoundedImageView pictureView;

    public final BaseRatingBar ratingBar;
    public final ShimmerFrameLayout shimmerLayout;
    public final View shimmerOverlay;
    public final ImageView pinnedImage;


    public InstructorViewHolder2(InstructorAdapter adapter, View instructorView) {
        super(instructorView);
        nameText = instructorView.findViewById(R.id.trainerName);
        ageText = instructorView.findViewById(R.id.age);
        experienceText = instructorView.findViewById(R.id.expYears);
        transmissionText = instructorView.findViewById(R.id.transmission);
        trainingTypeText = instructorView.findViewById(R.id.trainingType);
        acceptedGenderText = instructorView.findViewById(R.id.acceptedGender);
        trainingLocationText = instructorView.findViewById(R.id.trainingLocation);
        languagesText = instructorView.findViewById(R.id.trainerlangs);
        cardView = instructorView.findViewById(R.id.cardViewLay);
        pictureView = instructorView.findViewById(R.id.imgPlaceHolder);
        shimmerLayout = instructorView.findViewById(R.id.shimmerContainer);
        ratingBar = instructorView.findViewById(R.id.ratingBar);
        shimmerOverlay = instructorView.findViewById(R.id.shimmerFG);
        pinnedImage = instructorView.findViewById(R.id.pinnedImg);

        // The card's existing layout params object is edited in place.
        ViewGroup.LayoutParams cl = cardView.getLayoutParams();
        // The width comes from adapter.screenWidth divided by 2.1 and truncated, e.g. 1080 gives 514.
        cl.width = (int) (adapter.screenWidth/2.1);

        Activity activity = adapter.activity;
        // Integer division: a screen width of 1080 with a divisor of 20 gives 54 for each star.
        // Width and height use the same formula, so the stars are square.
        ratingBar.setStarWidth(AppUtils.getScreenWidth(activity)/activity.getResources().getInteger(R.integer.listGridStarsDivision));
        ratingBar.setStarHeight(AppUtils.getScreenWidth(activity)/activity.getResources().getInteger(R.integer.listGridStarsDivision));

        // Needed because editing the layout params object alone does not start a new layout pass,
        // so the new width would not show.
        cardView.requestLayout();
    }

}
