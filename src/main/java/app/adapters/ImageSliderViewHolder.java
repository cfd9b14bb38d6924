/*
 * Holds the views of one slider page: the image that receives the ad or placeholder, the shimmer
 * container that animates while loading, and the overlay that ImageSliderAdapter hides once a real
 * image is bound.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.smarteist.autoimageslider.SliderViewAdapter;

import om.digitalorbits.laisn.R;

public final class ImageSliderViewHolder extends SliderViewAdapter.ViewHolder {
    public final ImageView image;
    public final View root;
    public final ShimmerFrameLayout shimmerContainer;
    public final View shimmerOverlay;

    public ImageSliderViewHolder(View view) {
        super(view);
        this.image = view.findViewById(R.id.iv_auto_image_slider);
        this.shimmerContainer = view.findViewById(R.id.shimmerContainer);
        this.shimmerOverlay = view.findViewById(R.id.shimmerFG);
        this.root = view;
    }
}
