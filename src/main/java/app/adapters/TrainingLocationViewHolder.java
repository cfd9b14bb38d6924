/*
 * Caches the TextView that shows one training location, found by id once when the row holder is
 * created.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class TrainingLocationViewHolder extends RecyclerView.ViewHolder {
    public final TextView location;

    public TrainingLocationViewHolder(View view) {
        super(view);
        this.location = view.findViewById(R.id.trainingLocTV);
    }
}
