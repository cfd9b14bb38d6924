/*
 * Posts a JSON body through Volley with headers built from a stored value. The listener and the
 * error listener are TestScheduleCallback instances. Every request is a POST, and mode only picks
 * a header branch whose two cases build the same map.
 */
package app.api;

import java.util.HashMap;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;

import org.json.JSONObject;

public final class TokenApiRequest extends JsonObjectRequest {
    public final int mode;

    /**
     * The HTTP method is fixed to POST, so callers pass only the URL, the body, the listeners and
     * the header mode.
     */
    public TokenApiRequest(String url, JSONObject body, TestScheduleCallback listener, TestScheduleCallback errorListener, int mode) {
        super(Request.Method.POST, url, body, listener, errorListener);
        this.mode = mode;
    }

    @Override
    public final HashMap getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                // The map is filled by HeaderUtils.putStoredHeader with the "token" key, the
                // Authorization name and the JSON content-type pair. After that, requestType is
                // set to "api".
                HeaderUtils.putStoredHeader("token", hashMap, "Authorization", "content-type", "application/json");
                hashMap.put("requestType", "api");
                return hashMap;
            // This branch builds exactly the same headers as case 0.
            default:
                HashMap hashMap2 = new HashMap();
                HeaderUtils.putStoredHeader("token", hashMap2, "Authorization", "content-type", "application/json");
                hashMap2.put("requestType", "api");
                return hashMap2;
        }
    }
}
