/*
 * Sends a Volley JSON request whose headers are chosen by an int variant fixed at construction.
 * Variants 0 and 14 return only requestType and content-type through HeaderUtils.mapOf. Variants 1
 * to 13 and every unlisted value build a new map and pass it to HeaderUtils.putStoredHeader with
 * the token key, Authorization and the content-type pair, then put requestType. The variant is the
 * only input that changes the result, so 7 and 99, for example, produce the same headers.
 */
package app.instructor;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import helpers.HeaderUtils;
import java.util.HashMap;

import org.json.JSONObject;

public final class VariantApiRequest extends JsonObjectRequest {

    /**
     * Selects the header set; any value outside 0 to 14 goes to the default branch.
     */
    public final int variant;

    public VariantApiRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener, int variant) {
        super(method, url, jsonRequest, successListener, errorListener);
        this.variant = variant;
    }


    @Override
    public final HashMap getHeaders() {
        switch (this.variant) {
            // Unlisted variants, such as -1 or 15, take the same authorized header set as 1 to 13.
            default: {
                HashMap headers = new HashMap();
                // The map is created here and passed to the helper with the arguments shown;
                // requestType is added afterwards.
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                // Because it is put last, this value replaces any requestType entry the helper may
                // have added.
                headers.put("requestType", "api");
                return headers;

            }
            // Variant 0 does not call putStoredHeader, so only the two fixed pairs are passed.
            case 0: {
                
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");

            }
            // Cases 1 through 13 repeat the default branch exactly, so changing one of them alone
            // makes that variant differ from the rest.
            case 1: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            // Same steps and result as case 1.
            case 2: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 3: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 4: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 5: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 6: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 7: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 8: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 9: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            // Same steps and result as case 1.
            case 10: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 11: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 12: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            case 13: {
                
                HashMap headers = new HashMap();
                HeaderUtils.putStoredHeader("token", headers, "Authorization", "content-type", "application/json");
                headers.put("requestType", "api");
                return headers;

            }
            // Variant 14 takes the same path as variant 0.
            case 14: {
                
                return HeaderUtils.mapOf("requestType", "api", "content-type", "application/json");

            }
        }
    }
}
