package json;

import com.google.gson.Gson;

import om.digitalorbits.laisn.models.Instructor;

/**
 * Reads the stored instructor JSON back into an Instructor.
 */
public class GsonHelper {

    public GsonHelper() {
    }

    /**
     * The result is an Instructor typed as Object, so callers cast it. Gson returns null for null
     * or empty input.
     */
    public Object fromJson(String json) {
        return new Gson().fromJson(json, Instructor.class);
    }
}
