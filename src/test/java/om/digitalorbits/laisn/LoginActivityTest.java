/*
 * Drives the login screen end to end through the shared device helper. Every test reaches it from
 * the trainee home's side menu through openLogin, then types into the fields, taps buttons, and
 * checks the screen that follows, the message dialog's text and what AppPreferences holds.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import utils.AppPreferences;

import org.junit.Test;

public class LoginActivityTest extends DeviceTest {

    /** The trainee home, side menu, sign in: the only way to the login screen. */
    private void openLogin() {
        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_login", 0);
    }

    @Test
    public void signingInKeepsTheSessionAndOpensTheInstructorHome() {
        openLogin();
        device.type("phoneET", "91234567");
        device.type("passwordET", "test1234");
        device.tap("loginBtn", 0);

        // A successful sign-in both switches to the instructor home and stores the session: the
        // user id, a token and the instructor record all land in AppPreferences, and the header
        // shows the name from that record.
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals("1", AppPreferences.get("userID"));
        assertNotNull(AppPreferences.get("token"));
        assertTrue(AppPreferences.get("instructor").toString().contains("Ahmed Salim"));
        assertEquals("Ahmed Salim", text("trainerName"));
        device.back();
        assertNull(device.current());   // a new task: nothing left below the home
    }

    @Test
    public void signInNeedsBothFieldsTheNetworkAndTheRightPassword() {
        openLogin();
        device.type("phoneET", "91234567");
        device.tap("loginBtn", 0);
        // The password is still empty, so the app refuses locally with the fill-all message;
        // confirmOrder dismisses the dialog so the next step can type again.
        assertEquals(string(R.string.pleaseFillAllRequired), text("messageTV"));
        device.tap("confirmOrder", 0);

        device.type("passwordET", "wrong-pass");
        device.tap("loginBtn", 0);
        // This text is compared as a literal, not as a string resource, so the server's own
        // wording is checked word for word.
        assertEquals("Wrong phone number or password", text("messageTV"));
        device.tap("confirmOrder", 0);

        // The offline case comes last: the correct password is refused once there is no network,
        // and userID stays null, so no session was stored.
        goOffline();
        device.type("passwordET", "test1234");
        device.tap("loginBtn", 0);
        assertEquals(string(R.string.no_internet), text("messageTV"));
        assertTrue(device.current() instanceof LoginActivity);
        assertNull(AppPreferences.get("userID"));
    }

    @Test
    public void forgotPasswordAsksTheAdminOnWhatsApp() {
        openLogin();
        device.tap("forgotPassBtn", 0);
        // A four-digit number is too short, so the forgot-password dialog refuses it with the
        // enter-phone message.
        device.type("phoneET", "9123");
        device.tap("confirmOrder", 0);
        assertEquals(string(R.string.enterPhone), text("messageTV"));
        device.tap("confirmOrder", 0);

        device.type("phoneET", "91234567");
        device.tap("confirmOrder", 0);
        // lastExternal is the most recent intent sent out of the app; its data URI carries the
        // admin's number and the message, with the typed phone appended after the phone-number
        // label.
        String url = lastExternal().getData().toString();
        assertTrue(url, url.startsWith("https://api.whatsapp.com/send?phone=+96890000001&text="));
        assertTrue(url, url.contains(string(R.string.forgotPassMessage)));
        assertTrue(url, url.contains(string(R.string.phoneNumberForget) + " 91234567"));
        // Handing off to WhatsApp leaves the login screen open underneath.
        assertTrue(device.current() instanceof LoginActivity);
    }

    @Test
    public void noAccountOffersTheContactsWithTheRequestMessage() {
        openLogin();
        device.tap("noAccountBtn", 0);
        device.tap("whatsappBtn", 0);
        String url = lastExternal().getData().toString();
        assertTrue(url, url.startsWith("https://api.whatsapp.com/send?phone=+96890000001"));
        assertTrue(url, url.contains(string(R.string.reqRegisterMessage)));

        // This dismisses the contacts dialog, then backBtn leaves the login screen for the trainee
        // home.
        device.tap("confirmOrder", 0);
        device.tap("backBtn", 0);
        assertTrue(device.current() instanceof HomeActivity);
    }
}
