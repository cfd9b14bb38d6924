/*
 * Handles a tap on a motivation row's checkbox by passing the row's current adapter position and
 * the checkbox's new checked state to the owning adapter's listener. The listener must be a
 * LanguageMotivationCheckListener, or the cast throws.
 */
package app.adapters;

import android.view.View;

import app.instructor.LanguageMotivationCheckListener;

public final class MotivationCheckClickListener implements View.OnClickListener {
    public final ChoiceListAdapter owner;
    public final MotivationViewHolder holder;

    public MotivationCheckClickListener(ChoiceListAdapter owner, MotivationViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ((LanguageMotivationCheckListener) owner.listener).onToggle(holder.getAdapterPosition(), holder.checkBox.isChecked());
    }
}
