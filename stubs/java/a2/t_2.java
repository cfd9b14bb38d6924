// Adapter: R8 name of Volley Response.Listener -> real interface com.android.volley.Response.Listener
package a2;

import com.android.volley.Response;

public interface t_2 extends Response.Listener<Object> {
    /** onResponse(Object); the response is a JSONObject */
    void d(Object response);

    @Override
    default void onResponse(Object response) {
        d(response);
    }
}
