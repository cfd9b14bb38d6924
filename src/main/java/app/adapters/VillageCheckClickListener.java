/*
 * Keeps the activity's selected villages in step with one village checkbox. When the box is
 * checked, it builds a Village from the tapped GovVillage and the instructor id, appends it, and
 * points the selected-villages adapter at the updated list. When the box is unchecked, it removes
 * the first selected village whose village id matches the GovVillage sid, ignoring case.
 */
package app.adapters;

import android.view.View;

import app.api.VillageResponseHandler;
import om.digitalorbits.laisn.AddVillagesActivity;
import om.digitalorbits.laisn.models.GovVillage;
import om.digitalorbits.laisn.models.Village;

public final class VillageCheckClickListener implements View.OnClickListener {
    public final VillageAdapter adapter;
    public final VillageViewHolder holder;
    public final int position;

    public VillageCheckClickListener(VillageAdapter adapter, VillageViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        VillageResponseHandler villageResponseHandler = this.adapter.callback;

        int adapterPosition = this.holder.getAdapterPosition();
        
        boolean checked = this.holder.villageCheckBox.isChecked();

        GovVillage govVillage = (GovVillage) this.adapter.filteredVillages.get(this.position);

        AddVillagesActivity addVillagesActivity = villageResponseHandler.activity;
        // Unchecking removes the matching village from the selection.
        if (!checked) {
            int size = addVillagesActivity.selectedVillages.size();
            // The loop returns right after the first removal, so later indices never shift under
            // it; with no match, nothing is removed.
            for (int i = 0; i < size; i++) {
                if (govVillage.getSid().equalsIgnoreCase(((Village) addVillagesActivity.selectedVillages.get(i)).getVillage())) {
                    addVillagesActivity.removeVillage(i);
                    return;
                }
            }
            return;
        }
        // The new village takes holder.getAdapterPosition() as text, while the filtered list above
        // is read with the bind-time position.
        Village village = new Village(String.valueOf(adapterPosition), addVillagesActivity.instructor.getId(), govVillage.getSid(), govVillage.getNameAr(), govVillage.getNameEn());
        addVillagesActivity.selectedVillages.add(village);
        SelectedVillagesAdapter selectedVillagesAdapter = addVillagesActivity.selectedAdapter;
        // Assigning the list and calling notifyDataSetChanged makes the selected-villages list
        // redraw with the new row at its end.
        selectedVillagesAdapter.villages = addVillagesActivity.selectedVillages;
        selectedVillagesAdapter.notifyDataSetChanged();
        addVillagesActivity.instructor.getLanguages().size();
    }
}
