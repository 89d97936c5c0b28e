/*
 * Static helpers that report device, telephony, Wi-Fi, memory, CPU, sensor and vendor details and
 * read Android system properties. Methods without a Context parameter take one from
 * AppContextHolder.getContext() and ask it for system services. Several getters cache their first
 * answer in public static fields: the int flags use -1 for "not yet known", and the string caches
 * treat empty or null as "not loaded", so a later call looks again. Telephony getters that need
 * the phone-state permission check it through hasPermission and give an empty string when it is
 * missing. Many lookups catch failures and return a placeholder, default or empty value instead of
 * throwing.
 */
package device.info2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import app.diagnostics.AppContextHolder;
import app.util3.IoUtils;

public class DeviceInfo3 {

	/**
	 * Phone-type codes compared directly with TelephonyManager.getPhoneType() results by
	 * isCdmaPhone and getPhoneTypeName.
	 */
	public static final int PHONE_TYPE_NONE = 0;
	public static final int PHONE_TYPE_GSM = 1;
	public static final int PHONE_TYPE_CDMA = 2;
	public static final int PHONE_TYPE_SIP = 3;
	/**
	 * Cache for getSimSerialNumber3; the empty string means "not read yet", so an empty or failed
	 * read is tried again on the next call.
	 */
	public static String simSerialNumber = "";
	public static String manufacturer;
	/**
	 * model, osVersion, macAddress and brand are filled lazily by their getters; an empty or null
	 * value makes the getter look the value up again.
	 */
	public static String model;
	public static String osVersion;
	public static String macAddress;
	public static String brand;
	/**
	 * Tri-state caches set by isMeizuDevice, hasSmartBar and isNotchScreen: -1 means not yet
	 * checked, 1 means true, 0 means false.
	 */
	public static int meizuFlag = -1;
	public static int smartBarFlag = -1;
	public static int notchFlag = -1;

	/**
	 * Returns the SIM operator code from the telephony service, or an empty string when that
	 * service is unavailable.
	 */
	public static String getSimOperator(){
		TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null ? tm.getSimOperator() : "";
	}
	public static String getSubscriberId(){
		// Gives an empty string when the permission is denied, when no telephony service exists or
		// when the call throws.
		if (hasPermission("android.permission.READ_PHONE_STATE")) {
			try {
				TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
				if(null != tm) {
					return tm.getSubscriberId();
				}
			} catch (Exception e) {
				e.toString();
			}
		}
		return "";
	}
	public static String getCarrierName(){
		// Maps the operator code to one of three labels, e.g. "46002" gives "mobile"; unlisted
		// codes, the empty string included, give an empty result. getCarrierCode uses the same
		// code groups with other labels.
		String simOperator = getSimOperator();
		if ("46001".equals(simOperator) || "46006".equals(simOperator)) {
			return "unicom";
		} else if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46007".equals(simOperator)) {
			return "mobile";
		} else if ("46003".equals(simOperator) || "46005".equals(simOperator)) {
			return "telecom";
		} else {
			return "";
		}
	}
	public static long getTotalMemoryMb() {
		if (isSupportedPlatform()) {
			ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			// Integer division turns totalMem from bytes into whole megabytes, e.g. 4294967296
			// bytes gives 4096.
			return memoryInfo.totalMem / (1024 * 1024);
		} else {
			BufferedReader bufferedReader = null;
			long result = 0;
			try {
				bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
				String memoryLine = bufferedReader.readLine();

				if (null != memoryLine) {
					String subMemoryLine = memoryLine.split("\\s+")[1];
					result = Integer.valueOf(subMemoryLine) / 1024;
				}
				return result;
			} catch (Throwable th) {
				result = -1;
			} finally {
				IoUtils.closeQuietly(bufferedReader);
			}
			return result;
		}
	}
	public static boolean isSupported() {
		return true;
	}


	/**
	 * Percent-encodes as UTF-8 form data, e.g. "A\tB" becomes "A%09B" and a space becomes "+"; if
	 * encoding throws, a fixed placeholder literal is returned instead.
	 */
	public static String urlEncode(String str){
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (Exception e) {
			return "vendor";
		}
	}
	/**
	 * Checks against the app-wide context; true only for PERMISSION_GRANTED.
	 */
	public static boolean hasPermission(String permission) {
		return ContextCompat.checkSelfPermission(AppContextHolder.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static boolean hasSmartBar() {
		// The reflective Build.hasSmartBar call runs only while the flag is still -1; its boolean
		// is then stored as 1 or 0.
		if(smartBarFlag == -1) {
			try {
				Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
				smartBarFlag = ((Boolean) method.invoke(null)).booleanValue() ? 1 : 0;
			} catch (Throwable e) {
				// When reflection fails, the method falls back to a few known device names. Any
				// other device leaves the flag at -1, so the reflection is retried on later calls,
				// and false is returned in the meantime.
				if("mx2".equals(Build.DEVICE)) {
					smartBarFlag = 1;
				} else if("mx".equals(Build.DEVICE) || "m9".equals(Build.DEVICE)) {
					smartBarFlag = 0;
				}
			}
		}
		return smartBarFlag == 1;
	}

	public static boolean isSimulator() {
		return false;
	}

    /**
     * Looks the key up in prop first and only then through the reflective getter, called with the
     * key as its only argument; reflection errors are ignored. A found value is lowercased, so
     * callers must compare against lowercase text. The result is null when neither source yields a
     * value.
     */
    @Nullable
    public static String getSystemProperty(Properties prop, Method hiddenGetMethod, String key) {
        String value = prop.getProperty(key);

        if (value == null) {
            try {
                value = (String) hiddenGetMethod.invoke(null, key);
            } catch (Exception ignore) {
                // ignore
            }
        }
        if (value != null) {
            value = value.toLowerCase();
        }
        return value;
    }

	public static boolean isAppInForeground(Context context) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
			// Returns true only when this package's process is found with importance 100; no
			// match, another importance, a null list or any error gives false.
			for (ActivityManager.RunningAppProcessInfo appProcess : infos) {
				if (appProcess.processName.equals(context.getPackageName())) {
					if (appProcess.importance == 100) {
						return true;
					}
					// Stops at the first process named after the package, so any later entry with
					// the same name is never checked.
					break;
				}
			}
			return false;
		} catch (Throwable e) {
			return false;
		}
	}

	public static boolean isCdmaPhone() {
		return getPhoneType() == PHONE_TYPE_CDMA;
	}

	public static boolean isMeizuDevice() {
		if (meizuFlag != -1) {
			return meizuFlag == 1;
		}
		// Set to 0 before reading, so a missing or unreadable build.prop is cached as false and is
		// not read again.
		meizuFlag = 0;
		FileInputStream is = null;
		try {
			File f = new File(Environment.getRootDirectory(), "build.prop");
			is = new FileInputStream(f);
			Properties props = new Properties();
			props.load(is);
			String manufacturer = props.getProperty("ro.product.manufacturer", null);
			String brand = props.getProperty("ro.product.brand", null);
			// Case-sensitive match against either property; TextUtils.equals also accepts a null
			// for an absent property.
			if (TextUtils.equals(manufacturer, "Meizu") || TextUtils.equals(brand, "Meizu")) {
				meizuFlag = 1;
			}
		} catch (final Throwable e) {
		} finally {
			IoUtils.closeQuietly(is);
		}
		return meizuFlag == 1;
	}

	public static boolean hasSimCard() {
		TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if ( telephonyManager != null) {
			int state = telephonyManager.getSimState();
			// Any state other than absent counts as a SIM, including unknown or locked states; no
			// telephony service gives false.
			return state != TelephonyManager.SIM_STATE_ABSENT;
		}
		return false;
	}


	public static boolean isSupportedPlatform() {
		return true;
	}

	public static boolean isHonorDevice() {
		// Substring match on the lowercased manufacturer, unlike the exact case-insensitive
		// comparisons in the neighbouring manufacturer checks.
		return Build.MANUFACTURER.toLowerCase().contains("honor");
	}

	public static boolean isHuaweiDevice(){
		return Build.MANUFACTURER.equalsIgnoreCase("huawei");
	}

	public static boolean isLenovoDevice() {
		return false;
	}

	public static boolean isNotchScreen() {

		if(notchFlag >= 0) {
			return notchFlag == 1;
		}
		String RO_MIUI_NOTCH = "ro.miui.notch";
		// Only the exact value "1" marks a notch. The answer is cached in notchFlag, so later
		// changes to the property are not seen.
		String miui_notch = getBuildProperty(RO_MIUI_NOTCH, null);
		if(!TextUtils.isEmpty(miui_notch) && "1".equals(miui_notch))
		{
			notchFlag = 1;
		}else {
			notchFlag = 0;
		}

		return notchFlag == 1;
	}

	public static boolean isOppoDevice() {
		return Build.MANUFACTURER.equalsIgnoreCase("oppo");
	}

	public static boolean isProcessRunning(Context context, String processName) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Exact, case-sensitive process-name match over the running processes the system reports;
		// a null list gives false.
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		if (processInfos == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : processInfos) {
			if (appProcess.processName.equals(processName)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isVivoDevice() {
		return Build.MANUFACTURER.equalsIgnoreCase("vivo");
	}

	public static boolean isXiaomiDevice() {
		return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
	}

    public static boolean containsControlChars(String str) {
		// Flags any char at or below 31 or at or above 127, so non-ASCII letters count too: "Café"
		// gives true. Null or empty input gives false.
		boolean has = false;
		if (!TextUtils.isEmpty(str)) {
			char[] ch = str.toCharArray();
			for (char c : ch) {
				if (c <= 31 || c >= 127) {
					has = true;
					break;
				}
			}
		}
		return has;
	}

	public static String getBuildProperty(String name, String def) {
		Properties prop = new Properties();
		int sdkVersion = Build.VERSION.SDK_INT;
		// Below API 26 the build.prop file under the system root is parsed and its raw value is
		// returned. From API 26 the hidden SystemProperties.get is used through getSystemProperty,
		// which lowercases the value, so the case of the result can differ by platform level.
		if (sdkVersion < Build.VERSION_CODES.O) {
			try {
				final File coreProps = new File(Environment.getRootDirectory(), "build.prop");
				InputStream in = new FileInputStream(coreProps);
				prop.load(in);
				return prop.getProperty(name, def);
			} catch (IOException e) {
			}
			// An IOException while opening or loading the file also yields def.
			return def;
		}
		try {
			Class<?> system = Class.forName("android.os.SystemProperties");
			Method hiddenGetMethod = system.getDeclaredMethod("get", String.class);
			// prop is empty here, so getSystemProperty always falls through to the reflective
			// getter; an empty result is replaced by def on the next line.
			String value = getSystemProperty(prop, hiddenGetMethod, name);
			return !TextUtils.isEmpty(value) ? value : def;
		} catch (Exception e) {
			return def;
		}
	}

	public static void copyToClipboard(CharSequence content) {
		try {
			final ClipboardManager cm = (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
			// The clip gets an empty label, and any failure, including a missing clipboard
			// service, is silently dropped.
			ClipData data = ClipData.newPlainText("",content);
			cm.setPrimaryClip(data);
		} catch (Throwable e) {
		}
	}

	/**
	 * 设置 MIUI 状态栏字体及图标颜色
	 *
	 * @param activity 需要设置状态栏的 Activity
	 * @param dark   是否把状态栏字体及图标颜色设置为深色
	 * @return boolean 成功执行返回true
	 */
	public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
		// Manufacturers other than the one checked by isXiaomiDevice return false without any
		// reflection.
		boolean result = false;
		if (isXiaomiDevice()) {
			@SuppressLint("PrivateApi") Class clazz = activity.getWindow().getClass();
			try {
				// Reads the flag constant from a vendor LayoutParams class and calls the window's
				// setExtraFlags(value, mask) with that flag as the mask, so only that bit changes:
				// it is set when dark is true and cleared otherwise.
				Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				extraFlagField.invoke(activity.getWindow(), dark ? darkModeFlag : 0, darkModeFlag);
				// Reached only when every reflective step has succeeded; any lookup or invocation
				// failure leaves result false.
				result = true;
			} catch (Exception ignored) {

			}
		}
		return result;
	}


	public static boolean isAppInstalled(String pkg) {
		// A package counts as installed only if it has a launch intent and that intent resolves to
		// at least one activity, so packages without a launcher entry report false.
		Intent resolveIntent = AppContextHolder.getContext().getPackageManager().getLaunchIntentForPackage(pkg);
		if (resolveIntent == null) {
			return false;
		} else {
			List<ResolveInfo> resolveList = AppContextHolder.getContext().getPackageManager().queryIntentActivities(resolveIntent, 0x10000);
			return resolveList != null && (resolveList.size()) > 0;
		}
	}

    public static String getAndroidId() {
		String mAndroidId = "";
		try {
			// Returns an empty string if the Settings lookup throws.
			mAndroidId = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Throwable t) {

		}
		return mAndroidId;
	}
	public static long getAvailableMemoryMb() {
		ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem in bytes becomes whole megabytes, e.g. 1610612736 gives 1536.
		return memoryInfo.availMem / (1024 * 1024);
	}
	public static String getWifiBssid() {
		WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// An empty string is returned when no connection info comes back.
		if(null != wifiInfo) {
			return wifiInfo.getBSSID();
		}
		return "";
	}
	public static String getBasebandVersion() {
		String version = null;
		try {
			Class cl = Class.forName("android.os.SystemProperties");
			Object invoker = null;
			Method m = cl.getMethod("get", String.class, String.class);
			// The two-argument get supplies its own default text, so an absent key does not
			// produce null; null comes back only if reflection fails.
			Object result = m.invoke(invoker, "gsm.version.baseband", "no message");
			version = result != null ? result.toString() : null;
		} catch (Throwable e) {
		}
		return version;
	}
	public static String getBrand() {
		// Caches Build.BRAND on first use and falls back to "unknown" when it is empty.
		if(TextUtils.isEmpty(brand)) {
			brand = Build.BRAND;
			if (TextUtils.isEmpty(brand)) {
				brand = "unknown";
			}

		}
		return brand;
	}
	public static int getCameraCount() {
		return Camera.getNumberOfCameras();
	}
	public static int getCellId() {
		TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		int cellId = 0;
		// Without the fine-location permission the result stays 0; 0 also covers other location
		// types and any exception.
		int check = ContextCompat.checkSelfPermission(AppContextHolder.getContext(), "android.permission.ACCESS_FINE_LOCATION");
		if (check == PackageManager.PERMISSION_GRANTED) {
			try {
				// A GSM location reports its cell id, and a CDMA location reports its base-station
				// id.
				if(tm.getCellLocation() instanceof GsmCellLocation) {
					GsmCellLocation gsmCellLocation = (GsmCellLocation) tm.getCellLocation();
					if(null != gsmCellLocation) {
						cellId = gsmCellLocation.getCid();
					}
				} else if(tm.getCellLocation() instanceof CdmaCellLocation) {
					CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
					if(null != cdmaCellLocation) {
						cellId = cdmaCellLocation.getBaseStationId();
					}
				}
			} catch (Exception e) {
			}
		}
		return cellId;
	}
	public static String getCpuName() {
		FileReader fr = null;
		BufferedReader br = null;
		try {
			fr = new FileReader("/proc/cpuinfo");
			br = new BufferedReader(fr);
			String text = br.readLine();
			// Splits the first line once at a colon followed by whitespace and returns the part
			// after it, e.g. "Processor\t: Foo rev 1" gives "Foo rev 1"; an IOException gives
			// null.
			String[] array = text.split(":\\s+", 2);
			for (int i = 0; i < array.length; i++) {}
			return array[1];
		} catch (IOException e) {
		} finally {
			IoUtils.closeQuietly(fr);
		}
		return null;
	}

	public static String getCpuInfo() {
		String cpuInfo = "";
		// An x86 ABI returns a fixed label; otherwise the name, maximum and minimum frequency are
		// joined with spaces, e.g. "Foo 1800000 300000".
		if ((Build.CPU_ABI).equalsIgnoreCase("x86")) {
			cpuInfo = "Intel";
		} else {
			cpuInfo = getCpuName() + " " + getMaxCpuFreq() + " " + getMinCpuFreq();
		}
		return cpuInfo;
	}
	@SuppressLint("MissingPermission")
	public static String getSimSerialNumber3() {
		// A non-empty cached serial is returned without checking the permission again.
		if(!TextUtils.isEmpty(simSerialNumber)) {
			return simSerialNumber;
		}
		if (hasPermission("android.permission.READ_PHONE_STATE")) {
			try {
				TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
				simSerialNumber = tm.getSimSerialNumber();
			} catch (Exception e) {
			}
		}
		return simSerialNumber;
	}
	public static String getMacAddress() {
		// The local shadows the static field, hence the class-qualified DeviceInfo3.macAddress
		// references below.
		String macAddress = null;
		if(!TextUtils.isEmpty(DeviceInfo3.macAddress)) {
			return DeviceInfo3.macAddress;
		}
		try {
			WifiManager wifiManager = (WifiManager) AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if(wifiInfo != null) {
				macAddress = wifiInfo.getMacAddress();
				// Only a non-empty address is cached; otherwise the earlier cached value, possibly
				// null, is returned.
				if(!TextUtils.isEmpty(macAddress)) {
					DeviceInfo3.macAddress = macAddress;
				}
				return DeviceInfo3.macAddress;
			}
		} catch (Exception e) {
		}
		return DeviceInfo3.macAddress;
	}

	public static String getManufacturer() {
		if(!TextUtils.isEmpty(manufacturer)) {
			return manufacturer;
		}
		String ret = Build.MANUFACTURER;
		// An empty manufacturer becomes a placeholder, and a name with characters outside
		// printable ASCII is URL-encoded.
		if (TextUtils.isEmpty(ret)) {
			ret = "unknow manufacturer";
		} else {
			if (DeviceInfo3.containsControlChars(ret)) {
				ret = DeviceInfo3.urlEncode(ret);
			}
		}
		return ret;
	}
	public static String getMaxCpuFreq() {
		String result = "";
		ProcessBuilder cmd = null;
		try {
			// Runs cat as a child process on the cpu0 frequency file and reads its output in
			// 24-byte chunks, appending each decoded chunk. trim removes the newline and trailing
			// zero bytes. Failure to start the process or to read gives "N/A".
			String[] args = {"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
			cmd = new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
			process = null;
		} catch (IOException ex) {
			result = "N/A";
		}
		return result.trim();
	}

	public static String getMinCpuFreq() {
		String result = "";
		ProcessBuilder cmd = null;
		try {
			// Same child-process read as getMaxCpuFreq, applied to the minimum-frequency file.
			String[] args = {"/system/bin/cat",
					"/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"
			};
			cmd = new ProcessBuilder(args);

			Process process = cmd.start();
			InputStream in = process.getInputStream();
			byte[] re = new byte[24];
			while (in.read(re) != -1) {
				result = result + new String(re);
			}
			in.close();
			process = null;
		} catch (IOException ex) {
			result = "N/A";
		}
		return result.trim();
	}

	public static String getModel() {
		if(!TextUtils.isEmpty(model)) {
			return model;
		}
		// Empty and non-printable models are handled as in getManufacturer, and the raw or encoded
		// model is cached; the "unknown" fallback is not cached, so it is looked up again next
		// time.
		String deviceModel = Build.MODEL;
		if (TextUtils.isEmpty(deviceModel)) {
			return "unknown";
		} else {
			if (DeviceInfo3.containsControlChars(deviceModel)) {
				deviceModel = DeviceInfo3.urlEncode(deviceModel);
			}
		}
		model = deviceModel;
		return model;
	}
	public static String getOsVersion() {
		// Build.VERSION.RELEASE is cached on the first call that finds the field empty.
		if (TextUtils.isEmpty(osVersion)) {
			osVersion = Build.VERSION.RELEASE;
			Map<String, String> params = new HashMap<String, String>();
			params.put("version", osVersion);
		}
		return osVersion;
	}

	public static String getCarrierCode() {
		// Same operator-code groups as getCarrierName with short codes; unlisted operators give
		// "other" rather than an empty string.
		String simOperator = getSimOperator();
		if ("46001".equals(simOperator) || "46006".equals(simOperator)) {
			return "cnc";
		} else if ("46000".equals(simOperator) || "46002".equals(simOperator) || "46007".equals(simOperator)) {
			return "cmcc";
		} else if ("46003".equals(simOperator) || "46005".equals(simOperator)) {
			return "ctc";
		} else {
			return "other";
		}
	}
	public static String getPhoneNumber() {
		// Returns the line-1 number when the permission is granted; returns an empty string when
		// it is denied or no telephony service exists.
		if (hasPermission("android.permission.READ_PHONE_STATE")) {
			TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			return tm != null ? tm.getLine1Number() : "";
		}
		return "";
	}

	public static int getPhoneType() {
		TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// -1 marks a missing telephony service, which is distinct from PHONE_TYPE_NONE (0).
		return tm != null ? tm.getPhoneType() : -1;
	}
	public static String getPhoneTypeName() {
		// -1 and PHONE_TYPE_NONE both fall through to "UNKNOW".
		int phoneType = getPhoneType();
		if (phoneType == PHONE_TYPE_CDMA) {
			return "CDMA";
		} else if (phoneType == PHONE_TYPE_GSM) {
			return "GSM";
		} else if (phoneType == PHONE_TYPE_SIP) {
			return "SIP";
		} else {
			return "UNKNOW";
		}
	}
	public static String getNetworkType2() {
		TelephonyManager telephonyManager =
				(TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		// Returns the network type's int code as decimal text, e.g. code 13 gives "13".
		return (telephonyManager.getNetworkType() + "");
	}
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getSensorNames() {
		String name = "unknown";
		try {
				SensorManager sm =
						(SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
				List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
				String names = "";
				if (null != sensors && sensors.size() > 0) {
					int i = 0;
					// Concatenates the names of at most the first two sensors with no separator,
					// e.g. "Accel" and "Gyro" give "AccelGyro"; no sensors or any error leaves
					// "unknown".
					for (; i < sensors.size() && i < 2; i++) {
						names += sensors.get(i).getName();
					}
				}
				if (!TextUtils.isEmpty(names)) {
					name = names;
				}
		} catch (Throwable t) {
		}
		return name;
	}
	public static String getNetworkOperatorName() {
		TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to "UNKNOW" when no telephony service is available.
		return tm != null ? tm.getNetworkOperatorName() : "UNKNOW";
	}
}
