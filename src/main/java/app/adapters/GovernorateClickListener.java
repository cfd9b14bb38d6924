/*
 * Handles a tap on a governorate entry in a selection list. While the holder still has an adapter
 * position, it rewrites the InstructorsFragment filter state for the governorate at that index.
 * The wilayat buttons are reset, both state menus are rebuilt, the governorate id is stored, the
 * near-by location is cleared and paging returns to page 1. The instructor list is then cleared
 * and reloaded. The adapter's selectedPosition is updated on every tap and all rows are redrawn.
 * The fragment's governorates list must follow the same order as the adapter rows.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.instructor.FilterCheckListener;
import app.instructor.InstructorsFragment;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Governorate;
import utils.AppPreferences;

public final class GovernorateClickListener implements View.OnClickListener {
    public final SelectionViewHolder holder;
    public final int position;
    public final MultiTypeSelectionAdapter adapter;

    public GovernorateClickListener(MultiTypeSelectionAdapter adapter, SelectionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a FilterCheckListener; any other type makes this cast
        // throw ClassCastException.
        FilterCheckListener filterListener = (FilterCheckListener) adapter.listener;
        int adapterPosition = holder.getAdapterPosition();
        // getAdapterPosition returns -1 while the holder is unbound or being removed; the filter
        // update is then skipped, but the selection below still changes.
        if (adapterPosition >= 0) {
            // reset the dependent filters and reload the list for the chosen governorate
            InstructorsFragment fragment = filterListener.fragment;
            fragment.sideWilayatButton.setText(fragment.getString(R.string.all));
            fragment.wilayatButton.setText("");
            // Both menus are rebuilt from the sid before the "all" test, so the "all" entry's own
            // sid reaches them too.
            fragment.buildStatesMenu(((Governorate) fragment.governorates.get(adapterPosition)).getSid());
            fragment.buildSideStatesMenu(((Governorate) fragment.governorates.get(adapterPosition)).getSid());
            fragment.sideFilterGovernorate = ((Governorate) fragment.governorates.get(adapterPosition)).getSid();
            fragment.selectedGovernorateIndex = adapterPosition;
            // The "all" entry stores an empty governorate, while sideFilterGovernorate keeps the
            // literal sid set above.
            if (((Governorate) fragment.governorates.get(adapterPosition)).getSid().equalsIgnoreCase("all")) {
                fragment.governorate = "";
                fragment.governorateSideFilterBtn.setText(fragment.getString(R.string.all));
            } else {
                fragment.governorate = ((Governorate) fragment.governorates.get(adapterPosition)).getSid();
                TextView nameView;
                String name;
                // Both branches target the same button; only the language of the displayed name
                // differs.
                if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
                    nameView = fragment.governorateSideFilterBtn;
                    name = ((Governorate) fragment.governorates.get(adapterPosition)).getNameAr();
                } else {
                    nameView = fragment.governorateSideFilterBtn;
                    name = ((Governorate) fragment.governorates.get(adapterPosition)).getNameEn();
                }
                nameView.setText(name);
            }
            // Paging and the near-by filter are reset before the list is cleared, so
            // loadInstructors starts again from page 1 with no state and no coordinates.
            fragment.page = 1;
            fragment.canLoadMore = false;
            fragment.state = "";
            fragment.sideFilterState = "";
            fragment.nearBy = "0";
            fragment.latitude = "";
            fragment.longitude = "";
            // Restores the near-by image border to the nearBy colour, matching nearBy set to "0".
            fragment.nearByImg.setBorderColor(fragment.getResources().getColor(R.color.nearBy));
            fragment.instructors.clear();
            fragment.loadInstructors();
        }
        // The position stored here is the one given when the listener was built, not the live one,
        // and notifyDataSetChanged redraws every row's selection state.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
