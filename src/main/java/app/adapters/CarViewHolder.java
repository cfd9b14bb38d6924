/*
 * Caches the carName TextView of an inflated row; MultiTypeSelectionAdapter creates and binds this
 * holder in its car mode, mode 0.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class CarViewHolder extends RecyclerView.ViewHolder {
    public final TextView carName;

    public CarViewHolder(View view) {
        super(view);
        this.carName = view.findViewById(R.id.carName);
    }
}
