/*
 * Covers paying for an instructor's contacts: from the profile through the details form into
 * PaymentActivity's web checkout, and on to the status screen. toCheckout brings every test to the
 * checkout. Each test then waits for the gateway's answer, marks the order paid on the server, or
 * presses back, and checks the status text and whether the contacts unlocked.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import server.ApiServer;

/**
 * Paying for an instructor's contacts on the gateway's checkout page, and its result. The stand-in
 * gateway answers "not paid" a moment after its checkout page loads; back loads the page that checks the payment.
 */
public class PaymentActivityTest extends DeviceTest {

    @Test
    public void anUnpaidCheckoutEndsNotDoneAndTheContactsStayLocked() {
        PaymentActivity payment = toCheckout();
        // The web view's last load is the checkout URL the activity built.
        assertEquals(payment.webViewUrl, shadowOf(payment.webView).getLastLoadedUrl());

        // Waiting the gateway's delay lets its not-paid answer move the app to the status screen,
        // which shows no total for an unpaid order.
        device.waitMs(ApiServer.GATEWAY_ANSWER_MS);
        assertTrue(device.current() instanceof PaymentStatusActivity);
        assertEquals(payment.getString(R.string.paymentNotDone), text("paymentMsgTV"));
        assertFalse(shown("totalPaymentTV"));

        device.tap("goToProfileBtn", 0);
        assertTrue(device.current() instanceof InstructorActivity);
        // The contacts stay locked: there is no review button, and the contacts button again
        // offers to pay.
        assertFalse(shown("reviewBtn"));
        device.tap("contactInfoBtn", 0);
        assertEquals("Pay now", text("confirm"));
    }

    @Test
    public void aPaymentMadeOnTheGatewayIsFoundOnBackAndUnlocksTheContacts() {
        PaymentActivity payment = toCheckout();
        // The order id is the last path segment of the checkout URL; marking it paid before going
        // back lets the payment check find it.
        server.markPaid(payment.webViewUrl.substring(payment.webViewUrl.lastIndexOf('/') + 1));

        device.back();
        assertEquals(payment.getString(R.string.paymentDone), text("paymentMsgTV"));
        assertEquals("2.000 OMR", text("totalPaymentTV"));

        device.tap("goToProfileBtn", 0);
        assertTrue(device.current() instanceof InstructorActivity);
        assertEquals("Ahmed Salim", text("titleTV"));
    }

    @Test
    public void backLoadsTheCancelPage() {
        PaymentActivity payment = toCheckout();
        device.back();
        // Back loads checkPaymentUrl, which ends in /cancel, into the same web view instead of
        // leaving; a second back then returns to the profile.
        assertEquals(payment.checkPaymentUrl, shadowOf(payment.webView).getLastLoadedUrl());
        assertTrue(payment.checkPaymentUrl.endsWith("/cancel"));

        assertEquals(payment.getString(R.string.paymentNotDone), text("paymentMsgTV"));
        device.back();
        assertTrue(device.current() instanceof InstructorActivity);
    }

    /** Ahmed Salim's profile → contacts → "pay now" → the details form → the checkout page. */
    private PaymentActivity toCheckout() {
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        // Index 1 picks the second card of the home list.
        device.tap("cardViewLay", 1);
        device.tap("contactInfoBtn", 0);
        device.tap("confirm", 0);
        device.type("nameET", "Test Trainee");
        device.type("phoneET", "99887766");
        device.tap("acceptCB", 0);
        device.tap("proceedBtn", 0);
        // Valid details plus the accepted terms lead to the checkout, so the current activity is
        // cast to it.
        return (PaymentActivity) device.current();
    }
}
