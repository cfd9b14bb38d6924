/*
 * Runs a new instructor search when Enter is released in the quick-search field. It resets paging
 * and the result list, reads the keywords from the field, calls loadInstructors and hides the soft
 * keyboard. Other keys, and the key-down part of Enter, return false so normal typing keeps
 * working.
 */
package app.api;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import om.digitalorbits.laisn.QuickSearchActivity;

public final class QuickSearchEnterKeyListener implements View.OnKeyListener {

    public final QuickSearchActivity activity;

    public QuickSearchEnterKeyListener(QuickSearchActivity quickSearchActivity) {
        this.activity = quickSearchActivity;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Enter released: restart the search from the first page and hide the keyboard
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            // Keywords are cleared here and set from the field below. Paging goes back to page 1
            // with the loading flag off, and the old results are removed before the new load.
            activity.keywords = "";
            activity.page = 1;
            activity.loading = false;
            activity.instructors.clear();
            // The results list is shown and the error layout hidden again, in case a previous
            // search ended in the error view.
            activity.resultsList.setVisibility(View.VISIBLE);
            activity.errorLayout.setVisibility(View.GONE);
            activity.keywords = activity.searchField.getText().toString();
            activity.loadInstructors();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Returning true consumes Enter so that no other handler acts on it.
            return true;
        }
        return false;
    }
}
