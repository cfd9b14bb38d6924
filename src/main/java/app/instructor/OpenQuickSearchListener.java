/*
 * Starts QuickSearchActivity from the fragment's host activity on each click, with no request code
 * and no result expected back.
 */
package app.instructor;

import android.content.Intent;
import android.view.View;

import om.digitalorbits.laisn.QuickSearchActivity;

public final class OpenQuickSearchListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public OpenQuickSearchListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), QuickSearchActivity.class));
    }
}
