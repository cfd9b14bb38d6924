/*
 * Exercises the details form that comes before the contacts. Its own checks run one at a time on
 * proceed, and the server can still refuse. refused taps proceed, checks the dialog, dismisses it
 * and confirms the form is still open; toDetailsForm reaches the form from the second home card.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The trainee's details before the contacts; the form's checks and the server's payment gate. */
public class UserDetailsActivityTest extends DeviceTest {

    @Test
    public void aFormMistakeShowsItsMessageAndSendsNothing() {
        UserDetailsActivity form = toDetailsForm();
        // The checks run in order: empty fields, a name with a digit, a short phone (again the
        // fill-all message), a malformed e-mail, then the unchecked terms; clearing the e-mail
        // passes, so it is optional.
        refused(form.getString(R.string.pleaseFillAllRequired));
        device.type("nameET", "Trainee 7");
        refused(form.getString(R.string.enterValidName));
        device.type("nameET", "Test Trainee");
        device.type("phoneET", "9988");
        refused(form.getString(R.string.pleaseFillAllRequired));
        device.type("phoneET", "99887766");
        device.type("emailET", "trainee@");
        refused(form.getString(R.string.enterVlaidEmail));
        device.type("emailET", "");
        refused(form.getString(R.string.pleaseAcceptTerms));

        device.tap("acceptCB", 0);
        // Only after every field passes does the network check refuse.
        goOffline();
        refused(form.getString(R.string.no_internet));
    }

    @Test
    public void theServerRefusesAFreeDealWhileAPriceIsDue() {
        // The price is zero when the profile loads and two by the time of proceeding, so the app
        // skips payment but the server rejects the free deal with its own message.
        server.setSetting("priceToCollect", "0");
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        device.tap("cardViewLay", 1);
        server.setSetting("priceToCollect", "2");
        device.tap("contactInfoBtn", 0);
        device.type("nameET", "Test Trainee");
        device.type("phoneET", "99887766");
        device.tap("acceptCB", 0);
        refused("Payment is required to contact this instructor");

        // Back from the refused form returns to a profile with no review button, so no deal was
        // made.
        device.back();
        assertTrue(device.current() instanceof InstructorActivity);
        assertFalse(shown("reviewBtn"));
    }

    /** Ahmed Salim's profile → contacts → "pay now" → the details form. */
    private UserDetailsActivity toDetailsForm() {
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        device.tap("cardViewLay", 1);
        device.tap("contactInfoBtn", 0);
        device.tap("confirm", 0);
        return (UserDetailsActivity) device.current();
    }

    /** Proceeds and expects this message, the form still open. */
    private void refused(String message) {
        device.tap("proceedBtn", 0);
        assertEquals(message, text("messageTV"));
        device.tap("confirmOrder", 0);
        assertTrue(device.current() instanceof UserDetailsActivity);
    }
}
