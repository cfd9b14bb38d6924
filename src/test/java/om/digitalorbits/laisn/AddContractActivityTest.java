/*
 * Drives the add-contract screen from the profile's contract edit button, typing into its four
 * number fields. It checks the required-field refusal, the server's sign-in message, and the new
 * contract's row on the profile.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** Adding a contract from the instructor's profile. */
public class AddContractActivityTest extends DeviceTest {

    @Test
    public void addAContractWithoutFeesAndSeeItOnTheProfile() {
        openAddContract();
        device.type("hoursValueTV", "12");
        device.type("testsValueTV", "3");
        device.type("installmentsValueTV", "4");
        device.type("coastValueTV", "200");
        device.tap("addContractBtn", 0);
        assertEquals("The contract has been added", text("messageTV"));

        device.tap("confirmOrder", 0);
        assertTrue(device.current() instanceof InstructorHomeActivity);
        assertEquals("200 OMR", text("contractPrice", 1));
        assertEquals("12", text("hoursValue", 1));
        // A 200 OMR contract in 4 installments gives 200 / 4 = 50 OMR for each installment.
        assertEquals("50 OMR", text("installmentValue", 1));
    }

    @Test
    public void hoursTestsInstallmentsAndPriceAreRequiredAndTheServerMessageShows() {
        openAddContract();
        String[] required = {"hoursValueTV", "testsValueTV", "installmentsValueTV", "coastValueTV"};
        // Each round taps add while some fields are still empty, expects the same refusal,
        // dismisses it, and then fills the next field with 1. Only after all four are filled does
        // the sign-in message show.
        for (String field : required) {
            device.tap("addContractBtn", 0);
            assertEquals("Please fill in all required fields", text("messageTV"));
            device.tap("confirmOrder", 0);
            device.type(field, "1");
        }
        server.reset();
        device.tap("addContractBtn", 0);
        assertEquals("Please sign in again", text("messageTV"));
    }

    private void openAddContract() {
        signIn();
        device.tap("editContractsDetails", 0);
    }
}
