package app.adapters;

import android.view.View;

public final class TextItemClickListener implements View.OnClickListener  {
    public final MultiTypeSelectionAdapter adapter;
    public final CarItemViewHolder holder;
    public final int position;

    public TextItemClickListener(MultiTypeSelectionAdapter adapter, CarItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        OnItemSelectedListener listener = (OnItemSelectedListener) this.adapter.listener;
        // The listener hears holder.getAdapterPosition() before selectedPosition is set to the
        // bind-time position, so it cannot read the new selection yet.
        int adapterPosition = this.holder.getAdapterPosition();

        listener.onItemSelected(adapterPosition);

        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
