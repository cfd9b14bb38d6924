/*
 * Sends a Volley JSON request with a JSON body and adds fixed API headers. The mode passed in only
 * picks which of two header sets getHeaders builds, and both sets hold the same pairs.
 */
package app.api;

import java.util.HashMap;

import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;

import org.json.JSONObject;

public final class ApiRequest extends JsonObjectRequest {
    public final int mode;

    public ApiRequest(int method, String url, JSONObject body, InstructorRatingCallback listener, InstructorRatingCallback errorListener, int mode) {
        super(method, url, body, listener, errorListener);
        this.mode = mode;
    }

    @Override
    public final HashMap getHeaders() {
        // Both branches give content-type application/json and requestType api. They differ only
        // in the order of the arguments to HeaderUtils.mapOf.
        switch (this.mode) {
            case 0:
                return HeaderUtils.mapOf("content-type", "application/json", "requestType", "api");
            default:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
        }
    }
}
