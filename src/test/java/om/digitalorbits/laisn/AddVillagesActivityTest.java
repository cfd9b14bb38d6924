package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

/** Choosing the training villages from the instructor's profile. */
public class AddVillagesActivityTest extends InstructorJobTest {

    @Test
    public void chooseTrainingVillagesFromTheGovernoratesChecklist() {
        openVillages();
        assertEquals("Al Khoud\nAl Mawaleh\n", shownTexts("selectedVillagesTV"));
        assertEquals("Al Khoud\nAl Mawaleh\n", shownTexts("villageCB"));
        assertTrue(((CompoundButton) device.find("villageCB", 1)).isChecked());

        tap("removeBtn", 1);
        assertEquals("Al Khoud\n", shownTexts("selectedVillagesTV"));
        assertFalse(((CompoundButton) device.find("villageCB", 1)).isChecked());
        device.type("searchET", "khou");
        assertEquals("Al Khoud\n", shownTexts("villageCB"));
        tap("villageCB");
        assertFalse(shown("selectedVillagesTV"));
        device.type("searchET", "");
        tap("villageCB", 1);
        assertEquals("Al Mawaleh\n", shownTexts("selectedVillagesTV"));

        tap("saveBtn");
        assertEquals("Training villages saved", text("messageTV"));
        tap("confirmOrder");
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals(". Al Mawaleh\n", shownTexts("trainingLocTV"));
    }

    @Test
    public void offlineTheChecklistIsNotLoadedAndTheSearchBoxDoesNothing() {
        signIn();
        goOffline();
        tap("editTrainLoc");
        assertEquals("No internet connection", text("messageTV"));
        tap("confirmOrder");
        device.type("searchET", "khou");
        assertFalse(shown("villageCB"));
        assertEquals("Al Khoud\nAl Mawaleh\n", shownTexts("selectedVillagesTV"));
    }

    /** The texts of every shown view with this id name, one a line. */
    private String shownTexts(String idName) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; shown(idName, i); i++) {
            sb.append(text(idName, i)).append('\n');
        }
        return sb.toString();
    }

    private void openVillages() {
        signIn();
        tap("editTrainLoc");
    }
}
