// Stands in for the Shuzilm device-id SDK (cn.shuzilm.core, not served). The service is absent here,
// so a query answers at once with no device id.
package cn.shuzilm.core;

import android.content.Context;

public final class Main {
    private Main() {
    }

    public static void init(Context context, String appKey) {
    }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        listener.handler(null);
    }
}
