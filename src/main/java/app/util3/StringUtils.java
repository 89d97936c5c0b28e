/*
 * Static text helpers for Android code, with no shared state. Emptiness checks wrap TextUtils.
 * getLocaleForLanguage picks the Locale that getNumberFormat, formatCount, formatCountCapped,
 * formatDouble and formatLong all format with. getDisplayWidth and truncateToWidth measure text
 * the same way, each asking isWideCodePoint which characters count double. toSpannable colours
 * bracketed or asterisk-marked narration, and the seven colour methods below it simply forward to
 * it. The rest are standalone: file size and amount formatting, bounded replacement, URL and JSON
 * checks, and an MD5 hex digest.
 */
package app.util3;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONObject;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        // trim() drops every char up to ' ', so text made only of spaces, tabs or newlines counts
        // as blank, e.g. "  \t" gives true.
        return str == null || str.toString().trim().isEmpty();
    }

    public static String nonNull(String str) {
        return str == null ? "" : str;
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static String join(Iterable<?> items, String delimiter) {
        return items == null ? "" : TextUtils.join(delimiter, items);
    }

    public static String[] split(String str, String delimiter) {
        // TextUtils.split treats the delimiter as a regular expression, so Pattern.quote makes "."
        // or "|" split literally rather than on any char or on nothing.
        return TextUtils.isEmpty(str) ? new String[0] : TextUtils.split(str, java.util.regex.Pattern.quote(delimiter));
    }

    public static float parseFloat(String str) {
        try {
            // A null or malformed string makes Float.parseFloat throw, which is caught, so the
            // caller cannot tell such input apart from "0".
            return Float.parseFloat(str);
        } catch (Exception e) {
            return 0f;
        }
    }

    public static Locale getLocaleForLanguage(String language) {
        Locale locale = Locale.getDefault();
        // language must not be null, since a switch on a null String throws NullPointerException;
        // a code not listed keeps the device default locale.
        switch (language) {
            case "pt":
                // Portuguese (Portugal)
                locale = new Locale("pt", "PT");
                break;
            case "tr":
                // Turkish
                locale = new Locale("tr", "TR");
                break;
            case "th":
                // Thai
                locale = new Locale("th", "TH");
                break;
            case "hi":
                // Hindi
                locale = new Locale("hi", "IN");
                break;
            case "vi":
                // Vietnamese
                locale = new Locale("vi", "VN");
                break;
            case "zh":
                locale = Locale.CHINA;
                break;
            case "ar":
            case "en":
                locale = Locale.US;
                break;
            default:
                break;
        }
        return locale;
    }

    public static NumberFormat getNumberFormat(String language) {
        // A new NumberFormat is built on each call, so callers do not share its mutable state.
        return NumberFormat.getInstance(getLocaleForLanguage(language));
    }


    public static String formatFileSize(long size) {
        double _kb = size / (double) 1024;
        if (_kb < 1) {
            // Anything under 1024 bytes shows as "0MB"; larger sizes show in MB below 1 GB, then
            // GB, then TB, rounded half up to two places, e.g. 5242880 gives "5.00MB" and 1536
            // gives "0.00MB".
            return "0MB";
        }
        double _mb = _kb / (double) 1024;
        double _gb = _mb / (double) 1024;
        String strSize;
        if (_gb < 1) {
            BigDecimal bd = new BigDecimal(Double.toString(_mb));
            strSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        } else {
            double _tb = _gb / (double) 1024;
            if (_tb < 1) {
                BigDecimal bd = new BigDecimal(Double.toString(_gb));
                strSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
            } else {
                BigDecimal bd = new BigDecimal(_tb);
                strSize = bd.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
            }
        }
        return strSize;
    }


    /**
     * A wide code point counts 2 and consumes its chars. A null text throws NullPointerException.
     */
    public static int getDisplayWidth(String text) {
        // A surrogate pair outside the wide ranges counts 2 per char, so 4 in all; ASCII from '{'
        // to DEL also counts 2, e.g. "ab{" gives 4.
        int width = 0;
        int len = text.length();
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            if (isWideCodePoint(text.codePointAt(i))) {
                width += 2;
                // also skip the low surrogate of a pair
                i += Character.charCount(text.codePointAt(i)) - 1;
            } else if (c < 32 || c > 0x7a) {
                width += 2;
            } else {
                width++;
            }
        }
        return width;
    }


    /**
     * Formats a count below 1000 as a plain integer, and larger counts with a "K", "M" or "B"
     * suffix and up to two decimal places, e.g. "4.1K" or "2.08B".
     */
    public static String formatCount(String sCount, String language) {
        double count;
        try {
            // A null or unparsable count becomes 0, so it prints as "0".
            count = Double.parseDouble(sCount);
        } catch (Exception e) {
            count = 0;
        }
        String wholeCount = String.valueOf(Double.valueOf(count).intValue());
        Locale local = getLocaleForLanguage(language);
        // Counts below 1000, negative ones included, print as their truncated integer, e.g.
        // "999.7" gives "999" and "-5000" gives "-5000".
        if (count < 1000) {
            return wholeCount;
        } else if (count < 1000000) {
            // Each tier truncates with floor rather than rounding, and drops decimals once the
            // remainder is too small to show: 4005 gives "4K", 4105 gives "4.1K", 4123 gives
            // "4.12K". The locale sets the decimal mark, so "pt" gives "4,1K".
            if (count % 1000 < 10) {
                return String.format(local, "%dK", (int) Math.floor(count / 1000));
            } else if (count % 100 < 10) {
                return String.format(local, "%.1fK", Math.floor(count / 100) / 10);
            } else {
                return String.format(local, "%.2fK", Math.floor(count / 10) / 100);
            }
        } else if (count < 1000000000) {
            // Thresholds scale by 1000 per tier, e.g. 2005000 leaves a remainder of 5000 and
            // prints "2M".
            if (count % 1000000 < 10000) {
                return String.format(local, "%dM", (int) Math.floor(count / 1000000));
            } else if (count % 100000 < 10000) {
                return String.format(local, "%.1fM", Math.floor(count / 100000) / 10);
            } else {
                return String.format(local, "%.2fM", Math.floor(count / 10000) / 100);
            }
        } else {
            if (count % 1000000000 < 10000000) {
                // The cast to int is safe only while count / 1e9 stays under Integer.MAX_VALUE.
                return String.format(local, "%dB", (int) Math.floor(count / 1000000000));
            } else if (count % 100000000 < 10000000) {
                return String.format(local, "%.1fB", Math.floor(count / 100000000) / 10);
            } else {
                return String.format(local, "%.2fB", Math.floor(count / 10000000) / 100);
            }
        }
    }

    /**
     * Like formatCount, but counts from 999.9B on are shown as "999.9B+".
     */
    public static String formatCountCapped(String sCount, String language) {
        double count;
        try {
            count = Double.parseDouble(sCount);
        } catch (Exception e) {
            count = 0;
        }
        String wholeCount = String.valueOf(Double.valueOf(count).intValue());
        Locale local = getLocaleForLanguage(language);
        // Up to the cap, every branch repeats formatCount's tiers and thresholds, so a change to
        // one method needs the same change in the other.
        if (count < 1000) {
            return wholeCount;
        } else if (count < 1000000) {
            if (count % 1000 < 10) {
                return String.format(local, "%dK", (int) Math.floor(count / 1000));
            } else if (count % 100 < 10) {
                return String.format(local, "%.1fK", Math.floor(count / 100) / 10);
            } else {
                return String.format(local, "%.2fK", Math.floor(count / 10) / 100);
            }
        } else if (count < 1000000000) {
            if (count % 1000000 < 10000) {
                return String.format(local, "%dM", (int) Math.floor(count / 1000000));
            } else if (count % 100000 < 10000) {
                return String.format(local, "%.1fM", Math.floor(count / 100000) / 10);
            } else {
                return String.format(local, "%.2fM", Math.floor(count / 10000) / 100);
            }
        } else if (count < 999900000000L) {
            if (count % 1000000000 < 10000000) {
                return String.format(local, "%dB", (int) Math.floor(count / 1000000000));
            } else if (count % 100000000 < 10000000) {
                return String.format(local, "%.1fB", Math.floor(count / 100000000) / 10);
            } else {
                return String.format(local, "%.2fB", Math.floor(count / 10000000) / 100);
            }
        } else {
            return "999.9B+";
        }
    }

    // Code point ranges that count as two units of display width
    public static Boolean isWideCodePoint(int value) {
        // The ranges above 0xFFFF only match when the caller passes a full code point, as
        // codePointAt does at a high surrogate. The boxed Boolean is unboxed at each call site.
        return (value >= 0x0080 && value <= 0x02af)
                || (value >= 0x0300 && value <= 0x03ff)
                || (value >= 0x0600 && value <= 0x06ff)
                || (value >= 0x0c00 && value <= 0x0c7f)
                || (value >= 0x1dc0 && value <= 0x1dff)
                || (value >= 0x1e00 && value <= 0x1eff)
                || (value >= 0x2000 && value <= 0x209f)
                || (value >= 0x20d0 && value <= 0x214f)
                || (value >= 0x2190 && value <= 0x23ff)
                || (value >= 0x2460 && value <= 0x25ff)
                || (value >= 0x2600 && value <= 0x27ef)
                || (value >= 0x2900 && value <= 0x29ff)
                || (value >= 0x2b00 && value <= 0x2bff)
                || (value >= 0x2c60 && value <= 0x2c7f)
                || (value >= 0x2e00 && value <= 0x2e7f)
                || (value >= 0xa490 && value <= 0xa4cf)
                || (value >= 0xe000 && value <= 0xf8ff)
                || (value >= 0xfe00 && value <= 0xfe0f)
                || (value >= 0xfe30 && value <= 0xfe4f)
                || (value >= 0x1f000 && value <= 0x1f02f)
                || (value >= 0x1f0a0 && value <= 0x1f0ff)
                || (value >= 0x1f100 && value <= 0x1f64f)
                || (value >= 0x1f680 && value <= 0x1f6ff)
                || (value >= 0x1f910 && value <= 0x1f96b)
                || (value >= 0x1f980 && value <= 0x1f9e0);
    }

    public static String replaceWithLimit(String string, String oldString, String newString, int maxCount) {
        // A negative maxCount never reaches zero when counted down in the loop, so it replaces
        // every occurrence.
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(oldString) || newString == null || maxCount == 0) {
            return string;
        }
        int start = 0;
        int end = string.indexOf(oldString, start);
        if (end == -1) {
            return string;
        }
        int oldLength = oldString.length();
        // delta is clamped to 0 so that shrinking replacements never make the presized capacity
        // fall below the original length.
        int delta = newString.length() - oldLength; // the string size growth for each replacement
        if (delta < 0) {
            delta = 0;
        }

        // At most 64 replacements are presized for; a negative maxCount presizes for 16, and the
        // StringBuilder grows past either as needed.
        int capacity = 16;
        if (maxCount > 64) {
            capacity = 64;
        } else if (maxCount >= 0) {
            capacity = maxCount;
        }

        StringBuilder buf = new StringBuilder(string.length() + capacity * delta);
        while (end != -1) {
            buf.append(string.substring(start, end)).append(newString);
            // The search resumes after the matched text, so overlapping matches are not found:
            // replacing "aa" in "aaa" yields one replacement. For example, ("a-b-c", "-", "+", 1)
            // gives "a+b-c".
            start = end + oldLength;
            if (--maxCount == 0) {
                break;
            }
            end = string.indexOf(oldString, start);
        }
        buf.append(string.substring(start));
        return buf.toString();
    }

    public static String truncateToWidth(String text, int maxWidth) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int width = 0;
        int len = text.length();
        // Widths follow the same rules as getDisplayWidth. The result is the longest prefix of at
        // most maxWidth, and the char that crosses the limit is excluded, e.g. "abcé" with 4 gives
        // "abc" because é counts 2.
        for (int i = 0; i < len; i++) {
            char c = text.charAt(i);
            // start is taken before a wide pair's low surrogate is skipped, so a cut there drops
            // the whole pair; a maxWidth of 0 or below returns "".
            int start = i;
            if (isWideCodePoint(text.codePointAt(i))) {
                width += 2;
                // also skip the low surrogate of a pair
                i += Character.charCount(text.codePointAt(i)) - 1;
            } else if (c < 32 || c > 0x7a) {
                width += 2;
            } else {
                width++;
            }
            if (width > maxWidth) {
                // A pair outside the wide ranges counts per char: it is not split either.
                return text.substring(0, Character.isLowSurrogate(c) ? start - 1 : start);
            }
        }
        return text;
    }

    public static String formatDouble(double number, String language) {
        // NumberFormat.getInstance groups digits and keeps at most three fraction digits, e.g.
        // formatLong(1234567, "en") gives "1,234,567".
        return getNumberFormat(language).format(number);
    }

    public static String formatLong(long number, String language) {
        return getNumberFormat(language).format(number);
    }

    /**
     * The text with its narration in the given colour: the parts in (…), （…） or between two
     * asterisks, markers included.
     */
    public static SpannableString toSpannable(String text, int color) {
        // A null text yields an empty SpannableString rather than null.
        SpannableString result = new SpannableString(text == null ? "" : text);
        String t = result.toString();
        int start = -1;
        char close = 0;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            // An opener only counts while no span is open, and a span ends only at the closer
            // matching its own opener. In "(a*b)" the asterisk is plain text and the whole of
            // "(a*b)" is coloured. An opener with no closer leaves the rest uncoloured.
            if (start < 0 && (c == '(' || c == '（' || c == '*')) {
                start = i;
                close = c == '(' ? ')' : c == '（' ? '）' : '*';
            } else if (start >= 0 && c == close) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the colour.
                result.setSpan(new ForegroundColorSpan(color), start, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = -1;
            }
        }
        return result;
    }

    /**
     * Each of the seven methods from here to withColor forwards its arguments to toSpannable
     * unchanged.
     */
    public static SpannableString toColoredSpannable(String text, int color) {
        return toSpannable(text, color);
    }

    public static SpannableString buildSpannableText(String text, int color) {
        return toSpannable(text, color);
    }

    public static SpannableString highLightSpecial(String text, int color) {
        return toSpannable(text, color);
    }

    public static SpannableString highlightText(String text, int color) {
        return toSpannable(text, color);
    }

    public static SpannableString colorText(String text, int color) {
        return toSpannable(text, color);
    }

    public static SpannableString colorize(String text, int color) {
        return toSpannable(text, color);
    }

    public static SpannableString withColor(String text, int color) {
        return toSpannable(text, color);
    }

    public static boolean isValid(String s) {
        // This is the inverse of isBlank: null, empty and whitespace-only text all give false.
        return !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s.trim());
    }

    public static boolean isUrl(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    public static boolean isJson(String s) {
        if (TextUtils.isEmpty(s)) return false;
        try {
            String t = s.trim();
            // Text starting with "[" must parse as an array and anything else as an object; any
            // parse failure gives false.
            if (t.startsWith("[")) new JSONArray(t);
            else new JSONObject(t);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** MD5 of the text as lowercase hex; "" for null. */
    public static String hash(String s) {
        if (s == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // %02x on a byte adds 256 to negative values, so each byte gives exactly two hex
            // digits and the result has 32 chars.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A whole amount with grouping separators ("12345" as "12,345"); other text as it came. */
    public static String formatAmount(String amount) {
        try {
            // The fixed US locale makes the separators the same for every language; decimals keep
            // at most three fraction digits, e.g. "1234.5678" gives "1,234.568". Null or
            // non-numeric input comes back unchanged.
            return NumberFormat.getNumberInstance(Locale.US).format(new BigDecimal(amount.trim()));
        } catch (Exception e) {
            return amount;
        }
    }
}
