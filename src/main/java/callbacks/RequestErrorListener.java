/*
 * Serves two roles picked by kind: a Volley error listener for several screens and the
 * bottom-navigation listener of the instructor home activity. target is cast to the screen
 * matching kind. Three error kinds go to showServerError, which reads a localized message from the
 * error body. The paging and contact kinds instead swap their content for an error view.
 * Navigation taps go to selectInstructorTab, which keeps one instance per tab in the fragment
 * manager and tracks the visible one in currentFragment.
 */
package callbacks;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;

import app.instructor.ContactUsFragment;
import app.util.LoadingDialog;
import helpers.HeaderUtils;
import om.digitalorbits.laisn.AddContractActivity;
import om.digitalorbits.laisn.InstructorHomeActivity;
import om.digitalorbits.laisn.LoginActivity;
import om.digitalorbits.laisn.QuickSearchActivity;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.UsagePrivacyActivity;
import utils.AppPreferences;
import utils.AppUtils;

/**
 * Error listeners of five requests (18 add plan, 21 login, 22 quick search page, 23 policy and
 * terms, 24 contact master data) and the instructor home screen's bottom navigation (20).
 */
public final class RequestErrorListener implements Response.ErrorListener, BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * A kind with no branch in a method falls to that method's default: errors are ignored and
     * navigation returns true.
     */
    public final int kind;
    public final Object target;

    public RequestErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.kind) {
            case 18: {
                AddContractActivity activity = (AddContractActivity) this.target;
                showServerError(activity, activity.loader, error);
                return;
            }
            case 21: {
                // A wrong phone or password reaches the user as the server's message.
                LoginActivity activity = (LoginActivity) this.target;
                showServerError(activity, activity.loadingDialog, error);
                return;
            }
            // For paging search, the adapter's loading flag and the load-more bar are cleared on
            // every failure. Only a failed first page hides the list; on later pages the results
            // already shown stay visible.
            case 22: {
                QuickSearchActivity activity = (QuickSearchActivity) this.target;
                activity.adapter.loading = false;
                activity.adapter.notifyDataSetChanged();
                activity.loadMoreLayout.setVisibility(View.GONE);
                if (activity.page == 1) {
                    activity.resultsList.setVisibility(View.GONE);
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.errorText.setText(activity.getString(R.string.errorUnknown));
                    activity.errorImage.setImageResource(R.drawable.ic_unknown_error);
                }
                // Clearing loading keeps paging unarmed, the opposite of the success path, which
                // sets it true after a non-empty page.
                activity.loading = false;
                return;
            }
            case 23: {
                UsagePrivacyActivity activity = (UsagePrivacyActivity) this.target;
                showServerError(activity, activity.loadingDialog, error);
                return;
            }
            // Any error, whether a timeout or a server message, hides the whole contact content
            // and shows the generic unknown-error view; the error itself is not read.
            case 24: {
                ContactUsFragment fragment = (ContactUsFragment) this.target;
                fragment.contentLayout.setVisibility(View.GONE);
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.errorText.setText(fragment.getString(R.string.errorUnknown));
                fragment.errorImage.setImageResource(R.drawable.ic_unknown_error);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Only kind 20 handles navigation; any other kind accepts the selection without acting on
        // it.
        switch (this.kind) {
            case 20:
                return selectInstructorTab((InstructorHomeActivity) this.target, item);
            default:
                return true;
        }
    }

    /**
     * Bottom navigation of the instructor home screen; returning true marks the tapped item as
     * selected. Twin of app.api.BottomNavigationListener (the trainee screen).
     */
    private static boolean selectInstructorTab(InstructorHomeActivity activity, MenuItem item) {
        Fragment fragment;
        String tag;
        int selectedRow;
        // The contact and side-menu items act without switching tabs and return false. An unknown
        // item id returns true without touching any fragment.
        switch (item.getItemId()) {
            case R.id.contactUs_bottom:
                // Returning false keeps the current tab selected.
                AppUtils.showContactOptions(activity, AppUtils.getSetting(activity, "whatsapp"), AppUtils.getSetting(activity, "phone"), AppUtils.getSetting(activity, "phone"), AppUtils.getSetting(activity, "siteMail"), false);
                return false;
            case R.id.sideMenu_bottom:
                activity.drawerLayout.openDrawer(GravityCompat.START);
                return false;
            case R.id.home_bottom:
                // The tag names the tab in the fragment manager. "1" is home, the only tab left
                // visible when first added.
                fragment = activity.homeFragment;
                tag = "1";
                selectedRow = R.id.nav_home;
                break;
            case R.id.notification_bottom:
                activity.notificationBadge.setVisibility(View.GONE);
                fragment = activity.dealsFragment;
                tag = "3";
                selectedRow = R.id.nav_notifications;
                break;
            case R.id.trafficSigns_bottom:
                fragment = activity.trafficSignsFragment;
                tag = "4";
                selectedRow = R.id.nav_trafficSigns;
                break;
            default:
                return true;
        }
        // Marks the matching side-menu row.
        activity.homeButton.setBackground(ResourcesCompat.getDrawable(activity.getResources(), selectedRow == R.id.nav_home ? R.drawable.ic_side_menu_selected : R.color.transparent, null));
        HeaderUtils.setMenuItemBackground(activity, selectedRow == R.id.nav_notifications ? R.drawable.ic_side_menu_selected : R.color.transparent, null, activity.notificationsButton);
        HeaderUtils.setMenuItemBackground(activity, selectedRow == R.id.nav_trafficSigns ? R.drawable.ic_side_menu_selected : R.color.transparent, null, activity.trafficSignsButton);
        HeaderUtils.setMenuItemBackground(activity, R.color.transparent, null, activity.contactUsButton);
        // Each tab is added once and then only hidden and shown, so it keeps its state.
        if (!fragment.isAdded()) {
            // On first use, a non-home tab is added hidden here and revealed by the show below.
            // The add must commit before the hide/show transaction, and FragmentManager runs
            // commits in order.
            FragmentTransaction addTransaction = activity.fragmentManager.beginTransaction();
            addTransaction.add(R.id.main_container, fragment, tag);
            if (!tag.equals("1")) {
                addTransaction.hide(fragment);
            }
            addTransaction.commit();
        }
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        transaction.hide(activity.currentFragment);
        transaction.show(fragment);
        transaction.commit();
        // currentFragment must track the shown tab, since the next tap hides whatever it points
        // to.
        activity.currentFragment = fragment;
        return true;
    }

    /**
     * Hides the loader and shows the server's message when the error body carries one, else a
     * timeout or generic error.
     */
    private static void showServerError(Activity activity, LoadingDialog loader, VolleyError error) {
        // The loader is dismissed first on every path, so it never stays over the alert.
        loader.dismiss();
        String message;
        NetworkResponse networkResponse = error.networkResponse;
        // Order of checks: a response with a parseable message wins. A response without one gives
        // the try-later text even if it timed out. Only a null response is tested for
        // TimeoutError.
        if (networkResponse != null) {
            if (networkResponse.data != null) {
                try {
                    // The body is decoded as UTF-8 and must hold a "message" object keyed by
                    // language. A non-JSON body or a missing key throws into the catch, which
                    // falls back to the generic text. Example: with lang "AR" and
                    // {"message":{"ar":…,"en":…}}, the "ar" string is shown in an alert with an
                    // empty title.
                    JSONObject body = new JSONObject(new String(networkResponse.data, "UTF-8"));
                    String lang = AppPreferences.get("lang").toString().equalsIgnoreCase("AR") ? "ar" : "en";
                    AppUtils.showAlert(activity, body.getJSONObject("message").getString(lang), "", activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            message = activity.getString(R.string.errorTryLater);
        } else if (error instanceof TimeoutError) {
            message = activity.getString(R.string.requestTimeOut);
        } else {
            message = activity.getString(R.string.errorTryLater);
        }
        AppUtils.showAlert(activity, message, activity.getString(R.string.error), activity.getString(R.string.okBtn), R.drawable.ic_closeiconred);
    }
}
