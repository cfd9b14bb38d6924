/*
 * Builds Volley JSON requests whose headers depend on an integer type chosen at construction.
 * getHeaders switches on that type: types 0 and 1 add the stored token header, and other types
 * send only the fixed request-type and content-type pairs.
 */
package app.instructor;

import java.util.HashMap;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;
import org.json.JSONObject;

/**
 * Errors can only go to a DealsResponseHandler, because the constructor takes that type as its
 * error listener.
 */
public final class AuthJsonRequest extends JsonObjectRequest {
    /**
     * Chooses the header set in getHeaders; any value other than 0 or 1 falls to the default.
     */
    public final int type;

    public AuthJsonRequest(
            int method,
            String url,
            JSONObject requestBody,
            Response.Listener<JSONObject> responseListener,
            DealsResponseHandler errorListener,
            int type
    ) {
        super(method, url, requestBody, responseListener, errorListener);
        this.type = type;
    }

    // Request headers; types 0 and 1 also carry the stored token as Authorization
    @Override
    public final HashMap getHeaders() {
        // Cases 0 and 1 build identical maps; only the default skips the stored-header call, so it
        // sends no Authorization.
        switch (type) {
            case 0:
                HashMap map1 = new HashMap();
                HeaderUtils.putStoredHeader("token", map1, "Authorization", "requestType", "api");
                map1.put("content-type", "application/json");
                return map1;

            case 1:
                HashMap map2 = new HashMap();
                HeaderUtils.putStoredHeader("token", map2, "Authorization", "requestType", "api");
                map2.put("content-type", "application/json");
                return map2;

            default:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
        }
    }
}
