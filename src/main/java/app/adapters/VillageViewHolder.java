/*
 * Holds the villageCB checkbox of one village row, found once so binding can set its text, state
 * and listener.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class VillageViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox villageCheckBox;
    
    public VillageViewHolder(View view) {
        super(view);
          villageCheckBox = view.findViewById(R.id.villageCB);
    }
}
