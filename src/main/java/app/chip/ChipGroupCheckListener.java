/*
 * Keeps a ChipGroup's stored chip id l in step with its chips' checked changes, and may clear the
 * previously stored chip through c. Nothing runs while the group's m flag is set.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

public final class ChipGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChipGroup group;
    
    public ChipGroupCheckListener(ChipGroup group) {
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ChipGroup chipGroup = this.group;
        if (chipGroup.m) {
            return;
        }
        // If no chip remains checked and i is set, c(id, true) is applied to this same chip and l
        // keeps its id, instead of recording an empty choice.
        if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.i) {
            chipGroup.c(compoundButton.getId(), true);
            chipGroup.l = compoundButton.getId();
            return;
        }
        int id = compoundButton.getId();
        if (checked) {
            int i2 = chipGroup.l;
            // -1 means no stored id. The old chip is passed to c with false only when it differs
            // from this one and h is set.
            if (i2 != -1 && i2 != id && chipGroup.h) {
                chipGroup.c(i2, false);
            }
            ChipGroup.a(chipGroup, id);
        } else if (chipGroup.l == id) {
            ChipGroup.a(chipGroup, -1);
        }
    }
}
