/*
 * Parses colour strings into Android int colours and formats them back. Comma-separated "r,g,b" or
 * "r,g,b,a" text is read by several parsers that differ in how they treat bad input: some return a
 * default, while parseRgba returns 0 for short input but lets number errors propagate.
 * parseColorOrDefault accepts '#' notation via Color.parseColor and falls back to comma parsing,
 * and toHexColor turns comma text into "#RRGGBB" using toHexByte.
 */
package app.util2;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.IntRange;

public class ColorUtils {
    public static int toArgb(@IntRange(from = 0, to = 255) int alpha,
                             @IntRange(from = 0, to = 255) int red,
                             @IntRange(from = 0, to = 255) int green,
                             @IntRange(from = 0, to = 255) int blue) {
        // Components are shifted without masking, so each must already be within 0 to 255 for the
        // fields not to overlap.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    public static int parseRgbClamped(String str, int defaultColor) {
        if (TextUtils.isEmpty(str)) {
            return defaultColor;
        }

        String[] ps = str.split(",");
        if (ps.length < 3) {
            return defaultColor;
        }

        try {
            int r = Integer.valueOf(ps[0]);
            int g = Integer.valueOf(ps[1]);
            int b = Integer.valueOf(ps[2]);

            // Out-of-range components are replaced with 255, not moved to the nearest bound:
            // "-5,300,10" gives rgb(255, 255, 10).
            if (r < 0 || r > 255) {
                r = 255;
            }

            if (g < 0 || g > 255) {
                g = 255;
            }

            if (b < 0 || b > 255) {
                b = 255;
            }

            return Color.rgb(r, g, b);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static int parseRgba(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        String[] colors = str.split(",");
        if (colors.length < 3) {
            return 0;
        }

        int r = 0;
        if (ColorUtils.hasValueAt(colors, 0)) {
            r = Integer.valueOf(colors[0].trim());
        }

        int g = 0;
        if (ColorUtils.hasValueAt(colors, 1)) {
            g = Integer.valueOf(colors[1].trim());
        }

        int b = 0;
        if (ColorUtils.hasValueAt(colors, 2)) {
            b = Integer.valueOf(colors[2].trim());
        }

        float a = 1.0f;
        if (ColorUtils.hasValueAt(colors, 3)) {
            a = Float.valueOf(colors[3].trim());
        }

        // Alpha above 1 is taken as a 0-255 value, otherwise as a fraction: "10,20,30,0.5" gives
        // alpha 127 and "10,20,30,128" gives 128.
        if (a > 1.0f) {
            return ColorUtils.toArgb((int) a, r, g, b);
        } else {
            return ColorUtils.toArgb((int) (a * 255), r, g, b);
        }
    }

    public static String toHexByte(int argb) {
        // Clamps to 0..255 and prints two uppercase hex digits, so 10 gives "0A" and 300 gives
        // "FF".
        if (argb < 0) {
            argb = 0;
        }
        return String.format("%02X", argb > 255 ? 255 : argb);
    }

    public static boolean hasValueAt(String[] colors, int index) {
        return colors.length > index && (colors[index] != null && !TextUtils.isEmpty(colors[index].trim()));
    }

    /**
     *
     * @param colorString 只支持#颜色值和 rgb 格式，不支持 'white' 等字符串颜色值
     */
    public static int parseColorOrDefault(String colorString, int defaultColor) {
        try {
            // A null string throws here and is caught, then falls through to parseRgbOrArgb, which
            // returns the default; a malformed '#' value also falls back to comma parsing.
            if (colorString.contains("#")) {
                return Color.parseColor(colorString);
            }
        } catch (Exception e) {
            // ignore
        }
        return parseRgbOrArgb(colorString, defaultColor);
    }

    /**
     * 默认颜色
     * @param colorString rgb 字符串
     * @return int color
     */
    public static int parseColorDefault(String colorString) {
        int defaultColor = Color.rgb(52, 98, 255);
        return parseRgbOrArgb(colorString, defaultColor);
    }

    /**
     * rgb是以逗号分隔的三个整数，分别是红色，绿色，蓝色；
     * @param colorString rgb 字符串
     * @param defaultColor 默认色值
     * @return 返回 int color
     */
    public static int parseRgbOrArgb(String colorString, int defaultColor) {
        if (!TextUtils.isEmpty(colorString)) {
            // Parts are not trimmed one by one, so "10, 20, 30" fails on " 20" and yields the
            // default; fewer than three parts throws an index error, which is also caught.
            String[] rgb = colorString.trim().split(",");
            int[] rgbs = new int[3];
            try {
                rgbs[0] = Integer.parseInt(rgb[0]);
                rgbs[1] = Integer.parseInt(rgb[1]);
                rgbs[2] = Integer.parseInt(rgb[2]);
                // Exactly four parts means a fractional alpha, so "0,0,0,0.5" gives alpha 127;
                // five or more parts ignore everything past the third.
                if (rgb.length == 4) {
                    float alpha = Float.parseFloat(rgb[3]);
                    return Color.argb((int) (alpha * 255), rgbs[0], rgbs[1], rgbs[2]);
                } else {
                    return Color.rgb(rgbs[0], rgbs[1], rgbs[2]);
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return defaultColor;
    }

    /**
     * rgb转#ffffff格式的颜色值
     * @param colorString rgb 字符串
     * @return #ffffff color
     */
    public static String toHexColor(String colorString) {
        // 含#的直接返回
        if (colorString.contains("#")) {
            return colorString;
        }
        String defColor = "#ffffff";
        if (!TextUtils.isEmpty(colorString)) {
            String[] rgb = colorString.split(",");
            int[] rgbs = new int[3];
            try {
                rgbs[0] = Integer.parseInt(rgb[0]);
                rgbs[1] = Integer.parseInt(rgb[1]);
                rgbs[2] = Integer.parseInt(rgb[2]);
                // "10,20,30" becomes "#0A141E"; out-of-range parts are clamped by toHexByte, so
                // "300,-1,0" becomes "#FF0000".
                return "#" + ColorUtils.toHexByte(rgbs[0]) + ColorUtils.toHexByte(rgbs[1]) + ColorUtils.toHexByte(rgbs[2]);
            } catch (Exception e) {
                // ignore
            }
        }
        return defColor;
    }
}
