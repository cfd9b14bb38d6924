/*
 * Logs whether the web cookie store reported a successful removal.
 */
package app.api;

import android.util.Log;
import android.webkit.ValueCallback;

public final class CookieRemovedCallback implements ValueCallback<Boolean> {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Boolean removed) {
        Log.d("CookieRemoved", "Cookie removed: " + removed);
    }
}
