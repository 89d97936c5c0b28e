/*
 * Extends DeviceUtils with static helpers that read the app's signing certificate, memory figures,
 * screen metrics, build and SIM data, and gathers them into one string map in getDeviceInfoMap.
 * Most helpers reach the system through AppContext.getContext(), so AppContext must be initialised
 * before they are called; only getDisplayMetrics2 checks this, and every screen getter goes
 * through it. The signature lookup asks the PackageManager first and falls back to parsing the
 * installed APK by reflection. Screen density is the only value cached, in a public static field.
 */
package app.common3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import app.context.AppContext;
import app.util2.IoUtils;
import app.util2.NetworkUtils;
import app.util3.StringUtils;
import channel.ChannelProvider;
import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.DeviceUtils;
import com.talvetra.momo.util.jni.Codec;
import config.VersionInfo;
import device.DeviceIds;
import oaid.OaidHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class DeviceInfo2 extends DeviceUtils {


    /** 获取签名和签名信息 */
    public static Signature getSignature() throws Exception {
        Signature s;
        // The installed APK path is passed along but is read only when the PackageManager lookup
        // throws.
        s = getSignatureFromPath(AppContext.getContext().getApplicationInfo().publicSourceDir);
        return s;
    }

    /**
     * Catching Throwable means any failure of the PackageManager lookup falls through to parsing
     * the file at path, including a missing signatures array; exceptions from that parse go to the
     * caller.
     */
    public static Signature getSignatureFromPath(String path) throws Exception {
        Signature s;
        try {
            s = getSignatureFromPackageManager();
        } catch (Throwable e) {
            s = parseSignatureFromApk(path);
        }
        return s;
    }

    /** 静态工具方法，常用于解析apk文件 */
    public static Signature parseSignatureFromApk(String strZipPath) throws Exception {
        // -----------------开始解析apk的签名----------------

        Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
        // 用PackageParserclass的Method获得parsePackage这个方法
        Method parsePackageMethod = packageParserClass
                .getMethod("parsePackage", new Class<?>[] {File.class, String.class, DisplayMetrics.class,
                                                           int.class});
        // 反射构建packageParser
        Object packageParser = packageParserClass.getConstructor(new Class<?>[] {String.class}).newInstance("");
        // 开始对apk文件进行解析，得到pkg
        Object pkg = parsePackageMethod.invoke(packageParser,
                                               new Object[] {new File(strZipPath), null,
                                                             AppContext.getContext().getResources().getDisplayMetrics(), 4});

        // Each step uses reflection on PackageParser, so a missing class, method or field surfaces
        // as an exception. Certificates are collected into the parsed package before its
        // mSignatures field is read below, so this call has to stay ahead of that read.
        Method collectCertificatesMethod = packageParserClass.getMethod("collectCertificates", new Class[] {
                Class.forName("android.content.pm.PackageParser$Package"), int.class});
        collectCertificatesMethod.invoke(packageParser, new Object[] {pkg, PackageManager.GET_SIGNATURES});

        // 从pkg获取mSignatures
        Field mSignatures = pkg.getClass().getField("mSignatures");
        // 这就是appInfo对象的签名数组，可以通过这个数组得到签名字符串
        Signature[] pSignature = (Signature[]) mSignatures.get(pkg);

        if (pSignature.length > 0) {
            // Only the first certificate is used; an empty array yields null.
            return (pSignature[0]);
        } else {
            return (null);
        }
    }

    public static Signature getSignatureFromPackageManager() throws Exception {
        // Looks up this app's own package with GET_SIGNATURES and returns its first signature, or
        // null for an empty array.
        PackageInfo packageInfo = AppContext.getContext().getPackageManager()
                .getPackageInfo(AppContext.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
        Signature[] signatures = packageInfo.signatures;
        if (signatures.length > 0) {
            return (signatures[0]);
        }
        return null;
    }

    /** 获取签名的哈希值 */
    public static String getSignatureMd5() throws Exception {
        // Hashes the signature's character form with StringUtils.hash; no signature or any
        // exception during lookup gives null, so callers must accept null.
        try {
            Signature si = DeviceInfo2.getSignature();
            if (si != null) {
                return StringUtils.hash(si.toCharsString());
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static long getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) AppContext
                .getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; integer division by 1024*1024 gives whole megabytes, truncated,
        // e.g. 1,610,612,736 bytes gives 1536.
        return memoryInfo.availMem / (1024 * 1024);
    }

    @NonNull
    public static HashMap<String, String> getDeviceInfoMap() {
        HashMap<String, String> deviceInfo = new HashMap<>();
        String deviceId = getMacAddress();
        String systemVersion = getOsVersion();
        String model = getModel();
        String rom = getBuildFingerprintShort();
        String deviceType = getPhoneTypeName();
        String nt = getNetworkTypeName();
        // These screen getters throw RuntimeException when AppContext is not initialised, which
        // aborts the whole map build.
        int width = getScreenWidth();
        int height = getScreenHeight();
        String resolution = "";
        // Resolution stays empty unless both sides are positive; 1080 by 2340 gives "1080x2340".
        if (width > 0 && height > 0) {
            resolution = width + "x" + height;
        }
        // Keys come from Codec calls at run time; the first four values are normalised so a null
        // or empty value becomes "".
        deviceInfo.put(Codec.dm(), StringUtils.isEmpty(deviceId) ? "" : deviceId);
        deviceInfo.put(Codec.dr(), StringUtils.isEmpty(systemVersion) ? "" : systemVersion);
        deviceInfo.put(Codec.dmo(), StringUtils.isEmpty(model) ? "" : model);
        deviceInfo.put(Codec.dbu(), StringUtils.isEmpty(rom) ? "" : rom);
        deviceInfo.put(Codec.dde(), "android");
        deviceInfo.put(Codec.du(), DeviceIds.getDeviceId());
        deviceInfo.put(Codec.ds(), resolution);
        deviceInfo.put(Codec.dma(), ChannelProvider.getChannel());
        // Numbers are turned into strings by concatenating with "", e.g. SDK_INT 30 becomes "30".
        deviceInfo.put("version", VersionInfo.getVersion() + "");
        deviceInfo.put("phone_type", deviceType);
        deviceInfo.put("phone_netWork", nt);
        deviceInfo.put("gapps", hasGoogleMaps() ? "1" : "0");
        deviceInfo.put("osversion_int", Build.VERSION.SDK_INT + "");
        deviceInfo.put(Codec.etr968ww(), Codec.emuResult());
        deviceInfo.put(TokenUtils.getTag(), TokenUtils.buildToken());
        deviceInfo.put("network_class",NetworkUtils.getNetworkClass());
//        wifi bssid
        deviceInfo.put("router_mac", getWifiBssid());

//        设备制造商名称
        deviceInfo.put("manufacturer", Build.MANUFACTURER);

        //oaid
        deviceInfo.put("oaid", OaidHelper.getOaid());
        try {
            // HashMap accepts null values, so when getSignatureMd5 returns null that null is
            // stored under this key; the try only guards against a thrown exception.
            deviceInfo.put(Codec.Dse(), getSignatureMd5());
        } catch (Exception e) {
        }
        String imsi = getSimSerialNumber2();
        // The SIM serial is hashed before storing; an empty or null value, as when
        // READ_PHONE_STATE is not granted, becomes "unknown".
        if (!StringUtils.isEmpty(imsi)) {
            deviceInfo.put("imsi", StringUtils.hash(imsi));
        } else {
            deviceInfo.put("imsi", "unknown");
        }
        deviceInfo.put("androidId", DeviceIds.getAndroidId());
        deviceInfo.put("mmuid", DeviceIds.getMmuid());
        deviceInfo.put("_uidType", DeviceIds.getUidType());
        return deviceInfo;
    }

    public static DisplayMetrics getDisplayMetrics2() {
        if (AppContext.getContext() == null) {
            throw new RuntimeException("请先进行AppContext初始化");
        }
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static String getBuildFingerprintShort() {
        String rom = Build.FINGERPRINT;
        // Example: "acme/prod/dev:11/ABC1/123:user/release-keys" is cut at the last colon to
        // "acme/prod/dev:11/ABC1/123", split on "/" into five parts, and the last two give
        // "ABC1/123". With no colon, or one at index 0, the whole fingerprint is returned; with
        // two or fewer parts, the text before the last colon is returned.
        int index = rom.lastIndexOf(":");
        if (index > 0) {
            rom = rom.substring(0, index);
            String romParams[] = rom.split("/");
            if (romParams.length > 2) {
                rom = "";
                rom += romParams[romParams.length - 2] + "/";
                rom += romParams[romParams.length - 1];
            }
        }
        return rom;
    }


    public static String getDeviceFingerprint() {
        // All parts are concatenated without separators and hashed, so the result changes whenever
        // any part changes, including total memory falling back to -1.
        return StringUtils.hash(DeviceIds.getDeviceKey() + getTotalMemory() + getDeviceDescriptor() + getScreenWidth() + getScreenHeight() + getScreenDensity() + DeviceUtils.getDeviceExtra());
    }

    @SuppressLint("MissingPermission")
    public static String getSimSerialNumber2() {
        String sid = "";
        // Without READ_PHONE_STATE the lookup is skipped and "" is returned; an exception from the
        // telephony call is logged and also leaves "". The platform call itself may return null,
        // so callers test with isEmpty.
        if (!DeviceUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return sid;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            sid = telephonyManager.getSimSerialNumber();
        } catch (Exception e) {
            MDLog.printErrStackTrace("applog", e);
        }
        return sid;
    }

    public static String getScreenSize() {
        // Uses "-" as the separator, e.g. "1080-2340".
        return getScreenSize("-");
    }

    public static String getScreenSize(String separator) {
        String resolution = "";
        int width = getScreenWidth();
        int height = getScreenHeight();
        // Returns "" when either dimension is zero or negative.
        if (width > 0 && height > 0) {
            resolution = width + separator + height;
        }
        return resolution;
    }

    public static float getScreenDensity() {
        // Read once and cached in density; later calls return the stored value without asking the
        // display again.
        if (density == null) {
            density = getDisplayMetrics2().density;
        }
        return density;
    }

    /**
     * Public and null until the first getScreenDensity call; setting it back to null forces a
     * fresh read.
     */
    public static Float density;

    public static int getScreenHeight() {
        // Not cached: each call reads the current DisplayMetrics.
        return getDisplayMetrics2().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics2().widthPixels;
    }

    public static long getTotalMemory() {
        // When isTotalMemSupported() is true, totalMem in bytes is reduced to whole megabytes;
        // otherwise the first line of /proc/meminfo is parsed.
        if (isTotalMemSupported()) {
            ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo ami = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(ami);
            return ami.totalMem / (1024 * 1024);
        }

        // 读取 /proc/meminfo 第一行（MemTotal，单位 kB）
        long total = 0L;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            String line = bufferedReader.readLine();
            if (line != null) {
                // A line such as "MemTotal:  3891540 kB" splits into "MemTotal:", "3891540" and
                // "kB"; 3891540 / 1024 gives 3800 megabytes.
                String[] parts = line.split("\\s+");
                if (parts != null) {
                    total = Integer.valueOf(parts[1]).intValue() / 1024;
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a missing file, a non-numeric second token or too few tokens,
            // gives -1, while an empty file leaves 0.
            total = -1L;
        } finally {
            // Runs whether or not parsing succeeded, so the reader is always released.
            IoUtils.closeQuietly(bufferedReader);
        }
        return total;
    }

    public static boolean hasGoogleMaps() {
        boolean result = false;
        try {
            // True only if this class can be loaded; any Throwable, not only
            // ClassNotFoundException, counts as absent.
            Class.forName("com.google.android.maps.MapActivity");
            result = true;
        } catch (Throwable e) {
        }
        return result;
    }

    public static boolean isKeyguardLocked() {
        KeyguardManager mKeyguardManager = (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        // A null KeyguardManager is reported as not locked.
        return mKeyguardManager != null && mKeyguardManager.inKeyguardRestrictedInputMode();
    }
}
