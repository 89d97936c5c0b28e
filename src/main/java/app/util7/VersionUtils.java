/*
 * Answers process and app-state questions: the current process name and its tag, whether this is
 * the main process, whether a given service of this app is running, and the stored privacy consent
 * flag. The process name is cached in a static volatile field after its first successful lookup.
 * isMainProcess reuses that name and caches its own answer once both names are known.
 */
package app.util7;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.context.AppContext;
import prefs.KeyValueStore;

import java.io.FileInputStream;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VersionUtils {
    /**
     * Null until a process name and a package name were both available; after that it holds the
     * answer for the rest of the process.
     */
    public static AtomicBoolean mainProcess;
    public static volatile String packageName;
    public static volatile String processName;

    public static String getProcessName(Context context) {
        // Only a non-empty name is cached, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        int myPid = android.os.Process.myPid();
        if (context != null && myPid > 0) {
            FileInputStream is = null;

            // 第一种方式：读取进程对应目录下的cmdline来获取进程名
            try {
                // Reads at most 128 bytes, so a longer name is cut at that length.
                byte[] bytes = new byte[128];
                is = new FileInputStream("/proc/" + myPid + "/cmdline");
                int len = is.read(bytes);
                if (len > 0) {
                    for (int i = 0; i < len; ++i) {
                        // cut at the first zero or non-ASCII byte
                        if ((bytes[i] & 0xFF) > 128 || bytes[i] <= 0) {
                            len = i;
                            break;
                        }
                    }
                    // A cmdline of "pkg:remote" followed by a zero byte gives the name
                    // "pkg:remote".
                    processName = new String(bytes, 0, len);
                    return processName;
                }
            } catch (Exception ignored) {
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {

                    }
                }
            }

            // 第二种方式：使用ActivityManager遍历processInfo获取进程名
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // Fallback when /proc could not be read or returned nothing: find this pid among
                // the running app processes.
                List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
                if (infos != null) {
                    ActivityManager.RunningAppProcessInfo processInfo = null;
                    try {
                        for (ActivityManager.RunningAppProcessInfo info : infos) {
                            if (info.pid == myPid) {
                                processInfo = info;
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    if (processInfo != null && !TextUtils.isEmpty(processInfo.processName)) {
                        processName = processInfo.processName;
                        return processName;
                    }
                }
            }
        }
        // Returns an empty string when both methods fail or no context was given.
        return "";
    }

    public static String getProcessTag(Context application) {
        String name = getProcessName(application);
        // The main process carries the package name; other processes carry a suffix after a colon,
        // so "pkg:remote" gives "remote". A name without a colon after its first character gives
        // "".
        if (TextUtils.equals(name, application.getPackageName())) {
            return "main";
        } else {
            if (name != null && name.contains(":") && name.indexOf(":") > 0) {
                return name.substring(name.indexOf(":") + 1);
            } else {
                return "";
            }
        }
    }

    /**
     * Whether the user has agreed to the privacy terms: the flag the welcome screen saves, false
     * until then (the second argument is not read).
     */
    public static boolean isAgreed(Context context, boolean defaultValue) {
        return KeyValueStore.getBoolean("miraimind_is_agree_privacy", false);
    }

    public static boolean isMainProcess(Context context, boolean returnValue) {
        if (mainProcess != null) {
            return mainProcess.get();
        }

        if (packageName == null) {
            packageName = context.getPackageName();
        }
        String processName = getProcessName(context);
        // Without both names, the caller's returnValue is returned and nothing is cached, so a
        // later call tries again.
        if (!TextUtils.isEmpty(processName) && !TextUtils.isEmpty(packageName)) {
            mainProcess = new AtomicBoolean(processName.equals(packageName));
            return mainProcess.get();
        } else {
            return returnValue;
        }
    }


    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (myManager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> runningService = null;
        try {
            // Asks for up to 1000 running services; an error from this call is treated as no
            // service running.
            runningService = myManager.getRunningServices(1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (runningService == null) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            // Requires both the full class name to match and the service to belong to this app's
            // package.
            if (runningService.get(i).service.getClassName().equals(className)
                    && runningService.get(i).service.getPackageName().equals(AppContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }

}
