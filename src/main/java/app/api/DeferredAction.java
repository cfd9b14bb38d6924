package app.api;

import android.content.Intent;

import om.digitalorbits.laisn.HomeActivity;
import om.digitalorbits.laisn.InstructorHomeActivity;
import om.digitalorbits.laisn.PaymentActivity;
import om.digitalorbits.laisn.SplashActivity;
import utils.AppPreferences;

/**
 * Deferred actions of two screens: kind 24 leaves the payment page through the gateway's cancel
 * page, kind 25 ends the splash screen.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    /**
     * Cast per kind in run. It must be a PaymentActivity for kind 24 and a SplashActivity for kind
     * 25, or run throws ClassCastException.
     */
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24: {
                // The cancel page reports a not-paid status through the JS interface, which ends
                // the flow on the status screen.
                PaymentActivity activity = (PaymentActivity) this.target;
                activity.webView.loadUrl(activity.checkPaymentUrl);
                return;
            }
            case 25: {
                // A stored user id means an instructor is signed in; everyone else gets the
                // trainee home screen.
                SplashActivity activity = (SplashActivity) this.target;
                Class<?> next = AppPreferences.get("userID") != null ? InstructorHomeActivity.class : HomeActivity.class;
                activity.startActivity(new Intent(activity, next));
                // The splash is finished after the next screen is started, so Back does not return
                // to it.
                activity.finish();
                return;
            }
            // Any other kind does nothing.
            default:
                return;
        }
    }
}
