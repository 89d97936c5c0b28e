/*
 * Compares JSON values structurally, and converts strings to and from JSON string-literal
 * escaping. deepEquals recurses through JSONObject and JSONArray by key and by index, and uses
 * equals for every other value. escape turns quote, backslash, slash and the control characters
 * into two-character backslash sequences. unescape passes its input through
 * StringNormalizer.normalize and then reverses those sequences. Both string methods allocate a
 * buffer only after the first match, and otherwise return their input unchanged.
 */
package app.util5;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Keep;

@Keep
public final class JsonUtils {
  // A pattern used to unescape an arbitrary sequence of two characters. ex \" or \\
  public static final Pattern escapeSequencePattern = Pattern.compile("\\\\.");
  /**
   * Matches one character that escape must rewrite: backslash, double quote, slash, backspace,
   * form feed, newline, carriage return or tab.
   */
  public static final Pattern charsToEscapePattern = Pattern.compile("[\\\\\"/\b\f\n\r\t]");

  /**
   * Leaf values go through equals, so an Integer 1 and a Long 1 compare unequal.
   */
  @Keep
  public static boolean deepEquals(@Nullable final Object o1, @Nullable final Object o2) {
    if (o1 == null && o2 == null) {
      return true;
    }

    if (o1 == null || o2 == null) {
      return false;
    }

    if (o1 instanceof JSONObject && o2 instanceof JSONObject) {
      JSONObject jsonObject1 = (JSONObject) o1;
      JSONObject jsonObject2 = (JSONObject) o2;
      // Equal sizes plus every key of the first being present in the second mean the key sets are
      // identical, so the second object is never iterated.
      if (jsonObject1.length() != jsonObject2.length()) {
        return false;
      }

      Iterator<String> it = jsonObject1.keys();
      while (it.hasNext()) {
        String key = it.next();
        if (!jsonObject2.has(key)) {
          return false;
        }
        try {
          Preconditions.checkNotNull(key);
          if (!(deepEquals(jsonObject1.get(key), jsonObject2.get(key)))) {
            return false;
          }
        } catch (JSONException ex) {
          return false;
        }
      }
      return true;
    } else if (o1 instanceof JSONArray && o2 instanceof JSONArray) {
      JSONArray jsonArray1 = (JSONArray) o1;
      JSONArray jsonArray2 = (JSONArray) o2;
      if (jsonArray1.length() != jsonArray2.length()) {
        return false;
      }

      for (int i = 0; i < jsonArray1.length(); i++) {
        try {
          if (!(deepEquals(jsonArray1.get(i), jsonArray2.get(i)))) {
            return false;
          }
        } catch (JSONException ex) {
          return false;
        }
      }

      return true;
    }

    return o1.equals(o2);
  }

  /** Escapes control characters for string value in a JSON. */
  @Keep
  @Nullable
  public static String escape(@Nullable String value) {
    // Null and empty input are returned as they are.
    if (!TextUtils.isEmpty(value)) {
      Matcher matcher = charsToEscapePattern.matcher(value);
      StringBuffer builder = null; // Nothing to escape in most cases, we avoid buffer allocation.

      while (matcher.find()) {
        if (builder == null) {
          builder = new StringBuffer();
        }

        switch (matcher.group().charAt(0)) {
          case '"':
            // appendReplacement treats backslash as an escape, so this literal reads as backslash
            // then quote, and an input quote becomes the two output characters \".
            matcher.appendReplacement(builder, "\\\\\\\"");
            break;
          case '\\':
            matcher.appendReplacement(builder, "\\\\\\\\");
            break;
          case '/':
            matcher.appendReplacement(builder, "\\\\/");
            break;
          case '\b':
            matcher.appendReplacement(builder, "\\\\b");
            break;
          case '\n':
            matcher.appendReplacement(builder, "\\\\n");
            break;
          case '\t':
            matcher.appendReplacement(builder, "\\\\t");
            break;
          case '\f':
            matcher.appendReplacement(builder, "\\\\f");
            break;
          case '\r':
            matcher.appendReplacement(builder, "\\\\r");
            break;
          default:
            continue; // Will never happen, we match only the above cases.
        }
      }

      // With no match the builder stays null and the original reference is returned; appendTail
      // copies the text after the last match.
      if (builder != null) {
        matcher.appendTail(builder);
        value = builder.toString();
      }
    }

    return value;
  }

  /** Unscapes control characters for string value in a JSON. */
  @Keep
  @NonNull
  public static String unescape(@NonNull String value) {
    if (!TextUtils.isEmpty(value)) {
      value = StringNormalizer.normalize(value);
      // Matching runs left to right without overlap, so the input \\n becomes an escaped backslash
      // followed by a plain n, giving the two characters \n.
      Matcher matcher = escapeSequencePattern.matcher(value);
      StringBuffer builder = null; // Nothing to unescape in most cases, we avoid buffer allocation.

      while (matcher.find()) {
        if (builder == null) {
          builder = new StringBuffer();
        }

        // Escaped characters using backslash.
        switch (matcher.group().charAt(1)) {
          case '"':
            matcher.appendReplacement(builder, "\"");
            break;
          case '\\':
            // The replacement collapses to a single backslash, because appendReplacement also
            // unescapes its argument.
            matcher.appendReplacement(builder, "\\\\");
            break;
          case '/':
            matcher.appendReplacement(builder, "/");
            break;
          case 'b':
            matcher.appendReplacement(builder, "\b");
            break;
          case 'n':
            matcher.appendReplacement(builder, "\n");
            break;
          case 't':
            matcher.appendReplacement(builder, "\t");
            break;
          case 'f':
            matcher.appendReplacement(builder, "\f");
            break;
          case 'r':
            matcher.appendReplacement(builder, "\r");
            break;
          default:
            throw new IllegalStateException("Found an escaped character that should never be.");
        }
      }

      if (builder != null) {
        matcher.appendTail(builder);
        value = builder.toString();
      }
    }

    return value;
  }
}
