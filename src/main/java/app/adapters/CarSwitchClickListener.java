/*
 * Sends a tap on a car row's activation switch to the adapter's activation handler, with the row
 * position and the switch's checked state. It uses the same 1000 ms debounce and shared
 * lastClickTime as the delete listener, so a tap on either control can block the other.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

public final class CarSwitchClickListener implements View.OnClickListener {

    public final ProfileAdapter adapter;
    public final CarViewHolder3 holder;
    public CarSwitchClickListener(ProfileAdapter adapter, CarViewHolder3 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // preventing double, using threshold of 1000 ms
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000){
            // The switch has already flipped; it flips back, as nothing is sent.
            holder.activateSwitch.setChecked(!holder.activateSwitch.isChecked());
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        // The position is looked up at click time, not at bind time, so it follows the row if
        // items shift after binding.
        int position = this.holder.getAdapterPosition();
        // The switch has already toggled when onClick runs, so this is the state the user chose.
        boolean isChecked = holder.activateSwitch.isChecked();
        adapter.activationListener.setItemActive(position, isChecked);
    }
}
