/*
 * A Volley success listener for InstructorsFragment whose int variant decides the work. Variant 0
 * turns each item of the data array into an AdsItem added to advertisements, ends the ads slider's
 * loading state and then calls loadMasterData with the stored flag. Any other variant writes the
 * data object as text to metadata.json in the app's files directory and, when the flag is set,
 * builds the filter menus. An ads response therefore leads on to the master-data load, with
 * buildFilterMenus passed along.
 */
package app.instructor;

import com.android.volley.Response;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import om.digitalorbits.laisn.models.AdsItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Variant 0 fills the advertisements list; the other variant stores the metadata in metadata.json.
public final class ResponseHandler implements Response.Listener<JSONObject> {
    public final int variant;
    public final InstructorsFragment fragment;
    /**
     * Passed to loadMasterData in variant 0, and checked before setupFilterMenus in the other
     * variant.
     */
    public final boolean buildFilterMenus;

    public ResponseHandler(InstructorsFragment fragment, boolean buildFilterMenus, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.buildFilterMenus = buildFilterMenus;
    }

    public final void handleResponse(JSONObject response) {
        switch (this.variant) {
            case 0: {
                Log.d("JSONObjectResponse", "onResponse: " + response);
                if (!response.equals(null) || !response.equals("")) {
                    try {
                        // A missing data key or a bad item throws JSONException, and any items
                        // added before the failure stay in advertisements.
                        JSONArray ads = response.getJSONArray("data");
                        int length = ads.length();
                        int i = 0;
                        while (i < length) {
                            JSONObject ad = ads.getJSONObject(i);
                            // All six fields are read with getString, so an item lacking, for
                            // example, link stops the loop at that index.
                            AdsItem adsItem = new AdsItem(ad.getString("sid"), ad.getString("nameAr"), ad.getString("nameEn"), ad.getString("image"), ad.getString("link"), ad.getString("active"));
                            this.fragment.advertisements.add(adsItem);
                            i++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the ads slider is refreshed here and then again just
                        // below.
                        this.fragment.adsSliderAdapter.loading = false;
                        this.fragment.adsSliderAdapter.notifyDataSetChanged();
                    }
                }
                this.fragment.adsSliderAdapter.loading = false;
                this.fragment.adsSliderAdapter.notifyDataSetChanged();
                // Reached after both the success path and the parse-error path of variant 0.
                this.fragment.loadMasterData(this.buildFilterMenus);
                return;
            }
            default: {
                if (!response.equals(null) || !response.equals("")) {
                    try {
                        Log.d("metadata", "onResponse: " + response);
                        String metadataJson = response.getJSONObject("data").toString();
                        // FileWriter on this path replaces any earlier contents of metadata.json
                        // in the app's private files directory.
                        File file = new File(this.fragment.getActivity().getApplicationContext().getFilesDir(), "metadata.json");
                        FileWriter fileWriter = new FileWriter(file);
                        // Try-with-resources closes the buffered writer, and with it the
                        // FileWriter, so the text is flushed before the menus are built.
                        try (BufferedWriter bufferedWriter = new BufferedWriter(fileWriter)) {
                            bufferedWriter.write(metadataJson);
                        }
                        // The menus are set up only after the write succeeds; any exception skips
                        // them and is only printed.
                        if (this.buildFilterMenus) {
                            this.fragment.setupFilterMenus();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (this.variant) {
            case 0:
                handleResponse(response);
                return;
            default:
                handleResponse(response);
                return;
        }
    }
}
