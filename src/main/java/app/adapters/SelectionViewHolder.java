/*
 * Holds the button and selection-indicator views of one selectable row, looked up once.
 * GovernorateClickListener reads this holder's live adapter position when its row is tapped.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class SelectionViewHolder extends RecyclerView.ViewHolder {
    public final TextView selectionButton;
    public final View selectionView;

    public SelectionViewHolder(View view) {
        super(view);

        selectionButton = view.findViewById(R.id.selectionBtn);
        selectionView = view.findViewById(R.id.viewSelection);
    }
}
