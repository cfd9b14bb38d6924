/*
 * Toggles InstructorsFragment between its linear and grid RecyclerViews on each click. It swaps
 * the button icon and saves the new style under the listShowType preference key, so the next click
 * reads it back and flips it again.
 */
package app.instructor;

import android.view.View;
import androidx.core.content.res.ResourcesCompat;

import om.digitalorbits.laisn.R;
import utils.AppPreferences;

// Switches the instructor list between the grid and the vertical style and stores the choice.
public final class ListShowTypeListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public ListShowTypeListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An unset preference counts as "grid", so the first click on a fresh install switches to
        // the vertical list. Any stored value other than "grid" switches back to the grid.
        if (((String) AppPreferences.getOrDefault("grid", "listShowType")).equalsIgnoreCase("grid")) {
            fragment.listShowTypeBtn.setImageDrawable(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.ic_list_style2, null));
            fragment.linearRV.setVisibility(View.VISIBLE);
            fragment.gridRV.setVisibility(View.GONE);
            AppPreferences.put("vertical", "listShowType");
        } else {
            fragment.listShowTypeBtn.setImageDrawable(ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.ic_list_style, null));
            fragment.linearRV.setVisibility(View.GONE);
            fragment.gridRV.setVisibility(View.VISIBLE);
            AppPreferences.put("grid", "listShowType");
        }
    }
}
