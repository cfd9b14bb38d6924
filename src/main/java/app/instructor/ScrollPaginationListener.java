package app.instructor;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Loads the next page once the list can no longer scroll down.
public final class ScrollPaginationListener extends RecyclerView.OnScrollListener {
    public final int variant;
    public final InstructorsFragment fragment;

    public ScrollPaginationListener(InstructorsFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both branches act alike; variant 0 only adds a debug log of the scroll state.
        switch (variant) {
            case 0:
                // canScrollVertically(1) is false once the bottom is reached, so this fires at the
                // end of the list.
                if (!recyclerView.canScrollVertically(1)) {
                    // A new page is requested only while canLoadMore is set; the page counter
                    // goes up before the load so the next page is fetched.
                    if (fragment.canLoadMore) {
                        Log.d("isnewState", "onScrollStateChanged: " + newState);
                        fragment.page++;
                        fragment.loadMoreLayout.setVisibility(View.VISIBLE);
                        fragment.checkConnectionAndLoad();
                        break;
                    }
                }
                break;
            default:
                if (!recyclerView.canScrollVertically(1)) {
                    if (fragment.canLoadMore) {
                        fragment.page++;
                        fragment.loadMoreLayout.setVisibility(View.VISIBLE);
                        fragment.checkConnectionAndLoad();
                        break;
                    }
                }
                break;
        }
    }
}
