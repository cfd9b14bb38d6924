/*
 * Navigation bar item view that takes its item layout and default margin from the
 * bottom-navigation design resources. The base class inflates design_bottom_navigation_item for
 * each item.
 */
package app.ui.bottomnav;

import android.content.Context;

import com.google.android.material.navigation.NavigationBarItemView;

import om.digitalorbits.laisn.R;

public final class BottomNavItemStyle extends NavigationBarItemView {
    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }

    protected BottomNavItemStyle(Context context) {
        super(context);
    }
}
