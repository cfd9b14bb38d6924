/*
 * Writes the "data" object of a master-data response to metadata.json in the app's files
 * directory, replacing any earlier copy. Only after a successful write does it rerun the deal
 * action at position through a new DealItemActionHandler.
 */
package callbacks;

import com.android.volley.Response;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;

import app.instructor.DealItemActionHandler;
import app.instructor.InstructorDealsFragment;

/**
 * Saves the fetched master data, then continues the "add test" action at position that was
 * waiting for it.
 */
public final class MasterDataResponseListener implements Response.Listener<JSONObject> {
    public final int position;
    public final InstructorDealsFragment fragment;

    public MasterDataResponseListener(int position, InstructorDealsFragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override // Response.Listener
    public final void onResponse(JSONObject response) {
        try {
            String data = response.getJSONObject("data").toString();
            File file = new File(fragment.getActivity().getApplicationContext().getFilesDir(), "metadata.json");
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.write(data);
            writer.close();
        } catch (Exception e) {
            // Any failure is only logged and the pending action is dropped. This includes a
            // missing "data" key, or a detached fragment whose getActivity() returns null.
            Log.d("metadata", "onResponse: " + e);
            return;
        }
        new DealItemActionHandler(fragment, fragment.deals, 0).onItemAction(position);
    }
}
