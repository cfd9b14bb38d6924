/*
 * Handles bottom navigation taps for HomeActivity by changing which of its fragments is visible in
 * main_container and highlighting the matching header button. Each tab adds its fragment on first
 * use, then hides HomeActivity.currentFragment, shows the chosen fragment and records it as
 * current, so currentFragment must already point at an added fragment before a tab is chosen. The
 * contact and side-menu items only open a dialog or the drawer and return false, which leaves the
 * selected tab unchanged.
 */
package app.api;

import android.view.MenuItem;
import android.view.View;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import om.digitalorbits.laisn.HomeActivity;
import om.digitalorbits.laisn.R;
import utils.AppUtils;

public final class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener, Response.ErrorListener {
    public final HomeActivity activity;

    public BottomNavigationListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Returning true marks the tapped item as selected. Unknown item ids reach the default branch
     * and return true without touching any fragment.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Fragment fragment;
        int itemId = menuItem.getItemId();
        HomeActivity homeActivity = this.activity;
        switch (itemId) {
            case R.id.contactUs_bottom:
                // All four values are read from settings at each tap, and the stored "phone"
                // setting fills two of the arguments.
                AppUtils.showContactDialog(homeActivity, AppUtils.getSetting(homeActivity, "whatsapp"), AppUtils.getSetting(homeActivity, "phone"), AppUtils.getSetting(homeActivity, "phone"), AppUtils.getSetting(homeActivity, "siteMail"), false);
                return false;
            case R.id.home_bottom: {
                // The home button gets its drawable directly. The other three buttons go through
                // HeaderUtils with a transparent color, which clears their highlight.
                homeActivity.homeButton.setBackground(ResourcesCompat.getDrawable(homeActivity.getResources(), R.drawable.ic_side_menu_selected, null));
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.notificationsButton);
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.trafficSignsButton);
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.contactUsButton);
                fragment = homeActivity.homeFragment;
                androidx.fragment.app.FragmentManager fragmentManager = homeActivity.supportFragmentManager;
                // The home fragment is added under tag "1" and, unlike the other tabs, is left
                // visible after adding; the transaction that follows shows it anyway.
                if (!fragment.isAdded()) {
                    FragmentTransaction addTransaction = fragmentManager.beginTransaction();
                    addTransaction.add(R.id.main_container, fragment, "1");
                    addTransaction.commit();
                }
                // Hide the current fragment and show the selected one
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(homeActivity.currentFragment);
                transaction.show(fragment);
                transaction.commit();
                // Recorded so that the next tab switch knows which fragment to hide.
                homeActivity.currentFragment = fragment;
                return true;
            }
            case R.id.notification_bottom: {
                homeActivity.homeButton.setBackground(ResourcesCompat.getDrawable(homeActivity.getResources(), R.color.transparent, null));
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.drawable.ic_side_menu_selected, null, homeActivity.notificationsButton);
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.trafficSignsButton);
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.contactUsButton);
                // Opening notifications hides the unread badge.
                homeActivity.notificationBadge.setVisibility(View.GONE);
                fragment = homeActivity.notificationsFragment;
                androidx.fragment.app.FragmentManager fragmentManager = homeActivity.supportFragmentManager;
                if (!fragment.isAdded()) {
                    FragmentTransaction addTransaction = fragmentManager.beginTransaction();
                    // Added hidden under tag "3", so the fragment stays invisible until the
                    // separate show transaction below commits.
                    addTransaction.add(R.id.main_container, fragment, "3");
                    addTransaction.hide(fragment);
                    addTransaction.commit();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(homeActivity.currentFragment);
                transaction.show(fragment);
                transaction.commit();
                // Kept current so that a later tab hides notifications rather than the previously
                // visible fragment.
                homeActivity.currentFragment = fragment;
                return true;
            }
            case R.id.sideMenu_bottom:
                // Opens the drawer from the leading edge; false leaves the tab selection unchanged.
                homeActivity.drawerLayout.openDrawer(GravityCompat.START);
                return false;
            case R.id.trafficSigns_bottom: {
                homeActivity.homeButton.setBackground(ResourcesCompat.getDrawable(homeActivity.getResources(), R.color.transparent, null));
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.notificationsButton);
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.drawable.ic_side_menu_selected, null, homeActivity.trafficSignsButton);
                helpers.HeaderUtils.setMenuItemBackground(homeActivity, R.color.transparent, null, homeActivity.contactUsButton);
                fragment = homeActivity.trafficSignsFragment;
                androidx.fragment.app.FragmentManager fragmentManager = homeActivity.supportFragmentManager;
                if (!fragment.isAdded()) {
                    FragmentTransaction addTransaction = fragmentManager.beginTransaction();
                    // Uses the same add-then-hide sequence as notifications, under tag "4".
                    addTransaction.add(R.id.main_container, fragment, "4");
                    addTransaction.hide(fragment);
                    addTransaction.commit();
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.hide(homeActivity.currentFragment);
                transaction.show(fragment);
                transaction.commit();
                // From here on, the traffic-signs fragment is the one that the next tab switch
                // hides.
                homeActivity.currentFragment = fragment;
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public final void onErrorResponse(VolleyError networkError) {
    }
}
