/*
 * Passes the callback to query on the QueryDispatcher instance obtained for the given context.
 */
package app.sysinfo;

import android.content.Context;

import app.sysinfo.core.QueryDispatcher;

public final class ListenerRegistrar {
    public static void registerListener(Context application, ResultCallback listener) {
        QueryDispatcher.getInstance(application).query(listener);
    }
}
