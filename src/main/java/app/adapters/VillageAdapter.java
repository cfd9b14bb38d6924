/*
 * Shows villages as a filterable checkbox list. Rows come from filteredVillages, which starts as
 * the same list object as villages, and getFilter returns a new VillageFilter over this adapter on
 * each call. A row is checked when its sid equals the village of any entry in selectedVillages.
 * Each checkbox click goes to a VillageCheckClickListener holding the adapter, holder and
 * position.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.VillageResponseHandler;
import app.filters.VillageFilter;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.GovVillage;
import om.digitalorbits.laisn.models.Village;
import utils.AppPreferences;

public final class VillageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public final ArrayList<Village> selectedVillages;
    public final VillageResponseHandler callback;

    public final ArrayList<GovVillage> villages;
    public ArrayList<GovVillage> filteredVillages;

    @Override
    public final int getItemCount() {
        return filteredVillages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        VillageViewHolder viewHolder = (VillageViewHolder) holder0;
        CheckBox checkBox = viewHolder.villageCheckBox;
        // Cleared first because holders are recycled; without this a row could keep the tick of a
        // village bound to it earlier.
        checkBox.setChecked(false);
        if (selectedVillages.size() > 0){
            int size = selectedVillages.size();
            // Linear scan on every bind; e.g. if selectedVillages entry 3 names this row's sid the
            // box ends checked, and further matches change nothing.
            for (int i = 0; i < size; i++) {
                if (filteredVillages.get(position).getSid().equals(selectedVillages.get(i).getVillage())){
                    checkBox.setChecked(true);
                }
            }
        }

        String lang = (String) AppPreferences.getOrDefault("EN", "lang");

        // The label uses the Arabic name when lang is AR in any letter case, otherwise the English
        // name.
        checkBox.setText(lang.equalsIgnoreCase("AR") ? filteredVillages.get(position).getNameAr() : filteredVillages.get(position).getNameEn());
        VillageCheckClickListener callListener = new VillageCheckClickListener(this, viewHolder, position);
        checkBox.setOnClickListener(callListener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.villages_item, container, false);
        return new VillageViewHolder(itemView);
    }

    public VillageAdapter(Activity activity, ArrayList villages, ArrayList selectedVillages, VillageResponseHandler callback) {
        super();
        this.villages = villages;
        this.filteredVillages = villages;
        this.selectedVillages = selectedVillages;
        this.callback = callback;
        new AppPreferences(activity);
    }

    @Override
    public final Filter getFilter() {
        return new VillageFilter(this);
    }

}
