/*
 * Serves the instructors list screen in two roles. As a toggle listener, it keeps the fragment's
 * selectedLanguages list of language IDs matched to the checked rows. As a Volley error listener
 * built with index 2, it switches the screen to its error state. Both callbacks write the shared
 * fragment's fields directly.
 */
package app.instructor;

import android.view.View;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.AllLanguage;

import app.adapters.OnToggleListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FilterCheckListener implements OnToggleListener, Response.ErrorListener {
    public final int index;
    public final InstructorsFragment fragment;

    public FilterCheckListener(InstructorsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onToggle(int position, boolean isChecked) {
        // A check appends the row's ID with no duplicate test, so two check events for one row
        // store the ID twice.
        if (isChecked) {
            fragment.selectedLanguages.add(((AllLanguage) fragment.languages.get(position)).getSid());
            return;
        }
        // An uncheck removes only the first ID that matches, ignoring case, and returns at once.
        // The size read before the loop is therefore never used after a removal.
        int size = fragment.selectedLanguages.size();
        for (int i = 0; i < size; i++) {
            if (((String) fragment.selectedLanguages.get(i)).equalsIgnoreCase(((AllLanguage) fragment.languages.get(position)).getSid())) {
                fragment.selectedLanguages.remove(i);
                return;
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.index) {
            // Only index 2 reacts to errors. It stops the loading indicators, shows the error
            // layout, and clears canLoadMore.
            case 2: {
                fragment.listAdapter.loading = false;
                fragment.listAdapter.notifyDataSetChanged();

                fragment.gridAdapter.loading = false;
                fragment.gridAdapter.notifyDataSetChanged();

                fragment.loadMoreLayout.setVisibility(View.GONE);

                fragment.mainScroll.setVisibility(View.GONE);
                fragment.errorLay.setVisibility(View.VISIBLE);
                fragment.errorTV.setText(fragment.getString(R.string.errorUnknown));
                fragment.errorImg.setImageResource(R.drawable.ic_unknown_error);

                fragment.canLoadMore = false;
                return;
            }
            // Every index other than 2 ignores the error and leaves the screen as it is.
            default: {
                return;
            }
        }
    }
}
