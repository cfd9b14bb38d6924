/*
 * Hosts the instructor's main screen, where a side drawer and a bottom navigation bar sit over a
 * container of tab fragments. onCreate binds the views and attaches the drawer toggle. It hands
 * bottom-bar selections to a RequestErrorListener built with this activity, mirrors the drawer by
 * the saved language, and picks the starting tab. Drawer taps then reach onClick, which switches
 * on the view id to change language, open social links, highlight a menu item and select the
 * matching tab, rate or share the app, open the terms or privacy page, or confirm sign-out. A
 * NotificationBadgeReceiver listens for "custom-listener" local broadcasts from onResume until
 * onDestroy.
 */
package om.digitalorbits.laisn;

import androidx.core.content.res.ResourcesCompat;

import helpers.HeaderUtils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import utils.AppPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentTransaction;
import ui.NotificationBadgeReceiver;

import utils.AppUtils;

import java.util.List;

import app.api.BaseActivity;
import app.api.DismissConfirmDialogListener;
import app.api.CloseDialogListener;
import app.api.LanguageChangeListener;
import app.api.LogoutClickListener;

import app.instructor.BaseFragment;
import app.instructor.ContactUsFragment;
import app.instructor.InstructorDealsFragment;
import app.instructor.InstructorHomeFragment;
import app.instructor.TrafficSignsFragment;
import callbacks.RequestErrorListener;

public class InstructorHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parent of the drawer's menu buttons, which are looked up inside it rather than in the whole
     * layout.
     */
    public View menuView;
    public Button homeButton, notificationsButton, trafficSignsButton, contactUsButton;
    public TextView notificationBadge;
    public BottomNavigationView bottomNavigation;
    public AdvanceDrawerLayout drawerLayout;
    /**
     * Uptime in milliseconds of the last click that onClick accepted. Starting at 0 lets the first
     * click through, because uptime since boot is far above one second.
     */
    public long lastClickTime = 0;


    /**
     * Tab fragments are built when the activity is constructed, before onCreate. On a fresh launch
     * homeFragment is the one added under tag "1".
     */
    public final InstructorHomeFragment homeFragment = new InstructorHomeFragment();

    {
        // created but not kept
        new ContactUsFragment();
    }

    public final InstructorDealsFragment dealsFragment = new InstructorDealsFragment();
    public final TrafficSignsFragment trafficSignsFragment = new TrafficSignsFragment();

    /**
     * Starts as the home tab. On recreation it is replaced by whichever restored tab is visible.
     */
    public Fragment currentFragment = homeFragment;
    public final FragmentManager fragmentManager = getSupportFragmentManager();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor_home);
        if (savedInstanceState == null) {
            // The launch intent's extras become the home tab's arguments only on a fresh start.
            // After recreation the manager restores its own fragment instances, so this instance
            // is not the one shown.
            homeFragment.setArguments(getIntent().getExtras());
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        bottomNavigation = findViewById(R.id.bottom_navigation);

        menuView = findViewById(R.id.menu);
        homeButton = menuView.findViewById(R.id.nav_home);
        notificationsButton = menuView.findViewById(R.id.nav_notifications);
        trafficSignsButton = menuView.findViewById(R.id.nav_trafficSigns);
        contactUsButton = menuView.findViewById(R.id.nav_contactUs);
        notificationBadge = findViewById(R.id.notificationBadge);

        // Created ahead of the static AppPreferences lookups below; the instance itself is not
        // kept.
        new AppPreferences(this);

        // Registering the toggle as a drawer listener keeps it in step with opening and closing.
        // syncState then matches its indicator to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        bottomNavigation.setOnNavigationItemSelectedListener(new RequestErrorListener(20, this));

        // A saved language of "AR", in any letter case, puts the custom drawer behaviour on the
        // END edge and plain elevation on START. Any other value gives the mirror image.
        if (((String) AppPreferences.getOrDefault("AR", "lang")).equalsIgnoreCase("AR")) {
            drawerLayout.useCustomBehavior(GravityCompat.END);
            drawerLayout.setRadius(GravityCompat.END);
            drawerLayout.setViewScale(GravityCompat.END);
            drawerLayout.setViewElevation(GravityCompat.END);
            drawerLayout.setViewScrimColor(GravityCompat.END);
            drawerLayout.setDrawerElevation(GravityCompat.START);

        } else {
            drawerLayout.useCustomBehavior(GravityCompat.START);
            drawerLayout.setRadius(GravityCompat.START);
            drawerLayout.setViewScale(GravityCompat.START);
            drawerLayout.setViewElevation(GravityCompat.START);
            drawerLayout.setViewScrimColor(GravityCompat.START);
            drawerLayout.setDrawerElevation(GravityCompat.END);

        }
        drawerLayout.setContrastThreshold(3);

        Intent intent = getIntent();
        // A launch from a notification highlights the notifications item and selects that bottom
        // tab. No fragment is added here, so what fills the container comes from the
        // bottom-navigation listener set earlier.
        if (intent.getBooleanExtra("isOpenedFromNotification", false)) {
            homeButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
            HeaderUtils.setMenuItemBackground(this, R.drawable.ic_side_menu_selected, null, notificationsButton);
            HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, trafficSignsButton);
            HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, contactUsButton);
            bottomNavigation.setSelectedItemId(R.id.notification_bottom);
        } else if (savedInstanceState == null) {
            // Only a fresh launch adds the home tab, because on recreation the manager has already
            // restored the earlier fragments and adding again would stack a second copy.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.main_container, homeFragment, "1");
            transaction.commit();
        } else {
            // A recreated activity gets its tabs back from the saved state; the shown one is the current tab.
            for (String tag : new String[]{"1", "3", "4"}) {
                // Tags are checked in order and the last visible one wins. For example, if "3" is
                // shown while "1" and "4" are hidden, currentFragment becomes the "3" fragment. If
                // no tag is found, it stays homeFragment.
                Fragment restored = fragmentManager.findFragmentByTag(tag);
                if (restored != null && !restored.isHidden()) {
                    currentFragment = restored;
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The app-local broadcast hub only delivers intents sent through LocalBroadcastManager in
        // this process. Only those with the "custom-listener" action reach the badge receiver.
        LocalBroadcastManager broadcastHub = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("custom-listener");
        broadcastHub.registerReceiver(notificationBadgeReceiver, intentFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager broadcastHub = LocalBroadcastManager.getInstance(this);
        // Pairs with the registration made in onResume, using the same receiver field.
        broadcastHub.unregisterReceiver(notificationBadgeReceiver);
    }


    /**
     * Asks before switching language, using the shared confirmation layout. Cancel closes the
     * dialog through CloseDialogListener. Confirm passes the requested code, "ar" or "en", and the
     * dialog to LanguageChangeListener. onClick only calls this when the requested language
     * differs from the stored one.
     */
    public final void showLanguageDialog(String lang) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);
        final Button cancel = dialogView.findViewById(R.id.cancel);
        final Button confirm = dialogView.findViewById(R.id.confirm);
        final TextView messageTV = dialogView.findViewById(R.id.messageTV);
        final FloatingActionButton warning = dialogView.findViewById(R.id.topBtn);


        cancel.setText(getString(R.string.cancel));
        messageTV.setText(getString(R.string.changeLangMsg));
        confirm.setText(getString(R.string.yes));
        warning.setImageResource(R.drawable.ic_warning);

        cancel.setOnClickListener(new CloseDialogListener(alertDialog));
        confirm.setOnClickListener(new LanguageChangeListener(this, lang, alertDialog));

        alertDialog.setView(dialogView);
        // Not cancelable, so only the two buttons close it. The transparent window background lets
        // the layout's own shape show.
        alertDialog.setCancelable(false);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    @Override
    public final void onBackPressed() {
        // An open START drawer takes the back press by itself and is only closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Every BaseFragment held by the manager is told about the back press.
            // super.onBackPressed then runs regardless, so the fragments are notified but cannot
            // stop the default handling.
            final List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment != null && fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).onBackPressed();
                }
            }

            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks less than 1000 ms after the last accepted one are ignored, and only accepted
        // clicks move the timestamp. For example, with the last click accepted at 50,000 ms, a
        // click at 50,600 is dropped and a click at 51,000 passes, since 1000 is not below 1000.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L)
            return;
        lastClickTime = SystemClock.elapsedRealtime();

        Intent shareIntent;
        switch (view.getId()) {
            case R.id.langAr:
                // Shows the dialog only when the stored language is not already Arabic, compared
                // without regard to case.
                String langAr = AppPreferences.get("lang").toString();
                if (!langAr.equalsIgnoreCase("AR"))
                    showLanguageDialog("ar");
                break;
            case R.id.langEn:
                String langEn = AppPreferences.get("lang").toString();
                if (!langEn.equalsIgnoreCase("EN"))
                    showLanguageDialog("en");
                break;
            case R.id.twitterImg:
                try {
                    // An empty handle shows the no-account alert. Otherwise the stored handle is
                    // appended to the profile address and opened in a browser. Any exception while
                    // reading the setting or starting the activity shows the same alert.
                    if (AppUtils.getSetting(this, "twitter").isEmpty()) {
                        AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.noAccountFound), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    } else {
                        shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_VIEW);
                        shareIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        shareIntent.setData(Uri.parse("https://twitter.com/" + AppUtils.getSetting(this, "twitter")));
                        startActivity(shareIntent);
                    }
                } catch (Exception e) {
                    AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.noAccountFound), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                break;
            case R.id.whatsappImg:
                try {
                    // Same pattern as the Twitter link, but the stored number is appended after
                    // the fixed "+968" prefix and the failure alert reports a missing phone.
                    if (AppUtils.getSetting(this, "whatsapp").isEmpty()) {
                        AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.noPhoneFound), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    } else {
                        String url = "https://api.whatsapp.com/send?phone=+968" + AppUtils.getSetting(this, "whatsapp");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.noPhoneFound), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                break;
            case R.id.instImg:
                try {
                    // Same pattern as the Twitter link, using the stored Instagram handle.
                    if (AppUtils.getSetting(this, "instagram").isEmpty()) {
                        AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.noAccountFound), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                    } else {
                        shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_VIEW);
                        shareIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        shareIntent.setData(Uri.parse("https://www.instagram.com/" + AppUtils.getSetting(this, "instagram")));
                        startActivity(shareIntent);
                    }
                } catch (Exception e) {
                    AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.noAccountFound), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
                }
                break;

            case R.id.nav_home:
                // Each menu case highlights its own item and clears the others. It then closes the
                // drawer and selects the matching bottom tab, so the switch goes through the same
                // listener as a tap on the bottom bar.
                homeButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_side_menu_selected, null));
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, notificationsButton);
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, trafficSignsButton);
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, contactUsButton);
                drawerLayout.closeDrawer(GravityCompat.START);
                bottomNavigation.setSelectedItemId(R.id.home_bottom);
                break;

            case R.id.nav_notifications:
                homeButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                HeaderUtils.setMenuItemBackground(this, R.drawable.ic_side_menu_selected, null, notificationsButton);
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, trafficSignsButton);
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, contactUsButton);
                // Opening notifications also hides the unread badge.
                notificationBadge.setVisibility(View.GONE);
                drawerLayout.closeDrawer(GravityCompat.START);
                bottomNavigation.setSelectedItemId(R.id.notification_bottom);
                break;

            case R.id.nav_trafficSigns:
                homeButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.transparent, null));
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, notificationsButton);
                HeaderUtils.setMenuItemBackground(this, R.drawable.ic_side_menu_selected, null, trafficSignsButton);
                HeaderUtils.setMenuItemBackground(this, R.color.transparent, null, contactUsButton);
                drawerLayout.closeDrawer(GravityCompat.START);
                bottomNavigation.setSelectedItemId(R.id.trafficSigns_bottom);
                break;

            case R.id.nav_contactUs:
                // Passes the stored WhatsApp number, the phone setting twice and the site mail,
                // with a final false. The login screen makes the same call with true.
                AppUtils.showContactOptions(this, AppUtils.getSetting(this, "whatsapp"), AppUtils.getSetting(this, "phone"), AppUtils.getSetting(this, "phone"), AppUtils.getSetting(this, "siteMail"), false);
                break;

            case R.id.nav_rateApp:
                // Tries the store app's market: scheme first. If no app can take it,
                // ActivityNotFoundException falls back to the store's web page, and that second
                // start is not guarded.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
                }
                break;

            case R.id.nav_shareApp:
                try {
                    // Shares bilingual plain text with both store links through a chooser with an
                    // empty title. Any exception is swallowed, so a failure does nothing visible.
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareSubject = getString(R.string.app_name);
                    String shareBody = "Android:\nhttps://play.google.com/store/apps/details?id=" + getApplication().getPackageName();

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "قم بتحميل ليسن\n" +
                            "تطبيقك الحصري للتواصل مع مدربي السياقة في السلطنة.\n\n" +
                            "Download Laisn\n" +
                            "Your exclusive app to connect with Oman driving schools.\n\n" +
                            "iOS:\nhttps://itunes.apple.com/app/id1539932114\n\n" + shareBody);
                    startActivity(Intent.createChooser(shareIntent, ""));
                } catch (Exception e) {
                }
                break;

            case R.id.nav_terms:
                // The terms and privacy pages both open UsagePrivacyActivity, told apart by the
                // "contentType" extra. When offline, the no-internet alert is shown instead.
                if (AppUtils.isOnline(this)) {
                    Intent intentUsage = new Intent(this, UsagePrivacyActivity.class);
                    intentUsage.putExtra("contentType", "usage");
                    startActivity(intentUsage);
                } else {
                    AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.no_internet), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);

                }
                break;

            case R.id.nav_privacy:
                if (AppUtils.isOnline(this)) {
                    Intent intentPrivacy = new Intent(this, UsagePrivacyActivity.class);
                    intentPrivacy.putExtra("contentType", "privacy");
                    startActivity(intentPrivacy);
                } else {
                    AppUtils.showAlert(InstructorHomeActivity.this, getString(R.string.no_internet), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);

                }
                break;

            case R.id.nav_signOut:
                // Reuses the confirmation layout from the language dialog. Here cancel goes to
                // DismissConfirmDialogListener and confirm to LogoutClickListener with this
                // activity and the dialog.
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                View dialogView = getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);
                final Button cancel = dialogView.findViewById(R.id.cancel);
                final Button confirm = dialogView.findViewById(R.id.confirm);
                final TextView messageTV = dialogView.findViewById(R.id.messageTV);
                final FloatingActionButton warning = dialogView.findViewById(R.id.topBtn);


                cancel.setText(getString(R.string.no));
                messageTV.setText(getString(R.string.signOutMsg));
                confirm.setText(getString(R.string.yes));
                warning.setImageResource(R.drawable.ic_warning);

                cancel.setOnClickListener(new DismissConfirmDialogListener(alertDialog));
                confirm.setOnClickListener(new LogoutClickListener(this, alertDialog));

                alertDialog.setView(dialogView);
                alertDialog.setCancelable(false);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                break;
        }
    }

    /**
     * Built during construction, so it already exists when onResume registers it and onDestroy
     * unregisters it.
     */
    public final NotificationBadgeReceiver notificationBadgeReceiver = new NotificationBadgeReceiver(4, this);

}
