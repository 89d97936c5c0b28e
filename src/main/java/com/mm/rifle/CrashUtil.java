/*
 * Provides static helpers for a crash collector: building the on-disk crash directory tree,
 * reading and writing crash files and zips, and collecting device, memory, storage, version and
 * page details for reports. The directory helpers chain together: getHomeDir sits under
 * Global.crashHomeDir, getCrashHomeDir adds "crash", getCrashTypeDir adds a type folder,
 * getProcessDir adds the filtered process name, and generateCrashSaveDir adds a timestamp folder.
 * setProcessName must run before any helper that reaches getProcessDir, because a null process
 * name makes filterFileName fail. Several values are cached in static fields once computed: total
 * RAM, IMEI, the default crash directory and the process name.
 */
package com.mm.rifle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mm.rifle.walle.WalleChannelReader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUtil {

    /**
     * Cached total RAM in bytes; -1 means not read yet, and 0 means reading or parsing failed.
     * After either outcome getTotalRamInBytes never reads /proc/meminfo again.
     */
    private static long totalRamInBytes = -1;

    /** 进程名 */
    private static String processName;

    private static String imei;
    private static String model;
    private static String manufacturer;

    private static final String DEFAULT_CRASH_DIR_NAME = "crash_collector_";

    /**
     * Absolute path of the private default crash directory, filled on the first getDefaultCrashDir
     * call and reused afterwards.
     */
    private static String sDefaultCrashDir;

    /**
     * Returns true if any entry name ends with "basic.json", including entries in subfolders.
     * Returns false for a null file, an unreadable or non-zip file, or a zip without such an
     * entry, and closes the zip in every case.
     */
    public static boolean checkZipFile(File file){
        if(file == null){
            return false;
        }
        boolean basicJsonExist = false;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while(entries.hasMoreElements()){
                ZipEntry zipEntry = entries.nextElement();
                String name = zipEntry.getName();
                if(name.endsWith("basic.json")){
                    basicJsonExist = true;
                    break;
                }
            }
            return basicJsonExist;
        }catch (IOException e){
            CrashLog.printErrStackTrace(e);
            return false;
        }finally {
            closeQuietly(zipFile);
        }
    }

    /**
     * Closes each closeable, ignoring any checked exceptions. Null entries are skipped.
     */
    public static void closeAllQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Logs the close failure's stack trace through CrashLog instead of rethrowing it, so callers
     * can use this inside finally blocks.
     */
    public static void closeOrLog(Closeable c, String warning) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        closeAllQuietly(closeable);
    }

    /**
     * Takes the text before the unit and scales it, e.g. "2048 KB" with "KB" and 1024 gives "2048"
     * and then 2097152. Text that is not a plain number throws NumberFormatException, which
     * getTotalRamInBytes catches.
     */
    public static long convertMemInfoToBytes(String memInfo, String unit, int numBytesInUnit) {
        String[] memInfoParts = memInfo.split(unit);
        String memInfoSizeString = memInfoParts[0].trim();
        return Long.parseLong(memInfoSizeString) * numBytesInUnit;
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory; the children go
     * before the directory itself. Failed deletions are ignored, so part of the tree can remain.
     */
    public static void deleteDir(File file){
        if(file == null){
            return;
        }
        File[] files = file.listFiles();
        if(files != null){
            for(File child : files){
                if(child.isDirectory()){
                    deleteDir(child);
                }else{
                    child.delete();
                }
            }
        }
        file.delete();
    }

    /**
     * Returns the full printed trace, including any "Caused by" sections, as one string.
     */
    public static String exceptionDetail(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        throwable.printStackTrace(writer);
        return stringWriter.toString();
    }

    /**
     * Returns the value of the first line whose key equals fieldName exactly, or null if the file
     * is missing, has no such key, or cannot be read.
     */
    public static String extractFieldFromSystemFile(File file, String fieldName) {
        if (!file.exists()) return null;
        BufferedReader reader = null;
        String fieldContent = null;
        try {
            reader = new BufferedReader(new FileReader(file), 1024);
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits only at the first colon, so values that contain colons
                // stay whole; "MemTotal:   3809036 kB" gives the key "MemTotal" and the value
                // "3809036 kB".
                String[] pair = Pattern.compile("\\s*:\\s*").split(line, 2);
                if (pair.length > 1 && pair[0].equals(fieldName)) {
                    fieldContent = pair[1];
                    break;
                }
            }
        } catch (Exception ex) {
            CrashLog.printErrStackTrace(ex);
        } finally {
            closeOrLog(reader, "Failed to close system file reader.");
        }
        return fieldContent;
    }

    /**
     * 过滤特殊字符
     */
    public static final String filterFileName(String file) {
        // Whitespace and \ / : * ? " < > | each become "_", so a "yyyy-MM-dd HH:mm:ss" timestamp
        // becomes a yyyy-MM-dd_HH_mm_ss folder name.
        Pattern PATTERN_FILE_SPLIT = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]");
        return PATTERN_FILE_SPLIT.matcher(file).replaceAll("_");
    }

    /**
     * Type codes follow getCrashTypeDir. mkdirs returns false when the folder already exists, so a
     * second call for the same type and process within the same second returns null, as does a
     * failure to create the folder.
     */
    public static File generateCrashSaveDir(int type){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datePath = filterFileName(format.format(new Date()));
        File crashFile = new File(getProcessDir(getCrashTypeDir(type)), datePath);
        boolean dirExist = crashFile.mkdirs();
        if (!dirExist) {
            CrashLog.i("create crash root dir error");
            return null;
        }
        return crashFile;
    }

    /**
     * 获取内部存储可用空间百分比,失败返回-1
     */
    public static int getAvailableInternalMemoryRate(){
        try {
            File file = Environment.getDataDirectory();
            // Truncates to a whole percent, e.g. 250 available of 1000 blocks gives 25. Any
            // failure, including a missing volume, gives -1.
            return (int)(new StatFs(file.getPath()).getAvailableBlocksLong() * 100.0f / new StatFs(file.getPath()).getBlockCountLong());
        }catch (Throwable e){
            CrashLog.printErrStackTrace(e);
            return -1;
        }
    }

    /**
     * Same percentage rule as getAvailableInternalMemoryRate, applied to the external storage
     * directory; -1 on failure.
     */
    public static int getAvailableSDCardMemoryRate(){
        try {
            File file = Environment.getExternalStorageDirectory();
            return (int)(new StatFs(file.getPath()).getAvailableBlocksLong() * 100.0f / new StatFs(file.getPath()).getBlockCountLong());
        }catch (Throwable e){
            CrashLog.printErrStackTrace(e);
            return -1;
        }
    }

    /**
     * Creates the cache folder under the home directory on first use; the mkdirs result is not
     * checked.
     */
    public static File getCacheDir() {
        File cache = new File(getHomeDir(), "cache");
        if(!cache.exists()){
            cache.mkdirs();
        }
        return cache;
    }

    public static File getCrashHomeDir() {
        File mKorHome = new File(Global.crashHomeDir, "crash");
        if (!mKorHome.exists()) {
            mKorHome.mkdirs();
        }
        return mKorHome;
    }

    /**
     * Falls back to "<processName>:(NoActivityStarted)" when PageManager has no crash page; if the
     * process name was never set, the prefix is the text "null".
     */
    public static String getCrashPageName() {
        String topActivityName = PageManager.getInstance().getCrashPageName();
        return topActivityName == null ? getProcessName() + ":" + "(NoActivityStarted)" : topActivityName;
    }

    /**
     * Maps 1 to "java", 2 to "native" and 3 to "exception"; any other code shares the "other"
     * folder.
     */
    public static File getCrashTypeDir(int type) {
        String typeDirName;
        switch (type){
            case 1:
                typeDirName = "java";
                break;
            case 2:
                typeDirName = "native";
                break;
            case 3:
                typeDirName = "exception";
                break;
            default:
                typeDirName = "other";
                break;
        }
        File typeDir = new File(getCrashHomeDir(), typeDirName);
        if(!typeDir.exists()){
            typeDir.mkdirs();
        }
        return typeDir;
    }

    /**
     * The context is only used on the first call; later calls return the cached path whatever
     * context is passed.
     */
    public static String getDefaultCrashDir(Context context) {
        if (sDefaultCrashDir == null) {
            sDefaultCrashDir = context.getDir(DEFAULT_CRASH_DIR_NAME, Context.MODE_PRIVATE).getAbsolutePath();
        }
        return sDefaultCrashDir;
    }

    /**
     * Returns the system's available memory in bytes as reported by ActivityManager, or -1 if the
     * service or the query fails.
     */
    public static long getFreeMem(Context context) {
        try {
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            mgr.getMemoryInfo(memoryInfo);
            return memoryInfo.availMem;
        } catch (Throwable t) {
            CrashLog.printErrStackTrace(t);
            return -1;
        }
    }

    public static File getHomeDir() {
        File mKorHome = new File(Global.crashHomeDir);
        if (!mKorHome.exists()) {
            mKorHome.mkdirs();
        }
        return mKorHome;
    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // Only a non-empty IMEI is cached, so an empty or null result is looked up again on the
        // next call.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        imei = IMEIHelper.getIMEI(context);
        return imei;
    }

    /**
     * Log folders are split per process: home/logs/<filtered process name>.
     */
    public static File getLogDir() {
        File logs = new File(getHomeDir(), "logs");
        if (!logs.exists()) {
            logs.mkdirs();
        }
        return getProcessDir(logs);
    }

    /**
     * A blank Build.MANUFACTURER becomes "unknow manufacturer". A value holding control or
     * non-ASCII characters is URL-encoded as UTF-8, so those characters appear as %XX sequences.
     */
    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }
        String manu = Build.MANUFACTURER;
        if(TextUtils.isEmpty(manu)){
            manu = "unknow manufacturer";
        }
        return needEncode(manu) ? getUTF8String(manu) : manu;
    }

    /**
     * Prefers the value from the bundled asset config and falls back to the channel info. It never
     * returns null: a missing value in both sources gives "".
     */
    public static String getMappingMD5(Context context) {
        String mappingMD5 = getMappingMD5FromAssets(context);
        if(TextUtils.isEmpty(mappingMD5)){
            mappingMD5 = getMappingMD5FromWalle(context);
        }
        return mappingMD5 == null ? "" : mappingMD5;
    }

    /**
     * Reads assets/rifle_config.json completely and returns its "mappingMD5" field. optString
     * yields "" when the field is absent, and a missing asset or malformed JSON also yields "".
     */
    private static String getMappingMD5FromAssets(Context context) {
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            AssetManager assManager = context.getAssets();
            inputStream = new BufferedInputStream(assManager.open("rifle_config.json"));
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int read = 0;
            while ((read = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            String configStr = new String(bos.toByteArray());
            JSONObject configJson = new JSONObject(configStr);
            return configJson.optString("mappingMD5");
        } catch (IOException e) {
            return "";
        } catch (JSONException e) {
            return "";
        } finally {
            closeAllQuietly(inputStream, bos);
        }
    }

    /**
     * Returns "" when no channel map can be read, but null when the map lacks the key;
     * getMappingMD5 turns that null into "".
     */
    private static String getMappingMD5FromWalle(Context context) {
        Map<String, String> channelMap = WalleChannelReader.getChannelInfoMap(context);
        if (channelMap == null) {
            return "";
        }
        return channelMap.get("mappingMD5");
    }

    /**
     * Same encoding rule as getManufacturer, with "unknown" returned for a blank Build.MODEL.
     */
    public static String getModle() {
        if (!TextUtils.isEmpty(model)) {
            return model;
        }

        String res = Build.MODEL;
        if(TextUtils.isEmpty(res)){
            return "unknown";
        }
        return needEncode(res) ? getUTF8String(res) : res;
    }

    public static int getOrientation(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Portrait maps to 2; landscape and every other orientation value map to 1.
        return (config.orientation == Configuration.ORIENTATION_PORTRAIT) ? 2 : 1;
    }

    /**
     * 获取当前进程目录
     */
    public static File getProcessDir(File root) {
        // Requires setProcessName to have been called, since a null name fails inside
        // filterFileName. Missing folders are created, and the mkdirs result is not checked.
        File crashFile = new File(root, filterFileName(getProcessName()));
        if(!crashFile.exists()){
            crashFile.mkdirs();
        }
        return crashFile;
    }

    public static String getProcessName() {
        return processName;
    }

    public static int getSdkVersionInt(){
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getSdkVersionName() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Walks the cause chain. The outermost throwable contributes only its frames, while each later
     * cause is introduced by "Caused by:" and "Class:message". A throwable with no frames adds
     * nothing, not even its header, and null is returned when no frames were found at all.
     */
    public static String[] getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        List<String> lines = new LinkedList<String>();
        boolean first = true;
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            StackTraceElement[] stackTrace = t.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                if (!first) {
                    lines.add("Caused by:");
                    lines.add(t.getClass().getName() + ":" + t.getMessage());
                }
                for (StackTraceElement stackTraceElement : stackTrace) {
                    lines.add(stackTraceElement.toString());
                }
            }
            first = false;
        }
        if (lines.isEmpty()) {
            return null;
        }
        return lines.toArray(new String[0]);
    }

    public static String getSubCrashPageName() {
        return PageManager.getInstance().getSubCrashPageName();
    }

    /**
     * Uses the same "(NoActivityStarted)" fallback as getCrashPageName, but based on PageManager's
     * top activity.
     */
    public static String getTopActivityName() {
        String topActivityName = PageManager.getInstance().topActivityName();
        return topActivityName == null ? getProcessName() + ":" + "(NoActivityStarted)" : topActivityName;
    }

    /**
     * Synchronized so concurrent first calls parse /proc/meminfo only once.
     */
    public static synchronized long getTotalRamInBytes() {
        // If cache is empty, then read it.
        if (totalRamInBytes == -1) {
            File file = new File("/proc/meminfo");
            String memInfo = extractFieldFromSystemFile(file, "MemTotal");
            if (!TextUtils.isEmpty(memInfo)) {
                // Uppercasing lets the usual "kB" suffix match "KB"; e.g. "3809036 kB" becomes
                // 3809036 × 1024 = 3900452864 bytes.
                memInfo = memInfo.toUpperCase(Locale.US);
                try {
                    long localTotalRamInBytes;
                    if (memInfo.endsWith("KB")) {
                        localTotalRamInBytes = convertMemInfoToBytes(memInfo, "KB", 1024);
                    } else if (memInfo.endsWith("MB")) {
                        localTotalRamInBytes = convertMemInfoToBytes(memInfo, "MB", 1048576);
                    } else if (memInfo.endsWith("GB")) {
                        localTotalRamInBytes = convertMemInfoToBytes(memInfo, "GB", 1073741824);
                    } else {
                        // An unrecognised unit is stored as 0, so the unknown result is cached
                        // rather than retried.
                        localTotalRamInBytes = 0L;
                        CrashLog.i(
                                "Unexpected meminfo format while computing RAM: %s",
                                memInfo);
                    }
                    totalRamInBytes = localTotalRamInBytes;
                } catch (NumberFormatException e) {
                    CrashLog.i(
                            "Unexpected meminfo format while computing RAM: %s\n%s",
                            memInfo,
                            Log.getStackTraceString(e));
                    totalRamInBytes = 0;
                }
            } else {
                totalRamInBytes = 0;
            }
        }
        return totalRamInBytes;
    }

    /**
     * Returns "nova" if encoding throws. URLEncoder also turns spaces into "+".
     */
    private static String getUTF8String(String str) {
        String tmpStr = "nova";
        try {
            tmpStr = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {

        }
        return tmpStr;
    }

    public static File getUploadingDir() {
        File uploading = new File(getHomeDir(), "uploading");
        if (!uploading.exists()) {
            uploading.mkdirs();
        }
        return uploading;
    }

    /**
     * A non-blank version code from the user strategy wins; otherwise the package's own version
     * code is used.
     */
    public static String getVersionCode(Context context, UserStrategy userStrategy) {
        if(userStrategy != null && userStrategy.getVersionCode() != null
                && !userStrategy.getVersionCode().trim().equals("")){
            return userStrategy.getVersionCode();
        }
        return PkgInfoHolder.versionCode(context);
    }

    /**
     * The strategy values are used only when both name and code are non-blank; otherwise both come
     * from the package. Either way the result reads like "1.2.0(120)".
     */
    public static String getVersionName(Context context, UserStrategy userStrategy) {
        String versionName = userStrategy==null ? null : userStrategy.getVersionName();
        String versionCode = userStrategy==null ? null : userStrategy.getVersionCode();
        if(isEmpty(versionName) || isEmpty(versionCode)){
            return PkgInfoHolder.versionName(context) + "("
                    + PkgInfoHolder.versionCode(context) + ")";
        }
        return versionName + "(" + versionCode + ")";
    }

    /**
     * Returns the literal string "null" for a missing path or a directory, a bracketed list like
     * "[basic.json, trace.txt]" for a readable zip, or the exception's stack trace text if the zip
     * cannot be opened.
     */
    public static String getZipContent(File file){
        if(file == null || !file.isFile()){
            return "null";
        }else {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(file);
                List<String> fileNameList = new ArrayList<>();
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()){
                    ZipEntry zipEntry = entries.nextElement();
                    fileNameList.add(zipEntry.getName());
                }
                return Arrays.toString(fileNameList.toArray(new String[0]));
            }catch (IOException e){
                return exceptionDetail(e);
            }finally {
                closeQuietly(zipFile);
            }
        }
    }

    /**
     * Checks the permission for this process's own pid and uid; a null permission name throws
     * IllegalArgumentException.
     */
    public static boolean hasPermission(Context pContext, String pPermission) {
        if (pPermission == null)
            throw new IllegalArgumentException("permission is null");

        return pContext.checkPermission(pPermission, android.os.Process.myPid(),
                android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads FLAG_DEBUGGABLE from the app's ApplicationInfo; any lookup failure returns false.
     */
    public static boolean isApkDebugable(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Exception e) {
            CrashLog.printErrStackTrace(e);
        }
        return false;
    }

    /**
     * Unlike TextUtils.isEmpty, whitespace-only text also counts as empty here.
     */
    private static boolean isEmpty(String src) {
        if (src == null || src.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Returns 32 lowercase hex characters, padding each byte to two digits (0x0a gives "a", then
     * "0a"). Empty or null input gives "", and if MD5 is unavailable the input is returned
     * unchanged. The bytes come from the platform default charset.
     */
    public static String md5(String s) {
        if(TextUtils.isEmpty(s)){
            return "";
        }
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(s.getBytes());
            byte messageDigest[] = algorithm.digest();
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                StringBuilder src = new StringBuilder(Integer.toHexString(0xFF & messageDigest[i]));
                while (src.length() < 2) {
                    src.insert(0, "0");
                }
                hexString.append(src);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {

        }
        return s;
    }

    private static boolean needEncode(String value) {
        if(!TextUtils.isEmpty(value)){
            for(char c : value.toCharArray()){
                // Flags control characters up to 0x1F and anything from DEL (0x7F) up, i.e.
                // everything outside printable ASCII.
                if(c <= 0x1f || c >= 0x7f){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads basic.json from the given directory. A missing file yields "" from readStr, which is
     * still passed to BasicInfo; only a read error returns null.
     */
    @Nullable
    public static BasicInfo readBasicInfo(File dir){
        File basicFile = new File(dir, "basic.json");
        try {
            String basicInfoStr = readStr(basicFile);
            return new BasicInfo(basicInfoStr);
        }catch (IOException e){
            CrashLog.printErrStackTrace(e);
            return null;
        }
    }

    /**
     * Returns "" for a missing file. Read errors are logged and rethrown, and the bytes are
     * decoded with the platform default charset.
     */
    public static String readStr(File file) throws IOException {
        if(!file.exists()){
            return "";
        }
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int read = 0;
            while ((read = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, read);
            }
            return new String(bos.toByteArray());
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
            throw e;
        }finally {
            closeAllQuietly(inputStream, bos);
        }
    }

    /**
     * Moves by copying, then deletes the source only after the whole copy succeeded. If copying
     * throws, the source stays and dest may hold a partial copy; a failed delete is silently
     * ignored.
     */
    public static void renameTo(File src, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            src.delete();
        } finally {
            closeAllQuietly(in, out);
        }
    }

    /**
     * Must be set before any directory helper that goes through getProcessDir.
     */
    public static void setProcessName(String processName) {
        CrashUtil.processName = processName;
    }

    public static void writeStr(File file, String str) throws IOException {
        writeStr(file, str, false);
    }

    /**
     * Encodes as UTF-8 and either replaces the file or, with append true, adds to its end. Errors
     * are logged, rethrown, and the stream is still closed.
     */
    public static void writeStr(File file, String str, boolean append) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, append);
            fileOutputStream.write(str.getBytes(Charset.forName("UTF-8")));
        }catch (IOException e){
            CrashLog.printErrStackTrace(e);
            throw e;
        }finally {
            closeQuietly(fileOutputStream);
        }
    }

}
