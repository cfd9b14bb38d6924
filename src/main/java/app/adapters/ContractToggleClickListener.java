/*
 * Reports a contract switch change to the ProfileAdapter's activation listener, with the row
 * position and the new checked state. A click within 1000 ms of the last click recorded in the
 * shared lastClickTime is undone instead of reported.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

public final class ContractToggleClickListener implements View.OnClickListener {

    public final ProfileAdapter owner;
    public final ContractViewHolder2 holder;


    public ContractToggleClickListener(ProfileAdapter owner, ContractViewHolder2 holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - owner.lastClickTime < 1000) {
            // The switch has already flipped; it flips back, as nothing is sent.
            holder.activateSwitch.setChecked(!holder.activateSwitch.isChecked());
            return;
        }
        owner.lastClickTime = SystemClock.elapsedRealtime();
        int position = holder.getAdapterPosition();
        // The switch flips before onClick runs, so this is its new state.
        boolean isToggledOn = holder.activateSwitch.isChecked();
        owner.activationListener.setItemActive(position, isToggledOn);
    }
}
