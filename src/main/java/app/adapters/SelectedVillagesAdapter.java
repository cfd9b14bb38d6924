package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.h1;
import androidx.recyclerview.widget.i0_2;

import java.util.ArrayList;

import app.api.VillageResponseHandler;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Village;

/**
 * Lists the chosen villages; villages is replaced from outside and must hold Village objects, or
 * binding throws ClassCastException.
 */
public final class SelectedVillagesAdapter extends i0_2 {
    public final VillageResponseHandler callback;
    public ArrayList villages;

    public SelectedVillagesAdapter(Activity activity, ArrayList arrayList, VillageResponseHandler villageResponseHandler) {
        this.villages = arrayList;
        this.callback = villageResponseHandler;

        new j0_2(activity);
    }

    @Override // androidx.recyclerview.widget.i0_2
    public final int a() {
        return this.villages.size();
    }

    @Override // androidx.recyclerview.widget.i0_2
    public final void e(h1 holder, int position) {
        SelectedVillageViewHolder selectedVillageViewHolder = (SelectedVillageViewHolder) holder;
        String string = (String) j0_2.r("EN", "lang");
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
    public final h1 f(RecyclerView recyclerView, int position) {
        SelectedVillageViewHolder selectedVillageViewHolder = new SelectedVillageViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.selected_village_item, recyclerView, false));
        return selectedVillageViewHolder;
    }
}
