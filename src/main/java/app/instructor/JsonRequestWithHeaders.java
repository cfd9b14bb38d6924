package app.instructor;

import java.util.HashMap;

import org.json.JSONObject;

// JSON request that sends the API request-type and content-type headers.
public final class JsonRequestWithHeaders extends b2.h_2 {
    public final int variant;

    public JsonRequestWithHeaders(int method, String url, JSONObject body, a2.t_2 listener, a2.s_2 errorListener, int i) {
        super(method, url, body, listener, errorListener);
        this.variant = i;
    }

    @Override
    public final HashMap g() {
        switch (variant) {
            case 0:
                return a2.p_2.m("requestType", "api", "content-type", "application/json");
            case 1:
                return a2.p_2.m("requestType", "api", "content-type", "application/json");
            default:
                return a2.p_2.m("requestType", "api", "content-type", "application/json");
        }
    }
}
