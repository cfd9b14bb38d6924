/*
 * Robolectric tests of the signed-in instructor's profile tab: each test edits something on screen
 * and then checks both the screen and the copy on the test server. onServer reads that copy with a
 * plain HTTP GET to the server's view endpoint, so the test sees what was saved and not what the
 * app keeps in memory. The checked, texts and sids helpers turn widgets and JSON arrays into
 * values that can be compared, and addScreenReturns stands in for the user finishing an add
 * screen, so the result it sets reaches the profile. Dialogs raised by a save are closed with
 * confirmOrder before the next step.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Plan;
import om.digitalorbits.laisn.models.Village;

/** The instructor's own profile (InstructorHomeFragment, the first tab of InstructorHomeActivity). */
public class InstructorHomeFragmentTest extends DeviceTest {

    private boolean checked(String idName, int index) {
        // The cast to CompoundButton covers both the radio buttons and the check boxes that the
        // tests read.
        return ((CompoundButton) device.find(idName, index)).isChecked();
    }

    /** The shown texts of every view with this id name, in order. */
    private String texts(String idName) {
        // Each text is followed by '|', so no views give "" and two views give "a|b|".
        StringBuilder sb = new StringBuilder();
        try {
            // The loop has no bound: it stops when device.find throws IllegalArgumentException for
            // the first index past the last view.
            for (int i = 0; ; i++) {
                sb.append(((TextView) device.find(idName, i)).getText()).append('|');
            }
        } catch (IllegalArgumentException end) {
            return sb.toString();
        }
    }

    /** Instructor 1 as the server holds it now (GET instructors/view/1/1, which needs no token). */
    private JSONObject onServer() throws IOException, JSONException {
        try (InputStream in = new URL("http://127.0.0.1:8089/api/instructors/view/1/1").openStream()) {
            // The whole body is read as UTF-8 and only its "data" object is returned;
            // try-with-resources closes the stream.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        }
    }

    /**
     * Collects the given key of each record in array order; ArrayList.toString gives the "[l1,
     * l3]" form that the tests compare against.
     */
    private static String sids(JSONArray records, String key) throws JSONException {
        ArrayList<String> sids = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            sids.add(records.getJSONObject(i).getString(key));
        }
        return sids.toString();
    }

    /** The add screen on top answers as it does when the user is done there. */
    private void addScreenReturns(int resultCode, String key, Serializable list) {
        // The add screen must be on top. Its result and the list are set before finish, so the
        // profile receives them once settle runs the pending work.
        Activity addScreen = device.current();
        addScreen.setResult(resultCode, new Intent().putExtra(key, list));
        addScreen.finish();
        device.settle();
    }

    @Test
    public void profileIsFetchedAgainAndWarnsWhenTheMembershipHasEnded() {
        signIn();
        // the copy stored at login: the seed's membership runs to the end of next year
        assertEquals(string(R.string.subscriptionEndDate) + " 31/12/" + (java.time.Year.now().getValue() + 1),
                text("subscriptionEndDateTV"));
        // The server takes year/month/day, while the screen shows day/month/year.
        server.setMembershipEnd("1", "2020/01/31");
        // Relaunching makes the home screen fetch the profile again; waitMs leaves time for the
        // answer and its dialog.
        device.relaunch();   // the user opens the app again from its icon
        device.waitMs(1500);

        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals(string(R.string.endSubMessage), text("messageTV"));
        device.tap("confirmOrder", 0);
        assertEquals(string(R.string.subscriptionEndDate) + " 31/01/2020", text("subscriptionEndDateTV"));
        // After the ended-membership dialog is closed, the refetched date is shown and the name is
        // still filled.
        assertEquals("Ahmed Salim", text("trainerName"));
    }

    @Test
    public void editedContactsAreSaved() throws Exception {
        signIn();
        // The contact fields stay disabled until the edit button switches into edit mode and
        // changes its text to save; a second tap saves.
        assertFalse(device.find("phoneNumberValueTV", 0).isEnabled());
        device.tap("editPersonalInfo", 0);
        assertEquals(string(R.string.save), text("editPersonalInfo"));
        device.type("phoneNumberValueTV", "91234500");
        device.type("whatsNumberValueTV", "91234501");
        device.type("emailValueTV", "ahmed@example.com");
        device.tap("editPersonalInfo", 0);

        assertEquals(string(R.string.edit), text("editPersonalInfo"));
        assertFalse(device.find("phoneNumberValueTV", 0).isEnabled());
        JSONObject me = onServer();
        assertEquals("91234500", me.getString("phone"));
        assertEquals("91234501", me.getString("whatsappNumber"));
        assertEquals("ahmed@example.com", me.getString("email"));
    }

    @Test
    public void contactsNeedLongPhonesAValidMailAFreePhoneAndTheNetwork() throws Exception {
        signIn();
        device.tap("editPersonalInfo", 0);
        // Four digits are refused with the enterPhone message before anything is sent.
        device.type("phoneNumberValueTV", "9123");
        device.tap("editPersonalInfo", 0);
        assertEquals(string(R.string.enterPhone), text("messageTV"));
        device.tap("confirmOrder", 0);

        // This phone belongs to another instructor, but the mail is checked first, so the
        // invalid-mail message comes before the duplicate check.
        device.type("phoneNumberValueTV", "92345678");   // instructor 2's phone
        device.type("emailValueTV", "not-a-mail");
        device.tap("editPersonalInfo", 0);
        assertEquals(string(R.string.enterVlaidEmail), text("messageTV"));
        device.tap("confirmOrder", 0);

        // An empty mail passes the local checks, so the request is sent and the server's
        // duplicate-phone message is shown as it came.
        device.type("emailValueTV", "");
        device.tap("editPersonalInfo", 0);
        assertEquals("This phone number is already registered", text("messageTV"));
        device.tap("confirmOrder", 0);

        goOffline();
        device.tap("editPersonalInfo", 0);
        assertEquals(string(R.string.no_internet), text("messageTV"));
        // The server still has the seeded phone, so none of the refused attempts above saved
        // anything.
        assertEquals("91234567", onServer().getString("phone"));
    }

    @Test
    public void availabilityIsSwitchedOff() throws Exception {
        signIn();
        assertEquals(string(R.string.online), text("isOnlineTV"));
        device.tap("noAvailableRB", 0);

        assertEquals(string(R.string.offline), text("isOnlineTV"));
        assertTrue(checked("noAvailableRB", 0));
        assertFalse(checked("yesAvailableRB", 0));
        // The server stores availability as the string "0" for off.
        assertEquals("0", onServer().getString("online"));
    }

    @Test
    public void acceptedGenderIsNarrowedToMale() throws Exception {
        signIn();
        // With both genders accepted, unticking female leaves only male, which the server stores
        // as "m".
        device.tap("femaleCB", 0);

        assertTrue(checked("maleCB", 0));
        assertFalse(checked("femaleCB", 0));
        assertEquals("m", onServer().getString("acceptGender"));
    }

    @Test
    public void pricesAreHidden() throws Exception {
        signIn();
        device.tap("dontShowPricesCB", 0);

        assertTrue(checked("dontShowPricesCB", 0));
        assertFalse(checked("showPricesCB", 0));
        assertEquals("0", onServer().getString("showPrices"));
    }

    @Test
    public void showingPricesIsRefusedWithoutAnHourlyPriceOrAContract() throws Exception {
        signIn();
        device.tap("editHourlyRateBtn", 0);
        device.type("pricePerHourET", "0");
        device.tap("saveBtn", 0);
        device.tap("deleteContract", 0);
        device.tap("confirm", 0);
        // Confirming the delete raises a result dialog, which confirmOrder closes.
        device.tap("confirmOrder", 0);
        // the last contract went with no hourly price: prices are no longer shown
        assertEquals("0", onServer().getString("showPrices"));
        assertFalse(checked("showPricesCB", 0));

        device.tap("showPricesCB", 0);
        // With no hourly price and no contract, ticking show prices raises the alert and the box
        // goes back to unticked, so the server keeps "0".
        assertEquals(string(R.string.showPricesAlert), text("messageTV"));
        device.tap("confirmOrder", 0);
        assertFalse(checked("showPricesCB", 0));
        assertTrue(checked("dontShowPricesCB", 0));
        assertEquals("0", onServer().getString("showPrices"));
    }

    @Test
    public void workingTimeIsPickedFromTheList() throws Exception {
        signIn();
        assertEquals(string(R.string.morning_evening), text("workingTime_dropdown"));
        // The end icon of the text input opens the working-time list, where index 1 holds the
        // evening entry.
        device.tap("text_input_end_icon", 0);
        assertEquals(string(R.string.evening), ((TextView) device.find("dropdownItem", 1)).getText().toString());
        device.tap("dropdownItem", 1);

        assertEquals(string(R.string.evening), text("workingTime_dropdown"));
        // The server stores the key "evening" and not the shown label.
        assertEquals("evening", onServer().getString("workingTime"));
    }

    @Test
    public void pricesSheetSavesTheHourlyPassAndFailFees() throws Exception {
        signIn();
        device.tap("editHourlyRateBtn", 0);
        // The sheet opens filled with the current hourly price.
        assertEquals("10", text("pricePerHourET"));
        device.type("pricePerHourET", "12");
        device.type("mainPassPriceET", "30");
        device.type("mainFailPriceET", "20");
        device.tap("saveBtn", 0);

        assertFalse(shown("pricePerHourET"));
        // Each saved price is shown followed by a space and the currency string.
        assertEquals("12 " + string(R.string.omaniRial), text("hourlyRateImgValueTV"));
        assertEquals("30 " + string(R.string.omaniRial), text("passSubValue"));
        assertEquals("20 " + string(R.string.omaniRial), text("testEntrySubValue"));
        JSONObject me = onServer();
        assertEquals(Arrays.asList("12", "30", "20"),
                Arrays.asList(me.getString("pricePerHour"), me.getString("mainPassPrice"), me.getString("mainFailPrice")));
    }

    @Test
    public void languagesAndMotivationsAreTickedAndUnticked() throws Exception {
        signIn();
        assertEquals("Arabic|English|Hindi|", texts("languagesNameCB"));
        // The seed ticks the first two languages, so these taps tick the third and untick the
        // second, giving true, false, true.
        device.tap("languagesNameCB", 2);   // Hindi
        device.tap("languagesNameCB", 1);   // English
        assertEquals(Arrays.asList(true, false, true),
                Arrays.asList(checked("languagesNameCB", 0), checked("languagesNameCB", 1), checked("languagesNameCB", 2)));
        assertEquals("Patient teacher|Flexible hours|Test preparation|", texts("motivationCB"));
        device.tap("motivationCB", 1);      // Flexible hours
        device.tap("motivationCB", 0);      // Patient teacher
        assertEquals(Arrays.asList(false, true, true),
                Arrays.asList(checked("motivationCB", 0), checked("motivationCB", 1), checked("motivationCB", 2)));

        JSONObject me = onServer();
        assertEquals("[l1, l3]", sids(me.getJSONArray("languages"), "language"));
        // The server keeps the rows that were already there first and adds new ones in tick order:
        // m3 stays from the seed, m1 is removed and m2 is added after it, giving "[m3, m2]".
        assertEquals("[m3, m2]", sids(me.getJSONArray("motivations"), "motivation"));
    }

    @Test
    public void untickingRowsTickedWhileOfflineDeletesNoneOfMine() throws Exception {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is saved before going offline so that it can be restored later in
        // the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        goOffline();
        // Offline, the tick stays on screen but is not sent, and the no-internet dialog has to be
        // closed.
        device.tap("languagesNameCB", 2);   // Hindi, not sent
        device.tap("confirmOrder", 0);
        device.tap("motivationCB", 1);      // Flexible hours, not sent
        device.tap("confirmOrder", 0);
        shadowOf(cm).setActiveNetworkInfo(online);
        // Unticking rows that were never sent must not delete any of the instructor's rows on the
        // server, so the seeded lists are unchanged and only the two boxes go back to unticked.
        device.tap("languagesNameCB", 2);
        device.tap("motivationCB", 1);

        JSONObject me = onServer();
        assertEquals("[l1, l2]", sids(me.getJSONArray("languages"), "language"));
        assertEquals("[m1, m3]", sids(me.getJSONArray("motivations"), "motivation"));
        assertEquals(Arrays.asList(true, true, false),
                Arrays.asList(checked("languagesNameCB", 0), checked("languagesNameCB", 1), checked("languagesNameCB", 2)));
    }

    @Test
    public void carsAreSwitchedDeletedAndAdded() throws Exception {
        signIn();
        assertEquals("Toyota Yaris|Nissan Sunny|", texts("carName"));
        device.tap("activateCar", 0);
        assertFalse(checked("activateCar", 0));
        // Deleting asks with the car's name in the message; after the confirm, the result dialog
        // is closed and only the first car remains.
        device.tap("deleteCar", 1);
        assertEquals("Do you want to delete Nissan Sunny ?", text("messageTV"));
        device.tap("confirm", 0);
        device.tap("confirmOrder", 0);
        assertEquals("Toyota Yaris|", texts("carName"));
        JSONArray cars = onServer().getJSONArray("cars");
        assertEquals(1, cars.length());
        // Switching the remaining car off saved "0" as its active flag.
        assertEquals("0", cars.getJSONObject(0).getString("active"));

        device.tap("editAvailableCars", 0);
        assertTrue(device.current() instanceof AddCarActivity);
        ArrayList<Car> all = new ArrayList<>(Arrays.asList(
                new Car("car1", "1", "c1", "2019", "a", "0", "تويوتا ياريس", "Toyota Yaris"),
                new Car("car9", "1", "c3", "2022", "m", "1", "هيونداي أكسنت", "Hyundai Accent")));
        // The add screen answers with the whole list under "cars", and the profile replaces its
        // cars with that list.
        addScreenReturns(1, "cars", all);
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals("Toyota Yaris|Hyundai Accent|", texts("carName"));
    }

    @Test
    public void contractsAreSwitchedDeletedAndAdded() throws Exception {
        signIn();
        device.tap("activateContract", 0);
        assertFalse(checked("activateContract", 0));
        assertEquals("0", onServer().getJSONArray("plans").getJSONObject(0).getString("active"));
        device.tap("deleteContract", 0);
        assertEquals(string(R.string.deleteContractMsg), text("messageTV"));
        device.tap("confirm", 0);
        device.tap("confirmOrder", 0);
        // The contract price is hidden once no plan remains.
        assertFalse(shown("contractPrice"));
        assertEquals(0, onServer().getJSONArray("plans").length());

        device.tap("editContractsDetails", 0);
        assertTrue(device.current() instanceof AddContractActivity);
        ArrayList<Plan> all = new ArrayList<>(Arrays.asList(
                new Plan("plan9", "1", "3", "12", "20", "10", "3", "240", "1")));
        addScreenReturns(2, "plans", all);
        // The shown price and hours come from the plan returned by the add screen.
        assertEquals("240 " + string(R.string.omaniRial), text("contractPrice"));
        assertEquals("12", text("hoursValue"));
    }

    @Test
    public void trainingVillagesComeBackFromTheirScreen() {
        signIn();
        // Each village is shown with a ". " prefix.
        assertEquals(". Al Khoud|. Al Mawaleh|", texts("trainingLocTV"));
        device.tap("editTrainLoc", 0);
        assertTrue(device.current() instanceof AddVillagesActivity);
        ArrayList<Village> all = new ArrayList<>(Arrays.asList(
                new Village("iv9", "1", "v3", "عوقد", "Awqad")));
        addScreenReturns(3, "villages", all);
        // The returned list replaces the two seeded villages.
        assertEquals(". Awqad|", texts("trainingLocTV"));
    }

    @Test
    public void reviewsSheetShowsTheFourAverages() {
        signIn();
        device.tap("viewReviewsImg", 0);
        // The sheet's four bars show, in order, the averages for manners, time, experience and
        // appearance.
        assertEquals(Arrays.asList(4f, 4f, 3f, 5f), Arrays.asList(
                ((BaseRatingBar) device.find("mannersRateBar", 0)).getRating(),
                ((BaseRatingBar) device.find("timeRateBar", 0)).getRating(),
                ((BaseRatingBar) device.find("expRateBar", 0)).getRating(),
                ((BaseRatingBar) device.find("appearanceRateBar", 0)).getRating()));
    }
}
