/*
 * Keeps process-wide Android state in static fields: a Context stored by setContext, plus a
 * package name, process name and content resolver that are derived from it and cached. setContext
 * has to run before the getters. Until then getPackageName and getProcessName return null, and
 * getContentResolver3 fails on the null context. getProcessName first reads the kernel command
 * line of the current pid and then falls back to the activity manager's process list;
 * isMainProcess compares its result with the package name. isForeground and isMainThread answer
 * live questions without caching.
 */
package app.context;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import app.util2.IoUtils;

import java.io.FileInputStream;
import java.util.List;
import java.util.Locale;

/**
 * 通过此封装类的方法获取{@link Context}、包名、进程名
 */

public class AppContext {

    /**
     * markInitialized sets this to true and nothing in this class sets it back to false.
     */
    public static boolean initialized = false;
    public static Context context = null;
    public static boolean debugMode = false;
    public static String packageName = null;
    public static String processName = null;
    public static ContentResolver contentResolver;

    public static ContentResolver getContentResolver3() {
        if (contentResolver == null) {
            // Cached after the first call, so a context stored later by setContext does not
            // replace it; with no context set, this call throws a NullPointerException.
            contentResolver = getContext().getContentResolver();
        }
        return contentResolver;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        if (context == null) {
            return null;
        }
        // Computed once and then cached; a later setContext does not refresh it.
        if (packageName == null) {
            packageName = context.getPackageName();
            int index = packageName.indexOf(":");
            // A name such as a.b:remote is cut at its last colon to a.b, and a.b:x:y becomes
            // a.b:x; a name with no colon is kept whole.
            if (index >= 0) {
                packageName = packageName.substring(0, packageName.lastIndexOf(":"));
            }
        }
        return packageName;
    }

    /**
     * 获取手机区域
     */
    public static String getCountry3() {
        Locale l = Locale.getDefault();
        return l.getCountry();
    }

    /**
     * 获取系统语言
     */
    public static String getLanguage3() {
        Locale l = Locale.getDefault();
        return l.getLanguage();
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static boolean isForeground() {
        if (context == null) {
            return false;
        }

        // Foreground means a listed process with IMPORTANCE_FOREGROUND whose pid equals this
        // process's pid; any exception during the query is swallowed and reported as not
        // foreground.
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            if (procInfos == null) {
                return false;
            }

            int myPid = android.os.Process.myPid();
            for (RunningAppProcessInfo info : procInfos) {
                if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.pid == myPid) {
                    return true;
                }
            }

        } catch (Exception e) {
            // ignore
        }

        return false;
    }

    public static String getProcessName() {
        if (context == null) {
            return null;
        }
        // Only a non-empty name is cached, so a failed lookup that returned an empty string is
        // retried on the next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // method 1
        // 根据进程号读取 /proc/pid/cmdline 获取进程名
        int processId = android.os.Process.myPid();
        if (processId <= 0) {
            return "";
        }
        FileInputStream fis = null;
        try {
            // Only the first 128 bytes of /proc/<pid>/cmdline are read, so a longer name is cut
            // there.
            byte[] buffer = new byte[128];
            fis = new FileInputStream("/proc/" + processId + "/cmdline");
            int readLen = fis.read(buffer);
            if (readLen > 0) {
                for (int i = 0; i < readLen; ++i) {
                    // cmdline ends the name with a zero byte, so the scan stops at the first byte
                    // that is zero or negative. For example, bytes a, b, 0 with readLen 3 give
                    // readLen 2 and the name ab.
                    if (buffer[i] > 128 || buffer[i] <= 0) {
                        readLen = i;
                        break;
                    }
                }
                String process = new String(buffer, 0, readLen);
                if (!TextUtils.isEmpty(process)) {
                    processName = process;
                    return processName;
                }
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace(AppContext.class.getName(), e);
        } finally {
            // The stream is closed on every path, including when read throws.
            IoUtils.closeQuietly(fis);
        }

        // method 2
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Reached when cmdline could not be read or gave an empty name; the activity manager's
        // list is searched for the entry with this pid.
        List<RunningAppProcessInfo> processes = null;
        try {
            processes = manager.getRunningAppProcesses();
        } catch (Exception e) {
            // ignore
        }
        RunningAppProcessInfo myProcess = null;
        if (processes != null) {
            for (RunningAppProcessInfo info : processes) {
                if (info.pid == processId) {
                    myProcess = info;
                    break;
                }
            }
        }
        if (myProcess != null && !TextUtils.isEmpty(myProcess.processName)) {
            processName = myProcess.processName;
            return processName;
        }

        // Both lookups failed, so an empty string is returned and nothing is cached.
        return "";
    }

    public static boolean isMainProcess() {
        String processName = getProcessName();
        // getProcessName returns null only when context is null, and TextUtils.isEmpty treats null
        // as empty, so context is never dereferenced here while it is null. A secondary process
        // named a.b:remote does not equal a.b and counts as not main.
        return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
    }

    public static boolean isMainThread() {
        Looper looper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        Log4Android.getInstance().debug("isRunningInMainThread myLooper=" + looper + ", mainLooper=" + mainLooper);
        // A thread without a looper has a null myLooper, which does not equal the main looper, so
        // such a thread counts as not main.
        return looper == mainLooper;
    }

    public static void markInitialized() {
        initialized = true;
    }

    public static void setDebugMode(boolean setting) {
        debugMode = setting;
    }
}
