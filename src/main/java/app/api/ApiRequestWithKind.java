package app.api;

import java.util.HashMap;

import org.json.JSONObject;

public final class ApiRequestWithKind extends b2.h_2 {
    public final int kind;

    public ApiRequestWithKind(String url, JSONObject body, UserDetailsResponseHandler listener, UserDetailsResponseHandler errorListener, int kind) {
        super(1, url, body, listener, errorListener);
        this.kind = kind;
    }

    @Override // b2.h_2
    public final HashMap<String, String> g() {
        switch (this.kind) {
            case 0:
                return a2.p_2.m("requestType", "api", "content-type", "application/json");
            default:
                return a2.p_2.m("requestType", "api", "content-type", "application/json");
        }
    }
}
