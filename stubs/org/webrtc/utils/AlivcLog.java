// Stands in for the Aliyun live SDK's log (org.webrtc.utils.AlivcLog, not served): writes to
// Android's log.
package org.webrtc.utils;

import android.util.Log;

public final class AlivcLog {
    private AlivcLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
