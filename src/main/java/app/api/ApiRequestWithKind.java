/*
 * A POST JSON request whose success and error listeners are both UserDetailsResponseHandler. Every
 * kind, including 0, gets the same requestType and content-type headers and no authorization
 * header.
 */
package app.api;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;
import java.util.HashMap;

import org.json.JSONObject;

public final class ApiRequestWithKind extends JsonObjectRequest {
    public final int kind;

    public ApiRequestWithKind(String url, JSONObject body, UserDetailsResponseHandler listener, UserDetailsResponseHandler errorListener, int kind) {
        // The HTTP method is always POST, whatever the caller passes as the kind.
        super(Request.Method.POST, url, body, listener, errorListener);
        this.kind = kind;
    }

    @Override // JsonObjectRequest
    public final HashMap<String, String> getHeaders() {
        switch (this.kind) {
            case 0:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
            default:
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");
        }
    }
}
