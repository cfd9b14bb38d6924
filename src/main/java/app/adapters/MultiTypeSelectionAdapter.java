/*
 * Drives a single-choice list in one of three modes, chosen by which constructor is used: mode 0
 * shows CarCommon names for an AddCarPickerCallbacks listener, mode 1 shows plain text items for
 * an OnItemSelectedListener, and mode 2 shows Governorate names for a FilterCheckListener.
 * onCreateViewHolder and onBindViewHolder switch on the same mode, so the holder class created
 * always matches the one cast at bind. The selected row is tracked in the public selectedPosition,
 * which the car and text click listeners set before calling notifyDataSetChanged so that every row
 * redraws its checked state.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import utils.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.api.AddCarPickerCallbacks;
import app.instructor.FilterCheckListener;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.CarCommon;
import om.digitalorbits.laisn.models.Governorate;

public final class MultiTypeSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor: 0 for cars, 1 for text items, 2 for governorates. Every switch in
     * the class reads it.
     */
    public final int mode;
    public final Activity activity;
    public final ArrayList items;
    /**
     * Kept as Object because its type depends on the mode; the car and text click listeners cast
     * it to the interface their mode's constructor took.
     */
    public final Object listener;
    /**
     * Position of the checked row, or -1 for none. Modes 0 and 1 start at -1, and mode 2 starts at
     * 0, highlighting the first governorate.
     */
    public int selectedPosition;

    public MultiTypeSelectionAdapter(Activity activity, ArrayList arrayList, AddCarPickerCallbacks addCarPickerCallbacks) {
        mode = 0;
        this.selectedPosition = -1;
        this.activity = activity;
        this.items = arrayList;
        this.listener = addCarPickerCallbacks;

        new AppPreferences(activity);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each branch's holder cast must match the class onCreateViewHolder creates for the same
        // mode.
        switch (mode) {
            case 0:
                CarViewHolder carViewHolder = (CarViewHolder) holder;
                // The language setting defaults to EN. Any case of AR, such as ar, picks the
                // Arabic name, and every other value picks the English one.
                String string = (String) AppPreferences.getOrDefault("EN", "lang");
                String nameAr = string.equalsIgnoreCase("AR") ? ((CarCommon) this.items.get(position)).getNameAr() : ((CarCommon) this.items.get(position)).getNameEn();
                final TextView textView = carViewHolder.carName;
                textView.setText(nameAr);
                // A new listener on each bind captures this position, which it later stores as
                // selectedPosition.
                CarSelectionClickListener carSelectionClickListener = new CarSelectionClickListener(this, carViewHolder, position);
                
                textView.setOnClickListener(carSelectionClickListener);
                // Only the row whose position equals selectedPosition gets the checked circle at
                // its end; with -1, every row shows the unchecked one.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, this.selectedPosition == position ? R.drawable.ic_circle_checked : R.drawable.ic_circle_unchecked, 0);
                return;

            case 1:
                CarItemViewHolder carItemViewHolder = (CarItemViewHolder) holder;
                // Mode 1 items are read as CharSequence, so the list must hold strings or other
                // text.
                CharSequence charSequence = (CharSequence) this.items.get(position);
                TextView textView2 = carItemViewHolder.carName;
                textView2.setText(charSequence);
                TextItemClickListener textItemClickListener = new TextItemClickListener(this, carItemViewHolder, position);
                textView2.setOnClickListener(textItemClickListener);
                textView2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, this.selectedPosition == position ? R.drawable.ic_circle_checked : R.drawable.ic_circle_unchecked, 0);
                return;

            default:
                SelectionViewHolder selectionViewHolder = (SelectionViewHolder) holder;
                String string2 = (String) AppPreferences.getOrDefault("EN", "lang");
                String nameAr2 = string2.equalsIgnoreCase("AR") ? ((Governorate) this.items.get(position)).getNameAr() : ((Governorate) this.items.get(position)).getNameEn();
                final TextView textView3 = selectionViewHolder.selectionButton;
                textView3.setText(nameAr2);
                final GovernorateClickListener governorateClickListener = new GovernorateClickListener(this, selectionViewHolder, position);
                
                textView3.setOnClickListener(governorateClickListener);
                // Mode 2 marks the selection with the row's background rather than an icon: the
                // selected_government drawable for the selected row, transparent for the rest.
                Drawable background = ResourcesCompat.getDrawable(this.activity.getResources(), this.selectedPosition == position ? R.drawable.selected_government : R.color.transparent, null);
                final View view = selectionViewHolder.selectionView;
                
                view.setBackground(background);
                return;

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int position) {
        // The second argument is not read; the mode alone picks the layout, and modes 0 and 1
        // share add_car_item with different holder classes.
        switch (mode) {
            case 0:
                CarViewHolder carViewHolder = new CarViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.add_car_item, recyclerView, false));
                return carViewHolder;
            case 1:
                CarItemViewHolder carItemViewHolder = new CarItemViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.add_car_item, recyclerView, false));
                return carItemViewHolder;
            default:
                SelectionViewHolder selectionViewHolder = new SelectionViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.government_item, recyclerView, false));
                return selectionViewHolder;
        }
    }

    public MultiTypeSelectionAdapter(Activity activity, ArrayList arrayList, OnItemSelectedListener onItemSelectedListener) {
        mode = 1;
        this.selectedPosition = -1;
        this.activity = activity;
        this.items = arrayList;
        this.listener = onItemSelectedListener;

        new AppPreferences(activity);
    }

    public MultiTypeSelectionAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList arrayList, FilterCheckListener filterCheckListener) {
        mode = 2;
        this.selectedPosition = 0;
        this.activity = activity;
        this.items = arrayList;
        this.listener = filterCheckListener;
        
        new AppPreferences(activity);
    }
}
