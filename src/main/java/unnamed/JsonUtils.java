/*
 * Two forgiving parsers: a string array through org.json, and any type through Gson. Each turns a
 * parse failure into an empty or null result.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the JSON the app keeps in its preferences.
 */
public class JsonUtils {

    /** The strings of a JSON array; an empty list when the text is not one. */
    public static List<String> parseStringList(String json) {
        List<String> strings = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                strings.add(array.getString(i));
            }
        } catch (JSONException e) {
            // Cleared so that a failure partway through never returns only some of the strings.
            strings.clear();
        }
        return strings;
    }

    /** The object of a JSON text; null when the text is not one. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // A new Gson is made per call. Gson's JsonSyntaxException is a JsonParseException, so
            // malformed text lands in the catch below.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
