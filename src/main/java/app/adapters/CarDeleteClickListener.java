/*
 * Opens the delete dialog for a car row by passing the holder's current adapter position to the
 * adapter's deletion handler. Taps within 1000 ms of the last accepted tap are ignored, and the
 * adapter's lastClickTime is shared with the car activation switch.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

public final class CarDeleteClickListener implements View.OnClickListener {

    public final ProfileAdapter adapter;
    public final CarViewHolder3 holder;
    public CarDeleteClickListener(ProfileAdapter adapter, CarViewHolder3 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000){
            return;
        }
        // Only accepted clicks update the timestamp, so steady tapping gets through about once per
        // second.
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        int position = this.holder.getAdapterPosition();
        adapter.deletionListener.showDeleteDialog(position);
    }
}
