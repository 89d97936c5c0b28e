package identity;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;

public class NativeLibLoader {

    public static Context appContext;

    public static boolean loadFromDataDir(Context context, String libName) {

        if (context == null || TextUtils.isEmpty(libName)) {
            return false;
        }

        try {

            ApplicationInfo info = context.getApplicationInfo();
            String libDir = info.dataDir + "/lib";
            String libFilename = "lib" + libName + "";
            String fullPath = libDir + File.separator + libFilename;
            System.load(fullPath);
            return true;
        } catch (Throwable e) {
        }

        return false;
    }

    public static boolean loadSystemLibrary(String libName) {

        if (TextUtils.isEmpty(libName)) {
            return false;
        }

        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable e) {
        }

        return false;
    }

    public static void loadLibrary(Context context, String libName) {

        if (loadSystemLibrary(libName)) {
            return;
        }

        if (loadFromDataDir(context, libName)) {
            return;
        }

        support.AppHelper.loadLibrary(context, libName);
    }


    public static void initLibrary(String libName) {

        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object currentApplication = activityThreadClass.getMethod("currentApplication").invoke(null, (Object[]) null);
            appContext = ((Application) currentApplication).getApplicationContext();
        } catch (Exception e) {
        }

        loadLibrary(appContext, libName);
    }

}
