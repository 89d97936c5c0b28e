/*
 * Appends a string map to a StringBuilder as one single-line JSON object, in the map's key
 * iteration order.
 */
package app.util5;

import androidx.annotation.NonNull;

import java.util.HashMap;

import androidx.annotation.Keep;

/** Writes a string map as a JSON object, without escaping keys or values. */
@Keep
public class MapJsonWriter {
  @Keep
  public static void appendMap(
      @NonNull StringBuilder destination, @NonNull HashMap<String, String> map) {
    destination.append("{");

    // The flag suppresses the comma before the first pair, so an empty map gives {} and one entry
    // a=1 gives {"a":"1"}.
    boolean first = true;
    for (String key : map.keySet()) {
      if (!first) {
        destination.append(",");
      }

      String value = map.get(key);
      destination.append("\"").append(key).append("\":");
      // A null value is written as the bare literal null, without quotes.
      if (value == null) {
        destination.append("null");
      } else {
        destination.append("\"").append(value).append("\"");
      }

      first = false;
    }

    destination.append("}");
  }
}
