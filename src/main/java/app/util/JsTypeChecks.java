/*
 * Tests whether every argument is of one boxed Java type or one JSValue kind. Each method walks
 * the varargs and stops at the first mismatch. An empty call returns false, and a null element
 * fails every test except isAllNull.
 */
package app.util;

import com.quaneren.JSArray;
import com.quaneren.JSFunction;
import com.quaneren.JSObject;
import com.quaneren.JSValue;

public class JsTypeChecks {

    /**
     * 参数都是boolean类型，才返回true
     * @param args 任意个参数数组
     */
    public static boolean isAllBoolean(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof Boolean)) return false;
        }
        // The loop passes vacuously for no arguments, so this length test is what makes an empty
        // call false.
        return args.length > 0;
    }

    public static boolean isAllDouble(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof Double)) return false;
        }
        return args.length > 0;
    }

    /**
     * Only a boxed Float passes; a Double such as 1.5 fails here and passes isAllDouble instead.
     */
    public static boolean isAllFloat(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof Float)) return false;
        }
        return args.length > 0;
    }

    /**
     * Only Integer passes, so a Short or Long of the same value fails.
     */
    public static boolean isAllInteger(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof Integer)) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllJsArray(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof JSArray)) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllJsFunction(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof JSFunction)) return false;
        }
        return args.length > 0;
    }

    /**
     * Uses the same test as isAllJsObject: the argument must be a JSObject that isAllUndefined
     * does not report as undefined.
     */
    public static boolean isAllPlainJsObject(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof JSObject) || isAllUndefined(arg)) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllJsObject(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof JSObject) || isAllUndefined(arg)) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllUndefined(Object... args) {
        for (Object arg : args) {
            // Any argument that is not a JSValue, including null, makes the result false.
            if (!(arg instanceof JSValue) || !((JSValue) arg).isUndefined()) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllNull(Object... args) {
        for (Object arg : args) {
            if (arg != null) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllShort(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof Short)) return false;
        }
        return args.length > 0;
    }

    public static boolean isAllString(Object... args) {
        for (Object arg : args) {
            if (!(arg instanceof String)) return false;
        }
        return args.length > 0;
    }



}
