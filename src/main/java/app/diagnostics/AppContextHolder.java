/*
 * Holds one static Context for code that has none of its own. The get methods return it as stored,
 * but getResources and getString dereference it, so setContext or init must run first.
 */
package app.diagnostics;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 保存全局 Context。
 */
public class AppContextHolder {
    public static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void init(Context context) {
        // Stores the application context when there is one, otherwise the given Context.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context get() {
        return sContext;
    }

    public static Context getInstance() {
        return sContext;
    }

    public static Application getApplication() {
        // Returns null unless the stored Context is itself an Application.
        return sContext instanceof Application ? (Application) sContext : null;
    }

    public static Application getApp() {
        return getApplication();
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }
}
