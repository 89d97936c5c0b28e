// Stands in for the Aliyun media SDK's (com.aliyun.common, not served) native library loader: loads
// through Android and reports whether the library was there.
package com.aliyun.common;

public final class AlivcNativeLoader {
    private AlivcNativeLoader() {
    }

    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
