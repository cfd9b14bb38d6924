/*
 * Holds one row's name TextView, found once by id in the inflated view so binding can set its text
 * without further lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class CarItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView carName;

    public CarItemViewHolder(View view) {
        super(view);
        this.carName = view.findViewById(R.id.carName);
    }
}
