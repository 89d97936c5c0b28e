/*
 * Finds the current process name and whether it is the main process, caching both in static
 * fields. getProcessName tries Application.getProcessName on API 28 and later. Otherwise it tries
 * /proc/<pid>/cmdline and then the ActivityManager process list, returning an uncached empty
 * string if all fail. isMainProcess compares the result with the package name.
 */
package util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessHelper {

    public volatile static String packageName;

    public volatile static String processName;

    /**
     * Null until a definite answer is known; once set, isMainProcess returns it without using the
     * context.
     */
    public static AtomicBoolean mainProcessFlag;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        int pid = Process.myPid();
        // The cache check comes first, so a null context still gets a cached name; without a
        // cached name, a null context yields an empty string.
        if (context == null || pid <= 0) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
            return processName;
        }
        // cmdline holds the name followed by a NUL byte, and at most 128 bytes are read.
        byte[] b = new byte[128];
        try (FileInputStream inFiltStream = new FileInputStream("/proc/" + pid + "/cmdline")) {
            int len = inFiltStream.read(b);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Stops at a NUL or at any byte of 128 or more, since negative signed bytes
                    // cover 128 to 255. For example, "com.app:push" followed by NUL yields
                    // "com.app:push".
                    if ((b [i] & 0xFF) > 128 || b [i] <= 0) {
                        len = i;
                        break;
                    }
                }
                processName = new String(b, 0, len);
                return processName;
            }
        } catch (Exception e) {
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
            if (l != null) {
                ActivityManager.RunningAppProcessInfo process = null;
                try {
                    for (ActivityManager.RunningAppProcessInfo next : l) {
                        if (next.pid == pid) {
                            process = next;
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                if (process != null && !TextUtils.isEmpty(process.processName)) {
                    processName = process.processName;
                    return processName;
                }
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context, boolean defaultVal) {
        if (mainProcessFlag != null) {
            return mainProcessFlag.get();
        }
        if (packageName == null) {
            // The first call must pass a non-null context, because the package name is read from
            // it.
            packageName = context.getPackageName();
        }
        String thisProcessName = getProcessName(context);
        // An unknown name or package returns defaultVal without caching, so a later call tries
        // again.
        if (TextUtils.isEmpty(thisProcessName) || TextUtils.isEmpty(packageName)) {
            return defaultVal;
        }
        mainProcessFlag = new AtomicBoolean(thisProcessName.equals(packageName));
        return mainProcessFlag.get();
    }

}
