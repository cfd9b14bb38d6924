/*
 * Checks that the terms and privacy screen opens from the details form and from the side menu,
 * shows the heading and text in the current language, and shows an alert when its request fails.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The terms and the privacy policy. */
public class UsagePrivacyActivityTest extends DeviceTest {

    @Test
    public void readsTheTermsAndThePrivacyPolicyFromTheDetailsForm() {
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        device.tap("cardViewLay", 1);
        device.tap("contactInfoBtn", 0);
        // This path ends on the details form, which holds the links to both documents.
        device.tap("confirm", 0);

        device.tap("usageBtn", 0);
        assertEquals("Terms & Conditions", text("headerTV"));
        assertTrue(text("contentTV").startsWith("The fee to contact an instructor is not refundable."));
        // Back returns to the form, so the second link opens from the same place.
        device.back();
        device.tap("privacyBtn", 0);
        assertEquals("Privacy Policy", text("headerTV"));
        assertTrue(text("contentTV").startsWith("We keep your name, phone number and e-mail"));
        device.back();
        assertTrue(device.current() instanceof UserDetailsActivity);
    }

    @Test
    @Config(qualifiers = "+ar")
    public void showsTheTextInTheCurrentLanguage() {
        device.launch(HomeActivity.class);
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_privacy", 0);
        // Under the Arabic qualifier, the heading and text are in Arabic.
        assertEquals("سياسة الخصوصية", text("headerTV"));
        assertTrue(text("contentTV").startsWith("نحفظ اسمك ورقم هاتفك"));
    }

    @Test
    public void anErrorShowsItsAlert() {
        HomeActivity home = device.launch(HomeActivity.class);
        // The server stops after the home has launched, so only the terms request fails.
        server.stop();
        device.tap("sideMenu_bottom", 0);
        device.tap("nav_terms", 0);
        assertTrue(device.current() instanceof UsagePrivacyActivity);
        assertEquals(home.getString(R.string.errorTryLater), text("messageTV"));
    }
}
