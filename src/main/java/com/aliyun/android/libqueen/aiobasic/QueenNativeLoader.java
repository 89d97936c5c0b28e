/*
 * Loads the all_in_one native library once, in the static initializer, and exposes whether the
 * load succeeded.
 */
package com.aliyun.android.libqueen.aiobasic;

import com.aliyun.common.AlivcNativeLoader;

public class QueenNativeLoader {

    public static boolean loaded;

    static {
        loaded = AlivcNativeLoader.loadLibrary("all_in_one");
        new StringBuilder().append("Load Queen_AIO library result = ").append(loaded);
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
