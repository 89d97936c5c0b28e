/*
 * Detects a screen notch in two ways: vendor checks (Huawei and Honor, Vivo, Oppo, Xiaomi) made
 * through reflection or system features, or Android P display-cutout insets. It also reads the
 * status bar height from framework resources. Reflection failures are swallowed and read as no
 * notch or as a {0, 0} size. hasDisplayCutout caches its answer in notchState, so later calls skip
 * the window lookup.
 */
package util3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.talvetra.mmutil.DeviceUtils;

import app.context.AppContext;

import java.lang.reflect.Method;

public class NotchUtils {
    public final static int FLAG_NOTCH_SUPPORT = 0x00010000;

    //0:不支持刘海屏
    //1:刘海屏
    //-1:未知
    public static volatile int notchState = -1;

    /**
     * 获取华为设备的刘海尺寸，失败时返回{0, 0}
     */
    public static int[] getNotchSize(@NonNull Context context){
        // Delegates with the application context, so the Huawei size query is made on every
        // device.
        return getHuaweiNotchSize(context.getApplicationContext());
    }

    public static int[] getHuaweiNotchSize(@NonNull Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The static method is invoked with the class as receiver, which reflection ignores
            // for statics; a missing class or a failed call leaves {0, 0}.
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            // ignore
        }
        return ret;
    }

    public static int getStatusBarHeight(Context context){

        return NotchUtils.getStatusBarHeightFromResources(context.getApplicationContext());

    }

    public static int getStatusBarHeightFromResources(Context context) {


        // Looks up the framework dimen by name and returns 0 if the platform defines none.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId>0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }

        return 0;
    }

    public static boolean hasNotch() {
        boolean result = false;
        // The first matching vendor decides. Honor is matched on the lowercased manufacturer, and
        // any other maker gives false.
        if (DeviceUtils.isVivo()) {
            result = hasVivoNotch();
        } else if (DeviceUtils.isHuawei() || Build.MANUFACTURER.toLowerCase().contains("honor")) {
            result = hasHuaweiNotch();
        } else if (DeviceUtils.isOppo()) {
            result = hasOppoNotch();
        } else if (DeviceUtils.isXiaomi()) {
            result = DeviceUtils.hasMiuiNotch();
        }

        return result;
    }

    public static boolean hasHuaweiNotch() {
        boolean result = false;
        try {
            Class cl = Class.forName("com.huawei.android.util.HwNotchSizeUtil");
            Method get = cl.getMethod("hasNotchInScreen");
            // Any exception, including a missing class on non-Huawei devices, leaves false.
            result = (boolean) get.invoke(cl);
        } catch (Throwable e) {

        }
        return result;
    }

    public static boolean hasOppoNotch() {
        return AppContext.getContext()
                .getPackageManager()
                .hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }



    public static boolean hasVivoNotch() {
        boolean result = false;
        try {
            Class FtFeature = Class.forName("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            if (method == null) {
                return false;
            }
            // A null result or any exception means no notch.
            Boolean res = (Boolean) method.invoke(FtFeature, 0x00000020);
            if (res == null) {
                return false;
            }
            result = res.booleanValue();
        } catch (Exception ignored) {

        }
        return result;
    }

    public static boolean hasDisplayCutout(Activity activity) {
        // Once it is set to 0 or 1, the cached value answers for every later activity. A null
        // activity returns false without caching.
        if (notchState >= 0) return notchState == 1;
        if (activity == null) return false;
        boolean hasCutout = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            // 未取到insets时不缓存结果
            if (insets != null) {
                hasCutout = insets.getDisplayCutout() != null;
                notchState = hasCutout ? 1 : 0;
            }
        } else {
            // Below Android P there is no cutout API, so the device is cached as having none.
            notchState = 0;
        }
        return hasCutout;
    }

    public static boolean isPixelDevice() {
        String MODEL = android.os.Build.MODEL;
        return MODEL.startsWith("Pixel") || MODEL.contains("Pixel");
    }

    public static void setHuaweiNotchFlag(Window window) {
        // Matches only the exact manufacturer "huawei", unlike hasNotch, which also accepts Honor.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            addHuaweiNotchFlag(window);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void addHuaweiNotchFlag(Window window) {
        if (window == null ) return;
        Object param[] = {window.getAttributes()};
        try {
            Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            // The window's current attributes are wrapped in the vendor LayoutParamsEx and the
            // notch flag is added through it. On other devices the class lookup throws and is
            // ignored.
            Object layoutParamsExInstance = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class).newInstance(param);
            Method addHwFlags = layoutParamsExCls.getMethod("addHwFlags", int.class);
            addHwFlags.invoke(layoutParamsExInstance, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
        }
    }
}
