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
            quickSearchActivity.keywords = "";
            quickSearchActivity.page = 1;
            quickSearchActivity.loading = false;
            quickSearchActivity.items.clear();
            quickSearchActivity.resultsList.setVisibility(0);
            quickSearchActivity.errorLayout.setVisibility(8);
            quickSearchActivity.keywords = quickSearchActivity.searchField.getText().toString();
            quickSearchActivity.loadInstructors();
            ((InputMethodManager) quickSearchActivity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(quickSearchActivity.getCurrentFocus().getWindowToken(), 2);
            return true;
        }
        return false;
    }
}
