package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/** Scheduling a trainee's test and changing the upcoming one, from the instructor's trainees tab. */
public class AddTestActivityTest extends JobTest {

    private static final Calendar TODAY = Calendar.getInstance();
    private static final Calendar TOMORROW = Calendar.getInstance();

    static {
        TOMORROW.add(Calendar.DAY_OF_MONTH, 1);
    }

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
        assertEquals(day(TODAY) + "   Road test", text("lastTestValueTV"));
        assertEquals("No test", text("nextTestValueTV"));
    }

    @Test
    public void changeTheUpcomingTest() {
        openAddTest();
        schedule("Parking test", TOMORROW);
        device.tap("editBtn", 0);
        assertEquals("Edit test", text("headerTV"));
        assertEquals("Save", text("addBtn"));
        assertEquals("Parking test", text("testType_dropdown"));
        assertEquals("Seeb test centre", text("testCenter_dropdown"));
        choose(0, "Road test");
        device.tap("addBtn", 0);
        assertEquals("The test has been changed", text("messageTV"));

        device.tap("confirmOrder", 0);
        assertEquals(day(TOMORROW) + "   Road test", text("nextTestValueTV"));
        assertEquals("No test", text("lastTestValueTV"));
    }

    @Test
    public void addIsEnabledOnceTheLastTestIsPastAndEditWhileItIsUpcoming() {
        openAddTest();
        schedule("Parking test", TODAY);
        assertTrue(device.find("addTestBtn", 0).isEnabled());
        assertFalse(device.find("editBtn", 0).isEnabled());

        device.tap("addTestBtn", 0);
        schedule("Road test", TOMORROW);
        assertFalse(device.find("addTestBtn", 0).isEnabled());
        assertTrue(device.find("editBtn", 0).isEnabled());
        assertEquals(day(TODAY) + "   Parking test", text("lastTestValueTV"));
        assertEquals(day(TOMORROW) + "   Road test", text("nextTestValueTV"));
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
        device.tap("notification_bottom", 0);
        device.tap("addTestBtn", 0);
    }

    /** On the add-test screen: the type, the only centre, the day, then add and OK, back on the trainees tab. */
    private void schedule(String type, Calendar day) {
        choose(0, type);
        choose(1, "Seeb test centre");
        tapDay(day);
        device.tap("addBtn", 0);
        device.tap("confirmOrder", 0);
    }

    /**
     * Opens the index-th dropdown by its arrow and taps the row with this text; returns the rows it offered.
     */
    private List<String> choose(int dropdown, String item) {
        device.tap("text_input_end_icon", dropdown);
        List<String> offered = new ArrayList<>();
        for (int i = 0; shown("dropdownItem", i); i++) {
            offered.add(text("dropdownItem", i));
        }
        device.tap("dropdownItem", offered.indexOf(item));
        return offered;
    }

    /**
     * Taps a day of the calendar: on the month page it falls in (counted from the page shown), the day's cell, as
     * the month view's accessibility click on that cell does.
     */
    private void tapDay(Calendar day) {
        CalendarView calendar = (CalendarView) device.find("dateCalender", 0);
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(calendar.getDate());
        int pagesAhead = (day.get(Calendar.YEAR) - shown.get(Calendar.YEAR)) * 12
                + day.get(Calendar.MONTH) - shown.get(Calendar.MONTH);
        View month = findMonth(calendar, pagesAhead);
        month.getAccessibilityNodeProvider().performAction(day.get(Calendar.DAY_OF_MONTH), AccessibilityNodeInfo.ACTION_CLICK, null);
        device.settle();
    }

    private static View findMonth(View v, int pagesAhead) {
        if (v.getClass().getSimpleName().equals("SimpleMonthView")) {
            ViewGroup pager = (ViewGroup) v.getParent();
            return v.getLeft() == pager.getScrollX() + pagesAhead * pager.getWidth() ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findMonth(((ViewGroup) v).getChildAt(i), pagesAhead);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(c.getTime());
    }
}
