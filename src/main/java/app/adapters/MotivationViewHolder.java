/*
 * Holds a row view of the motivation list and keeps its checkbox, found by the id motivationCB,
 * ready for binding and click handling.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.laisn.R;

public final class MotivationViewHolder extends RecyclerView.ViewHolder {

    public final CheckBox checkBox;

    public MotivationViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.motivationCB);
    }
}
