/*
 * Shows the outcome of a payment from the launching intent's "status" and "amount" extras, then
 * reports that outcome back to the caller. onCreate applies the stored language and shows one of
 * two states. On success it shows a message and the amount. On failure it shows a red message and
 * hides the total. Back navigation returns result code 2 with a "responseDone" boolean, the same
 * extra and code that UserDetailsActivity.onActivityResult checks.
 */
package om.digitalorbits.laisn;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import utils.AppPreferences;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Locale;

import app.api.BaseActivity;

/**
 * This class handles the post payment operation
 */

public class PaymentStatusActivity extends BaseActivity {
    // Variables
    public TextView messageView, totalView;
    /**
     * Both are kept as fields because onBackPressed reads status again after onCreate has
     * finished.
     */
    public String status, amount;

    // Setting the app language
    @Override
    public final void setLocale(String languageCode) {
        // Sets the locale on the shared Resources configuration, so strings fetched afterwards
        // with getString resolve in that language.
        Locale locale = new Locale(languageCode);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, dm);
    }

    //----------------------------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);

        // Init views
        LottieAnimationView animView = findViewById(R.id.lottieAnimStatus);
        messageView = findViewById(R.id.paymentMsgTV);
        totalView = findViewById(R.id.totalPaymentTV);
        // Loading the preferences
        new AppPreferences(this);

        // Case Arabic get ar
        String ln = "en";
        // Any stored value other than "EN" in any case, such as "ar", selects Arabic.
        if (!AppPreferences.get("lang").toString().equalsIgnoreCase("EN"))
            ln = "ar";
        setLocale(ln);

        // Getting extra
        status = getIntent().getStringExtra("status");
        amount = getIntent().getStringExtra("amount");

        if (status.equalsIgnoreCase("paid")) {
            messageView.setText(getString(R.string.paymentDone));
            // 3 decimal digits
            String priceString = String.format(Locale.ENGLISH, "%.3f", Double.parseDouble(amount));
            totalView.setText(priceString + " " + getString(R.string.omaniRial));
        } else {
            messageView.setText(getString(R.string.paymentNotDone));
            // Hiding the price
            totalView.setVisibility(View.GONE);
            // Changing to red color
            messageView.setTextColor(getResources().getColor(R.color.redPayment));
        }
    }

    @Override
    public final void onBackPressed() {
        // True only when status equals "paid" ignoring case; any other status reports false.
        boolean responseDone = status.equalsIgnoreCase("paid");
        Intent intent = new Intent();
        intent.putExtra("responseDone", responseDone);
        setResult(2, intent);
        finish();
    }

    public void onGoToProfileClick(View view) {
        onBackPressed();
    }
}
