/*
 * Builds one shared Gson on first use and offers null-tolerant helpers that read single properties
 * from a JsonObject. The shared Gson maps camelCase fields to lower_case_with_underscores names,
 * handles only fields marked with @Expose, and swaps the default number parsing for adapters that
 * accept quoted numbers and fall back to zero instead of failing. Dates are written as whole
 * seconds.
 */
package app.common3;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talvetra.momo.feed.ad.LogAction;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonUtils {

    /**
     * volatile makes the double-checked locking in getGson publish a fully built instance to other
     * threads; being public, anything assigned here is returned as is.
     */
    public volatile static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    // The second null check under the class lock stops two threads that both
                    // passed the first check from building two instances. Adapters are registered
                    // for boxed and primitive types so int, long and float fields use them too;
                    // field naming maps a field shareUrl to share_url.
                    GsonBuilder builder = new GsonBuilder()
                            .enableComplexMapKeySerialization()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .excludeFieldsWithoutExposeAnnotation()
                            .registerTypeAdapter(Integer.class, new IntegerAdapter())
                            .registerTypeAdapter(int.class, new IntegerAdapter())
                            .registerTypeAdapter(Long.class, new LongAdapter())
                            .registerTypeAdapter(long.class, new LongAdapter())
                            .registerTypeAdapter(Float.class, new FloatAdapter())
                            .registerTypeAdapter(float.class, new FloatAdapter())
                            .registerTypeAdapter(Date.class, new DateAdapter())
                            .registerTypeAdapter(LogAction.class, new LogAction.LogActionTypeAdapter());
                    gson = builder.create();
                }
            }
        }
        return gson;
    }

    public static class IntegerAdapter implements JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // json.toString() yields JSON text, so a string arrives with its quotes: "42" in
            // quotes is stripped to 42, and an empty string "" returns 0.
            String element = json.toString();
            try {
                if (element != null && !"".equals(element) && !"\"\"".equals(element)) {
                    if (element.length() > 2 && element.startsWith("\"") && element.endsWith("\"")) {
                        element = element.substring(1, element.length() - 1);
                    }
                    return Integer.parseInt(element);
                }
            } catch (NumberFormatException e) {
                try {
                    // A value too large for int but valid as long keeps its low 32 bits:
                    // 3000000000 becomes -1294967296. Decimals such as 1.5 fail both parses and
                    // give 0.
                    return (int) Long.parseLong(element);
                } catch (NumberFormatException e2) {
                }
            }

            return 0;
        }

    }

    public static class LongAdapter implements JsonDeserializer<Long> {

        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Same quote stripping as IntegerAdapter but with no fallback: decimals, out-of-range
            // numbers and non-numbers all give 0L.
            String element = json.toString();
            try {
                if (element != null && !"".equals(element) && !"\"\"".equals(element)) {
                    if (element.length() > 2 && element.startsWith("\"") && element.endsWith("\"")) {
                        element = element.substring(1, element.length() - 1);
                    }
                    return Long.parseLong(element);
                }
            } catch (NumberFormatException e) {
            }
            return 0L;
        }
    }

    public static class FloatAdapter implements JsonDeserializer<Float> {

        @Override
        public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A quoted "2.5" is unquoted and parsed to 2.5f; text neither parser accepts gives 0f.
            String element = json.toString();
            try {
                if (element != null && !"".equals(element) && !"\"\"".equals(element)) {
                    if (element.length() > 2 && element.startsWith("\"") && element.endsWith("\"")) {
                        element = element.substring(1, element.length() - 1);
                    }
                    return Float.parseFloat(element);
                }
            } catch (NumberFormatException e2) {
                try {
                    return (float) Double.parseDouble(element);
                } catch (NumberFormatException ex) {
                }
            }
            return 0f;
        }
    }

    public static class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            if (json == null) {
                return null;
            }
            // The element is read as a long and handed to DateUtils2.toDate; a non-numeric element
            // makes getAsLong throw.
            return DateUtils2.toDate(json.getAsLong());
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            // Serialising divides milliseconds by 1000 and drops the remainder, e.g. 12,345,678 ms
            // becomes 12345.
            if (src == null) {
                return null;
            }
            // 序列化为秒
            return new JsonPrimitive(src.getTime() / 1000);
        }
    }

    public static boolean getBoolean(JsonObject json, String property) {
        return getBoolean(json, property, false);
    }

    public static boolean getBoolean(JsonObject json, String property, boolean def) {
        if (json == null) {
            return def;
        }

        // A missing property yields null and so def; a present value that is not a primitive,
        // including JSON null, makes getAsJsonPrimitive throw ClassCastException. The same holds
        // for the getters below.
        JsonPrimitive ele = json.getAsJsonPrimitive(property);
        if (ele == null) {
            return def;
        }

        return ele.getAsBoolean();
    }

    public static int getInt(JsonObject json, String property) {
        return getInt(json, property, 0);
    }

    public static int getInt(JsonObject json, String property, int def) {
        if (json == null) {
            return def;
        }

        JsonPrimitive ele = json.getAsJsonPrimitive(property);
        if (ele == null) {
            return def;
        }

        // A non-numeric string makes getAsInt throw NumberFormatException rather than return def.
        return ele.getAsInt();
    }

    public static long getLong(JsonObject json, String property) {
        return getLong(json, property, 0L);
    }

    public static long getLong(JsonObject json, String property, long def) {
        if (json == null) {
            return def;
        }

        JsonPrimitive ele = json.getAsJsonPrimitive(property);
        if (ele == null) {
            return def;
        }

        return ele.getAsLong();
    }


    public static String getString(JsonObject json, String property) {
        // Defaults to null, where the numeric and boolean overloads default to 0 or false.
        return getString(json, property, null);
    }

    public static String getString(JsonObject json, String property, String def) {
        if (json == null) {
            return def;
        }

        JsonPrimitive ele = json.getAsJsonPrimitive(property);
        if (ele == null) {
            return def;
        }

        return ele.getAsString();
    }

}
