package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

/** Adding a car from the instructor's profile. */
public class AddCarActivityTest extends InstructorJobTest {

    @Test
    public void addAnInactiveCarAndSeeItOnTheProfile() {
        openAddCar();
        tap("carModelBtn");
        tap("carName", 2);
        tap("carYearBtn");
        tap("carName", 3);
        String year = text("carYearValueTV");
        tap("carTransBtn");
        tap("carName", 1);
        tap("activateCar");
        assertEquals("Hyundai Accent", text("carModelValueTV"));
        assertEquals("Automatic", text("carTransValueTV"));
        tap("addCarBtn");
        assertEquals("The car has been added", text("messageTV"));

        tap("confirmOrder");
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals("Hyundai Accent", text("carName", 2));
        assertEquals(year, text("carYear", 2));
        assertFalse(((CompoundButton) device.find("activateCar", 2)).isChecked());
    }

    @Test
    public void refusedWithoutModelOrTransmissionSignedOutOrOffline() {
        openAddCar();
        tap("addCarBtn");
        assertEquals("Please choose the car model", text("messageTV"));
        tap("confirmOrder");
        tap("carModelBtn");
        tap("carName", 0);
        tap("addCarBtn");
        assertEquals("Please choose the transmission", text("messageTV"));
        tap("confirmOrder");
        tap("carTransBtn");
        tap("carName", 0);

        server.reset();
        tap("addCarBtn");
        assertEquals("Please sign in again", text("messageTV"));
        tap("confirmOrder");
        goOffline();
        tap("addCarBtn");
        assertEquals("No internet connection", text("messageTV"));
    }

    @Test
    public void backClosesAnOpenPickerFirst() {
        openAddCar();
        tap("carYearBtn");
        assertEquals("Model year", text("dialogHeader"));
        device.back();
        assertFalse(shown("dialogHeader"));
        assertTrue(device.current() instanceof AddCarActivity);
        device.back();
        assertTrue(device.current() instanceof InstructorHomeActivity);
    }

    private void openAddCar() {
        signIn();
        tap("editAvailableCars");
    }
}
