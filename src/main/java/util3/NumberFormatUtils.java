/*
 * Turns counts into short display strings with Chinese units (千, 万, 亿) or K/W suffixes, plus a
 * multiplier label and capped badge numbers. Each method picks a branch by magnitude thresholds.
 * formatWanShort, formatQianWan, formatKiloWan, formatYiWan and formatChineseUnits truncate the
 * fraction, while formatWan, formatMultiplier and formatFloatWan round it.
 */
package util3;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtils {
    public static final float TEN_THOUSAND = 10000f;


    /**
     * 不满一万显示原数，满一万显示x.x万，满一百万显示整数万
     */
    public static String formatWan(long num) {
        // Negative values also take this branch and print as they are. From 1000000 up, integer
        // division drops the fraction: 1234567 gives "123万".
        if(num < 10000) return String.valueOf(num);
        if(num >= 1000000) return (num/10000) + "万";
        // %.1f rounds half up and uses the default locale's decimal sign: 12345 gives "1.2万", and
        // 99999 gives "10.0万".
        return String.format(Locale.getDefault(), "%.1f万", (float) num / TEN_THOUSAND);
    }

    public static String formatWanShort(long num) {
        if(num < 10000) return "" + num;

        // Keeps one truncated digit after the point and adds no unit: 15600 gives w=1, q=5, "1.5";
        // 10050 gives q=0, "1".
        long w = num / 10000;
        long q = (num-10000*w) / 1000;
        if(q>0) return w + "." + q;
        else return "" + w;
    }

    public static String formatQianWan(long num) {
        if(num < 1000) return "" + num;
        // Thousands keep one truncated decimal: 1500 gives "1.5千", and 2050 gives q=0 and "2千".
        // Values below 1000, negatives included, print as they are.
        if(num < 10000) {
            long w = num / 1000;
            long q = (num-1000*w) / 100;
            if(q>0) return w + "." + q + "千";
            else return w + "千";
        }

        // Ten-thousands work the same way: 123456 gives w=12, q=3, "12.3万".
        long w = num / 10000;
        long q = (num-10000*w) / 1000;
        if(q>0) return w + "." + q + "万";
        else return w + "万";

    }

    //倍率满一万显示x.xW
    public static String formatMultiplier(int num) {
        if (num >= 10000) {
            // 12345 gives 1.2345, formatted with one decimal as "x1.2W". Below 10000 the plain
            // integer is used, so 250 gives "x250".
            double result = num / 10000.0;
            DecimalFormat df = new DecimalFormat("0.0");
            return String.format("x%sW", df.format(result));
        }
        return String.format(Locale.US, "x%d", num);
    }

    /**
     * 数据转换
     * 1次到999次全部实际显示
     * 1000次到1W显示为x.XK
     * 1W及以上显示为x.XW
     */
    public static String formatKiloWan(long num) {
        // Same thresholds and truncation as formatQianWan, but with K and W suffixes: 9990 gives
        // "9.9K", and 20500 gives "2W".
        if(num < 1000) return "" + num;
        if(num < 10000) {
            final long w = num / 1000;
            final long q = (num-1000*w) / 100;
            if(q>0) return w + "." + q + "K";
            else return w + "K";
        }

        final long w = num / 10000;
        final long q = (num-10000*w) / 1000;
        if(q>0) return w + "." + q + "W";
        else return w + "W";

    }

    /**
     * 数据转换
     * 0 - 99显示原数；
     * 超过99的都显示成99+；
     * 负数显示为空。
     */
    public static String formatBadgeCount(int badgeCount) {
        if(badgeCount < 0) return "";

        return badgeCount < 100 ? String.valueOf(badgeCount) : "99+";
    }

    /*
     * @return: eg. 1.22亿、1.2万
     */
    public static String formatYiWan(long number) {
        if (number >= 100000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // FLOOR truncates, and "0.00" keeps trailing zeros: 123456789 gives "1.23亿", and
            // 100000000 gives "1.00亿".
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return String.format("%s亿", decimalFormat.format(number / 100000000d));
        } else if (number >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            // 19999 gives 1.9999, floored to "1.9万".
            return String.format("%s万", decimalFormat.format(number / 10000d));
        } else if(number <= -100000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return String.format("-%s亿", decimalFormat.format(Math.abs(number / 100000000d)));
        } else if(number <= -10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return String.format("-%s万", decimalFormat.format(Math.abs(number / 10000d)));
        }
        return String.valueOf(number);
    }

    /*
  * @return: eg. 1.2亿、15万、1.5千
  */
    public static String formatChineseUnits(long number) {
        // 正数
        if (number >= 100000000) {
            // Positive tiers, all floored: 150000000 gives "1.5亿", 15000000 gives "1千万", 1500000
            // gives "1百万", 150000 gives "15万", 15000 gives "1.5万", and 1500 gives "1.5千".
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return String.format("%s亿", decimalFormat.format(number / 100000000d));
        } else if (number >= 10000000) { // 1千5百万：1千万
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(number / 10000000d);

            return String.format("%s千万", result);
        } else if (number >= 1000000) { // 1百5十万：1百万
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(number / 1000000d);

            return String.format("%s百万", result);
        } else if (number >= 100000) { // 1十5万：15万
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(number / 10000d);

            return String.format("%s万", result);
        } else if (number >= 10000) { // 1万5千：1.5万
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);

            String result = decimalFormat.format(number / 10000d);
            return String.format("%s万", result);
        } else if (number >= 1000) { // 1千5：1.5千
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(number / 1000d);

            return String.format("%s千", result);
        }

        // Negative tiers mirror the positive thresholds but not all of their patterns: the 亿 and
        // 千万 tiers keep two decimals, so -15000000 gives "-1.50千万".
        if(number <= -100000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            return String.format("-%s亿", decimalFormat.format(Math.abs(number / 100000000d)));
        } else if(number <= -10000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(Math.abs(number / 10000000d));

            return String.format("-%s千万", result);
        } else if(number <= -1000000) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(Math.abs(number / 1000000d));

            return String.format("-%s百万", result);
        } else if(number <= -100000) {
            DecimalFormat decimalFormat = new DecimalFormat("0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(Math.abs(number / 10000d));

            return String.format("-%s万", result);
        } else if(number <= -10000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(Math.abs(number / 10000d));

            return String.format("-%s万", result);
        } else if(number <= -1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            String result = decimalFormat.format(Math.abs(number / 1000d));

            return String.format("-%s千", result);
        }

        // Values from -999 to 999 reach here unchanged.
        return String.valueOf(number);
    }

    /**
     * Above 999 is 999
     */
    public static String formatCapped999(long num) {
        // Negative counts give an empty string.
        if(num < 0) return "";

        return num <= 999 ? "" + num : "999";
    }

    public static String formatFloatWan(long num) {
        // Thresholds are strict: 10000 itself prints "10000", and 15000 gives "1.5万" through
        // "#.0". Exactly 1000000 gives "100.0万", 1500000 gives Math.round(150.0), shown as "150万",
        // and anything above 9990000 is capped.
        float num2 = num;
        // 999万以上数显示：999万+

        if(num2 > 999 * 10000) return "999万+";
        else if(num2 > 100 * 10000) return Math.round(num2/10000) + "万";
        else if(num2 > 10000) return new DecimalFormat("#.0").format(num2/10000) + "万";

        // Values up to 10000, negatives included, print unchanged.
        return "" + num;
    }
}
