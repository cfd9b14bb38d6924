// Adapter: R8 name of swiperefreshlayout SwipeRefreshLayout.OnRefreshListener -> real interface androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
package g1;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface j_2 extends SwipeRefreshLayout.OnRefreshListener {
    /** onRefresh() */
    void a();

    @Override
    default void onRefresh() {
        a();
    }
}
