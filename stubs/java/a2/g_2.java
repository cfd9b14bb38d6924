// Adapter: R8 name of Volley DefaultRetryPolicy (constants folded) -> real class com.android.volley.DefaultRetryPolicy
package a2;

import com.android.volley.DefaultRetryPolicy;

public class g_2 extends DefaultRetryPolicy {

    public g_2(int timeoutMs) {
        super(timeoutMs, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }
}
