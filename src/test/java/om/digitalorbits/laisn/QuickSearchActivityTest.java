/*
 * Tests the search-by-name screen: the unfiltered first page, narrowing by keyword, paging on
 * scroll and the error states. search types into the box, gives it focus and presses Enter. names
 * reads the card names in order by asking for higher indexes until the lookup throws.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The quick search by name. */
public class QuickSearchActivityTest extends DeviceTest {

    @Test
    public void searchesByNameAndOpensTheProfile() {
        device.launch(QuickSearchActivity.class);
        // With no keyword, the first page lists all four seeded instructors in the server's order.
        assertEquals(Arrays.asList("Said Nasser", "Ahmed Salim", "Aisha Hamed", "Maryam Khalid"), names());

        // A lower-case keyword still matches a capitalised surname.
        search("khalid");
        assertEquals(Arrays.asList("Maryam Khalid"), names());

        device.tap("cardViewLay", 0);
        assertTrue(device.current() instanceof InstructorActivity);
        assertEquals("Maryam Khalid", text("trainerName"));
    }

    @Test
    public void loadsTheNextPageAtTheEndUntilAPageComesBackEmpty() {
        QuickSearchActivity activity = device.launch(QuickSearchActivity.class);

        // Scrolling to the end asks for page 2, which comes back empty, so the count stays at four
        // and the loading footer hides.
        device.scroll("linearRV");
        assertEquals(2, activity.page);
        assertEquals(4, names().size());
        assertTrue(!shown("loadMoreLay"));

        // Page 2 was empty: the list asks for no further page.
        device.scroll("linearRV");
        // page stays at 2, so once a page comes back empty no further page is requested.
        assertEquals(2, activity.page);
    }

    @Test
    public void showsNoResultsServerErrorAndOffline() {
        QuickSearchActivity activity = device.launch(QuickSearchActivity.class);

        search("zzz");
        assertEquals(activity.getString(R.string.noTrainersFound), text("errorTV"));

        // Stopping the server gives the unknown-error text; going offline afterwards gives
        // no-internet and hides the list.
        server.stop();
        search("ahmed");
        assertEquals(activity.getString(R.string.errorUnknown), text("errorTV"));

        goOffline();
        search("ahmed");
        assertEquals(activity.getString(R.string.no_internet), text("errorTV"));
        assertTrue(!shown("linearRV"));
    }

    /** Types the keywords and presses Enter in the search box, the field having the focus a finger gives it. */
    private void search(String keywords) {
        device.type("searchET", keywords);
        shadowOf(device.current()).setCurrentFocus(device.find("searchET", 0));
        device.enter("searchET");
    }

    /** The names on the shown cards, in order. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        try {
            for (int i = 0; ; i++) {
                // find throws IllegalArgumentException past the last match, which ends the loop
                // and returns the names collected so far; with no cards the list is empty.
                names.add(((TextView) device.find("trainerName", i)).getText().toString());
            }
        } catch (IllegalArgumentException end) {
            return names;
        }
    }
}
