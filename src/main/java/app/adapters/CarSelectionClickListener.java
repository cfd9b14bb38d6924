package app.adapters;

import android.view.View;

import app.api.AddCarPickerCallbacks;

public final class CarSelectionClickListener implements View.OnClickListener {
    public final MultiTypeSelectionAdapter adapter;
    public final CarViewHolder holder;
    public final int position;

    public CarSelectionClickListener(MultiTypeSelectionAdapter adapter, CarViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AddCarPickerCallbacks listener = (AddCarPickerCallbacks) this.adapter.listener;
        int adapterPosition = this.holder.getAdapterPosition();

        // The callback runs before selectedPosition changes and gets holder.getAdapterPosition(),
        // while the selection below records the position captured at bind time.
        listener.onItemSelected(adapterPosition);

        this.adapter.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
