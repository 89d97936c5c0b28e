/*
 * Gathers app and device descriptors into one process-wide map with short keys. populate fills the
 * map from a Context on its first call with a non-null context and ignores later calls. getInfo
 * hands out the live map itself, so callers see entries added later and share any changes they
 * make.
 */
package com.alivc.live.biz.manager;

import android.content.Context;
import android.os.Build;

import com.alivc.live.biz.utils.AppInfoUtils;

import java.util.HashMap;
import java.util.UUID;

public enum DeviceInfoManager {

    INSTANCE;

    /**
     * Generated once when the class loads, so unique_id changes on every process start even on the
     * same device.
     */
    private static final String uniqueId = UUID.randomUUID().toString();

    private final HashMap<String, String> info = new HashMap<>();

    private static String buildVersionString(Context context) {
        // Joins version name and code with a comma, for example "1.2.0" and 120 give "1.2.0,120".
        return AppInfoUtils.getAppVersionName(context) + "," + AppInfoUtils.getAppVersionCode(context);
    }

    public HashMap<String, String> getInfo() {
        return info;
    }

    public void populate(Context context) {
        if (context == null) {
            return;
        }
        // Filled only once per process
        if (!info.isEmpty()) {
            return;
        }

        info.put("unique_id", uniqueId);
        info.put("device_id", AppInfoUtils.getDeviceId(context));
        info.put("app_id", AppInfoUtils.getAppId(context));
        info.put("app_n", AppInfoUtils.getAppName(context));
        info.put("app_v", buildVersionString(context));
        info.put("osn", "Android");
        info.put("osv", Build.VERSION.RELEASE);
        info.put("brand", Build.BRAND);
        info.put("den", Build.MODEL);
        info.put("envir", AppInfoUtils.getEnvironment(context));
    }
}
