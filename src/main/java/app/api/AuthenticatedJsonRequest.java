/*
 * Builds a Volley POST request that carries a JSON body and picks its HTTP headers by a mode
 * number fixed at construction. Both the success and the error callbacks are typed as
 * VillageResponseHandler.
 */
package app.api;

import java.util.HashMap;

import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;

public final class AuthenticatedJsonRequest extends JsonObjectRequest {
    /**
     * Mode 0 sends only fixed headers. Any other value also builds the map from the stored "token"
     * entry.
     */
    public final int mode;

    public AuthenticatedJsonRequest(String url, JSONObject body, VillageResponseHandler listener, VillageResponseHandler errorListener, int mode) {
        super(Request.Method.POST, url, body, listener, errorListener);
        this.mode = mode;
    }

    @Override
    public final HashMap getHeaders() {
        switch (this.mode) {
            case 0:
                return HeaderUtils.mapOf("content-type", "application/json", "requestType", "api");
            default:
                HashMap map = new HashMap();
                // HeaderUtils fills the map from the stored "token" value and the content type.
                // This method then adds requestType itself.
                HeaderUtils.putStoredHeader("token", map, "Authorization", "content-type", "application/json");
                map.put("requestType", "api");
                return map;
        }
    }
}
