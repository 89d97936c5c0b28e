/*
 * Static helpers read device, telephony, network and hardware facts through Android system
 * services, system properties, build.prop and files under /proc and /sys. Each failure becomes a
 * fallback value such as an empty string, 0, null or a placeholder text rather than an exception.
 * Several getters keep their first answer in public static fields: model, brand, OS version and
 * MAC address as strings, and vendor checks as ints that start at -1 for unknown. getModel,
 * getBrand, getOsVersion and getMacAddress also pass the value they compute to a
 * SupervisionLoggerRouter obtained from AppAsm.g. Most methods reach the platform through
 * AppContext.getContext(). Nothing synchronizes the cached fields, so concurrent first calls may
 * each compute and report.
 */
package com.talvetra.mmutil;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmutil.log.Log4Android;

import app.util2.IoUtils;

import app.context.AppContext;

import info.torvemex.android.appasm.AppAsm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

public class DeviceUtils {

    /**
     * Cache for getModel; only a non-empty, possibly URL-encoded model is stored, so an empty
     * Build.MODEL is looked up and reported again on every call.
     */
    public static String deviceModel;

    /**
     * When non-empty, getManufacturer returns it as is, skipping Build.MANUFACTURER and the
     * control-character check; getManufacturer itself never writes it.
     */
    public static String manufacturer;

    /**
     * Cache for getMacAddress, set only when the Wi-Fi service returns a non-empty MAC.
     */
    public static String macAddress;

    /**
     * Cache for getOsVersion, filled from Build.VERSION.RELEASE by the first call that finds it
     * empty.
     */
    public static String osVersion;

    /**
     * Cache for getBrand; it holds Build.BRAND, or "unknown" when that is empty, so it is never
     * empty after the first call.
     */
    public static String brand;

    /**
     * Result of isMeizuDevice: -1 means not checked yet, 0 means no (also when build.prop can't be
     * read), and 1 means yes.
     */
    public static int meizuState = -1;

    /**
     * Result of isSmartBarDevice: -1 unknown, 0 no, 1 yes. It stays -1 when the reflective call
     * fails on a device not listed in the fallback, so the lookup is retried on the next call.
     */
    public static int smartBarState = -1;

    /**
     * Result of hasMiuiNotch: -1 until the first check, then 0 or 1; any value of 0 or more is
     * final.
     */
    public static int notchState = -1;

    /**
     * Phone type codes compared with TelephonyManager.getPhoneType() by getPhoneTypeName and
     * isCdmaPhone.
     */
    public static final int TYPE_UNKNOWN = 0;

    public static final int TYPE_GSM = 1;

    public static final int TYPE_CDMA = 2;

    public static final int TYPE_SIP = 3;

    public DeviceUtils() {
    }


    /**
     * 获取IMSI
     */
    public static String getImsi() {
        // Starts as "" so the caller gets an empty string when READ_PHONE_STATE is missing or the
        // lookup throws; getSubscriberId itself can still return null.
        String subscriberId = "";
        if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    subscriberId = telephonyManager.getSubscriberId();
                }
            } catch (Exception e) {
                Log4Android.getInstance().error(e);
            }
        }
        return subscriberId;
    }

    /**
     * 获取运营商
     */
    public static String getCarrierName() {
        // getSimOperator yields the SIM's MCC+MNC string, or "" on failure. An empty or unlisted
        // code falls through to the empty result.
        String carrier = getSimOperator();

        if ("46001".equals(carrier) || "46006".equals(carrier)) { //中国联通
            return "unicom";
        } else if ("46000".equals(carrier) || "46002".equals(carrier) || "46007".equals(carrier)) { //中国移动
            return "mobile";
        } else if ("46003".equals(carrier) || "46005".equals(carrier)) { //中国电信
            return "telecom";
        }

        return "";
    }

    /**
     * Only called after hasControlChars has found a non-empty string with odd characters. The
     * fixed fallback covers unexpected errors, such as a null value, which is caught by the catch
     * block.
     */
    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "acme";
        }
    }

    /**
     * Checks the grant against the application context, so it reflects the app-wide permission
     * state, and logs the raw check result at debug level on every call.
     */
    public static boolean hasPermission(String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(AppContext.getContext(), permission);
        Log4Android.getInstance().debug("jdoe hasPermission " + permission + " :" + permissionCheck);
        return permissionCheck == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSmartBarDevice() {
        if (smartBarState == -1) {
            try {
                // Build.hasSmartBar is looked up by reflection because stock Android has no such
                // method. There getMethod throws, and the catch falls back to Build.DEVICE.
                Class<?> cls = Class.forName("android.os.Build");
                Method method = cls.getMethod("hasSmartBar", new Class[]{});
                boolean hasSmartBar = (boolean) method.invoke(null, new Object[]{});
                smartBarState = hasSmartBar ? 1 : 0;
                return hasSmartBar;
            } catch (Throwable ignored) {
                // The fallback knows three device codes: mx2 means yes, mx and m9 mean no. Any
                // other device leaves smartBarState at -1 and the method returns false.
                if (Build.DEVICE.equals("mx2")) {
                    smartBarState = 1;
                } else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
                    smartBarState = 0;
                }
            }
        }
        return smartBarState == 1;
    }

    public static boolean isHuawei() {
        return Build.MANUFACTURER.equalsIgnoreCase("huawei");
    }


    public static boolean isProcessRunning(Context context, String processName) {
        try {
            boolean running = false;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningAppProcesses can return null; that case counts as not running.
            List<RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (null == processInfos) {
                return false;
            }

            for (RunningAppProcessInfo processInfo : processInfos) {
                // Exact, case-sensitive name match; the first hit ends the scan.
                if (processInfo.processName.equals(processName)) {
                    running = true;
                    break;
                }
            }
            if (running) {
                return true;
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }
        return false;
    }

    public static boolean isXiaomi() {
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    public static boolean isHonor() {
        // Uses contains instead of an exact match, so any manufacturer string that includes the
        // word counts.
        return Build.MANUFACTURER.toLowerCase().contains("honor");
    }

    // MIUI 刘海屏判断，结果缓存在 notchState 中
    public static boolean hasMiuiNotch() {
        if (notchState >= 0) {
            return notchState == 1;
        }
        // A null default means a missing key gives an empty value, which counts as no notch; only
        // the exact string "1" means yes.
        String notch = getSystemProperty("ro.miui.notch", null);
        if (!TextUtils.isEmpty(notch) && "1".equals(notch)) {
            notchState = 1;
        } else {
            notchState = 0;
        }
        return notchState == 1;
    }

    public static boolean isMeizuDevice() {
        if (meizuState != -1) {
            return meizuState == 1;
        }

        // Set to 0 before reading, so a failed or throwing read still caches a negative answer and
        // the file is not read again.
        meizuState = 0;

        FileInputStream fis = null;
        try {
            File file = new File(Environment.getRootDirectory(), "build.prop");
            fis = new FileInputStream(file);
            Properties properties = new Properties();
            properties.load(fis);
            String manufacturer = properties.getProperty("ro.product.manufacturer", null);
            String brand = properties.getProperty("ro.product.brand", null);
            // TextUtils.equals is null-safe and case-sensitive, so a missing key or different
            // casing in either property gives no.
            if (TextUtils.equals(manufacturer, "Meizu") || TextUtils.equals(brand, "Meizu")) {
                meizuState = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return meizuState == 1;
    }

    public static boolean hasSimCard() {
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Any SIM state other than SIM_STATE_ABSENT, including unknown or locked states,
                // counts as having a SIM.
                return tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }
        return false;
    }

    public static boolean isSupported() {
        return true;
    }

    public static boolean isUnsupportedDevice() {
        return false;
    }




    public static boolean isSupportedByDefault() {
        return true;
    }

    public static int getCellId() {
        // The service is fetched before the permission check. Without ACCESS_FINE_LOCATION the
        // method returns 0 without using it.
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        int cellId = 0;
        try {
            // getCellLocation is queried again for each instanceof test and cast. A null location
            // matches neither branch and leaves cellId at 0. Any exception is swallowed with the
            // same result.
            if (tm.getCellLocation() instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
                cellId = gsmCellLocation != null ? gsmCellLocation.getCid() : 0;
            } else if (tm.getCellLocation() instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
                cellId = cdmaCellLocation != null ? cdmaCellLocation.getBaseStationId() : 0;
            }
        } catch (Exception e) {
        }
        return cellId;
    }

    public static String getCpuModel() {
        FileReader fileReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (fileReader != null) {
            try {
                BufferedReader reader = new BufferedReader(fileReader);
                String line = reader.readLine();
                // Splits only the first line of /proc/cpuinfo at the first colon and the
                // whitespace after it, into at most two parts, and returns the value part; for
                // "Processor\t: XYZ" the result is "XYZ".
                String[] result = line.split(":\\s+", 2);
                for (int i = 0; i < result.length; i++) {
                }
                return result[1];
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(fileReader);
            }
        }
        return null;
    }

    public static String getCpuInfo() {
        // x86 ABIs short-circuit to a fixed label. Otherwise model, max and min frequency are
        // joined with spaces, so a null model appears as the text "null" and an unreadable
        // frequency as "N/A".
        return android.os.Build.CPU_ABI.equalsIgnoreCase("x86") ? "Intel" : getCpuModel() + " " + getMaxCpuFreq() + " " + getMinCpuFreq();
    }

    public static String getMacAddress() {
        // The cache is checked first, so the Wi-Fi lookup and the report repeat only until a
        // non-empty MAC has been found.
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        try {
            WifiManager wifi = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                String mac = info.getMacAddress();
                if (!TextUtils.isEmpty(mac)) {
                    macAddress = mac;
                }
                // Reports whatever is cached after the lookup, which can still be null when the
                // service gave no MAC.
                reportMacAddress(macAddress);
            }
        } catch (Exception e) {
        }
        // Exceptions, such as one from a null WifiManager, are swallowed and the current cache,
        // possibly null, is returned.
        return macAddress;
    }

    public static void reportMacAddress(String macAddress) {
        // The map carries one entry keyed "mac", and HashMap accepts a null value. Failures in the
        // router lookup or the report are logged and never reach the caller.
        HashMap<String, String> macMap = new HashMap<>();
        macMap.put("mac", macAddress);
        try {
            SupervisionLoggerRouter supervisionLoggerRouter = AppAsm.g(SupervisionLoggerRouter.class);
            supervisionLoggerRouter.report(SupervisionLoggerRouter.SupervisionAct.ACT_MAC, macMap);
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }
    }

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }
        String s = Build.MANUFACTURER;
        if (TextUtils.isEmpty(s)) {
            s = "unknow manufacturer";
        }
        // Any character outside printable ASCII triggers URL encoding; for example, a tab becomes
        // "%09". The result is not stored in the manufacturer field.
        return hasControlChars(s) ? urlEncode(s) : s;
    }

    public static boolean hasControlChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char[] arr = str.toCharArray();
        for (char c : arr) {
            // Flags any char outside 32..126, so DEL (127) and every non-ASCII letter count as
            // well as real control characters.
            if (c <= 31 || c >= 127)
                return true;
        }
        return false;
    }

    public static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // Runs cat as a child process on the sysfs file for cpu0 only, rather than opening the
            // file directly.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            // Each pass appends the whole 24-byte buffer, decoded with the default charset. For a
            // value such as "1804800\n" the unused bytes are zeros, which trim() removes together
            // with the newline.
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            // Only an IOException from starting the process or reading its output gives "N/A";
            // empty output gives an empty string.
            result = "N/A";
        }
        return result.trim();
    }

    public static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            // Same steps as getMaxCpuFreq, reading the minimum frequency file instead, with the
            // same buffer handling and "N/A" fallback.
            String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(deviceModel)) {
            return deviceModel;
        }
        String s = Build.MODEL;

        // The raw model is reported on every call that misses the cache, before it is checked or
        // encoded.
        HashMap<String, String> deviceMap = new HashMap<>();
        deviceMap.put("device", s);
        try {
            SupervisionLoggerRouter supervisionLoggerRouter = AppAsm.g(SupervisionLoggerRouter.class);
            supervisionLoggerRouter.report(SupervisionLoggerRouter.SupervisionAct.ACT_DEVICE, deviceMap);
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }

        // An empty model returns "unknown" without caching it, so the next call looks it up and
        // reports again.
        if (TextUtils.isEmpty(s)) {
            return "unknown";
        }
        if (hasControlChars(s)) {
            s = urlEncode(s);
        }
        // Caches the possibly encoded form, so later calls return it at once without reporting.
        deviceModel = s;
        return s;
    }

    public static boolean isEmulatorDevice() {
        return false;
    }

    public static String getAndroidId() {
        String params = "";
        try {
            // Failures are logged and leave "", but Settings.Secure.getString itself can still
            // return null.
            params = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }
        return params;
    }

    public static String getWifiBssid() {
        String mac = "";
        try {
            WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                // getBSSID can return null, for example when Wi-Fi is not connected, and that null
                // replaces the "" default.
                mac = info.getBSSID();
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }

        return mac;
    }

    public static String getBasebandVersion() {
        try {
            // Calls the hidden static SystemProperties.get(key, default) by reflection; the null
            // receiver works because the method is static. A missing property gives the default
            // text passed in, and a reflection failure gives null.
            Class<?> class_SystemProperties = Class.forName("android.os.SystemProperties");
            Object systemProperties = null;

            Method methodGet = class_SystemProperties.getMethod("get", String.class, String.class);
            Object gsm = methodGet.invoke(systemProperties, "gsm.version.baseband", "no message");
            if (gsm != null) {
                return gsm.toString();
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static String getBrand() {
        if (!TextUtils.isEmpty(brand)) {
            return brand;
        }

        // Cached before the empty check, so an empty Build.BRAND is reported as is. It is then
        // replaced by "unknown", which ends further lookups.
        brand = Build.BRAND;

        HashMap<String, String> supervisionMap = new HashMap<>();
        supervisionMap.put("brand", brand);
        try {
            SupervisionLoggerRouter supervisionLoggerRouter = AppAsm.g(SupervisionLoggerRouter.class);
            supervisionLoggerRouter.report(SupervisionLoggerRouter.SupervisionAct.ACT_DEVICEINFO, supervisionMap);
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }

        if (TextUtils.isEmpty(brand)) {
            brand = "unknown";
        }
        return brand;
    }

    public static int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    public static int getNetworkSubtype() {

        int type = 0;
        Context context = AppContext.getContext();
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(
                            Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Wi-Fi, other network types and no active network all give 0. Mobile networks
                // give NetworkInfo's subtype, which is a TelephonyManager NETWORK_TYPE_* code.
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = 0;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = networkInfo.getSubtype();
                }
            }

        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }
        return type;
    }

    public static String getOsVersion() {
        // The report runs only on the call that fills the cache; later calls return the cached
        // value silently.
        if (TextUtils.isEmpty(osVersion)) {
            osVersion = Build.VERSION.RELEASE;

            //上报相关数据
            HashMap<String, String> reportDataMap = new HashMap<>();
            reportDataMap.put("version", osVersion);
            try {
                SupervisionLoggerRouter supervisionLoggerRouter = AppAsm.g(SupervisionLoggerRouter.class);
                supervisionLoggerRouter.report(SupervisionLoggerRouter.SupervisionAct.ACT_OS, reportDataMap);
            } catch (Throwable e) {
                Log4Android.getInstance().error(e);
            }
        }
        return osVersion;
    }

    public static String getCarrierCode() {
        // Maps the same MCC+MNC codes as getCarrierName to short codes, with "other" for unknown
        // or empty values instead of "".
        String carrier = getSimOperator();

        if ("46001".equals(carrier) || "46006".equals(carrier)) { //中国联通
            return "cnc";
        } else if ("46000".equals(carrier) || "46002".equals(carrier) || "46007".equals(carrier)) { //中国移动
            return "cmcc";
        } else if ("46003".equals(carrier) || "46005".equals(carrier)) { //中国电信
            return "ctc";
        }

        return "other";
    }

    public static String getPhoneNumber() {
        String phoneNumber = "";
        try {
            if (hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    // getLine1Number can return null or an empty string when the number is not
                    // available, and that value replaces the "" default.
                    phoneNumber = tm.getLine1Number();
                }
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }

        return phoneNumber;
    }

    public static int getPhoneType() {
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getPhoneType();
        }

        // -1 marks a missing service and differs from TYPE_UNKNOWN (0), though getPhoneTypeName
        // treats both the same.
        return -1;
    }

    public static String getPhoneTypeName() {
        int phoneType = getPhoneType();

        // -1, TYPE_UNKNOWN and any other value fall through to the "UNKNOW" label.
        if (phoneType == TYPE_CDMA) {
            return "CDMA";
        } else if (phoneType == TYPE_GSM) {
            return "GSM";
        } else if (phoneType == TYPE_SIP) {
            return "SIP";
        }
        return "UNKNOW";
    }

    public static String getNetworkTypeName() {
        String networkTypeName;
        String networkType = "0";
        try {
            // On Q and later without READ_PHONE_STATE, the code comes from getNetworkSubtype,
            // where Wi-Fi gives 0. Otherwise it comes from TelephonyManager.getNetworkType.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                networkType = "" + getNetworkSubtype();
            } else {
                networkType = "" + ((TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }
        // The result is the numeric code as decimal text, not a name; a thrown error leaves "0".
        networkTypeName = networkType;

        return networkTypeName;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSensorNames() {
        String sensorNames = "unknown";
        try {
            SensorManager manager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> list = manager.getSensorList(Sensor.TYPE_ALL);
            StringBuilder builder = new StringBuilder();
            if (null != list && list.size() > 0) {
                int m = 0;
                // Appends the names of at most the first two sensors with no separator between
                // them. An empty list or empty names give "unknown".
                for (int n = list.size(); m < n && m < 2; ++m) {
                    Sensor sensor = list.get(m);
                    builder.append(sensor.getName());
                }
            }

            sensorNames = builder.toString();
            if (TextUtils.isEmpty(sensorNames)) {
                sensorNames = "unknown";
            }
        } catch (Throwable e) {
            // A failure, such as a null SensorManager, keeps the "unknown" default.
            e.printStackTrace();
        }
        return sensorNames;
    }

    public static String getNetworkOperatorName() {
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            return tm.getNetworkOperatorName();
        }
        // "UNKNOW" only covers a null service; an empty operator name from the service is returned
        // as is.
        return "UNKNOW";
    }

    public static String getSimOperator() {

        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Returns the SIM's MCC+MNC, for example "46000"; a missing service or any failure
                // gives "".
                return tm.getSimOperator();
            }
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }

        return "";
    }


    @Nullable
    public static String readPropertyValue(Properties props, Method method, String key) {
        // Props take precedence; the method is invoked as a static call with the key only when the
        // key is absent there.
        String val = props.getProperty(key);
        if (val == null) {
            try {
                val = (String) method.invoke(null, key); // call static method
            } catch (Exception e) {
                // ignore
            }
        }
        if (val != null) {
            // Lower-cases the value whichever source gave it; a failed invocation leaves null.
            val = val.toLowerCase();
        }
        return val;
    }

    public static boolean isAppInBackground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // Looks only at the process named after the package, and only IMPORTANCE_FOREGROUND
            // counts as foreground. A missing entry, a null list or any exception gives true.
            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {

        }
        return true;
    }

    public static boolean isCdmaPhone() {
        return getPhoneType() == TYPE_CDMA;
    }

    public static void copyToClipboard(final CharSequence text) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData;
            // Uses an empty label. Errors, such as from a null ClipboardManager, are silently
            // dropped.
            clipData = ClipData.newPlainText("", text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Throwable th) {
        }
    }


    public static boolean setStatusBarDarkMode(Activity activity, boolean darkmode) {

        boolean result = false;

        if (isXiaomi()) {
            //MIUI状态栏文字颜色
            Class<? extends Window> clazz = activity.getWindow().getClass();
            Class<?> layoutParams;
            try {
                layoutParams =
                        Class.forName("android.view.MiuiWindowManager$LayoutParams");
                // The static field is read with getInt, whose object argument is ignored for
                // static fields.
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");//状态栏icon颜色
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The flag is always passed as the second argument; the first is the flag for dark
                // mode or 0 otherwise.
                extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // true only when the manufacturer check passes and every reflective step succeeds.
        return result;
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            Intent launchIntent = AppContext.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
            // A package with no launch intent counts as not installed, even if it is present.
            if (launchIntent == null) {
                return false;
            }
            // The launch intent must also resolve with MATCH_DEFAULT_ONLY to at least one
            // activity.
            List<ResolveInfo> apps = AppContext.getContext().getPackageManager().queryIntentActivities(launchIntent, PackageManager.MATCH_DEFAULT_ONLY);
            return apps != null && apps.size() > 0;
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseDeviceUtils", e);
        }
        return false;
    }

    public static String getSystemProperty(String key, String def) {
        String property = null;
        Properties props = new Properties();
        // Before O the value is parsed straight from the system build.prop; from O on it comes
        // from the hidden SystemProperties.get(String) through reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                File bf = new File(Environment.getRootDirectory(), "build.prop");
                FileInputStream fis = new FileInputStream(bf);
                props.load(fis);
                // On this path def applies only when the key is missing or the read fails; an
                // empty value is returned as is.
                property = props.getProperty(key, def);
            } catch (IOException e) {
                MDLog.printErrStackTrace("COMMON", e);
                property = def;
            }
        } else {
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");

                Method getMethod = clz.getDeclaredMethod("get", String.class);
                // props is empty here, so readPropertyValue always falls through to the reflective
                // call and lower-cases its result.
                property = readPropertyValue(props, getMethod, key);
            } catch (Exception e) {
                MDLog.printErrStackTrace("COMMON", e);
                property = def;
            }
            //如果值不为空，则获取为准，否则传入的def defaultValue优先
            if (!TextUtils.isEmpty(property)) {
                return property;
            }
            return def;
        }
        return property;
    }
}
