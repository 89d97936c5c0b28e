package app.diagnostics;

import android.content.Context;

/**
 * 保存全局 Context。
 */
public class AppContextHolder {
    /**
     * Global static slot, set once at startup; it stays null until setContext is called.
     */
    public static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }
}
