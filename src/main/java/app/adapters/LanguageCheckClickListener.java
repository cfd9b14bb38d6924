/*
 * On a click, passes the holder's current adapter position and the checkbox's state after the
 * click, since CheckBox flips before onClick runs, to the owning ChoiceListAdapter's listener.
 */
package app.adapters;

import android.view.View;

public final class LanguageCheckClickListener implements View.OnClickListener {

    public final ChoiceListAdapter owner;
    public final LanguageViewHolder holder;


    public LanguageCheckClickListener(ChoiceListAdapter owner, LanguageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        boolean isToggledOn = holder.languageCheckBox.isChecked();
        owner.listener.onToggle(position, isToggledOn);
    }
}
