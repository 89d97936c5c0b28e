/*
 * Holds process-wide static app state: a Context set by init, lazily cached content resolver,
 * process name and package name, and plain debug and initialization flags. The getters depend on
 * init having run first; getProcessName, getPackageName and isAppInForeground return null or false
 * while context is null. getProcessName reads the kernel's command line for the current pid and
 * falls back to ActivityManager, and isMainProcess compares its result with the package name.
 */
package app.thread.pool;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;

public class AppInfo {

    /**
     * Filled on the first getContentResolver2 call from the Context given to init, so init must
     * come first.
     */
    public static ContentResolver contentResolver;
    public static Context context;

    /**
     * 标识app是否初始化完成
     */
    public static boolean initialized = false;

    public static boolean debuggable;

    /**
     * Only non-empty names are stored here, so a lookup that found nothing is retried on the next
     * call.
     */
    public static String cachedProcessName;

    /**
     * Set once on the first call with a non-null context and not refreshed if init later receives
     * another Context.
     */
    public static String cachedPackageName;


    public static void init(Context c) {
        context = c;
    }


    public static ContentResolver getContentResolver2() {
        if (contentResolver == null) {
            contentResolver = getContext().getContentResolver();
        }
        return contentResolver;
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry2() {
        return Locale.getDefault().getCountry();
    }


    public static Context getContext() {
        return context;
    }


    /**
     * True only when this process's pid is listed with IMPORTANCE_FOREGROUND; a null list or any
     * exception during the lookup yields false.
     */
    public static boolean isAppInForeground() {
        if (context == null) {
            return false;
        }

        try {
            //获取ActivityManager
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获得当前运行的进程
            List<ActivityManager.RunningAppProcessInfo> process = am.getRunningAppProcesses();
            if (process == null) {
                return false;
            }
            //获得当前进程的pid
            int id = android.os.Process.myPid();
            // 访问前台进程列表中是否包含该app
            for (ActivityManager.RunningAppProcessInfo p : process) {
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && p.pid == id) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getProcessName() {
        if (context == null) {
            return null;
        }

        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        // get process name by pid
        int pid = android.os.Process.myPid();
        // Cmdline is the kernel's NUL-separated argument list for the process, read into a
        // 128-byte buffer, which caps the name length.
        if (pid <= 0) {
            return "";
        }
        String processName = "";
        byte[] buffer = new byte[128];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream("/proc/" + pid + "/cmdline");
            int len = fis.read(buffer);
            if (len > 0) {
                // The name is cut at the first zero byte or any byte with the high bit set
                // (negative as a Java byte), e.g. "a.b:svc\0..." becomes "a.b:svc".
                for (int i = 0; i < len; i++) {
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                processName = new String(buffer, 0, len);
                if (!TextUtils.isEmpty(processName)) {
                    cachedProcessName = processName;
                    return processName;
                }
            }
        } catch (Exception exception) {

        } finally {
            IoUtils.close(fis);
        }
        // Reached when /proc gave no name or failed; the process list is searched for the same
        // pid.
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == pid) {
                    // fallback: look up the running processes
                    if (!TextUtils.isEmpty(processInfo.processName)) {
                        processName = processInfo.processName;
                        cachedProcessName = processName;
                        break;
                    }
                }
            }
        } catch (Exception exception) {

        }
        // Empty string when both lookups fail, as opposed to null when init was never called.
        return processName;
    }

    /**
     * 判断当前进程是否为主进程
     */
    public static boolean isMainProcess() {
        String processName = getProcessName();
        // The main process is named exactly after the package; secondary processes carry a
        // ":suffix" and so fail this comparison.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

    /**
     * 判断当前线程是否是主线程
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void setDebuggable(boolean debug) {
        debuggable = debug;
    }

    public static void markInitialized() {
        initialized = true;
    }

    public static String getPackageName(){
        if (context == null) {
            return null;
        }
        if (cachedPackageName == null) {
            cachedPackageName = context.getPackageName();
            // Strips everything from the last colon, e.g. "a.b:push" becomes "a.b".
            if (cachedPackageName.indexOf(":") >= 0) {
                cachedPackageName = cachedPackageName.substring(0, cachedPackageName.lastIndexOf(":"));
            }
        }
        return cachedPackageName;
    }
}
