// Adapter: R8 name of Volley NetworkResponse -> copy of a real com.android.volley.NetworkResponse
package a2;

import com.android.volley.NetworkResponse;

public class m_2 extends NetworkResponse {
    /** data */
    public final byte[] a;

    public m_2(NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
        this.a = response.data;
    }
}
