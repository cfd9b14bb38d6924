/*
 * Holds the image slider view of an ads row, looked up once from the item layout so an adapter can
 * fill it with images when binding.
 */
package app.adapters;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;


import com.smarteist.autoimageslider.SliderView;

import om.digitalorbits.laisn.R;

public final class AdsSliderViewHolder extends RecyclerView.ViewHolder {

    public final SliderView adsSlider;

    public AdsSliderViewHolder(View itemView) {
        super(itemView);

        adsSlider = itemView.findViewById(R.id.adsImgSlider);
    }
}
