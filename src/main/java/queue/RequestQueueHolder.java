/*
 * Every caller reaches the one Volley queue through the synchronized getInstance, which owns the
 * static holder. getQueue hands the queue itself out, and add and addToRequestQueue put a request
 * on it; add also returns what RequestQueue.add returns.
 */
package queue;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, created on first use over the application context (again
 * when a different application context arrives, as in each test).
 */
public class RequestQueueHolder {
    private static RequestQueueHolder instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        this.context = context;
        this.requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        // Keying on the application context keeps an activity from being held by the static
        // instance; a context whose getApplicationContext is null is used as it is.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            if (instance != null) {
                // The queue being replaced is stopped first, so it does not keep running beside
                // the new one.
                instance.requestQueue.stop();
            }
            instance = new RequestQueueHolder(app);
        }
        return instance;
    }

    public static RequestQueue getQueue(Context context) {
        return getInstance(context).requestQueue;
    }

    public <T> Request<T> add(Request<T> request) {
        return requestQueue.add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
