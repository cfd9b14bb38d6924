package app.api;

import android.text.Editable;
import android.text.TextWatcher;

import om.digitalorbits.laisn.AddVillagesActivity;

/**
 * Text watcher of the village search box (kind 3): filters the village list as the user types.
 */
public final class VillageSearchWatcher implements TextWatcher {
    /**
     * Picks the branch in onTextChanged. Only 3 does anything; any other value leaves the watcher
     * doing nothing.
     */
    public final int kind;
    public final Object target;

    public VillageSearchWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            case 3: {
                // The cast assumes kind 3 is always built with an AddVillagesActivity target. Any
                // other target throws ClassCastException on the first keystroke.
                AddVillagesActivity activity = (AddVillagesActivity) this.target;
                // The adapter stays null while offline, because the village list was never fetched.
                if (activity.villagesAdapter != null) {
                    activity.villagesAdapter.getFilter().filter(s);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
