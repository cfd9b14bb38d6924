/*
 * Keeps the one text view of a training location row, looked up once when the holder is created.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class LocationViewHolder extends RecyclerView.ViewHolder {

    public final TextView locationText;

    public LocationViewHolder(View view) {
        super(view);
        locationText = view.findViewById(R.id.trainingLocTV);
    }

}
