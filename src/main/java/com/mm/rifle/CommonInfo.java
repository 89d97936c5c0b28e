/*
 * Collects the per-process facts shared by every crash report and builds a fresh BasicInfo from
 * them on demand. The setters and putUserKeyValue fill the changing part: user id, device id,
 * start time and user attributes. getBasicInfo copies those and adds device, build and package
 * facts, read at call time from CrashUtil, Build, RomUtils and the Global context and strategy.
 * Global.context and Global.strategy must be set first; until then the package, version, mapping
 * and channel fields stay unset.
 */
package com.mm.rifle;

import android.os.Build;

import app.device2.RomUtils;

/**
 * What every crash report of this process shares: the user, the start time, the user's key/values
 * and the device and app facts, read once the collector is initialized.
 */
public class CommonInfo {
    /**
     * Reports built before setUserId carry "unknown" rather than null.
     */
    private String userId = "unknown";
    private String deviceId;
    private long startTimeMillis;
    private final UserAttributes userAttributes = new UserAttributes();

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public long getStartTimeMillis() { return startTimeMillis; }
    public void setStartTimeMillis(long startTimeMillis) { this.startTimeMillis = startTimeMillis; }

    public void putUserKeyValue(String key, String value) {
        userAttributes.putUserKeyValue(key, value);
    }

    public void putUserKeyValue(String key, Number value) {
        userAttributes.putUserKeyValue(key, value);
    }

    /**
     * A new BasicInfo is built on each call, and the device facts are read again each time rather
     * than stored here.
     */
    public BasicInfo getBasicInfo() {
        BasicInfo info = new BasicInfo();
        info.setUserId(userId);
        info.setStartTimeMillis(startTimeMillis);
        info.setUserAttributes(userAttributes.getUserAttributes());
        info.setDeviceId(deviceId);
        info.setModel(CrashUtil.getModle());
        info.setManufacturer(CrashUtil.getManufacturer());
        info.setSystemVersionName(CrashUtil.getSdkVersionName());
        info.setSystemVersionCode(CrashUtil.getSdkVersionInt());
        info.setArchitecture(Build.CPU_ABI);
        info.setRom(RomUtils.getRomName());
        info.setProcess(CrashUtil.getProcessName());
        // Package name, version and mapping need a context; without one they are left unset on the
        // returned info.
        if (Global.context != null) {
            info.setPackageName(Global.context.getPackageName());
            info.setVersionName(CrashUtil.getVersionName(Global.context, Global.strategy));
            info.setVersionCode(CrashUtil.getVersionCode(Global.context, Global.strategy));
            info.setMappingMD5(CrashUtil.getMappingMD5(Global.context));
        }
        if (Global.strategy != null) {
            info.setChannel(Global.strategy.getChannel());
        }
        return info;
    }
}
