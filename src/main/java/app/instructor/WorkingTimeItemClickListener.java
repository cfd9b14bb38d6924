/*
 * Turns a working-time dropdown pick into a POST to the instructors/update endpoint. kind selects
 * the behaviour and target is cast to the screen it acts on, so a target of another type throws
 * ClassCastException. The request carries the chosen value and the stored userID, with
 * InstructorResponseHandler and ActionHandler as its two handlers.
 */
package app.instructor;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.HashMap;

import org.json.JSONObject;

import om.digitalorbits.laisn.R;
import queue.RequestQueueHolder;
import utils.AppPreferences;

/**
 * Item click of the working-time dropdown (kind 2): sends the chosen working time to the server
 * under request code 3.
 */
public final class WorkingTimeItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public WorkingTimeItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (this.kind) {
            case 2: {
                InstructorHomeFragment fragment = (InstructorHomeFragment) this.target;
                // The options are morning, evening and morning + evening, in that order.
                String[] values = {"day", "evening", "day_evening"};
                // position indexes the three-value table directly, so a position above 2 throws
                // ArrayIndexOutOfBoundsException. Example: the third row, position 2, sends
                // "day_evening".
                String value = values[position];
                fragment.progressDialog.show(fragment.requireContext(), fragment.getString(R.string.pleaseWait));
                String url = fragment.getString(R.string.apiURL) + "instructors/update";
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("workingTime", value);
                // instructorID comes from the userID preference that the login success branch
                // stores.
                dataMap.put("instructorID", AppPreferences.get("userID").toString());
                JSONObject dataObject = new JSONObject(dataMap);
                // Code 3 is the working-time case of both handlers.
                VariantApiRequest request = new VariantApiRequest(Request.Method.POST, url, dataObject,
                        new InstructorResponseHandler(fragment, 3), new ActionHandler(fragment, 3), 3);
                // Each attempt may wait 30000 ms before timing out, with Volley's default retry
                // count and backoff multiplier.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueueHolder.getInstance(fragment.requireContext()).addToRequestQueue(request);
                return;
            }
            // Any kind other than 2 ignores the click.
            default:
                return;
        }
    }
}
