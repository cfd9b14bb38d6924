/*
 * Sends a Volley JSON request whose headers are chosen by an int variant fixed at construction.
 * Variant 1 passes content-type first and requestType second to HeaderUtils.mapOf. Variant 0 and
 * every other value, such as the 2 used for the notifications request, pass requestType first. The
 * key-value pairs are the same in all cases.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;
import java.util.HashMap;

import org.json.JSONObject;

public final class ApiRequest extends JsonObjectRequest{

    /**
     * Read only by getHeaders; any value other than 0 or 1 falls to the default branch.
     */
    public final int variant;

    public ApiRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener, int variant) {
        super(method, url, jsonRequest, successListener, errorListener);
        this.variant = variant;
    }

    @Override
    public final HashMap getHeaders() {
        switch (this.variant) {
            default: {
                
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");

            }
            case 0: {
                
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");

            }
            case 1: {
                
                return HeaderUtils.mapOf("content-type", "application/json", "requestType", "api");

            }
        }
    }
}
