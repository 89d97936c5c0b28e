/*
 * Converts color text to Android color ints or hex strings, and wraps a word in an HTML font tag.
 * Each parser catches every exception and returns the caller's default. parseColor tries the '#'
 * form first and then falls back to parseColorComponents, while toHexColor formats each channel
 * through toHexByte.
 */
package util3;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorUtils2 {

    /*
    * 解析rgb 格式的颜色。如：255,255,255
    */
    public static int parseRgbColor(String rgbColorText, int defaultColor) {
        if(TextUtils.isEmpty(rgbColorText)) return defaultColor;
        // Only the first three comma parts are read, and fewer than three gives the default. Parts
        // are not trimmed, so "255, 0, 0" fails to parse and also yields the default.
        String[] rgbColorNums = rgbColorText.split(",");
        if(rgbColorNums.length < 3) return defaultColor;

        try {
            int r = Integer.valueOf(rgbColorNums[0]);
            int g = Integer.valueOf(rgbColorNums[1]);
            int b = Integer.valueOf(rgbColorNums[2]);

            // An out-of-range channel becomes 255, not the nearest bound: "-5,10,10" is treated as
            // 255,10,10.
            if(r<0 || r>255) r = 255;
            if(g<0 || g>255) g = 255;
            if(b<0 || b>255) b = 255;

            return Color.rgb(r, g, b);
        } catch (Exception e) {
        }

        return defaultColor;
    }

    /*
    * 以color颜色，高亮显示字串text里面，词语hightLightWord
    *
    * Example: highlightText("苹果", "苹果电脑是苹果派的对手", "ff0000") 苹果字体将以红色显示
    */
    public static String highlightText(String hightLightWord, String text, String color) {
        StringBuffer text2 = new StringBuffer();
        // Only the first occurrence is wrapped; later occurrences of the word stay plain text in
        // the tail.
        if (text.contains(hightLightWord)) {
            int subIndex = text.indexOf(hightLightWord);
            text2.append(text.substring(0, subIndex));
            text2.append("<font color='#").append(color).append("'>")
                    .append(hightLightWord).append("</font>");
            if (subIndex + hightLightWord.length() < text.length()) {
                text2.append(text.substring(subIndex + hightLightWord.length()));
            }
        }
        return text2.toString();
    }


    public static String toHexByte(int value) {
        // Clamps to 0..255 and prints two uppercase hex digits: 10 gives "0A", 300 gives "FF".
        if(value<0) value = 0;
        if(value>255) value = 255;
        return String.format("%02X", value);
    }

    /*
    * 解析颜色：含#时按Color.parseColor解析，否则按 r,g,b[,a] 格式解析
    */
    public static int parseColor(String colorText, int defaultColor) {
        try {
            // A null text throws here and is caught; parseColorComponents then returns the
            // default, because TextUtils.isEmpty treats null as empty.
            if(colorText.contains("#")) return Color.parseColor(colorText);
        } catch (Exception e) {

        }
        return parseColorComponents(colorText, defaultColor);
    }

    /*
    * 解析 r,g,b 或 r,g,b,a 格式的颜色，alpha为0~1的小数。
    * 如果解析失败，则返回defaultColor。
    */
    public static int parseColorComponents(String rgbColorText, int defaultColor) {
        if(TextUtils.isEmpty(rgbColorText)) return defaultColor;

        String[] rgbComp = rgbColorText.split(",");
        int[] rgb = {0, 0, 0};

        try{
            rgb[0] = Integer.parseInt(rgbComp[0]);
            rgb[1] = Integer.parseInt(rgbComp[1]);
            rgb[2] = Integer.parseInt(rgbComp[2]);

            if(rgbComp.length == 4) {
                float colorAlpha = Float.parseFloat(rgbComp[3]);
                // Alpha is a 0..1 fraction that is scaled and truncated: 0.5 gives (int)127.5 =
                // 127. With five or more parts this branch is skipped, so alpha is ignored.
                return Color.argb((int)(colorAlpha*255), rgb[0], rgb[1], rgb[2]);
            }

            return Color.rgb(rgb[0], rgb[1], rgb[2]);
        } catch (Exception e) {
        }

        return defaultColor;
    }

    /*
    * @return: "#ffffff" if error
    */
    public static String toHexColor(String rgbColorText) {

        if(rgbColorText.contains("#")) return rgbColorText;

        if(TextUtils.isEmpty(rgbColorText)) return "#ffffff";

        String[] rgbComp = rgbColorText.split(",");
        int[] rgb = {0, 0, 0};
        try{
            rgb[0] = Integer.parseInt(rgbComp[0]);
            rgb[1] = Integer.parseInt(rgbComp[1]);
            rgb[2] = Integer.parseInt(rgbComp[2]);

            // "255,0,16" gives "#FF0010", with each channel clamped by toHexByte.
            return "#" + toHexByte(rgb[0]) + toHexByte(rgb[1]) + toHexByte(rgb[2]);
        } catch (Exception e) {
        }


        return "#ffffff";
    }
}
