/*
 * Shares one Gson instance for conversion between objects and JSON, and adds org.json helpers.
 * These build a key-sorted copy and a worker message, check for a positive finite float and
 * normalise a colour to a name lookup result or a "#" hex string.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import canvas.ColorNames;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    public static JSONObject sortedCopy(JSONObject json) {
        if (json == null) return new JSONObject();

        try {
            Iterator<String> keys = json.keys();
            // The TreeMap orders keys by natural string order.
            Map<String, String> map = new TreeMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value becomes a string, so {"b":1,"a":true} copies to
                // {"a":"true","b":"1"}, and nested objects turn into their JSON text.
                String value = json.opt(key) + "";
                map.put(key, value);
            }
            return new JSONObject(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; the copy is then empty, the same as for null input.
        return new JSONObject();
    }

    /**
     * 判断float是否是正常值
     * @param f 判断对象
     * @return  true-正常值；false-非正常值
     */
    public static boolean isPositiveFinite(float f) {
        // NaN already fails f > 0; together the checks exclude 0, negatives and positive infinity,
        // so 0.5f passes and 0f fails.
        return f > 0 && !Float.isNaN(f) && f != Float.POSITIVE_INFINITY;
    }

    public static String buildWorkerMessage(String name, String workerId, JSONObject dataJson) {
        // The anonymous subclass fills itself in its initializer; a JSONException leaves only the
        // keys put so far.
        JSONObject json = new JSONObject() {{
            try {
                put("name", name);
                put("workerId", workerId);
                put("data", dataJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }};
        return json.toString();
    }

    @Nullable
    public static String normalizeColor(String color) {
        if (TextUtils.isEmpty(color)) return null;
        String c = color.trim();
        // A non-empty result from the name lookup is returned as it stands, without the hex check.
        String colorString = ColorNames.lookupColor(c);
        if (TextUtils.isEmpty(colorString)) {
            // #[a-f0-9]{6}
            boolean isColor = Pattern.matches("^#([a-f0-9A-F]{3}|[a-f0-9A-F]{6}|[a-f0-9A-F]{8})$", c);

            if (!isColor) return null;
            int len = c.length();
            // The input is trimmed first, then three-digit hex doubles each digit, so "  #F0a "
            // becomes "#FF00aa"; six- and eight-digit forms keep their case.
            if (len == 4) {
                char[] cs = c.toCharArray();
                c = String.format("#%s%s%s%s%s%s", cs[1], cs[1], cs[2], cs[2], cs[3], cs[3]);
            } else if (len != 7 && len != 9) {
                return null;
            }

            colorString = c;
        }

        return colorString;
    }


}
