package device;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.galravan.mdlog.MDLog;
import com.talvetra.hdata.android.MDevice;
import com.talvetra.mmutil.DeviceUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momoenc.util.AES;

import app.common3.OaidHelper;
import app.context.AppContext;
import app.util2.Base64Util;
import app.util2.IoUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo2 {

    public DataStore2 store;

    public Context context;

    public SensorCollector sensors;

    public DeviceInfo2(Context context) {
        this.context = context;

        store = new DataStore2();
        sensors = new SensorCollector(context);
    }

    public void release() {
        if (sensors != null) {
            sensors.stop();
        }
    }


    /**
     * Returns lowercase hex of the MD5 digest, two characters per byte, so a successful result is
     * always 32 characters; on any failure the eight-character placeholder is returned instead.
     */
    public static String md5(String str) {
        String re_md5 = "00000000";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] buffers = digest.digest();

            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < buffers.length; i++) {
                // Java bytes are signed, so values from -128 to -1 are shifted into 128..255
                // before hex formatting; for example, -1 becomes 255, which is "ff".
                int buf = buffers[i];
                if (buf < 0) {
                    buf = 256 + buf;
                }
                // Pads single-digit values so every byte takes two hex characters; for example, 10
                // becomes "0a" rather than "a".
                if (buf < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(buf));
            }
            re_md5 = hexString.toString();
        } catch (Throwable ex) {
        }

        return re_md5;
    }

    /**
     * 加密系统参数
     */
    public static String encryptParams(String seed) {
        // The base parameters are serialized to JSON, Base64-encoded, and then encrypted with the
        // seed; any failure in these steps yields null rather than an exception.
        try {
            JSONObject json = new JSONObject(getBaseParams());
            String jsonText = json.toString();
            String jsonBase64 = Base64Util.encode(jsonText.getBytes());
            return AES.getInstance().encrypt(jsonBase64, seed);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 读取cpu的数量
     */
    public static String getCpuPresent() {
        BufferedReader br = null;
        try {
            // Only the first line is read, trimmed and returned as-is (a range string, not a
            // count); a missing file or empty read returns "".
            br = new BufferedReader(new FileReader("/sys/devices/system/cpu/present"));
            String line = br.readLine().trim();
            return line;
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
            return "";
        } finally {
            IoUtils.closeQuietly(br);
        }
    }

    /**
     * 获取系统参数
     */
    public static Map<String, String> getBaseParams() {
        String uid = DeviceIds.getUid();
        String model = DeviceUtils.getModel();
        String mid = getSdcardInfo();
        String wm = getMacAddress2();
        String screen = app.common3.DisplayUtils.getScreenSize();
        // The five keys here form the whole payload that encryptParams encrypts; adding a key
        // changes that payload.
        Map<String, String> result = new HashMap<>(5);
        result.put("uid", uid);
        result.put("model", model);
        result.put("si", mid);
        result.put("mi", wm);
        result.put("screen", screen);
        return result;
    }


    /**
     * 读取mac地址，失败时改用WifiManager
     */
    public static String getMacAddress2() {
        BufferedReader br = null;
        try {
            // Asks the hidden SystemProperties API for the wifi interface name by reflection, then
            // reads that interface's address from sysfs.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            String wmPath = (String) get.invoke(c, "wifi.interface");
            wmPath = "/sys/class/net/" + wmPath.trim() + "/address";
            br = new BufferedReader(new FileReader(wmPath));
            String line = br.readLine();
            return line.trim();
        } catch (Throwable e) {
            try {
                Log4Android.getInstance().error(e);
                // Fallback when the reflection or sysfs read fails; the result depends on what
                // WifiManager reports on this device.
                WifiManager manager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                return manager.getConnectionInfo().getMacAddress();
            } catch (Throwable e2) {
                Log4Android.getInstance().error(e2);
                // When both sources fail, a fixed placeholder string is returned, so callers never
                // get an exception from this method.
                return "MacAddress";// 出错就随便返回点字符串吧
            }
        } finally {
            IoUtils.closeQuietly(br);
        }
    }

    public static String getSdcardInfo() {
        BufferedReader br = null;
        String path = null;
        String cid = null;
        try {
            // Each mmcblk probe overwrites path when its type file reads, so the highest-numbered
            // readable device wins, in the order 0, 1, 2.
            br = new BufferedReader(new FileReader("/sys/block/mmcblk0/device/type"));
            String line = br.readLine().toLowerCase();
            line.contentEquals("sd");
            path = "/sys/block/mmcblk0/device/";
        } catch (Throwable e) {
            MDLog.printErrStackTrace("momo", e);
        } finally {
            IoUtils.closeQuietly(br);
        }

        try {
            br = new BufferedReader(new FileReader("/sys/block/mmcblk1/device/type"));
            String line = br.readLine().toLowerCase();
            line.contentEquals("sd");
            path = "/sys/block/mmcblk1/device/";
        } catch (Throwable e) {
            MDLog.printErrStackTrace("momo", e);
        } finally {
            IoUtils.closeQuietly(br);
        }

        try {
            br = new BufferedReader(new FileReader("/sys/block/mmcblk2/device/type"));
            String line = br.readLine().toLowerCase();
            line.contentEquals("sd");
            path = "/sys/block/mmcblk2/device/";
        } catch (Throwable e) {
            MDLog.printErrStackTrace("momo", e);
        } finally {
            IoUtils.closeQuietly(br);
        }

        try {
            // If no probe succeeded, path is still null and the file name becomes "nullcid"; the
            // read then fails and null is returned.
            br = new BufferedReader(new FileReader(path + "cid"));
            cid = br.readLine();
        } catch (Throwable e) {

        } finally {
            IoUtils.closeQuietly(br);
        }

        return cid;
    }


    /**
     * Marked WorkerThread because the OAID and mmuid lookups may block; the seed argument is not
     * used here.
     */
    @Nullable
    @WorkerThread
    public static String getMmuid(String seed) {
        try {
            String oAid = OaidHelper.INSTANCE.getOaid();
            String mmuid = MDevice.getmmuid(AppContext.getContext(), oAid);
            return Base64Util.encode(mmuid.getBytes());
        } catch (Exception e) {
            MDLog.printErrStackTrace("momo", e);
        }
        return null;
    }


    //判断屏幕是否锁屏
    public static boolean isKeyguardLocked() {
        KeyguardManager mKeyGuardManager =
                (KeyguardManager) AppContext.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyGuardManager == null ? false : mKeyGuardManager.inKeyguardRestrictedInputMode();
    }

    //判断是否使用 adb 调试调试
    public static String isAdbEnabled(){
        // ADB_ENABLED is read through the Secure table with a default of 0, so a missing setting
        // reports "false".
        int enabled = Settings.Secure.getInt(AppContext.getContext().getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        if(enabled > 0){
            return "true";
        }
        return "false";
    }

    public final String getBasebandVersion() {
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = null;
            Method m = cl.getMethod("get", new Class[]{String.class, String.class});
            // The second argument is the default the property lookup returns when the key is
            // absent, so callers may see "no message" rather than "".
            Object result = m.invoke(invoker, new Object[]{"gsm.version.baseband", "no message"});
            return (String) result;
        } catch (Throwable e) {
            return "";
        }
    }

    public final String getBootSerialno() {
        // Stays "Error" only if the command cannot start or the read throws; an empty output makes
        // readLine return null instead.
        String ret = "Error";
        Process process = null;
        BufferedReader bufReader = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.boot.serialno");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            bufReader = new BufferedReader(ir);
            ret = bufReader.readLine();
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Throwable e) {
                }
            }
        }
        return ret;
    }

    public final String getKernelVersion() {
        String kernelVersion = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                inputStream), 8 * 1024);
        String info = "";
        String line = "";
        try {
            // Lines are concatenated without separators, so multi-line content is joined into one
            // string.
            while ((line = bufferedReader.readLine()) != null) {
                info += line;
            }
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);

        } finally {
            try {
                bufferedReader.close();
            } catch (Throwable e) {
                Log4Android.getInstance().error(e);
            }
        }
        try {
            if (!TextUtils.isEmpty(info)) {
                kernelVersion = info;
            }
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }

        return kernelVersion;
    }

    /**
     * 读取设备信息
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public Map<String, String> collectDeviceInfo() {
        /**
         * cpuinfo, mac address, kernel version , sdcard cid , sensor names , is rooted, utdid
         */
        Map<String, String> deviceInfoMap = new HashMap<>(10);
        // One outer try covers every entry, so the first throwing collector stops all later keys
        // from being added and a partial map is returned.
        try {
            deviceInfoMap.put("CpuInfo", getCpuPresent());//cpu数量
            deviceInfoMap.put("MacInfo", getMacAddress2());//mac地址
            deviceInfoMap.put("KernelVersion", getKernelVersion());//系统内核版本
            deviceInfoMap.put("Serialno", getSerialno());
            deviceInfoMap.put("BootSerialno", getBootSerialno());
            deviceInfoMap.put("sensorNames",sensors.getSensorNames());
            // From Android O on, the serial needs a privileged read that throws SecurityException
            // without permission; in that case the key is simply left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    deviceInfoMap.put("SerialNumber", Build.getSerial());
                } catch (SecurityException e) {
                }
            } else {
                deviceInfoMap.put("SerialNumber", Build.SERIAL);
            }
            deviceInfoMap.put("BaseBandVersion", getBasebandVersion());
            deviceInfoMap.put("SdcardInfo", getSdcardInfo());
            deviceInfoMap.put("RAMSize", getRamSize());
            // Values are "1" or "0", not "true" or "false", unlike isAdbEnabled.
            deviceInfoMap.put("isRoot", store.isRooted() ? "1" : "0");
            deviceInfoMap.put("utdid", getUtdid());
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        }

        return deviceInfoMap;
    }


    /**
     * Same behavior as getBootSerialno, but for the ro.serialno property.
     */
    public final String getSerialno() {
        String ret = "Error";
        Process process = null;
        BufferedReader bufReader = null;
        try {
            process = Runtime.getRuntime().exec("getprop ro.serialno");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            bufReader = new BufferedReader(ir);
            ret = bufReader.readLine();
        } catch (Throwable e) {
            Log4Android.getInstance().error(e);
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (Throwable e) {
                }
            }
        }
        return ret;
    }


    public final String getRamSize() {
        BufferedReader localBufferedReader = null;

        long ramSize = 0L;
        String line;
        try {
            FileReader fr = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(fr, 8192);
            // First line should be MemTotal
            line = localBufferedReader.readLine();
            String[] tok = line.split("\\s+");
            ramSize = Long.valueOf

                    (tok[1]);

        } catch (Throwable e) {
            MDLog.printErrStackTrace("momo", e);
        } finally {
            IoUtils.closeQuietly(localBufferedReader);
        }
        // Returns "0" when the file cannot be read or parsed.
        return ramSize + "";
    }

    /**
     * Matches any character outside the Base64 alphabet; a single match rejects the value.
     */
    public Pattern invalidCharPattern = Pattern.compile("[^0-9a-zA-Z=/+]+");

    public String getUtdid() {
        String utdid = "00000000";
        try {
            // get utdid
            String value = Settings.System.getString(context.getContentResolver(), "mqBRboGZkQPcAkyk");
            if (value != null) {
                // Strips one trailing newline before the length check, so stored values ending in
                // "\n" still pass.
                if (value.endsWith("\n")) {
                    value = value.substring(0, value.length() - 1);
                }
                // The primary value is accepted only when it is exactly 24 Base64 characters;
                // otherwise the backup key is tried.
                if (24 == value.length() && !invalidCharPattern.matcher(value).find()) {
                    return md5(value);
                }
            }

            // get utdid back up
            value = Settings.System.getString(context.getContentResolver(), "dxCRMxhQkdGePGnp");
            // The backup value is hashed without format checks as long as it is non-empty.
            if (value != null && value.length() > 0) {
                return md5(value);
            }

        } catch (Throwable t) {
        }
        // Falls back to the eight-zero placeholder, which differs in length from the 32-character
        // hash, when neither setting yields a value.
        return utdid;
    }
}
