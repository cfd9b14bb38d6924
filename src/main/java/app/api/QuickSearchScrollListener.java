package app.api;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.laisn.QuickSearchActivity;

/**
 * Scroll listener of the quick search results (kind 1): loads the next page once the list can no
 * longer scroll down.
 */
public final class QuickSearchScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public QuickSearchScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 1: {
                // For kind 1 the target must be a QuickSearchActivity, or the cast throws.
                QuickSearchActivity activity = (QuickSearchActivity) this.target;
                // loading is re-armed by a non-empty page, so one request runs at a time.
                if (!recyclerView.canScrollVertically(1) && activity.loading) {
                    // The page is advanced before the request, so loadInstructors reads the new
                    // page. For example, page 1 becomes 2 before loading.
                    activity.page++;
                    activity.loadMoreLayout.setVisibility(View.VISIBLE);
                    activity.loadInstructors();
                }
                return;
            }
            default:
                return;
        }
    }
}
