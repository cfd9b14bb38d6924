/*
 * Feeds an image slider with ads. While loading, it reports one page and shows a shimmering
 * placeholder drawable; once loading is cleared, it reports one page per AdsItem and loads each
 * item's image through Glide. The loading flag starts true and is public, so whoever owns the
 * adapter must clear it after filling images and then refresh the slider.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.AdsItem;

public final class ImageSliderAdapter extends SliderViewAdapter {
    public boolean loading;
    public final int placeholderCount = 1;
    /**
     * Replaced by the constructor's list; the adapter keeps that reference rather than a copy.
     */
    public ArrayList images = new ArrayList();
    public final Drawable placeholder;
    public final Context context;
    public final RequestOptions requestOptions;

    public ImageSliderAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.images = arrayList;
        this.loading = true;
        // Glide shows ic_loading_image while the request runs and ic_noimage if it fails, and
        // scales the result to fit inside the view.
        this.requestOptions = new RequestOptions().fitCenter()
                .placeholder(R.drawable.ic_loading_image)
                .error(R.drawable.ic_noimage)
                .priority(com.bumptech.glide.Priority.HIGH);
        // Set directly on the placeholder page, without going through Glide.
        this.placeholder = ContextCompat.getDrawable(context, R.drawable.ic_noimage);
    }

    @Override
    public final int getCount() {
        // While the ads are loading the count is 1 however many images there are; 5 images
        // still report 1.
        return this.loading ? this.placeholderCount : this.images.size();
    }

    @Override
    public ImageSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ImageSliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder vh, int position) {
        ImageSliderViewHolder holder = (ImageSliderViewHolder) vh;
        // Until the ads answer (or when there are none) the page shimmers over the placeholder.
        if (this.loading || this.images.isEmpty()) {
            holder.shimmerContainer.startShimmer();
            holder.image.setImageDrawable(this.placeholder);
            return;
        }
        // Stopping and clearing the shimmer and hiding its overlay lets the loaded image show
        // through.
        holder.shimmerContainer.stopShimmer();
        holder.shimmerContainer.setShimmer(null);
        holder.shimmerOverlay.setVisibility(View.GONE);
        Glide.with(this.context).load(((AdsItem) this.images.get(position)).getImage()).apply(this.requestOptions).into(holder.image);
    }
}
