/*
 * Shows a payment page in a WebView. onCreate applies the stored language to the resources and
 * reads the "webViewUrl" and "checkPaymentUrl" extras. When online, it clears cookies and sets up
 * the WebView with a PaymentWebViewClient, JavaScript, DOM and database storage and third-party
 * cookies. It then loads the page and exposes a PaymentJsInterface to scripts as "Android". A
 * child result with request 1 and result 2 is passed on to the caller, and back presses are posted
 * to the WebView.
 */
package om.digitalorbits.laisn;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import utils.AppPreferences;

import utils.AppUtils;

import java.util.Locale;

import app.api.BaseActivity;
import app.api.CookieRemovedCallback;
import app.api.DeferredAction;
import app.api.PaymentJsInterface;
import app.api.PaymentWebViewClient;

public class PaymentActivity extends BaseActivity {
    public static final int DEFAULT_RESULT;
    public String webViewUrl;
    public String checkPaymentUrl;
    public WebView webView;
    public PaymentWebViewClient webViewClient;

    static {
        DEFAULT_RESULT = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        new AppPreferences(this);
        String langAr = AppPreferences.get("lang").toString();
        // Any stored value other than "EN", in any letter case, gives Arabic. For example, "en"
        // yields "en" and "fr" yields "ar".
        String langStr = "ar";
        if (langAr.equalsIgnoreCase("EN"))
            langStr = "en";
        Locale locale = new Locale(langStr);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // This runs after setContentView, so it affects resources looked up from here on, such as
        // the no-internet alert text, and not views already inflated.
        resources.updateConfiguration(config, dm);

        webViewUrl = getIntent().getStringExtra("webViewUrl");
        checkPaymentUrl = getIntent().getStringExtra("checkPaymentUrl");

        webView = (WebView) findViewById(R.id.paymentWV);
        if (AppUtils.isOnline(this)) {
            webViewClient = new PaymentWebViewClient(this, this);

            // Stored cookies from earlier sessions are removed before the page loads. The removal
            // reports to CookieRemovedCallback when it finishes.
            CookieManager.getInstance().removeAllCookies(new CookieRemovedCallback());
            webView.setWebViewClient(webViewClient);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

            webView.loadUrl(webViewUrl);
            webView.addJavascriptInterface(new PaymentJsInterface(this), "Android");

        } else {
            // When offline, only the alert is shown and the WebView is left without a page.
            AppUtils.showAlert(this, getString(R.string.no_internet), "", getString(R.string.okBtn), R.drawable.ic_closeiconred);
        }
    }

    @Override
    public final void setLocale(String language) {
        Locale locale = new Locale(language);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, dm);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 is handled. Its "responseDone" flag, false when missing, is
        // passed to the caller under the same result code 2 before this screen finishes. Other
        // codes only reach the superclass.
        if (requestCode == 1) {
            if (resultCode == 2) {
                Intent resultIntent;
                boolean responseDone = data.getBooleanExtra("responseDone", false);
                if (responseDone) {
                    resultIntent = new Intent();
                    resultIntent.putExtra("responseDone", true);
                } else {
                    resultIntent = new Intent();
                    resultIntent.putExtra("responseDone", false);

                }
                setResult(2, resultIntent);
                finish();
            }
        }

    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // The back press is queued on the WebView's message queue as a DeferredAction.
        // super.onBackPressed is not called here, so the screen does not close directly.
        webView.post(new DeferredAction(24, this));
    }
}
