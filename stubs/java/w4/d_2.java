// Adapter: R8 name of material BottomNavigationView.OnNavigationItemSelectedListener -> real interface com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemSelectedListener
package w4;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public interface d_2 extends BottomNavigationView.OnNavigationItemSelectedListener {
    /** onNavigationItemSelected(MenuItem) */
    boolean b(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return b(item);
    }
}
