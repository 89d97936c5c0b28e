/*
 * Collects device, process and app facts for monitoring reports: memory figures from
 * /proc/meminfo, ActivityManager and the Java runtime, storage free percentages, the process name
 * from /proc, root and debuggable flags, page names for activities, version and channel values
 * from ApmGlobals, and stack-trace text. Many values are kept in public static fields after the
 * first read, so later calls skip file or system work. Some of these caches, such as the process
 * name and the root flag, are filled again only when an earlier attempt left them unset.
 * readKeyValueFromFile and parseMemoryValue serve both meminfo readers, and getMappingMd5 falls
 * back from the bundled asset to channel data.
 */
package app.device2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import apm.config.ApmGlobals;
import apm.config.PageNameProvider;
import apm.config.Pair2;
import com.mm.rifle.walle.WalleChannelReader;
import deviceid.DeviceIdProvider;

@SuppressWarnings("unused")
public class DeviceInfo2 {
    /**
     * Captured once when the class loads, so it holds the pid of the process in which this class
     * was first used.
     */
    public final static int[] pids = new int[]{Process.myPid()};
    /**
     * MemTotal in bytes; -1 means not read yet, and 0 is stored when the line is missing or cannot
     * be parsed, so a failed read is not retried.
     */
    public static long memoryCache = -1;
    // Separate cache for MemAvailable so it does not share the MemTotal cache
    private static long memAvailableCache = -1;
    /**
     * Set as a side effect of getVersionName, in the form "name(code)".
     */
    public static String versionString;
    /**
     * Application package's versionCode.
     */
    public static long versionCode = -1;
    /**
     * Filled lazily by getDeviceId; a null or empty value triggers another lookup on the next
     * call.
     */
    public static String deviceId;
    /**
     * Null until getProcessName first produces a value.
     */
    public static String processName = null;
    /**
     * 缓存Activity页面的page name
     */
    public static Map<Activity, Pair2<String, String>> pageNameCache;
    /**
     * Null means the asset has not been read yet; an empty string makes getMappingMd5 consult
     * channel data on every call.
     */
    public static String mappingMd5;

    /**
     * Returns the "mappingMD5" field of the rifle_config.json asset, or an empty string when the
     * asset is absent, unreadable or not JSON, or lacks the field, since optString yields "" for a
     * missing key.
     */
    public static String readAssetMappingMd5(final Context context) {
        String result = "";//默认值，避免返回null字符串
        try {
            AssetManager am = context.getAssets();
            InputStream open = am.open("rifle_config.json");
            BufferedInputStream inputStream = null;
            ByteArrayOutputStream outputStream = null;
            try {
                inputStream = new BufferedInputStream(open);
                outputStream = new ByteArrayOutputStream();
                byte[] temp = new byte[4096];
                int len;
                // Copies the asset in 4096-byte chunks until read returns -1, so the whole file is
                // in memory before JSON parsing.
                while (-1 != (len = inputStream.read(temp))) {
                    outputStream.write(temp, 0, len);
                }
                // Decodes the bytes with the platform default charset.
                String info = new String(outputStream.toByteArray());
                JSONObject object = new JSONObject(info);
                result = object.optString("mappingMD5");
            } catch (IOException | JSONException e) {
                // fall through with the default value
            } finally {
                // Runs after both success and a parse failure, so the streams are handed off for
                // closing even when JSON parsing throws.
                FileUtils2.closeAllLogging(inputStream, outputStream);
            }
        } catch (IOException e) {
            // asset missing: keep the default value
        }
        return result;
    }

    /**
     * True only when the installed package's ApplicationInfo carries FLAG_DEBUGGABLE; any lookup
     * failure is logged and reported as false.
     */
    public static boolean isDebuggable(Context context) {
        try {
            // Only applicationInfo is read from the result.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (pi != null) {
                return (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
            LogUtils.logThrowable(e);
        }
        return false;
    }

    /**
     * Tri-state: -1 unknown, 0 not rooted, 1 rooted.
     */
    public static int rootCache = -1;

    /**
     * Checks for an su binary in two system directories and caches the answer; if the file check
     * throws, rootCache stays -1 and the next call tries again.
     */
    public static boolean isRooted() {
        if (rootCache != -1) {
            return rootCache == 1;
        }
        try {
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                rootCache = 1;
            } else {
                rootCache = 0;
            }
        } catch (Exception e) {
            //ignore
        }
        return rootCache == 1;
    }

    /**
     * The main process name equals the package name; secondary processes such as "pkg:remote" do
     * not match, and neither does "unknown".
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        return TextUtils.equals(context.getPackageName(), processName);
    }

    /**
     * Applies the new state with DONT_KILL_APP so the running app is not stopped; any Throwable is
     * caught and printed rather than propagated.
     */
    public static void setComponentEnabled(Context context, Class<?> clazz, boolean enable) {
        try {
            ComponentName componentName = new ComponentName(context, clazz);
            PackageManager packageManager = context.getPackageManager();
            int status = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            packageManager.setComponentEnabledSetting(componentName, status, PackageManager.DONT_KILL_APP);
        } catch (Throwable t) {
            LogUtils.printThrowable(t);
        }

    }


    /**
     * Converts each frame with StackTraceElement.toString, keeping the frame order; the array must
     * be non-null.
     */
    public static String[] toStringArray(StackTraceElement[] stackTraceElements) {
        int count = stackTraceElements.length;
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = stackTraceElements[i].toString();
        }
        return result;
    }


    /**
     * Collapses identical stacks and counts them: two traces each [b, a] (innermost first) become
     * the single line "a;b 2". Output lines follow ArrayMap iteration order, which is not
     * necessarily the input order.
     */
    public static String formatStackTraces(List<StackTraceElement[]> traceElementsList) {
        //merge same.
        Map<String, Integer> map = new ArrayMap<>();
        String traceString;
        for (StackTraceElement[] ste : traceElementsList) {
            StringBuilder sb = new StringBuilder();
            //ste正序输出的方法栈用的倒序，因为子方法在前面，主方法在下面，所以方便阅读来说，从下往上看合适它的习惯。
            for (int i = ste.length - 1; i >= 0; i--) {
                sb.append(ste[i].toString());
                // No separator follows the innermost frame, so a one-frame stack yields just that
                // frame's text.
                if (i != 0) {
                    sb.append(";");
                }
            }
            traceString = sb.toString();
            Integer count = map.get(traceString);
            if (count == null) {
                map.put(traceString, 1);
            } else {
                map.put(traceString, count + 1);
            }
        }

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            sb.append(entry.getKey());
            sb.append(" ");
            sb.append(entry.getValue());
            sb.append("\n");
        }
        return sb.toString();
    }


    /**
     * Produces, for example, "tid: 12 | state: RUNNABLE | priority: 5"; the priority comes first
     * among the parameters but last in the output.
     */
    public static String formatThreadInfo(final int p, final String s, final long tid) {
        StringBuilder sb = new StringBuilder();
        sb.append("tid: ").append(tid).append(" | ").append("state: ").append(s).append(" | ").append("priority: ").append(p);
        return sb.toString();

    }

    /**
     * Reads the name from /proc/<pid>/cmdline and caches it in the static field. A read of zero or
     * -1 bytes leaves the name null, so nothing is cached and the file is read again on the next
     * call; an exception or a null context caches "unknown" instead.
     */
    public static String getProcessName(final Context context) {
        if (processName != null) {
            return processName;
        } else {
            int pid = Process.myPid();
            String processName = null;
            if (context != null && pid > 0) {
                // Only the first 128 bytes are read, so longer names are cut to that length.
                byte[] buffer = new byte[128];
                FileInputStream is = null;
                try {
                    is = new FileInputStream("/proc/" + pid + "/cmdline");
                    int len = is.read(buffer);
                    if (len > 0) {
                        for (int i = 0; i < len; ++i) {
                            // cmdline separates arguments with NUL bytes, so stopping at the first
                            // zero byte keeps only the process name; any byte of 0x80 or above,
                            // negative as a signed byte, also ends it. Example: "a.b:push\0..."
                            // yields "a.b:push".
                            if ((buffer[i] & 0XFF) > 0x80 || buffer[i] <= 0) {
                                len = i;//使结尾去除其他的乱码
                                break;
                            }
                        }
                        processName = new String(buffer, 0, len);//保留第一个英文单词
                    }
                } catch (Exception e) {
                    processName = "unknown";
                } finally {
                    FileUtils2.closeAllLogging(is);
                }
            } else {
                processName = "unknown";
            }
            // Writes the static field, not the local variable of the same name declared above.
            DeviceInfo2.processName = processName;
            return processName;
        }
    }

    /**
     * Delegates to DeviceIdProvider once and then reuses the value.
     */
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceIdProvider.getDeviceId(context);
        }
        return deviceId;
    }


    /**
     * Returns ActivityManager's system-wide available memory in bytes and logs how long the query
     * took, or returns -1 on any failure; nothing is cached.
     */
    public static long getAvailableMemory(Context context) {
        try {
            long start = System.currentTimeMillis();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            long end = System.currentTimeMillis();
            LogUtils.debug("获取空闲内存耗时 " + (end - start));
            return mi.availMem;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return -1;
        }
    }


    /**
     * Heap limit of this process's Java runtime, in bytes.
     */
    public static synchronized long getMaxMemory() {
        Runtime info = Runtime.getRuntime();
        return info.maxMemory();
    }

    /**
     * Java heap currently in use: the allocated heap minus its free part.
     */
    public static synchronized long getUsedMemory() {//单位 b
        Runtime info = Runtime.getRuntime();
        return info.totalMemory() - info.freeMemory();
    }

    /**
     * ApmGlobals must already hold a context before the first call. The asset is read at most once
     * as long as it yields a non-null value, and an empty result falls back to channel data read
     * through WalleChannelReader.
     */
    public static String getMappingMd5() {
        if (mappingMd5 == null) {
            mappingMd5 = readAssetMappingMd5(ApmGlobals.Companion.getInstance().context);//只读取一次吧
        }
        if (TextUtils.isEmpty(mappingMd5)) {//需要重试
            mappingMd5 = readMappingMd5FromMeta(ApmGlobals.Companion.getInstance().context);
        }
        return mappingMd5;
    }

    /**
     * Returns "" when no channel map exists and null when the map lacks the key; a null result
     * makes getMappingMd5 read the asset again on its next call.
     */
    public static String readMappingMd5FromMeta(Context context) {
        Map<String, String> map = WalleChannelReader.getChannelInfoMap(context);
        String fileMd5;
        if (map == null) {
            fileMd5 = "";
        } else {
            fileMd5 = map.get("mappingMD5");
        }
        return fileMd5;
    }

    public static int getScreenOrientation(Context context) {
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? (Configuration.ORIENTATION_LANDSCAPE) : (Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * page name
     */
    public static String getPageName(Activity activity) {
        return resolvePageName(activity, false);
    }


    /**
     * @param forceFull 强制返回全名
     */
    public static String resolvePageName(Activity activity, boolean forceFull) {
        // Results are cached per activity in a WeakHashMap, so entries go away once the activity
        // is collected; pair.first holds the short form and pair.second the full form, and each is
        // filled independently.
        String pageName = null;
        Pair2<String, String> pageNamePair = null;
        if (pageNameCache == null) {
            pageNameCache = new WeakHashMap<>();
        } else {
            pageNamePair = pageNameCache.get(activity);
            // A cached pair counts only when the slot for the requested form is filled, so asking
            // for the full name after only the short one was cached still resolves it.
            if (pageNamePair != null && ((!forceFull && pageNamePair.first != null) || (forceFull && pageNamePair.second != null))) {
                if (!forceFull) {
                    pageName = pageNamePair.first;
                } else {
                    pageName = pageNamePair.second;
                }
                return pageName;
            }
        }
        // A name from a registered provider takes priority, and the class name is used otherwise.
        // Example: for class x.y.HomeActivity with no provider name, the short form is
        // "HomeActivity" and the full form "x.y.HomeActivity".
        PageNameProvider pageNameProvider = ApmGlobals.Companion.getInstance().pageNameProvider;
        if (pageNameProvider != null) {
            pageName = pageNameProvider.getPageName(activity);
        }
        Class<? extends Activity> clazz = activity.getClass();
        String simpleName = clazz.getSimpleName();
        String fullName = clazz.getName();
        if (forceFull) {
            // In full mode, a provider name equal to the simple class name is swapped for the
            // qualified class name.
            if (TextUtils.isEmpty(pageName) || simpleName.equals(pageName)) {
                pageName = fullName;
            }
        } else {
            if (TextUtils.isEmpty(pageName)) {
                pageName = simpleName;
            }
        }

        // When the pair already exists it is reused, so the other form stays cached alongside the
        // new one.
        if (pageNamePair == null) {
            pageNamePair = new Pair2<>();
        }
        if (!forceFull) {
            pageNamePair.first = pageName;
        } else {
            pageNamePair.second = pageName;
        }

        pageNameCache.put(activity, pageNamePair);
        return pageName;
    }

    /**
     * Same parsing as getMemTotal, but for the MemAvailable line and with its own cache;
     * synchronized so concurrent first calls do not both fill it.
     */
    public static synchronized long getMemAvailable() {
        if (memAvailableCache == -1) {
            File out = new File("/proc/meminfo");
            String value = readKeyValueFromFile(out, "MemAvailable");
            long result = 0;
            if (!TextUtils.isEmpty(value)) {
                // Upper-casing makes meminfo's "kB" unit match "KB". Example: "3809036 kB" becomes
                // "3809036 KB", parseMemoryValue keeps "3809036", and the result is 3809036 * 1024
                // = 3900452864 bytes.
                value = value.toUpperCase(Locale.US);
                try {
                    if (value.endsWith("KB")) {
                        result = parseMemoryValue(value, "KB", 1024);
                    } else if (value.endsWith("MB")) {
                        result = parseMemoryValue(value, "MB", 1024 * 1024);
                    } else if (value.endsWith("GB")) {
                        result = parseMemoryValue(value, "GB", 1024 * 1024 * 1024);
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            // A missing line, an unknown unit or a parse failure stores 0, which is cached and not
            // retried.
            memAvailableCache = result;
        }
        return memAvailableCache;
    }

    /**
     * Reads the MemTotal line once and caches total RAM in bytes; synchronized so concurrent first
     * calls do not both fill the cache.
     */
    public static synchronized long getMemTotal() {
        if (memoryCache == -1) {
            File out = new File("/proc/meminfo");
            String value = readKeyValueFromFile(out, "MemTotal");
            long result = 0;
            if (!TextUtils.isEmpty(value)) {
                value = value.toUpperCase(Locale.US);
                try {
                    if (value.endsWith("KB")) {
                        result = parseMemoryValue(value, "KB", 1024);
                    } else if (value.endsWith("MB")) {
                        result = parseMemoryValue(value, "MB", 1024 * 1024);
                    } else if (value.endsWith("GB")) {
                        result = parseMemoryValue(value, "GB", 1024 * 1024 * 1024);
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            memoryCache = result;
        }
        return memoryCache;
    }

    public static String getAppId() {
        return ApmGlobals.Companion.getInstance().appId;
    }


    /**
     * The context is not used; the value comes from ApmGlobals and is read again for as long as it
     * is still -1.
     */
    public static long getAppVersionCode(Context context) {
        if (versionCode == -1) {
            versionCode = ApmGlobals.Companion.getInstance().appVersionCode;
        }
        return versionCode;
    }


    /**
     * Rebuilt on every call, e.g. name "2.1.0" and code 210 give "2.1.0(210)", which is also
     * stored in versionString.
     */
    public static String getVersionName() {
        String versionName;
        ApmGlobals instance = ApmGlobals.Companion.getInstance();
        versionString = versionName = instance.appVersionName + "(" + instance.appVersionCode + ")";
        return versionName;
    }

    /**
     * Scans the file line by line and returns the text after the first line whose key matches
     * exactly; returns null when the file is missing, no line matches, or reading fails.
     */
    public static String readKeyValueFromFile(File out, String key) {
        String line;
        String result = null;
        if (out.exists()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(out), 1024);
                while ((line = reader.readLine()) != null) {
                    // The limit of 2 keeps any further colons inside the value, and the pattern
                    // strips the spaces around the first colon: "MemTotal:   3809036 kB" splits
                    // into "MemTotal" and "3809036 kB".
                    String[] array = Pattern.compile("\\s*:\\s*").split(line, 2);
                    if (array.length > 1 && array[0].equals(key)) {
                        result = array[1];
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                FileUtils2.closeAllLogging(reader);
            }
        }
        return result;
    }

    /**
     * Takes a snapshot of every live thread's stack and converts each one to strings with
     * toStringArray.
     */
    public static Map<Thread, String[]> getAllThreadStackTraces() {
        Map<Thread, StackTraceElement[]> stackTraceElementsMap = Thread.getAllStackTraces();
        Map<Thread, String[]> stringMap = new HashMap<>(stackTraceElementsMap.size());
        for (Map.Entry<Thread, StackTraceElement[]> entry : stackTraceElementsMap.entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stackTraceElements = entry.getValue();
            stringMap.put(thread, toStringArray(stackTraceElements));
        }
        return stringMap;
    }


    /**
     * Percentage of blocks on the data partition that are available to the app, truncated to an
     * int: 250 of 1000 blocks gives 25000 / 1000 = 25. Any failure is reported and -1 is returned.
     */
    public static int getDataFreePercent() {
        int percent = -1;
        float availableSize, totalSize;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            availableSize = stat.getAvailableBlocksLong();
            // Scaling by 100 before the division turns the ratio directly into a percentage.
            availableSize *= 100;
            totalSize = stat.getBlockCountLong();
            percent = (int) (availableSize / totalSize);
        } catch (Throwable throwable) {
            LogUtils.reportThrowable(throwable);
        }
        return percent;
    }


    /**
     * Same computation as getDataFreePercent, applied to the primary external storage directory.
     */
    public static int getSdcardFreePercent() {
        int percent = -1;
        float availableSize, totalSize;
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            availableSize = stat.getAvailableBlocksLong();
            availableSize *= 100;
            totalSize = stat.getBlockCountLong();
            percent = (int) (availableSize / totalSize);
        } catch (Throwable throwable) {
            LogUtils.reportThrowable(throwable);
        }
        return percent;
    }

    /**
     * Returns the capacity value reported by BatteryInfo.
     */
    public static int getAppState() {
        return BatteryInfo.getInstance().getCapacity();
    }

    /**
     * Prefers the first entry of SUPPORTED_ABIS, which is the most preferred ABI, and falls back
     * to the older CPU_ABI field when the list is empty.
     */
    public static String getCpuAbi() {
        String[] supportedABIs = Build.SUPPORTED_ABIS;
        if (supportedABIs != null && supportedABIs.length > 0) {
            return supportedABIs[0];
        }
        return Build.CPU_ABI;
    }

    public static String getChannel() {
        return ApmGlobals.Companion.getInstance().channel;
    }

    /**
     * Takes the text before the unit and scales it: "512 MB" with "MB" and 1048576 yields
     * 536870912. Throws NumberFormatException when that text is not a whole number, and the
     * meminfo readers catch it.
     */
    public static long parseMemoryValue(final String value, final String  unit, int multiplier){
        return Long.parseLong(value.split(unit)[0].trim()) * multiplier;
    }

    /**
     * Treats two doubles as equal when their difference lies strictly within plus or minus
     * 0.000001; for example, 0.1 + 0.2 and 0.3 compare equal.
     */
    public static boolean doubleEquals(final double num1, final double num2){
        double diff = num1-num2;
        return diff > -0.000001 && diff < 0.000001;
    }
}
