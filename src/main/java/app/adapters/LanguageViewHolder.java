/*
 * Keeps the single checkbox of a language row, found once when the holder is created;
 * ChoiceListAdapter binds its tick and text.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final CheckBox languageCheckBox;

    public LanguageViewHolder(View langView) {
        super(langView);
        languageCheckBox = langView.findViewById(R.id.languagesNameCB);
    }

}
