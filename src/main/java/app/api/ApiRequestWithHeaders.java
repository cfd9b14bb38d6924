/*
 * A Volley JSON request whose headers depend on a kind code fixed at construction. Kinds 0 and 1
 * carry an authorization header built from the stored token. Every other kind sends only the
 * requestType and content-type headers.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;
import java.util.HashMap;

import org.json.JSONObject;

public final class ApiRequestWithHeaders extends JsonObjectRequest {
    public final int kind;
    public final Object payload;

    public ApiRequestWithHeaders(Object payload, int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int kind) {
        super(method, url, body, listener, errorListener);
        this.kind = kind;
        this.payload = payload;
    }

    @Override // JsonObjectRequest
    public final HashMap<String, String> getHeaders() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                // Kinds 0 and 1 build identical maps. HeaderUtils fills each map from the stored
                // "token" entry using the Authorization and content-type names, and then
                // requestType is added.
                HeaderUtils.putStoredHeader("token", hashMap, "Authorization", "content-type", "application/json");
                hashMap.put("requestType", "api");
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                HeaderUtils.putStoredHeader("token", hashMap2, "Authorization", "content-type", "application/json");
                hashMap2.put("requestType", "api");
                return hashMap2;
            case 2:
                // Kinds 2 to 5 and the default case return the same map without authorization, so
                // any kind not listed falls back to it.
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            case 3:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            case 4:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            case 5:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            default:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
        }
    }
}
