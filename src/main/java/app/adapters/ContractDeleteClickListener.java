/*
 * Opens the delete dialog for the clicked contract row's position, ignoring clicks within 1000 ms
 * of the last click recorded in the ProfileAdapter.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;

public final class ContractDeleteClickListener implements View.OnClickListener {

    public final ProfileAdapter owner;
    public final ContractViewHolder2 holder;


    public ContractDeleteClickListener(ProfileAdapter owner, ContractViewHolder2 holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Example: a click at 5,000 ms after one at 4,400 ms is dropped, since 600 < 1000.
        if (SystemClock.elapsedRealtime() - owner.lastClickTime < 1000)
            return;
        owner.lastClickTime = SystemClock.elapsedRealtime();
        int position = holder.getAdapterPosition();
        owner.deletionListener.showDeleteDialog(position);
    }
}
