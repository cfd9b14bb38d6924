/*
 * Serves NotificationsFragment as both its swipe-to-refresh listener and its Volley error
 * listener. A pull empties the list and reloads it, while a failed request hides the loading bar
 * and shows the error layout.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import om.digitalorbits.laisn.R;

// Refresh and error callbacks for the deals list.
public final class ListLoadCallbacks implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    public final NotificationsFragment fragment;

    public ListLoadCallbacks(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The spinner is stopped at once instead of waiting for the reload to finish.
        fragment.swipeRefresh.setRefreshing(false);
        fragment.deals.clear();
        RecyclerView.Adapter<RecyclerView.ViewHolder> dealsAdapter = fragment.dealsAdapter;
        // The adapter is null-checked; when it exists, it is told the list was emptied before the
        // new load starts.
        if (dealsAdapter != null) {
            dealsAdapter.notifyDataSetChanged();
        }
        fragment.loadNotifications();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        fragment.loadingBar.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.errorText.setText(fragment.getString(R.string.errorUnknown));
        fragment.errorImage.setImageResource(R.drawable.ic_unknown_error);
    }
}
