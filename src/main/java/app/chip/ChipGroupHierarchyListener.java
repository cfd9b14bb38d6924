/*
 * Hooks child additions and removals of a ChipGroup. Each Chip added directly to the group gets an
 * id if it lacks one, is reported through b when already checked, and gets the group's j as its
 * internal check listener; removal clears that listener. Every event, for chips or not, is then
 * forwarded to the optional listener field.
 */
package app.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener{
    public final ChipGroup group;
    /**
     * An optional outer listener; it may stay null, in which case events stop here.
     */
    public ViewGroup.OnHierarchyChangeListener listener;
    
    public ChipGroupHierarchyListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public final void onChildViewAdded(View view,View view2) {
        ChipGroup chipGroup = this.group;
        if (view == chipGroup && (view2 instanceof Chip)) {
            // Ids are generated first because b and the check handling work on ids, and several
            // chips left at View.NO_ID would be indistinguishable.
            if (view2.getId() == View.NO_ID) {
                view2.setId(View.generateViewId());
            }
            Chip chip = (Chip)view2;
            if (chip.isChecked()) {
                ((ChipGroup)view).b(chip.getId());
            }
            chip.setOnCheckedChangeListenerInternal(chipGroup.j);
        }
        if (listener != null) {
            listener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view,View view2) {
        ChipGroup chipGroup = this.group;
        if (view == chipGroup && (view2 instanceof Chip)) {
            ((Chip)view2).setOnCheckedChangeListenerInternal(null);
        }
        if (listener != null) {
            listener.onChildViewRemoved(view,view2);
        }
    }
}
