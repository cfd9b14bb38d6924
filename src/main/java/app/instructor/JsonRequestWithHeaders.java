/*
 * A Volley JsonObjectRequest subclass that changes only the header map; the method, URL, body and
 * both listeners pass straight to the superclass.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;
import java.util.HashMap;

import org.json.JSONObject;

// JSON request that sends the API request-type and content-type headers.
public final class JsonRequestWithHeaders extends JsonObjectRequest {
    /**
     * Selects a case in getHeaders; all three branches return the same two headers, so every int
     * value gives the same result.
     */
    public final int variant;

    public JsonRequestWithHeaders(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int variant) {
        super(method, url, body, listener, errorListener);
        this.variant = variant;
    }

    @Override
    public final HashMap getHeaders() {
        switch (variant) {
            case 0:
                // Both requestType api and content-type application/json are sent for this case,
                // as they are for every other case.
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            case 1:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            default:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
        }
    }
}
