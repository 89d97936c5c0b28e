/*
 * Static helpers that encode a long as big-endian bytes and read int or long values from a string
 * map, using 0 as the fallback for a missing map, name or value or an unparsable string.
 */
package com.alivc.live.biz.utils;

import java.util.Map;

public class ParamUtils {

    /**
     * Fills from the last byte backwards, so the result is big-endian: 258 gives 00 00 00 00 00 00
     * 01 02, and -1 gives eight bytes of 0xFF.
     */
    public static byte[] longToBytes(long x) {
        byte[] buffer = new byte[8];
        for (int i = 7; i >= 0; i--) {
            buffer[i] = (byte) (x & 0xFF);
            x >>= 8;
        }
        return buffer;
    }

    /**
     * A value of 12 gives 12, while 12.5 or abc prints the parse error and gives 0, so a stored 0
     * cannot be told apart from a failure; getLong below follows the same rules.
     */
    public static int getInt(Map<String, String> paramMap, String paramName) {
        if (paramMap != null && paramName != null && paramMap.containsKey(paramName)) {
            String strValue = paramMap.get(paramName);
            if (strValue == null) {
                return 0;
            } else {
                try {
                    return Integer.parseInt(strValue);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static long getLong(Map<String, String> paramMap, String paramName) {
        if (paramMap != null && paramName != null && paramMap.containsKey(paramName)) {
            String strValue = paramMap.get(paramName);
            if (strValue == null) {
                return 0;
            } else {
                try {
                    return Long.parseLong(strValue);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return 0;
    }
}
