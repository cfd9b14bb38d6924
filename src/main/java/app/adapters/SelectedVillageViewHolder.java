/*
 * Holds one selected-village row: the text showing the village name and the image button that
 * removes it, both found by id once when the holder is built.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class SelectedVillageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView removeButton;
    public final TextView villageName;

    public SelectedVillageViewHolder(View view) {
        super(view);
        this.villageName = view.findViewById(R.id.selectedVillagesTV);
        this.removeButton = view.findViewById(R.id.removeBtn);
    }
}
