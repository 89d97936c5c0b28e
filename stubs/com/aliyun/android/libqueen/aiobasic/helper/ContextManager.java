// Stands in for the Aliyun beauty engine's (com.aliyun.android.libqueen, not served) holder of the
// application context.
package com.aliyun.android.libqueen.aiobasic.helper;

import android.content.Context;

public final class ContextManager {
    private static Context context;

    private ContextManager() {
    }

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
