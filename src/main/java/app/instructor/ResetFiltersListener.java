/*
 * Reverts the instructors filter drawer to its defaults. The menus are rebuilt with all states,
 * the governorate list returns to its first entry, and the fragment clears both the side and the
 * main filters before a fresh load.
 */
package app.instructor;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.adapters.MultiTypeSelectionAdapter;

// Closes the filter drawer, resets all filters and reloads the list.
public final class ResetFiltersListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public ResetFiltersListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.drawerFilter.closeDrawer(GravityCompat.END);
        // Marks the side filters as not applied; ApplyFiltersListener sets this back to true.
        fragment.sideFiltersApplied = false;

        fragment.buildGovernorateMenu();
        fragment.buildSideStatesMenu("all");

        MultiTypeSelectionAdapter governoratesAdapter = fragment.governorateAdapter;
        governoratesAdapter.selectedPosition = 0;
        governoratesAdapter.notifyDataSetChanged();
        fragment.govsRV.scrollToPosition(0);

        fragment.clearSideFilters();
        fragment.resetFilters();

        // The languages list is redrawn after the filters are cleared, so it shows the reset
        // selection.
        fragment.languagesAdapter.notifyDataSetChanged();

        // The load runs last, after every filter field has been reset.
        fragment.checkConnectionAndLoad();
    }
}
