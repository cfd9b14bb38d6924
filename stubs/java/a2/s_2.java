// Adapter: R8 name of Volley Response.ErrorListener -> real interface com.android.volley.Response.ErrorListener
package a2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface s_2 extends Response.ErrorListener {
    /** onErrorResponse(VolleyError), with the error wrapped as w_2 */
    void e(w_2 error);

    @Override
    default void onErrorResponse(VolleyError error) {
        e(w_2.of(error));
    }
}
