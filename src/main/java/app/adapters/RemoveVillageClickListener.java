/*
 * On a tap, asks the activity reached through the owning adapter's callback to remove a village.
 * The position is fixed when the listener is built, not read at click time.
 */
package app.adapters;

import android.view.View;

public final class RemoveVillageClickListener implements View.OnClickListener {
    public final SelectedVillagesAdapter owner;
    public final int position;

    public RemoveVillageClickListener(SelectedVillagesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.callback.activity.removeVillage(position);
    }
}
