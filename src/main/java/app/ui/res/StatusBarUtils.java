/*
 * Detects display notches and reads the status bar height, using reflective calls into vendor
 * classes, a system feature check and the public WindowInsets API. getStatusBarHeight tries the
 * public resource lookup first, then a reflective read of an internal dimen field, and caches the
 * first positive result in statusBarHeight. hasNotch runs a single vendor probe chosen by
 * DeviceInfo3, while hasDisplayCutout caches a three-state answer in notchState. Each reflective
 * helper swallows its failures and falls back to zero, false or the default array.
 */
package app.ui.res;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.diagnostics.AppContextHolder;
import device.info2.DeviceInfo3;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    public static volatile int statusBarHeight;

    public static int[] getNotchSize(@NonNull Context context) {
        return queryNotchSize(context.getApplicationContext());
    }

    public static int[] queryNotchSize(@NonNull Context context) {
        // Returned unchanged when the class or method is missing or the call throws. A static
        // method ignores its receiver, so passing the Class object to invoke works.
        int ret[] = {0, 0};

        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
        }

        return ret;
    }

    public static int getStatusBarHeight(Context context) {
        try {
            // Zero means "not known yet", so only a positive value is cached. If both lookups
            // yield 0, the next call tries again.
            if (statusBarHeight <= 0) {
                statusBarHeight = getStatusBarHeightFromSystem(context.getApplicationContext());
                if (statusBarHeight <= 0) {
                    statusBarHeight = getStatusBarHeightFromResources(context);
                }
            }
        } catch (Throwable e) {
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightFromResources(Context context) {
        int statusBarHeight = 0;
        try {
            // The resource id is read from the internal R$dimen class. Any failure, from the
            // missing class to the resource lookup, leaves the result at 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int status_bar_height = (Integer) field.get(o);
            statusBarHeight = context.getResources().getDimensionPixelSize(status_bar_height);
        } catch (Throwable e) {
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeightFromSystem(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, and the check keeps the result at 0
        // in that case.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 是否有缺口
     *
     * @return 是否有缺口
     */
    public static boolean hasNotch() {
        boolean ret = false;
        // Exactly one vendor probe runs, chosen by DeviceInfo3. Any other device reports no notch.
        if (DeviceInfo3.isVivoDevice()) {
            ret = hasVivoNotch();
        } else if (DeviceInfo3.isHuaweiDevice() ||DeviceInfo3.isHonorDevice() ) {
            ret = hasHuaweiNotch();
        } else if (DeviceInfo3.isOppoDevice()) {
            ret = hasOppoNotch();
        } else if (DeviceInfo3.isXiaomiDevice()) {
            ret = DeviceInfo3.isNotchScreen();
        }
        return ret;
    }

    public static boolean hasHuaweiNotch() {
        boolean ret = false;
        try {
            Class cls = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cls.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(cls);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static boolean hasOppoNotch() {
        // Answered from a PackageManager system feature, using the application context from
        // AppContextHolder.
        return AppContextHolder.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasVivoNotch() {
        boolean ret = false;
        try {
            Class c = Class.forName("android.util.FtFeature");
            Method get = c.getMethod("isFeatureSupport", int.class);
            if (get == null) {
                return false;
            }
            // A null result maps to false. Only Exception is caught here, so an Error thrown by
            // the lookup propagates.
            Boolean isSupport = (Boolean) get.invoke(c, 0x00000020);
            if (isSupport == null) {
                return false;
            }
            ret = isSupport;
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * -1 means unknown, 0 means no cutout and 1 means a cutout. Once it is 0 or 1, later calls
     * return the cached value without touching the activity, even when that activity is null.
     */
    public static volatile int notchState = -1;

    public static boolean hasDisplayCutout(Activity activity) {
        if (notchState >= 0) {
            return notchState == 1;
        }
        if (activity == null) {
            return false;
        }
        // On API 28 and later, a value is cached only when the decor view already has root insets.
        // Before the view is attached this yields false without caching, so a later call retries.
        // Below API 28, 0 is cached at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = activity
                    .getWindow().getDecorView().getRootWindowInsets();
            if (windowInsets != null) {
                notchState = windowInsets.getDisplayCutout() == null ? 0 : 1;
                return notchState == 1;
            }
        } else {
            notchState = 0;
        }
        return false;
    }

    public static final int notchFlag = 0x00010000;

    public static void applyNotchFlag(Window window) {
        // The manufacturer name is compared case-insensitively. All other devices are left
        // untouched.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            addHuaweiNotchFlag(window);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void addHuaweiNotchFlag(Window window) {
        if (window == null) {
            return;
        }

        // The current LayoutParams are wrapped in the vendor's LayoutParamsEx, and notchFlag is
        // added through it. Any reflective failure is ignored.
        Object params = window.getAttributes();
        try {
            Class hwNotchSizeUtil = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = hwNotchSizeUtil.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExInstance = con.newInstance(params);
            Method addHuaweiMethod = hwNotchSizeUtil.getMethod("addHwFlags", int.class);
            addHuaweiMethod.invoke(layoutParamsExInstance, notchFlag);
        } catch (Exception e) {
        }


    }

}
