/*
 * Shows a paged list of driving instructors, filtered from a top bar of popups, a side drawer and
 * a near-by location mode, with an advertisement slider. onCreateView binds the views and builds
 * the filter menus from stored master data, or requests that data first. It then resets the
 * filters, wires the listeners and calls loadAdvertisements, which starts the ads request and the
 * first instructor page together. The filter strings, page, canLoadMore and the instructors list
 * are fields shared by the listener classes and request handlers. loadInstructors posts all filter
 * fields as the JSON body, and page 1 rebuilds both list adapters over the one instructors list.
 * requestLocationAndLoad gets location permission and location services, then replaces the filters
 * with the device coordinates and reloads.
 */
package app.instructor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapters.ChoiceListAdapter;
import app.adapters.ImageSliderAdapter;
import app.adapters.InstructorListAdapter;
import app.adapters.MultiTypeSelectionAdapter;
import app.ui.drawer.DrawerCallbackDispatcher;
import utils.AppPreferences;
import utils.AppUtils;
import app.util.LocationCancelListener;
import app.util.LocationHelper;
import app.util.LocationSettingsListener;
import com.android.volley.DefaultRetryPolicy;
import queue.RequestQueueHolder;
import com.android.volley.Request;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.AllLanguage;
import om.digitalorbits.laisn.models.Governorate;
import om.digitalorbits.laisn.models.State;
import om.digitalorbits.laisn.utils.Typewriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstructorsFragment extends BaseFragment {
    public Button genderButton;
    public Button transmissionTopBtn;
    public Button wilayatButton;
    public Button sideWilayatButton;
    public Button governorateSideFilterBtn;
    public Button filterBtn;
    public Button searchBtn;
    public PopupWindow genderPopup;
    public PopupWindow transmissionPopup;
    public PopupWindow sideStatesPopup;
    public PopupWindow statesPopup;
    public PopupWindow governoratePopup;
    public ConstraintLayout mainScroll;
    public Button clearFilterBtn;
    public Button applyFilterBtn;
    /**
     * Set to false in onCreateView; nothing else in this class changes it.
     */
    public boolean sideFiltersApplied;
    public CheckBox sideMaleCheckBox;
    public CheckBox sideFemaleCheckBox;
    /**
     * gender and the filter strings after it are sent in every instructor request body;
     * resetFilters sets each to "" (nearBy to "0"), so none is null once onCreateView has run.
     */
    public String gender;
    public String workingTime;
    public View rootView;
    public String governorate;
    public ImageSliderAdapter adsSliderAdapter;
    public String state;
    public ArrayList advertisements;
    public String age;
    public RecyclerView linearRV;
    public String experience;
    public RecyclerView gridRV;
    public String transmission;
    public InstructorListAdapter listAdapter;
    public String languagesFilter;
    public InstructorListAdapter gridAdapter;
    /**
     * Always sent as a filter key and reset to ""; this class never gives it any other value.
     */
    public String googleID;
    /**
     * Shared by the linear and grid adapters: both are built over this same list in
     * loadInstructors, so items added to it belong to both views.
     */
    public ArrayList instructors;
    /**
     * "1" while near-by mode is active, "0" otherwise; latitude and longitude hold the coordinates
     * as strings only in near-by mode and are "" otherwise.
     */
    public String nearBy;
    /**
     * Feeds the horizontal governorate chips; index 0 is always the "All" entry that
     * setupFilterMenus adds before the JSON entries.
     */
    public ArrayList governorates;
    public String latitude;
    public RecyclerView govsRV;
    public String longitude;
    public MultiTypeSelectionAdapter governorateAdapter;
    public String sideFilterAge;
    public RoundedImageView nearByImg;
    public String sideFilterGovernorate;
    public ImageView listShowTypeBtn;
    public String sideFilterState;
    public ImageView closeDrawerBtn;
    public String selectedCity;
    public DrawerLayout drawerFilter;
    /**
     * Cleared by clearSideFilters; this class only creates and clears it.
     */
    public ArrayList selectedLanguages;
    public TextView ageValueTV;
    public ArrayList languages;
    public TextView expValueTV;
    /**
     * Reset to 0 (the "All" position) by clearSideFilters.
     */
    public int selectedGovernorateIndex;
    public Typewriter headerTV;
    public SwipeRefreshLayout swipeContainer;
    public Slider ageSlider;
    public JsonRequestWithHeaders instructorsRequest;
    public Slider expSlider;
    public JsonRequestWithHeaders masterDataRequest;
    public ChoiceListAdapter languagesAdapter;
    /**
     * Overwritten by both buildStatesMenu and buildSideStatesMenu, so it holds the list from
     * whichever ran last; in setupFilterMenus that is the side menu.
     */
    public ArrayList states;
    public RecyclerView languagesRV;
    /**
     * Rebuilt by each buildGovernorateMenu call, in the same order as the popup names, so a popup
     * position indexes this list.
     */
    public ArrayList governorateList;
    /**
     * Gates paging: loadInstructors sets it false before each request.
     */
    public boolean canLoadMore;
    public RelativeLayout loadMoreLayout;
    /**
     * 1-based page sent in the query string; resetFilters and near-by mode set it back to 1, which
     * makes the next loadInstructors rebuild the adapters.
     */
    public int page;
    public ConstraintLayout errorLay;
    public TextView errorTV;
    public ImageView errorImg;
    public LocationHelper locationHelper;
    public ArrayAdapter statesAdapter = null;
    public ArrayAdapter sideStatesAdapter = null;
    /**
     * Set once permission is known to be held, so later requestLocationAndLoad calls go straight
     * to the location branch without asking again.
     */
    public boolean locationPermissionGranted = false;

    /**
     * Leaves near-by mode; does nothing unless nearBy is "1". It needs nearBy to be non-null,
     * which holds after resetFilters. It neither resets the page nor starts a request.
     */
    public static void clearNearBy(InstructorsFragment instructorsFragment) {
        if (instructorsFragment.nearBy.equalsIgnoreCase("1")) {
            instructorsFragment.nearBy = "0";
            instructorsFragment.latitude = "";
            instructorsFragment.longitude = "";
            // Near-by mode searches without a governorate, so the governorate filter is cleared
            // along with the coordinates.
            instructorsFragment.governorate = "";
            instructorsFragment.nearByImg.setBorderColor(instructorsFragment.getResources().getColor(R.color.nearBy));
            MultiTypeSelectionAdapter multiTypeSelectionAdapter = instructorsFragment.governorateAdapter;
            // Position 0 is the "All" chip; requestLocationAndLoad sets -1 (no chip) while near-by
            // is on, and this restores the "All" highlight.
            multiTypeSelectionAdapter.selectedPosition = 0;
            multiTypeSelectionAdapter.notifyDataSetChanged();
            instructorsFragment.govsRV.scrollToPosition(0);
        }
    }

    /**
     * Handles the answer to requestPermissions(..., 1234) in requestLocationAndLoad. Only the
     * first result is checked, which is fine location given that request's array order.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean showRationale = false;
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.locationPermissionGranted = true;
                // With the flag now true, this call takes the granted branch of
                // requestLocationAndLoad and runs the near-by search.
                requestLocationAndLoad();
                return;
            }
            // Denied: when the system will still show a rationale, the method returns with no
            // dialog. Otherwise it falls through to the settings dialog.
            String permission = permissions[0];
            androidx.fragment.app.FragmentActivity host = getActivity();
            if (host != null) {
                // The rationale check is skipped for the notification permission below API 33.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                    androidx.fragment.app.FragmentActivity activity = host;
                    // Below 23 showRationale stays false, so a denial there always leads to the
                    // settings dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    }
                }
            }
            if (showRationale) {
                return;
            }
            // Permission was permanently denied: offer to open the app settings
            AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
            View dialogView = getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);
            Button cancelButton = dialogView.findViewById(R.id.cancel);
            Button settingsButton = dialogView.findViewById(R.id.confirm);
            TextView messageText = dialogView.findViewById(R.id.messageTV);
            ((FloatingActionButton) dialogView.findViewById(R.id.topBtn)).setImageResource(R.drawable.ic_profile_location);
            cancelButton.setText(getString(R.string.back));
            messageText.setText(getString(R.string.grantLocationMessage));
            settingsButton.setText(getString(R.string.settings));
            // The "back" button gets DismissDialogListener and the "settings" button gets
            // OpenAppSettingsListener, both bound to this dialog.
            cancelButton.setOnClickListener(new DismissDialogListener(dialog));
            settingsButton.setOnClickListener(new OpenAppSettingsListener(this, dialog));
            dialog.setView(dialogView);
            // Back presses and outside touches do not close the dialog.
            dialog.setCancelable(false);
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }

    /**
     * GravityCompat.END is the trailing edge: the right side in left-to-right layouts and the left
     * side in right-to-left ones such as Arabic.
     */
    @Override
    public final void closeFilterDrawer() {
        // The filter drawer is closed only when it is open.
        if (this.drawerFilter.isDrawerOpen(GravityCompat.END)) {
            this.drawerFilter.closeDrawer(GravityCompat.END);
        }
    }

    /**
     * Requests the advertisement banners and then the first instructor page. The slider adapter is
     * created before loadInstructors because both list adapters take it. The buildFilterMenus flag
     * is passed unchanged to the response handler.
     */
    public final void loadAdvertisements(boolean buildFilterMenus) {
        // Offline: no request is made, and the list area is swapped for the no-internet error
        // layout.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            ArrayList arrayList = this.advertisements;
            // The slider adapter wraps the advertisements field list itself.
            this.adsSliderAdapter = new ImageSliderAdapter(requireContext(), arrayList);
            String url = getString(R.string.apiURL) + "masterdata/getAdvertisements";
            JsonRequestWithHeaders advertisementsRequest = new JsonRequestWithHeaders(Request.Method.GET,
                    url,
                    null,
                    new ResponseHandler(this, buildFilterMenus, 0),
                    new InstructorListHandler(this),
                    1);
            // 30000 ms timeout per try, with Volley's default retry count and backoff multiplier.
            advertisementsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(advertisementsRequest);
            // Called right after enqueueing, not from the ads response, so the ads and first
            // instructor page are fetched at the same time.
            loadInstructors();
        } else {
            this.mainScroll.setVisibility(View.GONE);
            this.errorLay.setVisibility(View.VISIBLE);
            this.errorTV.setText(getString(R.string.no_internet));
            this.errorImg.setImageResource(R.drawable.ic_no_internet);
        }
    }

    /**
     * Same connectivity gate as loadAdvertisements, but it does not reload the ads, and it also
     * hides the load-more footer when offline.
     */
    public final void checkConnectionAndLoad() {
        if (AppUtils.isNetworkAvailable(getActivity())) {
            loadInstructors();
        } else {
            this.mainScroll.setVisibility(View.GONE);
            this.loadMoreLayout.setVisibility(View.GONE);
            this.errorLay.setVisibility(View.VISIBLE);
            this.errorTV.setText(getString(R.string.no_internet));
            this.errorImg.setImageResource(R.drawable.ic_no_internet);
        }
    }

    /**
     * Sends one page request built from the current filter fields. A page-1 call first rebuilds
     * both adapters and scroll listeners; later pages only add a request.
     */
    public final void loadInstructors() {
        // canLoadMore stays false until this page arrives, so the scroll listeners ask for no
        // other page meanwhile.
        this.canLoadMore = false;
        // Only page 1 resets the views, so callers that change filters must set page to 1
        // (resetFilters or near-by mode) before calling.
        if (this.page == 1) {
            // First page: cancel any pending request and rebuild both list adapters
            Request pendingRequest = this.instructorsRequest;
            if (pendingRequest != null) {
                // Only the page-1 path cancels the earlier instructors request; a later page
                // request is sent with none cancelled.
                pendingRequest.cancel();
            }
            this.errorLay.setVisibility(View.GONE);
            this.mainScroll.setVisibility(View.VISIBLE);
            ArrayList arrayList = this.instructors;
            androidx.fragment.app.FragmentActivity activity = getActivity();
            int screenWidth = AppUtils.getScreenWidth(getActivity());
            // The last argument (0 here, 1 for the grid) pairs each callback with its adapter
            // type.
            PositionedCallback positionedCallback = new PositionedCallback(this, arrayList, 0);
            ImageSliderAdapter sliderAdapter = this.adsSliderAdapter;
            // The fourth argument gives the layout type: 0 for this linear list, 1 for the grid
            // adapter below. Both get the same slider adapter, so loadAdvertisements must have
            // created it first.
            this.listAdapter = new InstructorListAdapter(activity, arrayList, screenWidth, 0, positionedCallback, sliderAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            this.linearRV.setLayoutManager(linearLayoutManager);
            this.linearRV.setHasFixedSize(true);
            this.linearRV.setAdapter(this.listAdapter);
            androidx.fragment.app.FragmentActivity activity2 = getActivity();
            int screenWidth2 = AppUtils.getScreenWidth(getActivity());
            PositionedCallback positionedCallback2 = new PositionedCallback(this, arrayList, 1);
            ImageSliderAdapter sliderAdapter2 = this.adsSliderAdapter;
            this.gridAdapter = new InstructorListAdapter(activity2, arrayList, screenWidth2, 1, positionedCallback2, sliderAdapter2);
            // Two columns; GridSpanSizeLookup gets the manager so it can set per-position span
            // sizes.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager));
            this.gridRV.setLayoutManager(gridLayoutManager);
            this.gridRV.setHasFixedSize(true);
            this.gridRV.setAdapter(this.gridAdapter);
            // Each page-1 load replaces the scroll listeners of the earlier one.
            this.linearRV.clearOnScrollListeners();
            this.gridRV.clearOnScrollListeners();
            // The listener type 0 watches the linear list and 1 the grid, matching the adapter
            // types.
            this.linearRV.addOnScrollListener(new ScrollPaginationListener(this, 0));
            this.gridRV.addOnScrollListener(new ScrollPaginationListener(this, 1));
        }
        // The page goes in the query string, e.g. page 3 gives ".../instructors/get?page=3", while
        // the filters go in the body.
        String url = getString(R.string.apiURL) + "instructors/get?page=" + this.page;
        // Every key is always sent, with "" for an unset filter, since resetFilters leaves none of
        // these fields null.
        HashMap filters = new HashMap();
        filters.put("gender", this.gender);
        filters.put("workingTime", this.workingTime);
        filters.put("governorate", this.governorate);
        filters.put("state", this.state);
        filters.put("age", this.age);
        filters.put("experience", this.experience);
        filters.put("transmission", this.transmission);
        filters.put("languages", this.languagesFilter);
        filters.put("googleID", this.googleID);
        filters.put("nearBy", this.nearBy);
        filters.put("latitude", this.latitude);
        filters.put("longitude", this.longitude);
        JSONObject body = new JSONObject(filters);
        InstructorListHandler instructorListHandler = new InstructorListHandler(this);
        FilterCheckListener filterCheckListener = new FilterCheckListener(this, 2);
        // Kept in a field so the next page-1 load can cancel it. Errors go to FilterCheckListener
        // type 2.
        this.instructorsRequest = new JsonRequestWithHeaders(Request.Method.POST, url, body, instructorListHandler, filterCheckListener, 0);
        this.instructorsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(this.instructorsRequest);
    }

    /**
     * Fetches the master data lists; buildFilterMenus is passed to the response handler. Any
     * earlier master data request is cancelled first, so only the newest one can answer.
     */
    public final void loadMasterData(boolean buildFilterMenus) {
        Request pendingRequest = this.masterDataRequest;
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        String url = getString(R.string.apiURL) + "masterdata/getMasterdata";
        this.masterDataRequest = new JsonRequestWithHeaders(Request.Method.GET,
                url,
                null,
                new ResponseHandler(this, buildFilterMenus, 1),
                new FilterCheckListener(this, 3),
                2);
        this.masterDataRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueueHolder.getInstance(requireContext()).addToRequestQueue(this.masterDataRequest);
    }

    /**
     * Needs three things in turn: location permission, enabled location services and stored master
     * data. Each missing one ends this call with a permission request, a dialog or a master data
     * request. When all hold, the filters are replaced by near-by mode and page 1 is loaded.
     */
    public final void requestLocationAndLoad() {
        if (this.locationPermissionGranted) {
            // The earlier helper's location updates end when a new helper takes its place.
            if (this.locationHelper != null) {
                this.locationHelper.locationManager.removeUpdates(this.locationHelper);
            }
            // A fresh helper is made on every call; its locationEnabled flag is read straight
            // after construction.
            LocationHelper newLocationHelper = new LocationHelper(requireContext(), getActivity());
            this.locationHelper = newLocationHelper;
            if (newLocationHelper.locationEnabled) {
                if (AppUtils.hasMasterData(requireContext())) {
                    // The menus are rebuilt unfiltered, and the side states menu is rebuilt for
                    // "all", before the filters are cleared.
                    buildGovernorateMenu();
                    buildSideStatesMenu("all");
                    MultiTypeSelectionAdapter multiTypeSelectionAdapter = this.governorateAdapter;
                    // -1 selects no chip, so no governorate is highlighted while near-by mode is
                    // active.
                    multiTypeSelectionAdapter.selectedPosition = -1;
                    multiTypeSelectionAdapter.notifyDataSetChanged();
                    this.govsRV.scrollToPosition(0);
                    clearSideFilters();
                    // resetFilters sets nearBy to "0" and the coordinates to "", so nearBy and the
                    // coordinates must be set after it; in the other order they would be erased.
                    resetFilters();
                    this.languagesAdapter.notifyDataSetChanged();
                    this.nearBy = "1";
                    LocationHelper locationHelper2 = this.locationHelper;
                    // With a last known fix, its longitude is copied into the helper first. With
                    // none, the helper's own longitude field is used as it stands. String.valueOf
                    // turns 58.4 into "58.4".
                    Location location = locationHelper2.lastLocation;
                    if (location != null) {
                        locationHelper2.longitude = location.getLongitude();
                    }
                    this.longitude = String.valueOf(locationHelper2.longitude);
                    LocationHelper locationHelper3 = this.locationHelper;
                    Location location2 = locationHelper3.lastLocation;
                    if (location2 != null) {
                        locationHelper3.latitude = location2.getLatitude();
                    }
                    this.latitude = String.valueOf(locationHelper3.latitude);
                    // page and canLoadMore were already reset by resetFilters; they are set again
                    // just before the request.
                    this.page = 1;
                    this.canLoadMore = false;
                    this.instructors.clear();
                    // The primary-colour border marks near-by mode as active; resetFilters and
                    // clearNearBy restore the nearBy colour.
                    this.nearByImg.setBorderColor(getResources().getColor(R.color.colorPrimary));
                    checkConnectionAndLoad();
                    return;
                } else if (AppUtils.isNetworkAvailable(requireContext())) {
                    loadMasterData(true);
                    return;
                } else {
                    AppUtils.showMessageDialog(getActivity(),
                            getString(R.string.no_internet),
                            "",
                            getString(R.string.okBtn),
                            R.drawable.ic_closeiconred);
                    return;
                }
            }
            // Location services are off: ask the user to enable them
            Context context = newLocationHelper.context;
            androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).create();
            View inflate = newLocationHelper.activity.getLayoutInflater().inflate(R.layout.alert_confirmation_dialog, null);
            Button button = inflate.findViewById(R.id.cancel);
            Button button2 = inflate.findViewById(R.id.confirm);
            TextView textView = inflate.findViewById(R.id.messageTV);
            ((FloatingActionButton) inflate.findViewById(R.id.topBtn)).setImageResource(R.drawable.ic_profile_location);
            button.setText(context.getString(R.string.back));
            textView.setText(context.getString(R.string.grantLocationMessage));
            button2.setText(context.getString(R.string.settings));
            button.setOnClickListener(new LocationCancelListener(dialog));
            button2.setOnClickListener(new LocationSettingsListener(newLocationHelper, dialog));
            dialog.setView(inflate);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            return;
        }
        // Fine location is listed first, so permissions[0] and grantResults[0] in
        // onRequestPermissionsResult refer to it.
        String[] strArr = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        // If both permissions are already held, the flag is set and the granted branch runs at once.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            this.locationPermissionGranted = true;
            requestLocationAndLoad();
            return;
        }
        // The answer arrives in onRequestPermissionsResult under the same code 1234.
        requestPermissions(strArr, 1234);
    }

    /**
     * Builds every filter UI from stored master data: the governorate popup, the gender and
     * transmission popups, both state popups, the governorate chip row and the language grid. It
     * must run only when master data exists and after the views are bound.
     */
    public final void setupFilterMenus() {
        buildGovernorateMenu();
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.MyPopupOtherStyle);
        this.genderPopup = new PopupWindow(contextThemeWrapper);
        // Item order All, male, female is the position order that FilterItemClickListener type 0
        // receives.
        ArrayList arrayList = new ArrayList();
        arrayList.add(getString(R.string.all));
        arrayList.add(getString(R.string.maleInstructor));
        arrayList.add(getString(R.string.femaleInstructor));
        ArrayAdapter genderAdapter = new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, arrayList);
        ListView listView = new ListView(requireContext());
        listView.setAdapter(genderAdapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this, 0));
        this.genderPopup.setFocusable(true);
        // The popup width copies the anchor button's current width, which is 0 if this runs before
        // layout; GenderPopupClickListener and TransmissionPopupClickListener take it again when
        // they open the popups.
        this.genderPopup.setWidth(this.genderButton.getWidth());
        this.genderPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.genderPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bkg));
        this.genderPopup.setElevation(10.0f);
        this.genderPopup.setContentView(listView);
        ContextThemeWrapper contextThemeWrapper2 = new ContextThemeWrapper(getActivity(), R.style.MyPopupOtherStyle);
        this.transmissionPopup = new PopupWindow(contextThemeWrapper2);
        // Item order All, automatic, manual is the position order that FilterItemClickListener
        // type 1 receives.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(getString(R.string.all));
        arrayList2.add(getString(R.string.transmissionAuto));
        arrayList2.add(getString(R.string.transmissionManuel));
        ArrayAdapter transmissionAdapter = new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, arrayList2);
        ListView listView2 = new ListView(requireContext());
        listView2.setAdapter(transmissionAdapter);
        listView2.setOnItemClickListener(new FilterItemClickListener(this, 1));
        this.transmissionPopup.setFocusable(true);
        this.transmissionPopup.setWidth(this.transmissionTopBtn.getWidth());
        this.transmissionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.transmissionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bkg));
        this.transmissionPopup.setElevation(10.0f);
        this.transmissionPopup.setContentView(listView2);
        // Both state menus start unfiltered; the side one is built last, so states ends up holding
        // its list.
        buildStatesMenu("all");
        buildSideStatesMenu("all");
        this.governorates = new ArrayList();
        JSONArray governoratesJson = AppUtils.getJsonArray(requireContext(), "governorates");
        // Governorate arguments are sid, active, nameEn, nameAr, the same order as the JSON loop
        // below.
        this.governorates.add(new Governorate("all", "1", "All", "الكل"));
        for (int i = 0; i < governoratesJson.length(); i++) {
            // If any field of an entry fails to parse, the add does not happen and the loop goes
            // on, so the chip list can be shorter than the JSON array.
            try {
                this.governorates.add(new Governorate(governoratesJson.getJSONObject(i).getString("sid"),
                        governoratesJson.getJSONObject(i).getString("active"),
                        governoratesJson.getJSONObject(i).getString("nameEn"),
                        governoratesJson.getJSONObject(i).getString("nameAr")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.governorateAdapter = new MultiTypeSelectionAdapter(getActivity(), this.governorates, new FilterCheckListener(this, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        this.govsRV.setLayoutManager(linearLayoutManager);
        this.govsRV.setHasFixedSize(true);
        this.govsRV.setAdapter(this.governorateAdapter);
        // The language list has no "All" entry; position 0 is the first JSON language.
        this.languages = new ArrayList();
        JSONArray languagesJson = AppUtils.getJsonArray(requireContext(), "languages");
        for (int i = 0; i < languagesJson.length(); i++) {
            try {
                // AllLanguage takes nameAr before nameEn and active last, an order that differs
                // from the Governorate constructor.
                this.languages.add(new AllLanguage(languagesJson.getJSONObject(i).getString("sid"),
                        languagesJson.getJSONObject(i).getString("nameAr"),
                        languagesJson.getJSONObject(i).getString("nameEn"),
                        languagesJson.getJSONObject(i).getString("active")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.languagesAdapter = new ChoiceListAdapter(getActivity(), this.languages, new FilterCheckListener(this, 1));
        // Languages are shown in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.languagesRV.setLayoutManager(gridLayoutManager);
        this.languagesRV.setHasFixedSize(true);
        this.languagesRV.setAdapter(this.languagesAdapter);
    }

    /**
     * Resets the top-bar and request filters and the paging state, but not the side drawer
     * controls; clearSideFilters does those. It sends no request, so the caller must load
     * afterwards.
     */
    public final void resetFilters() {
        this.gender = "";
        this.workingTime = "";
        this.governorate = "";
        this.state = "";
        this.age = "";
        this.experience = "";
        this.transmission = "";
        this.languagesFilter = "";
        this.googleID = "";
        this.nearBy = "0";
        this.latitude = "";
        this.longitude = "";
        // The top buttons are emptied here, while clearSideFilters sets the side buttons to the
        // "All" string.
        this.wilayatButton.setText("");
        this.transmissionTopBtn.setText("");
        this.genderButton.setText("");
        this.nearByImg.setBorderColor(getResources().getColor(R.color.nearBy));
        this.page = 1;
        this.canLoadMore = false;
        // The shared instructors list is emptied here; no adapter is notified in this method.
        this.instructors.clear();
        this.mainScroll.setVisibility(View.VISIBLE);
        this.errorLay.setVisibility(View.GONE);
    }

    /**
     * Returns the side drawer to its defaults: no age, languages, governorate, state or city, both
     * gender boxes unchecked and both sliders at 40. It does not change the request filters or
     * reload.
     */
    public final void clearSideFilters() {
        this.sideFilterAge = "";
        this.selectedLanguages.clear();
        this.selectedGovernorateIndex = 0;
        this.sideFilterGovernorate = "";
        this.sideFilterState = "";
        this.selectedCity = "";
        this.sideWilayatButton.setText(getString(R.string.all));
        this.governorateSideFilterBtn.setText(getString(R.string.all));
        // The governorate popup and the top-bar state popup are rebuilt unfiltered;
        // buildStatesMenu also clears sideFilterState again.
        buildGovernorateMenu();
        buildStatesMenu("all");
        this.sideFemaleCheckBox.setChecked(false);
        this.sideMaleCheckBox.setChecked(false);
        // Redraws the language grid after selectedLanguages has been cleared.
        this.languagesAdapter.notifyDataSetChanged();
        // 40 is the default value for both sliders; the labels set in onCreateView show "< 40" for age and "<
        // 20" for experience.
        this.ageSlider.setValue(40.0f);
        this.expSlider.setValue(40.0f);
    }

    /**
     * Rebuilds the governorate popup. Index 0 is "All", and JSON entry i is at index i + 1, so
     * list positions match the name arrays.
     */
    public final void buildGovernorateMenu() {
        this.governorateList = new ArrayList();
        JSONArray governoratesJson = AppUtils.getJsonArray(requireContext(), "governorates");
        // With 3 JSON governorates the arrays have 4 slots: slot 0 holds "All", and JSON entries
        // 0, 1 and 2 fill slots 1, 2 and 3.
        String[] namesAr = new String[governoratesJson.length() + 1];
        String[] namesEn = new String[governoratesJson.length() + 1];
        this.governorateList.add(new Governorate("all", "1", "All", "الكل"));
        namesAr[0] = "الكل";
        namesEn[0] = "All";
        int length = governoratesJson.length();
        for (int i = 0; i < length; i++) {
            try {
                this.governorateList.add(new Governorate(governoratesJson.getJSONObject(i).getString("sid"),
                        governoratesJson.getJSONObject(i).getString("active"),
                        governoratesJson.getJSONObject(i).getString("nameEn"),
                        governoratesJson.getJSONObject(i).getString("nameAr")));
                // A parse failure after the add leaves this slot null while the governorate list
                // still gained the entry, so both stay the same length.
                int slot = i + 1;
                namesAr[slot] = governoratesJson.getJSONObject(i).getString("nameAr");
                namesEn[slot] = governoratesJson.getJSONObject(i).getString("nameEn");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no stored language this defaults to English; a stored "AR" in any case selects the
        // Arabic names.
        ArrayAdapter namesAdapter = ((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR") ?
                new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, namesAr) :
                new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, namesEn);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.MyPopupOtherStyle);
        this.governoratePopup = new PopupWindow(contextThemeWrapper);
        ListView listView = new ListView(requireContext());
        listView.setAdapter(namesAdapter);
        // FilterItemClickListener type 2 receives positions in the governorateList order.
        listView.setOnItemClickListener(new FilterItemClickListener(this, 2));
        this.governoratePopup.setFocusable(true);
        // Half the screen width, e.g. 540 px on a 1080 px screen.
        this.governoratePopup.setWidth(AppUtils.getScreenWidth(getActivity()) / 2);
        this.governoratePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.governoratePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bkg));
        this.governoratePopup.setElevation(10.0f);
        this.governoratePopup.setContentView(listView);
    }

    /**
     * Rebuilds the top-bar state popup for one governorate sid, or for every state when
     * governorateSid is "all". It also clears the selected side-filter state.
     */
    public final void buildStatesMenu(String governorateSid) {
        this.sideFilterState = "";
        this.states = new ArrayList();
        JSONArray statesJson = AppUtils.getJsonArray(requireContext(), "states");
        // The "All" state (sid "all") is always at index 0, ahead of every matching state.
        this.states.add(new State("all", "0", "all", "All", "All", "الكل"));
        for (int i = 0; i < statesJson.length(); i++) {
            try {
                // This branch runs first, so with the argument "all" any entry is still kept by
                // the else branch; an unknown sid leaves only the "All" entry.
                if (governorateSid.equalsIgnoreCase(statesJson.getJSONObject(i).getString("governorateSid"))) {
                    this.states.add(new State(statesJson.getJSONObject(i).getString("sid"),
                            statesJson.getJSONObject(i).getString("active"),
                            statesJson.getJSONObject(i).getString("governorateSid"),
                            statesJson.getJSONObject(i).getString("governorate"),
                            statesJson.getJSONObject(i).getString("nameEn"),
                            statesJson.getJSONObject(i).getString("nameAr")));
                } else if (governorateSid.equalsIgnoreCase("all")) {
                    this.states.add(new State(statesJson.getJSONObject(i).getString("sid"),
                            statesJson.getJSONObject(i).getString("active"),
                            statesJson.getJSONObject(i).getString("governorateSid"),
                            statesJson.getJSONObject(i).getString("governorate"),
                            statesJson.getJSONObject(i).getString("nameEn"),
                            statesJson.getJSONObject(i).getString("nameAr")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The name arrays come from the filtered list in the same order, so a popup position
        // indexes states directly; e.g. a governorate with 2 states gives 3 names, index 0 being
        // "All".
        String[] namesAr = new String[this.states.size()];
        String[] namesEn = new String[this.states.size()];
        for (int j = 0; j < this.states.size(); j++) {
            namesAr[j] = ((State) this.states.get(j)).getNameAr();
            namesEn[j] = ((State) this.states.get(j)).getNameEn();
        }
        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
            this.statesAdapter = new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, namesAr);
        } else {
            this.statesAdapter = new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, namesEn);
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.MyPopupOtherStyle);
        this.statesPopup = new PopupWindow(contextThemeWrapper);
        ListView listView = new ListView(requireContext());
        listView.setAdapter(this.statesAdapter);
        // FilterItemClickListener type 3 handles the top-bar state popup.
        listView.setOnItemClickListener(new FilterItemClickListener(this, 3));
        this.statesPopup.setFocusable(true);
        this.statesPopup.setWidth(AppUtils.getScreenWidth(getActivity()) / 2);
        this.statesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.statesPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bkg));
        this.statesPopup.setElevation(10.0f);
        this.statesPopup.setContentView(listView);
    }

    /**
     * Same filtering as buildStatesMenu, but it fills sideStatesAdapter and sideStatesPopup for
     * the side drawer, leaves sideFilterState unchanged and uses click listener type 4.
     */
    public final void buildSideStatesMenu(String governorateSid) {
        this.states = new ArrayList();
        JSONArray statesJson = AppUtils.getJsonArray(requireContext(), "states");
        // Index 0 is again the "All" state, so popup position 0 means no state filter.
        this.states.add(new State("all", "0", "all", "All", "All", "الكل"));
        for (int i = 0; i < statesJson.length(); i++) {
            try {
                if (governorateSid.equalsIgnoreCase(statesJson.getJSONObject(i).getString("governorateSid"))) {
                    this.states.add(new State(statesJson.getJSONObject(i).getString("sid"),
                            statesJson.getJSONObject(i).getString("active"),
                            statesJson.getJSONObject(i).getString("governorateSid"),
                            statesJson.getJSONObject(i).getString("governorate"),
                            statesJson.getJSONObject(i).getString("nameEn"),
                            statesJson.getJSONObject(i).getString("nameAr")));
                } else if (governorateSid.equalsIgnoreCase("all")) {
                    this.states.add(new State(statesJson.getJSONObject(i).getString("sid"),
                            statesJson.getJSONObject(i).getString("active"),
                            statesJson.getJSONObject(i).getString("governorateSid"),
                            statesJson.getJSONObject(i).getString("governorate"),
                            statesJson.getJSONObject(i).getString("nameEn"),
                            statesJson.getJSONObject(i).getString("nameAr")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Arrays are sized from the filtered list, e.g. "all" over 10 JSON states gives 11 names.
        String[] namesAr = new String[this.states.size()];
        String[] namesEn = new String[this.states.size()];
        for (int j = 0; j < this.states.size(); j++) {
            namesAr[j] = ((State) this.states.get(j)).getNameAr();
            namesEn[j] = ((State) this.states.get(j)).getNameEn();
        }
        if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
            this.sideStatesAdapter = new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, namesAr);
        } else {
            this.sideStatesAdapter = new ArrayAdapter(requireContext(), R.layout.menu_custom_lay, namesEn);
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.MyPopupOtherStyle);
        this.sideStatesPopup = new PopupWindow(contextThemeWrapper);
        ListView listView = new ListView(requireContext());
        listView.setAdapter(this.sideStatesAdapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this, 4));
        this.sideStatesPopup.setFocusable(true);
        this.sideStatesPopup.setWidth(AppUtils.getScreenWidth(getActivity()) / 2);
        this.sideStatesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.sideStatesPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dropdown_bkg));
        this.sideStatesPopup.setElevation(10.0f);
        this.sideStatesPopup.setContentView(listView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The near-by helper's location updates end with the screen.
        if (this.locationHelper != null) {
            this.locationHelper.locationManager.removeUpdates(this.locationHelper);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment returns this view from the method.
        View inflate = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        this.rootView = inflate;
        this.linearRV = inflate.findViewById(R.id.linearRV);
        this.gridRV = this.rootView.findViewById(R.id.gridRV);
        this.govsRV = this.rootView.findViewById(R.id.govsRV);
        this.listShowTypeBtn = this.rootView.findViewById(R.id.listShowTypeBtn);
        this.filterBtn = this.rootView.findViewById(R.id.filterBtn);
        this.closeDrawerBtn = this.rootView.findViewById(R.id.closeDrawer);
        this.drawerFilter = this.rootView.findViewById(R.id.drawer_filter);
        this.ageValueTV = this.rootView.findViewById(R.id.ageValueTV);
        this.expValueTV = this.rootView.findViewById(R.id.expValueTV);
        this.ageSlider = this.rootView.findViewById(R.id.ageSlider);
        this.expSlider = this.rootView.findViewById(R.id.expSlider);
        this.languagesRV = this.rootView.findViewById(R.id.languagesRV);
        this.searchBtn = this.rootView.findViewById(R.id.searchBtn);
        this.genderButton = this.rootView.findViewById(R.id.genderTopBtn);
        this.transmissionTopBtn = this.rootView.findViewById(R.id.transmissionTopBtn);
        this.wilayatButton = this.rootView.findViewById(R.id.wilayatTopBtn);
        this.sideWilayatButton = this.rootView.findViewById(R.id.wilayatSideFilterBtn);
        this.governorateSideFilterBtn = this.rootView.findViewById(R.id.governorateSideFilterBtn);
        this.nearByImg = this.rootView.findViewById(R.id.nearByImg);
        this.errorLay = this.rootView.findViewById(R.id.errorLay);
        this.errorTV = this.rootView.findViewById(R.id.errorTV);
        this.clearFilterBtn = this.rootView.findViewById(R.id.clearFilterBtn);
        this.applyFilterBtn = this.rootView.findViewById(R.id.applyFilterBtn);
        this.errorImg = this.rootView.findViewById(R.id.errorImg);
        this.swipeContainer = this.rootView.findViewById(R.id.swipeContainer);
        this.mainScroll = this.rootView.findViewById(R.id.mainScroll);
        this.sideMaleCheckBox = this.rootView.findViewById(R.id.sideFilterMaleCB);
        this.sideFemaleCheckBox = this.rootView.findViewById(R.id.sideFilterFemaleCB);
        this.headerTV = this.rootView.findViewById(R.id.headerTV);
        this.loadMoreLayout = this.rootView.findViewById(R.id.loadMoreLay);
        this.sideFiltersApplied = false;
        // These start empty before any menu or request code reads them.
        this.selectedLanguages = new ArrayList();
        this.sideFilterGovernorate = "";
        this.sideFilterState = "";
        this.advertisements = new ArrayList();
        this.governorates = new ArrayList();
        // Created before the preference reads below (AppPreferences.getOrDefault/put), which are
        // called statically.
        new AppPreferences(requireContext());
        // The list must exist before resetFilters, which clears it, and before loadInstructors
        // hands it to the adapters.
        this.instructors = new ArrayList();
        if (AppUtils.hasMasterData(requireContext())) {
            // With stored master data the menus are built now; otherwise they wait for the master
            // data response, which gets buildFilterMenus true.
            setupFilterMenus();
        } else {
            loadMasterData(true);
        }
        // Runs before loadAdvertisements so every filter field is non-null when the first request
        // body is built.
        resetFilters();
        this.ageValueTV.setText("< 40");
        this.expValueTV.setText("< 20");
        this.clearFilterBtn.setOnClickListener(new ResetFiltersListener(this));
        this.applyFilterBtn.setOnClickListener(new ApplyFiltersListener(this));
        // DrawerCallbackDispatcher type 1 receives this fragment's drawer events.
        this.drawerFilter.addDrawerListener(new DrawerCallbackDispatcher(1, this));
        String str = "grid";
        // The stored style defaults to "grid". Any other stored value selects the linear list and
        // is written back as "vertical", e.g. stored "list" becomes "vertical"; stored "GRID"
        // stays on grid and is saved as "grid".
        if (((String) AppPreferences.getOrDefault("grid", "listShowType")).equalsIgnoreCase("grid")) {
            this.listShowTypeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_list_style, null));
            this.linearRV.setVisibility(View.GONE);
            this.gridRV.setVisibility(View.VISIBLE);
        } else {
            this.listShowTypeBtn.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_list_style2, null));
            this.linearRV.setVisibility(View.VISIBLE);
            this.gridRV.setVisibility(View.GONE);
            str = "vertical";
        }
        AppPreferences.put(str, "listShowType");
        DrawerLayout drawerLayout = this.drawerFilter;
        View findViewById = this.rootView.findViewById(R.id.nav_view_filter);
        drawerLayout.getClass();
        // This repeats DrawerLayout's own check that the view is a drawer child with layout
        // gravity, and throws the same kind of error.
        if (!(findViewById.getLayoutParams() instanceof DrawerLayout.LayoutParams)) {
            throw new IllegalArgumentException("View " + findViewById + " is not a drawer with appropriate layout_gravity");
        }
        // Lock the filter drawer closed so it opens only from the filter button
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, findViewById);
        // Here a missing language setting defaults to "AR", so the Arabic near-by image is shown.
        if (((String) AppPreferences.getOrDefault("AR", "lang")).equalsIgnoreCase("AR")) {
            this.nearByImg.setImageResource(R.drawable.ic_by_locations_ar);
        } else {
            this.nearByImg.setImageResource(R.drawable.ic_by_locations_en);
        }
        this.nearByImg.setOnClickListener(new NearByClickListener(this));
        this.searchBtn.setOnClickListener(new OpenQuickSearchListener(this));
        this.listShowTypeBtn.setOnClickListener(new ListShowTypeListener(this));
        this.filterBtn.setOnClickListener(new FilterClickListener(this));
        this.closeDrawerBtn.setOnClickListener(new CloseDrawerListener(this));
        Slider baseAgeSlider = this.ageSlider;
        // ValueChangeListener type 0 serves the age slider and type 1 the experience slider.
        ValueChangeListener rangeChangeListener = new ValueChangeListener(this, 0);
        baseAgeSlider.addOnChangeListener(rangeChangeListener);
        Slider baseExpSlider = this.expSlider;
        ValueChangeListener rangeChangeListener2 = new ValueChangeListener(this, 1);
        baseExpSlider.addOnChangeListener(rangeChangeListener2);
        this.genderButton.setOnClickListener(new GenderPopupClickListener(this));
        this.transmissionTopBtn.setOnClickListener(new TransmissionPopupClickListener(this));
        this.wilayatButton.setOnClickListener(new WilayatPopupClickListener(this));
        this.sideWilayatButton.setOnClickListener(new SideWilayatPopupClickListener(this));
        this.governorateSideFilterBtn.setOnClickListener(new GovernoratePopupClickListener(this));
        // The header types itself out one character every 100 ms.
        this.headerTV.setCharacterDelay(100L);
        Typewriter typewriter = this.headerTV;
        typewriter.text = getString(R.string.homeHeader);
        // The Typewriter is restarted by hand: its text is set, index set back to 0 and the view
        // emptied. Any pending characterAdder post is removed so only one stays queued, and the
        // first character is posted after typewriter.delay.
        typewriter.index = 0;
        typewriter.setText("");
        typewriter.handler.removeCallbacks(typewriter.characterAdder);
        typewriter.handler.postDelayed(typewriter.characterAdder, typewriter.delay);
        // Starts the ads and first instructor page; all listeners and adapters it depends on are
        // in place by this point.
        loadAdvertisements(true);
        // A pull-to-refresh goes to an InstructorListHandler, the same type that
        // loadAdvertisements uses as its error listener.
        this.swipeContainer.setOnRefreshListener(new InstructorListHandler(this));
        // The refresh spinner cycles through these four colours.
        this.swipeContainer.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        return this.rootView;
    }
}
