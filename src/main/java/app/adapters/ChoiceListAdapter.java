/*
 * Shows a list of checkbox rows in one of two modes, languages or motivations, and the constructor
 * used fixes the mode. Each bind reads the item at the row's position. It ticks the box when an
 * entry in selectedItems matches the item's sid, labels it in Arabic or English from the stored
 * language preference, and attaches a new click listener. A click reports the row's current
 * adapter position and the checkbox state through OnToggleListener.onToggle. The adapter never
 * changes selectedItems itself, so the caller owns the selection.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.instructor.FilterCheckListener;
import app.instructor.LanguageMotivationCheckListener;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.AllLanguage;
import om.digitalorbits.laisn.models.Language;
import om.digitalorbits.laisn.models.Motivation;
import utils.AppPreferences;

public final class ChoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by position: AllLanguage entries in mode 0 and Motivation entries in mode 1, as the
     * casts in binding require.
     */
    public final ArrayList items;
    /**
     * Matched against items to pre-tick boxes: Language objects in mode 0 and Motivation objects
     * in mode 1.
     */
    public ArrayList selectedItems;
    public final OnToggleListener listener;
    /**
     * 0 for languages and 1 for motivations; it decides both the inflated layout and the holder
     * cast in binding.
     */
    public final int mode;


    public ChoiceListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList items, FilterCheckListener listener) {
        super();
        mode = 0;
        this.items = items;
        // An empty list, so every row binds unticked unless selectedItems is replaced later.
        this.selectedItems = new ArrayList();
        this.listener = listener;
        // The instance is discarded; binding reads the language only through the static
        // AppPreferences.getOrDefault.
        new AppPreferences(activity);
    }

    public ChoiceListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList items, ArrayList selectedIds, LanguageMotivationCheckListener listener) {
        super();
        mode = 0;
        this.items = items;
        // The caller's list object itself is stored, so later changes to it show up on the next
        // bind.
        this.selectedItems = selectedIds;
        this.listener = listener;
        new AppPreferences(activity);
    }

    // The trailing int only selects the motivation list mode
    public ChoiceListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList items, ArrayList selectedIds, LanguageMotivationCheckListener listener, int motivationMode) {
        super();
        // Mode 1 makes onCreateViewHolder inflate motivation rows and makes binding treat items
        // and selectedItems as Motivation objects.
        mode = 1;
        this.items = items;
        this.selectedItems = selectedIds;
        this.listener = listener;
        new AppPreferences(activity);
    }


    @Override
    public int getItemCount() {
        // Both modes count every entry of items.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }


    // Replace the contents of a view (invoked by the layout manager)
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // - replace the contents of the view with that element
        switch (mode) {
            case 0:
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                CheckBox langCheckBox = languageViewHolder.languageCheckBox;
                // Reset first because holders are recycled: without it, a row scrolled into view
                // would keep the tick of the row it showed before.
                langCheckBox.setChecked(false);

                if (selectedItems.size() > 0) {
                    // Scans every selected entry, and a later non-match never clears a tick.
                    // Example: sid "3" against selected languages "1" and "3" ticks the box on the
                    // second pass.
                    for (int i = 0, size = selectedItems.size(); i < size; i++) {
                        if (((AllLanguage) items.get(position)).getSid().equals(((Language) selectedItems.get(i)).getLanguage()))
                            langCheckBox.setChecked(true);
                    }
                }


                // Any value other than AR, case ignored, picks the English name.
                String str = (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) ?
                        ((AllLanguage) items.get(position)).getLanguageNameAr() :
                        ((AllLanguage) items.get(position)).getLanguageNameEn();
                langCheckBox.setText(str);

                // A new listener is built on every bind; it asks the holder for its adapter
                // position at click time, so it stays correct after rows move.
                LanguageCheckClickListener checkClickListener = new LanguageCheckClickListener(ChoiceListAdapter.this, languageViewHolder);
                langCheckBox.setOnClickListener(checkClickListener);
                break;

            default:
                MotivationViewHolder motivationViewHolder = (MotivationViewHolder) holder;
                CheckBox checkBox = motivationViewHolder.checkBox;
                // The same recycling reset as in the language branch.
                checkBox.setChecked(false);

                if (selectedItems.size() > 0) {
                    for (int i = 0, size = selectedItems.size(); i < size; i++) {
                        // Motivation sids are compared with the selected entries' getMotivation
                        // values, not with their sids.
                        if (((Motivation) items.get(position)).getSid().equals(((Motivation) selectedItems.get(i)).getMotivation()))
                            checkBox.setChecked(true);
                    }
                }

                String mot = (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) ?
                        ((Motivation) items.get(position)).getMotivationNameAr() :
                        ((Motivation) items.get(position)).getMotivationNameEn();
                checkBox.setText(mot);

                MotivationCheckClickListener clickListener = new MotivationCheckClickListener(ChoiceListAdapter.this, motivationViewHolder);
                checkBox.setOnClickListener(clickListener);
                break;
        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Create a new view, which defines the UI of the list item
        View view;
        // viewType is ignored. Every row in one adapter uses the holder for its mode, which is
        // what the casts in onBindViewHolder rely on.
        switch (mode) {
            case 0:
                // Inflated with attachToRoot false so that RecyclerView adds the row itself.
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.language_item, viewGroup, false);
                return new LanguageViewHolder(view);

            default:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.motivation_item, viewGroup, false);
                return new MotivationViewHolder(view);

        }
    }
}
