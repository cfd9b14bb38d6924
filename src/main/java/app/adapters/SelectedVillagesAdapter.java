package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import utils.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.VillageResponseHandler;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Village;

/**
 * Lists the chosen villages; villages is replaced from outside and must hold Village objects, or
 * binding throws ClassCastException.
 */
public final class SelectedVillagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final VillageResponseHandler callback;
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
        SelectedVillageViewHolder selectedVillageViewHolder = (SelectedVillageViewHolder) holder;
        String string = (String) AppPreferences.getOrDefault("EN", "lang");
        // Only a lang value equal to AR, ignoring case, shows the Arabic name; EN or any other
        // value shows the English one.
        String villageNameAr = string.equalsIgnoreCase("AR") ? ((Village) this.villages.get(position)).getVillageNameAr() : ((Village) this.villages.get(position)).getVillageNameEn();
        TextView textView = selectedVillageViewHolder.villageName;
        
        textView.setText(villageNameAr);

        // Each bind attaches a new listener, replacing the last one, so it always carries this
        // row's current position.
        PositionClickListener2 positionClickListener2 = new PositionClickListener2(this, position);
        ImageView imageView = selectedVillageViewHolder.removeButton;

        imageView.setOnClickListener(positionClickListener2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int position) {
        SelectedVillageViewHolder selectedVillageViewHolder = new SelectedVillageViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.selected_village_item, recyclerView, false));
        return selectedVillageViewHolder;
    }
}
