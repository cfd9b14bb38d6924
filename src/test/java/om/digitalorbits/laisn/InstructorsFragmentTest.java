/*
 * Robolectric tests of the trainee's instructor list, mostly launched straight into HomeActivity
 * without signing in. Filters are set with the chips, the quick popups (through choose and
 * popupItems) or the side drawer, and the tests read the shown names, the error layout and the
 * recorded external intents. To see loading states, a test holds the server object's monitor,
 * which keeps it from answering; runWithoutAnswers then advances the main looper by hand. Inside
 * such a block the test uses performClick or scrolling in place of device.tap, which would wait
 * for an answer that cannot come.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import utils.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.slider.Slider;
import com.makeramen.roundedimageview.RoundedImageView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import om.digitalorbits.laisn.models.Instructor;

/**
 * The trainee's instructor list (HomeActivity's first tab): browsing, paging, refreshing, the list style, the
 * filters, near me, the error states, and where a card and the search button lead.
 */
public class InstructorsFragmentTest extends DeviceTest {

    @Test
    public void openingShowsAdsAndTheFirstPageOfInstructorsUnderATypedHeader() {
        // The splash screen moves on to the home screen within the waited second.
        device.launch(SplashActivity.class);
        device.waitMs(1000);
        assertTrue(device.current() instanceof HomeActivity);
        String header = text("headerTV");   // typed a letter each 100 ms (device time also passes while pages load)
        // The header is still being typed, so only a prefix of the full sentence, no longer than
        // it, is expected.
        assertTrue(header, header.length() < 41 && "Find the right driving instructor for you".startsWith(header));

        assertEquals("All Muscat Dhofar North Al Batinah", String.join(" ", shownTexts("selectionBtn")));
        // The grid shows only the first row or two, so cards counts the adapter's items while
        // shownTexts lists just the visible names.
        assertEquals(4, cards());
        assertEquals(List.of("Said Nasser", "Ahmed Salim"), shownTexts("trainerName"));
        assertTrue(shown("pinnedImg"));
        assertEquals(", 20 years experience", text("expYears"));
        assertEquals("Accepts male only", text("acceptedGender"));
        assertEquals("Salalah, Dhofar", text("trainingLocation"));
        assertEquals("Speaks (Arabic)", text("trainerlangs"));

        // The slider widget holds its ViewPager as its first child.
        ViewPager ads = (ViewPager) ((ViewGroup) device.find("adsImgSlider", 0)).getChildAt(0);
        assertEquals(2, ads.getAdapter().getCount());
        int first = ads.getCurrentItem();
        device.waitMs(3000);   // the ads move on each 3 s
        // With two ads, the next page is 1 - first either way: 0 moves to 1 and 1 moves back to 0.
        assertEquals(1 - first, ads.getCurrentItem());
        device.waitMs(1500);
        // After 1.5 s more, the header is fully typed.
        assertEquals("Find the right driving instructor for you", text("headerTV"));
    }

    @Test
    public void cardsShimmerUntilThePageArrives() {
        device.launch(HomeActivity.class);
        assertEquals(0, shimmering());
        synchronized (server) {   // the server answers nothing while the test holds it
            // performClick is used because device.tap would wait for an answer while the server is
            // held.
            device.find("selectionBtn", 2).performClick();
            runWithoutAnswers();
            // While the page is held back, the cards show shimmer placeholders and no names.
            assertTrue(shimmering() > 0);
            assertTrue(shownTexts("trainerName").isEmpty());
        }
        device.settle();
        assertEquals(List.of("Said Nasser"), shownTexts("trainerName"));
        assertEquals(0, shimmering());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAPageIsEmpty() {
        device.launch(HomeActivity.class);
        synchronized (server) {
            RecyclerView grid = (RecyclerView) device.find("gridRV", 0);
            // Scrolling far past the end asks for the next page, and the load-more footer shows
            // while the answer is held.
            grid.smoothScrollBy(0, 10 * grid.getHeight());
            runWithoutAnswers();
            assertTrue(shown("loadMoreLay"));
        }
        device.settle();
        assertFalse(shown("loadMoreLay"));
        // The next page is empty, so the count stays at 4.
        assertEquals(4, cards());

        synchronized (server) {   // the empty page ended the paging: no request, so the device does not wait
            device.scroll("gridRV");
            assertFalse(shown("loadMoreLay"));
        }
    }

    @Test
    public void pullingDownReloadsAdsAndTheFirstPage() {
        device.launch(HomeActivity.class);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is kept so it can be put back after the offline step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        goOffline();
        choose("genderTopBtn", "Female instructor");
        assertTrue(shown("errorLay"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // Pulling reloads the first page with the gender filter kept and loads the ads again.
        device.pull("swipeContainer");
        assertFalse(shown("errorLay"));
        assertEquals(List.of("Aisha Hamed", "Maryam Khalid"), shownTexts("trainerName"));   // the filter stays
        assertEquals(2, ((ViewPager) ((ViewGroup) device.find("adsImgSlider", 0)).getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void theListStyleSwitchesAndIsRemembered() {
        device.launch(HomeActivity.class);
        assertTrue(shown("gridRV"));
        device.tap("listShowTypeBtn", 0);
        assertTrue(shown("linearRV"));
        assertFalse(shown("gridRV"));
        // The list style is stored as "vertical" or "grid", and a new launch reads it back.
        assertEquals("vertical", AppPreferences.get("listShowType"));

        device.launch(HomeActivity.class);
        assertTrue(shown("linearRV"));
        assertEquals("Said Nasser", text("trainerName"));
        device.tap("listShowTypeBtn", 0);
        assertTrue(shown("gridRV"));
        assertEquals("grid", AppPreferences.get("listShowType"));
    }

    @Test
    public void aGovernorateChipFiltersTheListAndItsWilayats() {
        device.launch(HomeActivity.class);
        device.tap("selectionBtn", 1);   // Muscat
        assertEquals(List.of("Ahmed Salim", "Maryam Khalid"), shownTexts("trainerName"));
        // Choosing a governorate limits the wilayat popup to its wilayats; popupItems leaves the
        // popup open, so back closes it.
        assertEquals(List.of("All", "Seeb", "Bawshar"), popupItems("wilayatTopBtn"));
        device.back();

        device.tap("selectionBtn", 0);   // All
        assertEquals(4, cards());
    }

    @Test
    public void theQuickPopupsFilterByGenderTransmissionAndWilayat() {
        device.launch(HomeActivity.class);
        choose("genderTopBtn", "Female instructor");
        assertEquals("Female instructor", text("genderTopBtn"));
        assertEquals(List.of("Aisha Hamed", "Maryam Khalid"), shownTexts("trainerName"));

        choose("transmissionTopBtn", "Automatic");   // Aisha's automatic car is inactive
        assertEquals(List.of("Maryam Khalid"), shownTexts("trainerName"));

        choose("genderTopBtn", "All");
        choose("transmissionTopBtn", "All");
        choose("wilayatTopBtn", "Seeb");
        assertEquals("Seeb", text("wilayatTopBtn"));
        assertEquals(List.of("Ahmed Salim"), shownTexts("trainerName"));
    }

    @Test
    public void theQuickPopupsAreAsWideAsTheirButtonsAlsoBeforeTheAnswers() {
        device.launch(HomeActivity.class);   // stores the master data: the next start builds its menus before the layout
        goOffline();
        device.launch(HomeActivity.class);
        // On the offline start the menus are built from stored data before layout, yet each popup
        // must still match its button's width once the button has been laid out.
        for (String button : List.of("genderTopBtn", "transmissionTopBtn")) {
            int width = device.find(button, 0).getWidth();
            device.tap(button, 0);
            assertTrue(width > 0);
            assertEquals(width, popupList().getRootView().getWidth());
            device.back();
        }
    }

    @Test
    public void theFilterDrawerAppliesAndClearsItsChoices() {
        device.launch(HomeActivity.class);
        device.tap("filterBtn", 0);
        choose("governorateSideFilterBtn", "Muscat");
        choose("wilayatSideFilterBtn", "Bawshar");
        device.tap("sideFilterFemaleCB", 0);
        device.tap("languagesNameCB", 2);   // Hindi
        // The age bound is computed from the birth date so it stays one year above that
        // instructor's age in any year, since the shown bound reads as strictly below.
        int maryamsAge = Period.between(LocalDate.of(1990, 9, 3), LocalDate.now()).getYears();
        ((Slider) device.find("ageSlider", 0)).setValue(maryamsAge + 1);
        ((Slider) device.find("expSlider", 0)).setValue(10f);
        assertEquals("< " + (maryamsAge + 1), text("ageValueTV"));
        assertEquals("< 10", text("expValueTV"));
        device.tap("applyFilterBtn", 0);

        // Applying closes the drawer and copies the gender and wilayat choices onto the quick
        // buttons.
        assertFalse(shown("nav_view_filter"));
        assertEquals(List.of("Maryam Khalid"), shownTexts("trainerName"));
        assertEquals("Female instructor", text("genderTopBtn"));
        assertEquals("Bawshar", text("wilayatTopBtn"));

        device.tap("filterBtn", 0);
        // Clearing resets every choice and closes the drawer, so reopening it shows the defaults.
        device.tap("clearFilterBtn", 0);
        assertFalse(shown("nav_view_filter"));
        assertEquals(4, cards());
        device.tap("filterBtn", 0);
        assertEquals("All", text("governorateSideFilterBtn"));
        assertFalse(((CheckBox) device.find("sideFilterFemaleCB", 0)).isChecked());
    }

    @Test
    public void closingTheFilterDrawerWithoutApplyingForgetsItsChoices() {
        device.launch(HomeActivity.class);
        device.tap("filterBtn", 0);
        choose("governorateSideFilterBtn", "Dhofar");
        device.tap("sideFilterMaleCB", 0);
        // Closing without applying discards the choices, so the list keeps all four cards and the
        // drawer reopens with its defaults.
        device.tap("closeDrawer", 0);
        assertEquals(4, cards());

        device.tap("filterBtn", 0);
        assertEquals("All", text("governorateSideFilterBtn"));
        assertFalse(((CheckBox) device.find("sideFilterMaleCB", 0)).isChecked());
    }

    @Test
    public void nearMeSortsByDistanceOnceLocationIsAllowed() {
        // The fake location is set before launch so it is already there when near me asks for it.
        device.location(24.34, 56.70);   // Sohar
        device.launch(HomeActivity.class);
        device.tap("nearByImg", 0);
        device.allow();

        // Near me orders the list by distance from that point, and a primary-colored border on the
        // button marks the mode.
        assertEquals(List.of("Aisha Hamed", "Ahmed Salim"), shownTexts("trainerName"));
        int primary = RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary);
        assertEquals(primary, ((RoundedImageView) device.find("nearByImg", 0)).getBorderColor());

        choose("genderTopBtn", "Male instructor");   // a quick filter leaves near-by mode
        assertNotEquals(primary, ((RoundedImageView) device.find("nearByImg", 0)).getBorderColor());
        // Choosing a quick filter clears the border and brings back the usual order.
        assertEquals(List.of("Said Nasser", "Ahmed Salim"), shownTexts("trainerName"));
    }

    @Test
    public void nearMeOnceAllowedTakesOneTapAfterARelaunchAndKeepsOneLocationListener() {
        device.location(24.34, 56.70);
        device.launch(HomeActivity.class);
        device.tap("nearByImg", 0);
        device.allow();
        // A second tap while near me is on must not register a second location listener.
        device.tap("nearByImg", 0);
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        assertEquals(1, location.getLocationUpdateListeners().size());

        device.relaunch();
        device.waitMs(1500);
        // The listeners are removed when the screen closes; the permission is kept, so after the
        // relaunch one tap sorts the list without being asked again.
        assertTrue(location.getLocationUpdateListeners().isEmpty());   // they ended with the closed screen
        device.tap("nearByImg", 0);
        assertEquals(List.of("Aisha Hamed", "Ahmed Salim"), shownTexts("trainerName"));
    }

    @Test
    public void nearMeWithLocationOffOffersTheLocationSettings() {
        // No location was set, so the dialog's confirm opens the system location settings and the
        // list stays as it was.
        device.launch(HomeActivity.class);   // the phone's location is off
        device.tap("nearByImg", 0);
        device.allow();
        assertEquals("Please allow location access and turn on location to find instructors near you", text("messageTV"));
        device.tap("confirm", 0);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", lastExternal().getAction());
        assertFalse(shown("messageTV"));
        assertEquals("Said Nasser", text("trainerName"));
    }

    @Test
    public void refusingTheLocationForGoodOffersTheAppSettingsOrGoesBack() {
        device.launch(HomeActivity.class);
        device.tap("nearByImg", 0);
        device.deny();   // the system may still ask again: no dialog of the app's
        assertFalse(shown("messageTV"));

        device.tap("nearByImg", 0);
        device.deny();   // refused for good
        assertEquals("Please allow location access and turn on location to find instructors near you", text("messageTV"));
        device.tap("cancel", 0);
        assertFalse(shown("messageTV"));
        assertTrue(device.external.isEmpty());

        // After a refusal for good, the request fails at once and the app's dialog appears; its
        // confirm opens this package's details page in the app settings.
        device.tap("nearByImg", 0);   // the system refuses at once
        device.tap("confirm", 0);
        Intent settings = lastExternal();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
        assertEquals("Said Nasser", text("trainerName"));
    }

    @Test
    public void theSearchButtonOpensQuickSearchAndACardOpensItsInstructor() {
        device.launch(HomeActivity.class);
        device.tap("searchBtn", 0);
        assertTrue(device.current() instanceof QuickSearchActivity);
        device.back();
        assertTrue(device.current() instanceof HomeActivity);

        // A tap on the name opens that card's instructor, passed as a serializable extra together
        // with isHome set to true.
        device.tap("trainerName", 1);   // a finger on the card's name
        assertTrue(device.current() instanceof InstructorActivity);
        Intent opened = device.current().getIntent();
        assertEquals("Ahmed Salim", ((Instructor) opened.getSerializableExtra("instructor")).getNameEn());
        assertTrue(opened.getBooleanExtra("isHome", false));
    }

    @Test
    public void offlineNoResultsAndServerErrorsShowTheirMessage() {
        device.launch(HomeActivity.class);
        // The North Al Batinah chip together with the male filter leaves no match, which gives the
        // no-results state.
        device.tap("selectionBtn", 3);   // North Al Batinah: only Aisha, a woman
        choose("genderTopBtn", "Male instructor");
        assertError("No instructors found", R.drawable.ic_instructor_car);

        // With the server stopped, requests fail and show the unknown-error state; going offline
        // then shows the no-internet state instead.
        server.stop();
        choose("genderTopBtn", "All");
        assertError("An unknown error occurred", R.drawable.ic_unknown_error);

        goOffline();
        choose("genderTopBtn", "Female instructor");
        assertError("No internet connection", R.drawable.ic_no_internet);
    }

    @Test
    public void openingOfflineShowsTheOfflineMessage() {
        goOffline();
        device.launch(HomeActivity.class);
        assertError("No internet connection", R.drawable.ic_no_internet);
    }

    // ---- helpers ----

    /**
     * Runs the app's thread for a second of device time without waiting for the server, as the device's actions
     * would (they return after the answers); for a look at the screen while the test holds the server.
     */
    private static void runWithoutAnswers() {
        // idleFor moves the main looper's fake clock one second forward and runs the tasks due by
        // then, without waiting for any answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void assertError(String message, int image) {
        assertTrue(shown("errorLay"));
        assertEquals(message, text("errorTV"));
        // The shadow gives the resource id the image's drawable was created from, which tells the
        // three error images apart.
        assertEquals(image, shadowOf(((ImageView) device.find("errorImg", 0)).getDrawable()).getCreatedFromResId());
    }

    /** The instructors the list holds (the grid shows the first row or two on the phone's screen). */
    private int cards() {
        // One is subtracted from the adapter's count to get the number of instructors.
        return ((RecyclerView) device.find("gridRV", 0)).getAdapter().getItemCount() - 1;
    }

    /** The non-empty texts of the shown views with this id name. */
    private List<String> shownTexts(String idName) {
        List<String> texts = new ArrayList<>();
        for (View v : shownViews(idName)) {
            String text = ((TextView) v).getText().toString();
            // Empty texts are skipped, so views that are present but not yet filled add nothing.
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    private List<View> shownViews(String idName) {
        List<View> views = new ArrayList<>();
        // The loop ends when device.find throws IllegalArgumentException for the first index past
        // the last view.
        for (int i = 0; ; i++) {
            try {
                views.add(device.find(idName, i));
            } catch (IllegalArgumentException e) {
                return views;
            }
        }
    }

    /** The cards that still show the shimmer over their placeholder. */
    private int shimmering() {
        // Each placeholder that is still shimmering has one shimmerFG view.
        return shownViews("shimmerFG").size();
    }

    /** The items of the popup that the button opens (left open). */
    private List<String> popupItems(String buttonId) {
        device.tap(buttonId, 0);
        ListView list = popupList();
        List<String> items = new ArrayList<>();
        // Only the rows the ListView has created are read, in their order on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return items;
    }

    /** Opens the button's popup and taps the item with this text. */
    private void choose(String buttonId, String item) {
        // The item's position in the popup is used as the index of the menuItem view to tap.
        device.tap("menuItem", popupItems(buttonId).indexOf(item));
    }

    private ListView popupList() {
        List<View> windows = device.windows();
        // The open popup is the topmost window; the loop goes down through first children until it
        // reaches the ListView.
        View top = windows.get(windows.size() - 1);
        while (!(top instanceof ListView)) {
            top = ((ViewGroup) top).getChildAt(0);
        }
        return (ListView) top;
    }
}
