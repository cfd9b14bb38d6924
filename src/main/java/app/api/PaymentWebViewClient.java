/*
 * A WebView client for the payment page. It shows a loading dialog whenever a page starts and
 * closes it when the page finishes. It also writes the checkout cookie back before each load, and
 * on a load error it stops and steps back. Links that are not http stay out of the WebView; an
 * intent link loads its browser fallback URL instead.
 */
package app.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import om.digitalorbits.laisn.PaymentActivity;
import om.digitalorbits.laisn.R;

import app.util.LoadingDialog;

public final class PaymentWebViewClient extends WebViewClient {

    public final PaymentActivity activity;
    public final Context context;
    /**
     * The dialog comes from LoadingDialog.getInstance() and is shown and dismissed around every
     * page load.
     */
    public final LoadingDialog loadingDialog;

    public PaymentWebViewClient(PaymentActivity paymentActivity, Context context) {
        this.activity = paymentActivity;
        this.context = context;
        this.loadingDialog = LoadingDialog.getInstance();
    }

    /**
     * Calls the base class first and then closes the dialog opened in handlePageStarted.
     */
    public final void handlePageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        this.loadingDialog.dismiss();
    }

    public final void handlePageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        Context context = this.context;
        String string = context.getString(R.string.pleaseWait);
        // Uses the context given at construction and the localized "please wait" text.
        this.loadingDialog.show(context, string);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        handlePageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // Writes the checkout cookie back before every page load
        String cookie = CookieManager.getInstance().getCookie("https://checkout.thawani.om");
        CookieManager.getInstance().setCookie("https://checkout.thawani.om", cookie);
        // The cookie is written back before the dialog is shown and before the base class handles
        // the start.
        handlePageStarted(webView, url, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            // Any failure to stop loading is ignored, so the back step and the base call still
            // run.
            webView.stopLoading();
        } catch (Exception ignored) {
        }
        // With no history to return to, the WebView stays on the failed page.
        if (webView.canGoBack()) {
            webView.goBack();
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Uri.parse(url);
        // Non-http links are consumed here; intent links open their browser fallback URL
        if (!url.startsWith("http") && !url.startsWith("https")) {
            if (url.startsWith("intent")) {
                try {
                    // Flag 1 is Intent.URI_INTENT_SCHEME, which parses an "intent:" URI into an
                    // Intent so its browser_fallback_url extra can be read.
                    Intent parseUri = Intent.parseUri(url, 1);
                    String stringExtra = parseUri.getStringExtra("browser_fallback_url");
                    if (stringExtra != null) {
                        PaymentActivity paymentActivity = this.activity;
                        paymentActivity.webView.loadUrl(stringExtra);
                    }
                } catch (URISyntaxException ignored) {
                }
            }
            // Every link that is not http is consumed here. A "tel:" link, for example, does
            // nothing, and a malformed intent URI is swallowed the same way.
            return true;
        }
        return false;
    }
}
