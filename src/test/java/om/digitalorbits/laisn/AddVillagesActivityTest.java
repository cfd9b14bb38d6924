/*
 * Drives the training-villages screen from the profile. The selected list (selectedVillagesTV with
 * removeBtn rows) and the governorate checklist (villageCB, filtered by searchET) must stay in
 * step. shownTexts flattens either list into one string for comparison, and the tests end on the
 * profile's trainingLocTV or, offline, on the selected list alone.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

/** Choosing the training villages from the instructor's profile. */
public class AddVillagesActivityTest extends DeviceTest {

    @Test
    public void chooseTrainingVillagesFromTheGovernoratesChecklist() {
        openVillages();
        // The seed instructor starts with these two villages selected, and both appear checked in
        // the checklist.
        assertEquals("Al Khoud\nAl Mawaleh\n", shownTexts("selectedVillagesTV"));
        assertEquals("Al Khoud\nAl Mawaleh\n", shownTexts("villageCB"));
        assertTrue(((CompoundButton) device.find("villageCB", 1)).isChecked());

        // Removing the second selected village also unchecks its box in the checklist.
        device.tap("removeBtn", 1);
        assertEquals("Al Khoud\n", shownTexts("selectedVillagesTV"));
        assertFalse(((CompoundButton) device.find("villageCB", 1)).isChecked());
        device.type("searchET", "khou");
        assertEquals("Al Khoud\n", shownTexts("villageCB"));
        // The search narrows the checklist to Al Khoud at index 0; unchecking it empties the
        // selected list, so no selected row is shown.
        device.tap("villageCB", 0);
        assertFalse(shown("selectedVillagesTV"));
        device.type("searchET", "");
        // Clearing the search brings back both rows, and index 1 is Al Mawaleh again.
        device.tap("villageCB", 1);
        assertEquals("Al Mawaleh\n", shownTexts("selectedVillagesTV"));

        device.tap("saveBtn", 0);
        assertEquals("Training villages saved", text("messageTV"));
        device.tap("confirmOrder", 0);
        assertTrue(device.current() instanceof InstructorHomeActivity);
        // The profile lists each saved village after a dot and a space.
        assertEquals(". Al Mawaleh\n", shownTexts("trainingLocTV"));
    }

    @Test
    public void offlineTheChecklistIsNotLoadedAndTheSearchBoxDoesNothing() {
        signIn();
        goOffline();
        device.tap("editTrainLoc", 0);
        assertEquals("No internet connection", text("messageTV"));
        device.tap("confirmOrder", 0);
        device.type("searchET", "khou");
        assertFalse(shown("villageCB"));
        // Offline, the checklist never loads, but the selected list still shows and removing from
        // it works.
        assertEquals("Al Khoud\nAl Mawaleh\n", shownTexts("selectedVillagesTV"));
        device.tap("removeBtn", 1);
        assertEquals("Al Khoud\n", shownTexts("selectedVillagesTV"));
    }

    /** The texts of every shown view with this id name, one a line. */
    private String shownTexts(String idName) {
        StringBuilder sb = new StringBuilder();
        // The loop stops at the first index not shown, so it gives "" when none is shown and "Al
        // Khoud\n" for one row.
        for (int i = 0; shown(idName, i); i++) {
            sb.append(text(idName, i)).append('\n');
        }
        return sb.toString();
    }

    private void openVillages() {
        signIn();
        device.tap("editTrainLoc", 0);
    }
}
