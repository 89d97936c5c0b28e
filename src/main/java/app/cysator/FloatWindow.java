/*
 * Keeps one floating overlay view in static fields. install builds its layout params and view and
 * adds it to the window manager. Detach, attach and remove take the view out or put it back, and
 * attached records whether it is in. Until install has set the view and cached the WindowManager,
 * the later methods return without acting.
 */
package app.cysator;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import app.floatview.FloatView;

public class FloatWindow {

    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    public static FloatView floatView;
    public static WindowManager manager;
    /**
     * Records whether this class has added the view; attachFloatView checks it so the same view is
     * not added twice.
     */
    public static boolean attached;


    public static void install(Context context) {
        layoutParams = new WindowManager.LayoutParams();
        manager = getWindowManager(context);
        floatView = new FloatView(context);

        // From Android O, app overlay windows must use TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable leaves key input with the app underneath, and not touch modal lets touches
        // outside the view's bounds reach the windows behind it.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        ;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Top-start gravity makes the params' x and y offsets count from the top start corner of
        // the screen.
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        floatView.setParams(layoutParams);
        manager.addView(floatView, layoutParams);

        attached = true;
    }

    public static WindowManager getWindowManager(Context context) {
        if (null == windowManager) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public static void removeFloatView() {
        if (floatView == null || windowManager == null) {
            return;
        }
        if (attached) {
            // removeViewImmediate removes the view synchronously, and attached is cleared even
            // when nothing was removed.
            windowManager.removeViewImmediate(floatView);
        }
        attached = false;
    }

    /**
     * Removes the view and clears the attached flag, so a later attachFloatView adds it again.
     */
    public static void detachFloatView() {
        if (floatView == null || windowManager == null) {
            return;
        }
        boolean attachedToWindow = floatView.isAttachedToWindow();
        // Also requires isAttachedToWindow, so a view that is no longer in a window is not removed
        // again.
        if (attached && attachedToWindow && null != windowManager) {
            windowManager.removeView(floatView);
            attached = false;
        }
    }

    public static void attachFloatView() {
        if (floatView == null || windowManager == null) {
            return;
        }
        if (!attached) {
            windowManager.addView(floatView, layoutParams);
        }
        attached = true;
    }

}
