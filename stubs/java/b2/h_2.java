// Adapter: R8 name of Volley JsonObjectRequest -> real class com.android.volley.toolbox.JsonObjectRequest
package b2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

public class h_2 extends JsonObjectRequest {
    /** The retry policy, written directly by the app; read through getRetryPolicy(). */
    public RetryPolicy m;

    @SuppressWarnings("unchecked")
    public h_2(int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    /** getHeaders() */
    public HashMap g() {
        return new HashMap();
    }

    /** cancel() */
    public final void b() {
        cancel();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getHeaders() {
        return g();
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return m != null ? m : super.getRetryPolicy();
    }
}
