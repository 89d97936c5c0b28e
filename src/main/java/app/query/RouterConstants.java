/*
 * Holds integer type codes and string keys as compile-time constants, plus a stateless INSTANCE.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public final class RouterConstants {
    
    /**
     * The type codes are not contiguous; only 1, 5, 6 and 7 are defined.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    
    /**
     * These literals are inlined into code that reads them at compile time, so changing a value
     * takes effect only after that code is recompiled.
     */
    @NotNull
    public static final String KEY_SHOW_TOAST = "show_toast";
    
    @NotNull
    public static final String KEY_VALUE = "value_key";
    
    @NotNull
    public static final String KEY_VALUE_SECRET = "value_secret";
    
    @NotNull
    public static final String KEY_VALUE_APPID = "value_appid";
    
    @NotNull
    public static final String KEY_VALUE_ENFORCE = "value_enforce";
    
    @NotNull
    public static final String KEY_TYPE = "type";

    public static final RouterConstants INSTANCE = new RouterConstants();
}
