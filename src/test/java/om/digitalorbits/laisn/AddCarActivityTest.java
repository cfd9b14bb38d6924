/*
 * Drives the add-car screen with the device and server helpers that DeviceTest provides. Each test
 * signs in, opens the screen from the profile's edit-cars button, and checks the message dialog or
 * the profile afterwards. Pickers open from their buttons as rows of carName views, and every
 * alert is dismissed with confirmOrder before the next step.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import org.junit.Test;

/** Adding a car from the instructor's profile. */
public class AddCarActivityTest extends DeviceTest {

    @Test
    public void addAnInactiveCarAndSeeItOnTheProfile() {
        openAddCar();
        device.tap("carModelBtn", 0);
        device.tap("carName", 2);
        device.tap("carYearBtn", 0);
        device.tap("carName", 3);
        // The chosen year is read back rather than fixed, then compared with the new car's year on
        // the profile.
        String year = text("carYearValueTV");
        device.tap("carTransBtn", 0);
        device.tap("carName", 1);
        // This tap leaves the car inactive; the profile switch at index 2 must then be unchecked.
        device.tap("activateCar", 0);
        assertEquals("Hyundai Accent", text("carModelValueTV"));
        assertEquals("Automatic", text("carTransValueTV"));
        device.tap("addCarBtn", 0);
        assertEquals("The car has been added", text("messageTV"));

        device.tap("confirmOrder", 0);
        assertTrue(device.current() instanceof InstructorHomeActivity);
        // The new car is expected at index 2 of the profile's car rows.
        assertEquals("Hyundai Accent", text("carName", 2));
        assertEquals(year, text("carYear", 2));
        assertFalse(((CompoundButton) device.find("activateCar", 2)).isChecked());
    }

    @Test
    public void refusedWithoutModelOrTransmissionSignedOutOrOffline() {
        openAddCar();
        device.tap("addCarBtn", 0);
        assertEquals("Please choose the car model", text("messageTV"));
        device.tap("confirmOrder", 0);
        device.tap("carModelBtn", 0);
        device.tap("carName", 0);
        device.tap("addCarBtn", 0);
        assertEquals("Please choose the transmission", text("messageTV"));
        device.tap("confirmOrder", 0);
        device.tap("carTransBtn", 0);
        device.tap("carName", 0);

        // After server.reset() the add is expected to be refused with the sign-in message; the
        // offline check then follows.
        server.reset();
        device.tap("addCarBtn", 0);
        assertEquals("Please sign in again", text("messageTV"));
        device.tap("confirmOrder", 0);
        goOffline();
        device.tap("addCarBtn", 0);
        assertEquals("No internet connection", text("messageTV"));
    }

    @Test
    public void backClosesAnOpenPickerFirst() {
        openAddCar();
        device.tap("carYearBtn", 0);
        assertEquals("Model year", text("dialogHeader"));
        device.back();
        assertFalse(shown("dialogHeader"));
        assertTrue(device.current() instanceof AddCarActivity);
        device.back();
        assertTrue(device.current() instanceof InstructorHomeActivity);
    }

    private void openAddCar() {
        signIn();
        device.tap("editAvailableCars", 0);
    }
}
