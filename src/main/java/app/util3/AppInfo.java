/*
 * Static helpers about the running app and other installed apps: package name, process name,
 * version, launching apps and opening store pages. Package name, process name and numeric version
 * code are cached in public static fields on first use, so the first lookup is kept for the life
 * of the process. isMainProcess combines getProcessName with getPackageName2, and both
 * isCurrentVersionAtLeast and getCachedVersionCode feed getVersionName through
 * SignUtils.versionToCode. The launch and market helpers resolve intents against the package
 * manager before starting them and swallow all exceptions.
 */
package app.util3;

import app.diagnostics.AppContextHolder;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.util.List;

public class AppInfo {

    public static String cachedPackageName;
    public static String cachedProcessName;
    /**
     * -1 marks the version code as not yet computed.
     */
    public static int cachedVersionCode = -1;

    public static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";
    public static final String MARKET_DETAILS_PREFIX = "market://details?id=";

    /**
     * A null or empty target returns true, so callers with no requirement pass. Otherwise both
     * version names are converted with SignUtils.versionToCode and compared numerically, and any
     * exception during conversion yields false.
     */
    public static boolean isCurrentVersionAtLeast(String appVerison) {
        if (TextUtils.isEmpty(appVerison)) return true;

        try {
            int checkCode = SignUtils.versionToCode(appVerison);
            String version = getVersionName();
            int currentVersionCode = SignUtils.versionToCode(version);
            return currentVersionCode >= checkCode;
        }catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取应用的包名
     * @return 包名
     */
    public static String getPackageName2() {

        // Cuts everything from the last colon on, so "com.app:remote" becomes "com.app"; the
        // result is cached after the first call.
        if (cachedPackageName == null) {
            cachedPackageName = AppContextHolder.getContext().getPackageName();
            if (cachedPackageName.contains(":")){
                cachedPackageName = cachedPackageName.substring(0, cachedPackageName.lastIndexOf(":"));
            }
        }
        return cachedPackageName;
    }


    /**
     * 获取进程名字
     */
    public static String getProcessName(final Context context) {
        // Once set, the cache is returned even if the first lookup produced an empty string.
        if (cachedProcessName != null) {
            return cachedProcessName;
        }
        cachedProcessName = readProcessName(context);
        return cachedProcessName;
    }


    /**
     * Tries the ActivityManager list of running processes first, matching on this process's pid,
     * and falls back to reading /proc/<pid>/cmdline. Returns an empty string for a null context,
     * for a non-positive pid, or when both sources fail.
     */
    public static String readProcessName(final Context context) {
        int pid = Process.myPid();
        if (context ==  null) {
            return "";
        }

        if (pid <= 0) {
            return "";
        }

        ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        FileInputStream rd = null;
        if (aManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = aManager.getRunningAppProcesses();
            if (processes != null) {
                ActivityManager.RunningAppProcessInfo mainProcess = null;
                try {

                    for (ActivityManager.RunningAppProcessInfo info : processes) {
                        if (info.pid == pid) {
                            mainProcess = info;
                            break;
                        }
                    }
                } catch (Exception ignored) {
                }
                if (mainProcess != null) {
                    return mainProcess.processName;
                }
            }

        }

        // Only the first 128 bytes of cmdline are read, so longer names are cut off there.
        byte[] buffer = new byte[128];
        String processName;

        try {
            rd = new FileInputStream("/proc/" + pid + "/cmdline");
            int len = rd.read(buffer);
            if (len > 0) {
                for (int i = 0; i < len; i++) {
                    // Stops at the first zero byte, which ends the first command-line argument, or
                    // at any byte with the high bit set, since such bytes are negative as signed
                    // values. For the bytes "app:push\0..." the loop sets len to 8 and the name is
                    // "app:push".
                    if ((buffer[i] & 0xFF) > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }
                processName = new String(buffer, 0, len);
                return processName;
            }
        } catch (Exception ignore) {

        } finally {

            if (rd != null) {
                try {
                    rd.close();
                } catch (Exception ignore) {

                }
            }
        }

        return "";
    }

    /**
     * 获取软件版本号
     * @return int
     */
    public static int getCachedVersionCode(){
        // A computed code of -1 looks the same as the unset marker, so in that case it is
        // recomputed on every call.
        if (cachedVersionCode != -1) {
            return cachedVersionCode;
        }
        cachedVersionCode = SignUtils.versionToCode(getVersionName());
        return cachedVersionCode;
    }


    /**
     * 获取软件版本号
     * @return int
     */
    public static int getVersionCode() {
        // Returns the manifest versionCode of this package, or -1 if the lookup throws.
        try {
            PackageManager manager = AppContextHolder.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName2(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取软件版本名
     * @return String 版本名
     */
    public static String getVersionName(){
        // Returns the manifest versionName, or an empty string if the lookup throws.
        try {
            PackageManager manager = AppContextHolder.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName2(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 启动外部应用启动市场
     * @param appPath 备选地址
     * @param packageName 包名
     */
    public static void openMarket(String appPath, String packageName) {
        // Tries the Play Store app with a market details link first. If that does not resolve, it
        // opens appPath in whatever activity resolves it; if neither resolves, nothing is started.
        try {

            //1.判断是否有应用可以跳转
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_VIEW);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setData(Uri.parse(MARKET_DETAILS_PREFIX + packageName));
            localIntent.setPackage(GOOGLE_PLAY_PACKAGE);
            ComponentName componentName = localIntent.resolveActivity(AppContextHolder.getContext().getPackageManager());
            if (componentName != null) {
                // Setting the resolved component sends the intent straight to that activity
                // instead of having the system resolve it again.
                localIntent.setComponent(componentName);
                AppContextHolder.getContext().startActivity(localIntent);
            }else{
                //没有应用可以处理，使用备选地址
                Intent gpIntent = new Intent();
                gpIntent.setData(Uri.parse(appPath));
                gpIntent.setAction(Intent.ACTION_VIEW);
                gpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName activityIntent = gpIntent.resolveActivity(AppContextHolder.getContext().getPackageManager());
                if (activityIntent != null){
                    AppContextHolder.getContext().startActivity(gpIntent);
                }
            }
        }catch (Exception e) {
            //ignore
        }
    }

    /**
     * 启动主动（第一种启动）应用
     * @param packageName 包名
     */
    public static void launchApp(String packageName) {

        // Starts the first launcher activity the package manager reports for packageName; an empty
        // result or any exception leaves nothing started.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            List<ResolveInfo> list =
                    AppContextHolder.getContext().getPackageManager().queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                ActivityInfo activityInfo = list.get(0).activityInfo;
                String className = activityInfo.name;
                intent.setComponent(new ComponentName(packageName, className));
                AppContextHolder.getContext().startActivity(intent);
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * 检测应用启动项
     * @param packageName 包名
     */
    public static boolean hasLauncherActivity(String packageName) {
        // Runs the same launcher query as launchApp, so true means that query found at least one
        // activity.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            List<ResolveInfo> list =
                    AppContextHolder.getContext().getPackageManager().queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                return true;
            }
        } catch (Exception e) {
            //ignore
        }
        return false;
    }


    /**
     * Compares processName exactly against the name of each running process the ActivityManager
     * reports; a null list returns false.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        // Get the Activity Manager
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> runs = manager.getRunningAppProcesses();
        if(runs == null){
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo info: runs) {
            if (info.processName.equals(processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when this process's name equals the package name with any colon suffix removed, so
     * a process named "pkg:suffix" returns false.
     */
    public static boolean isMainProcess(){
        String processName = AppInfo.getProcessName(AppContextHolder.getContext());
        return !TextUtils.isEmpty(processName) && processName.equals(AppInfo.getPackageName2());
    }
}
