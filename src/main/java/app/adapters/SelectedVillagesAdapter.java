/*
 * Lists the villages chosen so far, showing each Village's Arabic or English name according to the
 * lang setting and wiring its remove button to a listener that carries the row position. The
 * village list is public and is replaced from outside, after which notifyDataSetChanged redraws
 * the rows.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import utils.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.VillageResponseHandler;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Village;

public final class SelectedVillagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VillageResponseHandler callback;
    /**
     * VillageCheckClickListener points this at the activity's selectedVillages list before
     * refreshing, so the adapter and the activity share one list.
     */
    public ArrayList villages;

    public SelectedVillagesAdapter(Activity activity, ArrayList arrayList, VillageResponseHandler villageResponseHandler) {
        this.villages = arrayList;
        this.callback = villageResponseHandler;

        new AppPreferences(activity);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.villages.size();
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedVillageViewHolder villageHolder = (SelectedVillageViewHolder) holder;
        String lang = (String) AppPreferences.getOrDefault("EN", "lang");
        // lang defaults to EN; AR in any letter case picks the Arabic name.
        String villageName = lang.equalsIgnoreCase("AR") ? ((Village) this.villages.get(position)).getVillageNameAr() : ((Village) this.villages.get(position)).getVillageNameEn();
        villageHolder.villageName.setText(villageName);

        villageHolder.removeButton.setOnClickListener(new RemoveVillageClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedVillageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_village_item, parent, false));
    }
}
