/*
 * Processor that stamps each log record with app, device, system and runtime state before it is
 * written. Values fixed for the process (SDK level, release, package name, manufacturer, model,
 * CPU ABI) are captured once in DeviceInfo when the enricher is built; memory, disk, orientation,
 * network, foreground state and time are read anew on every call. ApmGlobals must already hold a
 * context when the enricher is constructed, because DeviceInfo reads the package name from it.
 */
package beltelix;

import android.content.Context;
import android.os.Build;

import apm.config.ApmGlobals;
import apm.config.BaseLog;
import app.lifecycle3.ServiceHub;
import app.device2.DeviceInfo2;
import com.mm.rifle.NetworkUtil;
import app.device2.RomUtils;

public class LogEnricher implements Processor<BaseLog> {

	/**
	 * Captured once in the constructor and reused for every record.
	 */
	public final DeviceInfo deviceInfo;

	public LogEnricher() {
		deviceInfo = new DeviceInfo();
	}

	@Override
	public BaseLog process(BaseLog baseLog) {
		ApmGlobals configs = ApmGlobals.Companion.getInstance();
		Context context = configs.context;
		long totalMemory = DeviceInfo2.getMemTotal();
		long availMemory = DeviceInfo2.getAvailableMemory(context);
		// Share of memory in use, not free: total 3000 and available 1000 give 2000 * 100f / 3000
		// = 66.67, truncated to 66; the float factor keeps the fraction from being cut to zero
		// before scaling.
		int ramRateLeft = (int) ((totalMemory - availMemory) * 100f / totalMemory);
		// 设置上配置
		baseLog.setAppVersion(DeviceInfo2.getVersionName())
				.setAppVersionCode(DeviceInfo2.getAppVersionCode(context))
				.setDeviceId(DeviceInfo2.getDeviceId(context))
				.setUserId(DeviceInfo2.getAppId())
				.setChannel(DeviceInfo2.getChannel())
				.setSysVerCode(deviceInfo.getSdkInt())
				.setSysVerName(deviceInfo.getRelease())
				.setIsRoot(DeviceInfo2.isRooted() ? 1 : 0)
				.setIsForeground(ServiceHub.getInstance().isAnyActivityStarted() ? 1 : 0)
				.setLogTimeMillis(System.currentTimeMillis())
				.setStartTimeMillis(configs.startTimeMillis)
				.setPackageName(deviceInfo.getPackageName())
				.setFilter(deviceInfo.getPackageName())
				.setManufacturer(deviceInfo.getManufacturer())
				.setModel(deviceInfo.getModel())
				.setArchitecture(deviceInfo.getAppVersion())
				.setRamLeft(ramRateLeft)
				.setMappingMD5(DeviceInfo2.getMappingMd5())
				.setDeviceOrientation(DeviceInfo2.getScreenOrientation(context))
				.setDiskLeft(DeviceInfo2.getDataFreePercent())
				.setSdcardLeft(DeviceInfo2.getSdcardFreePercent())
				.setUserAttributes(configs.snapshotExtras())
				.setBattery(DeviceInfo2.getAppState())
				.setRom(RomUtils.getRomName())
				.setNetwork(NetworkUtil.getNetwork(context));
		// The same instance is returned after being edited in place, which ProcessorChain relies
		// on since it ignores return values.
		return baseLog;
	}

	public static class DeviceInfo {
		// 系统版本
		public int sdkInt;
		// 系统版本名称
		public String release;
		public String packageName;

		// 厂商
		public String manufacturer;
		// 型号
		public String model;
		/**
		 * Holds the CPU ABI from DeviceInfo2.getCpuAbi, which process passes to setArchitecture.
		 */
		public String appVersion;

		public int getSdkInt() {
			return sdkInt;
		}

		public String getRelease() {
			return release;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getManufacturer() {
			return manufacturer;
		}

		public String getModel() {
			return model;
		}

		public String getAppVersion() {
			return appVersion;
		}

		public DeviceInfo() {
			this.sdkInt = Build.VERSION.SDK_INT;
			this.release = Build.VERSION.RELEASE;
			// Throws if ApmGlobals has no context yet, as getPackageName is called on it.
			Context context = ApmGlobals.Companion.getInstance().context;
			this.packageName = context.getPackageName();
			this.manufacturer = Build.MANUFACTURER;
			this.model = Build.MODEL;
			this.appVersion = DeviceInfo2.getCpuAbi();
		}
	}
}
