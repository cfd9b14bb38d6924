// Adapter: R8 name of Volley VolleyError -> wraps a real com.android.volley.VolleyError
package a2;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class w_2 extends VolleyError {
    /** networkResponse (null when there is none) */
    public final m_2 b;

    public w_2(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
        this.b = error.networkResponse == null ? null : new m_2(error.networkResponse);
    }

    /** A v_2 for a TimeoutError, else a w_2. */
    public static w_2 of(VolleyError error) {
        if (error instanceof TimeoutError) {
            return new v_2(error);
        }
        return new w_2(error);
    }
}
