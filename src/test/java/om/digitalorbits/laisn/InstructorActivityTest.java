/*
 * Opens instructor profiles from the trainee home's list against the seeded API and checks what a
 * trainee sees. The tests cover the profile fields and reviews, the free contact unlock through
 * UserDetailsActivity when priceToCollect is 0, and the contact dialog of an unlocked instructor.
 * They also cover the deal lookup retried after an offline open and the rating sheet with its
 * per-category checks. openFromHome, unlockAhmedForFree and fillDetailsAndProceed chain into one
 * another, and rating and refused read the results back.
 */
package om.digitalorbits.laisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.willy.ratingbar.BaseRatingBar;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An instructor's profile as a trainee sees it, the deal lookup, the contacts and the rating. */
public class InstructorActivityTest extends DeviceTest {

    @Test
    public void showsTheProfileAndItsReviews() {
        openFromHome(1);
        assertEquals("Ahmed Salim", text("trainerName"));
        assertEquals("Seeb, Muscat", text("trainingLocationTV"));
        // The age is computed from the birth date with Period, so the expected text follows the
        // current date.
        assertEquals(Period.between(LocalDate.of(1985, 4, 12), LocalDate.now()).getYears() + " years old", text("ageTV"));
        assertEquals("Accepts both genders", text("acceptedGenderTV"));
        assertEquals("Speaks (Arabic, English)", text("trainerlangs"));
        assertEquals("12 years", text("expYearsValueTV"));
        assertEquals("Morning & evening", text("workingTimeValueTV"));
        assertEquals("1 trainee", text("contractValueTV"));
        // Ratings are floats compared with a zero delta, so they must match exactly.
        assertEquals(4f, rating("ratingBar"), 0f);
        assertEquals("10 OMR", text("hourlyRateImgValueTV"));
        assertEquals("15 OMR", text("testEntrySubValue"));
        assertEquals("25 OMR", text("passSubValue"));
        assertEquals("180 OMR", text("contractPrice"));
        assertEquals("Nissan Sunny", text("carName", 1));
        assertEquals(". Test preparation", text("trainingLocTV", 1));
        // Indexed lookups read the second and fourth shown views with these ids.
        assertEquals(". Al Mawaleh", text("trainingLocTV", 3));

        device.tap("viewReviewsBtn", 0);
        assertEquals(4f, rating("mannersRateBar"), 0f);
        assertEquals(4f, rating("timeRateBar"), 0f);
        assertEquals(3f, rating("expRateBar"), 0f);
        assertEquals(5f, rating("appearanceRateBar"), 0f);
    }

    @Test
    public void showsTheTrainingChargeLabelWhenPricesAreHidden() {
        // The first card's instructor has hidden prices: the price block is gone and the single
        // training-charge label shows instead.
        openFromHome(0);
        assertEquals("Said Nasser", text("trainerName"));
        assertFalse(shown("pricesLay"));
        assertTrue(shown("trainingChargeValueTV"));
    }

    @Test
    public void unlocksTheContactsForFree() {
        server.setSetting("priceToCollect", "0");
        InstructorActivity profile = openFromHome(1);
        // At a zero price the button reads as a plain contact action, and no review is offered
        // before the contacts are unlocked.
        assertEquals(profile.getString(R.string.contactInstructor), text("contactInfoBtn"));
        assertFalse(shown("reviewBtn"));

        device.tap("contactInfoBtn", 0);
        assertTrue(device.current() instanceof UserDetailsActivity);
        assertEquals(profile.getString(R.string.contactsInstructorInfo), text("proceedBtn"));
        fillDetailsAndProceed();

        // Proceeding closes the details screen back onto the same profile instance, with a contact
        // dialog titled with the instructor's name.
        assertTrue(device.current() == profile);
        assertEquals("Ahmed Salim", text("titleTV"));
        device.tap("confirmOrder", 0);
        // Once unlocked, the review button shows after the dialog closes.
        assertTrue(shown("reviewBtn"));
    }

    @Test
    public void opensTheContactDialogOfAnUnlockedInstructor() {
        unlockAhmedForFree();
        device.tap("confirmOrder", 0);
        device.back();

        // Reopening the same card keeps the unlock: the review button shows, and contact opens the
        // dialog directly.
        device.tap("cardViewLay", 1);
        assertTrue(shown("reviewBtn"));
        device.tap("contactInfoBtn", 0);
        assertEquals("Ahmed Salim", text("titleTV"));
        device.tap("whatsappBtn", 0);
        device.tap("callBtn", 0);
        device.tap("messageBtn", 0);
        device.tap("emailBtn", 0);

        assertEquals(4, device.external.size());
        assertEquals("https://api.whatsapp.com/send?phone=+96891234567", device.external.get(0).getDataString());
        assertEquals(Intent.ACTION_DIAL, device.external.get(1).getAction());
        assertEquals("tel:91234567", device.external.get(1).getDataString());
        // The SMS intent carries the number in its "address" extra rather than in its data.
        assertEquals("91234567", device.external.get(2).getStringExtra("address"));
        Intent mail = device.external.get(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("ahmed.salim@example.org", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void asksForTheDealAgainWhenTheLookupFoundNoNetwork() {
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline step.
        NetworkInfo network = cm.getActiveNetworkInfo();
        goOffline();
        // The profile's deal lookup runs on open; offline it ends in the no-internet message.
        device.tap("cardViewLay", 1);
        InstructorActivity profile = (InstructorActivity) device.current();
        assertEquals(profile.getString(R.string.no_internet), text("messageTV"));
        device.tap("confirmOrder", 0);

        shadowOf(cm).setActiveNetworkInfo(network);
        // The first tap after the failed lookup repeats the lookup instead of asking to pay, so no
        // cancel button appears.
        device.tap("contactInfoBtn", 0);
        assertFalse(shown("cancel"));
        device.tap("contactInfoBtn", 0);
        // The second tap asks for the seeded price, 2, followed by the currency name.
        assertEquals(profile.getString(R.string.pleaseAllowMe) + "\n2 " + profile.getString(R.string.omaniRial), text("messageTV"));
    }

    @Test
    public void ratesTheInstructor() {
        unlockAhmedForFree();
        device.tap("confirmOrder", 0);
        device.tap("reviewBtn", 0);
        // Each image number is the stars given, here 2, 2, 1 and 3, which the averaging turns into
        // the values checked below.
        device.tap("rateImg2", 0);
        device.tap("timeRateImg2", 0);
        device.tap("expRateImg1", 0);
        device.tap("appearanceRateImg3", 0);
        device.tap("submitRateBtn", 0);

        // Ahmed's seed deal is rated 4/4/3/5, so the new averages are 3/3/2/4 and 3 overall.
        assertEquals("Thank you for your rating", text("messageTV"));
        device.tap("confirmOrder", 0);
        assertEquals(3f, rating("ratingBar"), 0f);
        device.tap("viewReviewsBtn", 0);
        assertEquals(3f, rating("mannersRateBar"), 0f);
        assertEquals(3f, rating("timeRateBar"), 0f);
        assertEquals(2f, rating("expRateBar"), 0f);
        assertEquals(4f, rating("appearanceRateBar"), 0f);
    }

    @Test
    public void asksForEveryRatingCategory() {
        InstructorActivity profile = unlockAhmedForFree();
        device.tap("confirmOrder", 0);
        device.tap("reviewBtn", 0);
        // Submitting stops at the first unrated category, in this order: manners, time,
        // experience, then appearance.
        refused(profile.getString(R.string.pleaseGiveRateManners));
        device.tap("rateImg5", 0);
        refused(profile.getString(R.string.pleaseGiveRateTimeCommitment));
        device.tap("timeRateImg5", 0);
        refused(profile.getString(R.string.pleaseGiveRateExperience));
        device.tap("expRateImg5", 0);
        refused(profile.getString(R.string.pleaseGiveRateAppearance));
    }

    /** Submits the rating sheet and expects this message instead of a request. */
    private void refused(String message) {
        device.tap("submitRateBtn", 0);
        assertEquals(message, text("messageTV"));
        // Closes the message so the next tap reaches the rating sheet.
        device.tap("confirmOrder", 0);
    }

    /** The home list's card at this index (0 Said Nasser, the pinned one, then 1 Ahmed Salim). */
    private InstructorActivity openFromHome(int index) {
        device.launch(HomeActivity.class);
        device.waitMs(1000);
        // Waits first so the list has loaded before the card is tapped.
        device.tap("cardViewLay", index);
        return (InstructorActivity) device.current();
    }

    /** Ahmed Salim's contacts through the free path; ends on his profile with the contact dialog open. */
    private InstructorActivity unlockAhmedForFree() {
        // A zero price makes proceeding from the details screen unlock the contacts without
        // payment.
        server.setSetting("priceToCollect", "0");
        InstructorActivity profile = openFromHome(1);
        device.tap("contactInfoBtn", 0);
        fillDetailsAndProceed();
        return profile;
    }

    private void fillDetailsAndProceed() {
        device.type("nameET", "Test Trainee");
        device.type("phoneET", "99887766");
        device.tap("acceptCB", 0);
        device.tap("proceedBtn", 0);
    }

    private float rating(String idName) {
        return ((BaseRatingBar) device.find(idName, 0)).getRating();
    }
}
