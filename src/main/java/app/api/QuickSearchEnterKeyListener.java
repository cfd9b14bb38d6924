package app.api;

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
        if (event.getAction() == 1 && keyCode == 66) {
            QuickSearchActivity quickSearchActivity = this.activity;
            quickSearchActivity.searchText = "";
            quickSearchActivity.page = 1;
            quickSearchActivity.isLastPage = false;
            quickSearchActivity.searchResults.clear();
            quickSearchActivity.progressBar.setVisibility(0);
            quickSearchActivity.noResultsView.setVisibility(8);
            quickSearchActivity.searchText = quickSearchActivity.searchField.getText().toString();
            quickSearchActivity.search();
            ((InputMethodManager) quickSearchActivity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(quickSearchActivity.getCurrentFocus().getWindowToken(), 2);
            return true;
        }
        return false;
    }
}
