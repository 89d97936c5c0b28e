/*
 * Helpers between org.json and Java objects. putValue and putList skip null inputs and convert
 * JsonValueProvider values through toJsonValue, and putValue also writes JsonEnum values as
 * lower-case names. toStringList reads a JSONArray back as strings.
 */
package util2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.JsonEnum;

public final class JsonUtils {

    public static <T> void putValue(@NonNull JSONObject jo, @NonNull String key, @Nullable T value) throws JSONException {
        if (value == null) {
            return;
        }
        if (value instanceof model.JsonValueProvider) {
            jo.put(key, ((model.JsonValueProvider) value).toJsonValue());
        } else if (value instanceof JsonEnum) {
            // Example: a constant named ACTIVE is written as "active"; the no-argument toLowerCase
            // uses the default locale.
            jo.put(key, ((JsonEnum) value).name().toLowerCase());
        } else {
            jo.put(key, value);
        }
    }

    public static <T> void putList(@NonNull JSONObject jo, @NonNull String key, @Nullable List<T> values) throws JSONException {
        if (values == null) {
            return;
        }
        JSONArray jarray = new JSONArray();
        for (T value : values) {
            if (value instanceof model.JsonValueProvider) {
                jarray.put(((model.JsonValueProvider) value).toJsonValue());
            } else {
                // Other elements, JsonEnum values included, are put as they are; unlike putValue,
                // enums are not lower-cased here.
                jarray.put(value);
            }
        }
        jo.put(key, jarray);
    }

    public static List<String> toStringList(@NonNull JSONArray jarray) throws JSONException {
        // A null array yields null rather than an empty list.
        if (jarray == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < jarray.length(); i++) {
            list.add(jarray.getString(i));
        }
        return list;
    }
}
