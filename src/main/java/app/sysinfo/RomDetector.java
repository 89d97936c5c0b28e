/*
 * Static checks that identify the device's vendor or ROM from Build fields, one installed package
 * and system properties. Every comparison string is produced at call time by StringDecoder.decode.
 * Manufacturer and brand matches use equalsIgnoreCase, and each method stops at its first matching
 * clause. Property checks go through getSystemProperty, which reads a property by reflection and
 * returns an empty string whenever the lookup fails.
 */
package app.sysinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.codec.StringDecoder;

public final class RomDetector {

    // 判断ROM方法
    public static boolean isVendorBrandA() {
        // Matches when either the manufacturer or the brand equals its decoded name, ignoring
        // case. The other two-clause brand methods work the same way.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandB() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    /**
     * getPackageInfo throws when the package is absent. Any exception, not only that one, yields
     * false.
     */
    public static boolean isPackageInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}), 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Compares the property value, which defaults to empty, with a decoded string, ignoring case.
     */
    public static boolean isSystemPropertyMatch() {
        return getSystemProperty(StringDecoder.decode(new byte[]{}), "").equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean hasSystemPropertyA() {
        // True for any non-empty value. A failed lookup also reads as empty, so it gives false.
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}), ""));
    }

    public static boolean hasSystemPropertyB() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}), ""));
    }

    public static boolean isVendorBrandC() {
        // Three clauses: the manufacturer, then two alternative brand names.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandD() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isDisplayOrVendorMatch() {
        // DISPLAY is upper-cased with the default locale before the substring test, so this clause
        // matches only upper-case decoded text.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.DISPLAY.toUpperCase().contains(StringDecoder.decode(new byte[]{}));
    }

    public static boolean hasSystemPropertyC() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}), ""));
    }

    public static boolean isVendorBrandE() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandF() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandG() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandWithProperty() {
        // The brand clauses are tried first; the reflective property lookup runs only when none of
        // them match.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}), ""));
    }

    public static boolean hasSystemPropertyD() {
        return !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}), ""));
    }

    public static boolean isVendorBrandH() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandOrProperty() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || !TextUtils.isEmpty(getSystemProperty(StringDecoder.decode(new byte[]{}), ""));
    }

    public static boolean isVendorBrandI() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static boolean isVendorBrandJ() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}));
    }

    public static String getSystemProperty(String propName, String defaultValue) {
        String value = null;
        try {
            // Loads a class and its two-String method by reflection. Passing the Class object as
            // the receiver works when the method is static, because Method.invoke ignores the
            // receiver in that case.
            Class clazz = Class.forName(StringDecoder.decode(new byte[]{}));
            Method get = clazz.getMethod(StringDecoder.decode(new byte[]{}), new Class[]{String.class, String.class});
            value = (String) get.invoke(clazz, new Object[]{propName, defaultValue});
        } catch (Exception e) {
        }

        // A null result, or any exception swallowed above, ends as an empty string, so callers
        // never receive null.
        if (value == null) {
            value = "";
        }

        return value;
    }
}
