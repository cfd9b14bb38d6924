/*
 * Covers the add-test screen that opens from the trainees tab. The helpers work as a set: choose
 * opens a dropdown by its end icon and picks a row by its text, and schedule runs the whole add
 * sequence on a chosen day. The tests check which of add and edit is enabled, and the last-test
 * and next-test lines, built from the day helper plus three spaces and the type.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Scheduling a trainee's test and changing the upcoming one, from the instructor's trainees tab. */
public class AddTestActivityTest extends DeviceTest {

    /**
     * Both days are fixed once when the class loads, so every test uses the same today and the
     * same day a month later.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private static final LocalDate NEXT_MONTH = TODAY.plusMonths(1);

    @Test
    public void scheduleATestAfterChoosingTypeAndCentre() {
        openAddTest();
        assertEquals("Add test", text("headerTV"));
        device.tap("addBtn", 0);
        assertEquals("Please choose the test type", text("messageTV"));
        device.tap("confirmOrder", 0);
        assertEquals(Arrays.asList("Parking test", "Road test"), choose(0, "Road test"));
        device.tap("addBtn", 0);
        assertEquals("Please choose the test centre", text("messageTV"));
        device.tap("confirmOrder", 0);
        assertEquals(Arrays.asList("Seeb test centre"), choose(1, "Seeb test centre"));
        device.tap("addBtn", 0);
        assertEquals("The test has been scheduled", text("messageTV"));

        device.tap("confirmOrder", 0);
        assertTrue(device.current() instanceof InstructorHomeActivity);
        // With no day picked, the test shows under last test with today's date, so a test dated
        // today counts as past, not upcoming.
        assertEquals(day(TODAY) + "   Road test", text("lastTestValueTV"));
        assertEquals("No test", text("nextTestValueTV"));
    }

    @Test
    public void changeTheUpcomingTest() {
        openAddTest();
        schedule("Parking test", NEXT_MONTH);
        // Edit opens the same screen with "Edit test", a "Save" button and the current type and
        // centre already filled in.
        device.tap("editBtn", 0);
        assertEquals("Edit test", text("headerTV"));
        assertEquals("Save", text("addBtn"));
        assertEquals("Parking test", text("testType_dropdown"));
        assertEquals("Seeb test centre", text("testCenter_dropdown"));
        choose(0, "Road test");
        device.tap("addBtn", 0);
        assertEquals("The test has been changed", text("messageTV"));

        device.tap("confirmOrder", 0);
        assertEquals(day(NEXT_MONTH) + "   Road test", text("nextTestValueTV"));
        assertEquals("No test", text("lastTestValueTV"));
    }

    @Test
    public void addIsEnabledOnceTheLastTestIsPastAndEditWhileItIsUpcoming() {
        openAddTest();
        schedule("Parking test", TODAY);
        // A test dated today leaves add enabled and edit disabled; a second test next month flips
        // both.
        assertTrue(device.find("addTestBtn", 0).isEnabled());
        assertFalse(device.find("editBtn", 0).isEnabled());

        device.tap("addTestBtn", 0);
        schedule("Road test", NEXT_MONTH);
        assertFalse(device.find("addTestBtn", 0).isEnabled());
        assertTrue(device.find("editBtn", 0).isEnabled());
        assertEquals(day(TODAY) + "   Parking test", text("lastTestValueTV"));
        assertEquals(day(NEXT_MONTH) + "   Road test", text("nextTestValueTV"));
    }

    @Test
    public void signedOutOrOfflineTheTestIsNotSent() {
        openAddTest();
        choose(0, "Road test");
        choose(1, "Seeb test centre");
        server.reset();
        device.tap("addBtn", 0);
        assertEquals("Please sign in again", text("messageTV"));
        device.tap("confirmOrder", 0);

        goOffline();
        device.tap("addBtn", 0);
        assertEquals("No internet connection", text("messageTV"));
    }

    /** Signs in and opens the add-test screen of the seed trainee (who has no test yet). */
    private void openAddTest() {
        signIn();
        // The trainees tab is behind the bottom bar item named notification_bottom.
        device.tap("notification_bottom", 0);
        device.tap("addTestBtn", 0);
    }

    /** On the add-test screen: the type, the only centre, the day, then add and OK, back on the trainees tab. */
    private void schedule(String type, LocalDate day) {
        choose(0, type);
        choose(1, "Seeb test centre");
        device.day("dateCalender", day);
        device.tap("addBtn", 0);
        device.tap("confirmOrder", 0);
    }

    /**
     * Opens the index-th dropdown by its arrow and taps the row with this text; returns the rows it offered.
     */
    private List<String> choose(int dropdown, String item) {
        // The index picks among the end icons of the screen's text fields: 0 is the test type and
        // 1 is the test centre.
        device.tap("text_input_end_icon", dropdown);
        List<String> offered = new ArrayList<>();
        // Rows are collected until the first index that is not shown, so the list holds exactly
        // the rows offered.
        for (int i = 0; shown("dropdownItem", i); i++) {
            offered.add(text("dropdownItem", i));
        }
        device.tap("dropdownItem", offered.indexOf(item));
        return offered;
    }

    private static String day(LocalDate d) {
        // Two-digit day and month and a four-digit year, the form the trainees tab shows before
        // the test type.
        return d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }
}
