/*
 * Forwards the context and action string straight to AppHelper.handle.
 */
package app.util3;

import android.content.Context;

import helper.AppHelper;

public class AppDelegate {
    public static void delegateCall(Context context, String action) {
        AppHelper.handle(context, action);
    }
}
