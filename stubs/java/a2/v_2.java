// Adapter: R8 name of Volley TimeoutError -> a w_2 wrapping a real com.android.volley.TimeoutError
package a2;

import com.android.volley.VolleyError;

public class v_2 extends w_2 {

    public v_2(VolleyError error) {
        super(error);
    }
}
