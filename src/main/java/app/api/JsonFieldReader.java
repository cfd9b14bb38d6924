package app.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonFieldReader {

    private JsonFieldReader() {
    }

    /**
     * The string field of the object at index in the array under arrayKey.
     */
    public static String readField(JSONObject object, String arrayKey, int index, String field) throws JSONException {
        // Throws JSONException if the array key, the index or the field is missing.
        return object.getJSONArray(arrayKey).getJSONObject(index).getString(field);
    }
}
