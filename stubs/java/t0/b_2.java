// Adapter: R8 name of drawerlayout DrawerLayout.DrawerListener -> real interface androidx.drawerlayout.widget.DrawerLayout.DrawerListener
package t0;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public interface b_2 extends DrawerLayout.DrawerListener {
    /** onDrawerOpened(View) */
    void a(View drawerView);

    /** onDrawerSlide(View, float) */
    void b(View drawerView, float slideOffset);

    /** onDrawerStateChanged(int); the state is not passed on */
    void c();

    /** onDrawerClosed(View) */
    void d(View drawerView);

    @Override
    default void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        b(drawerView, slideOffset);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
        c();
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        d(drawerView);
    }
}
