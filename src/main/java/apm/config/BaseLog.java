/*
 * Abstract base for log records that keep all their fields in one JSONObject, and toJson returns
 * that same object rather than a copy. The constructor stamps a random UUID logId, the subclass's
 * log type, a platform code and an SDK version number. The fluent setters each put one key and
 * return this, so calls chain. A JSON error in a setter is printed through LogUtils and swallowed,
 * so a failed put leaves the record without that key. Equality depends on logId and log type, and
 * hashing on logId alone, so records can be deduplicated in sets or maps.
 */
package apm.config;

import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import app.device2.LogUtils;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础日志，每条日志继承此类。
 */
public abstract class BaseLog implements JsonSerializable {


    /**
     * Key names shared by the setters below; other keys such as logId, model or rom are written as
     * inline literals instead.
     */
    public static final String APP_VERSION = "appVersion";
    public static final String APP_VERSION_CODE = "appVersionCode";
    public static final String USER_ID = "userId";
    public static final String CHANNEL = "channel";
    public static final String IS_ROOT = "isRoot";
    public static final String IS_FOREGROUND = "isForeground";
    public static final String LOG_TIME_MILLIS = "logTimeMillis";
    public static final String START_TIME_MILLIS = "startTimeMillis";
    public static final String SDK_VERSION_NUMBER = "sdkVersionNumber";
    public static final String USER_ATTRIBUTES = "userAttributes";
    public static final String MAPPING_MD5 = "mappingMD5";
    public static final String RAM_LEFT = "ramLeft";
    public static final String DISK_LEFT = "diskLeft";
    public static final String SDCARD_LEFT = "sdcardLeft";
    public static final String BATTERY = "battery";
    public static final String NETWORK = "network";
    public static final String DEVICE_ORIENTATION = "deviceOrientation";
    public static final String COMPLETE_PAGE_NAME = "completePageName";

    /**
     * Random UUID string fixed at construction; it is both the "logId" JSON value and the only
     * input of hashCode.
     */
    @NonNull
    public final String logId;

    /**
     * Public and mutable: any holder of the record can add keys directly, and toJson hands out
     * this same object, so a later setter call changes what an earlier toJson caller sees.
     */
    public JSONObject data;

    /**
     * getLogType is abstract and is invoked here, before any subclass field initialisers run, so
     * its result can only rely on constants or other values already available before those
     * initialisers run.
     */
    public BaseLog() {
        data = new JSONObject();
        // Assigned outside the try, so logId is set even if a put below throws.
        logId = UUID.randomUUID().toString();
        try {
            data.put("logId", logId);
            data.put("logType", getLogType());
            data.put("platform", 1);
            data.put("sdkVersionNumber", 3001008L);
        } catch (JSONException e) {
            // A failed put is only printed; construction still completes with whatever keys were
            // written before it.
            e.printStackTrace();
        }
    }

    public BaseLog setSysVerCode(int code) {
        try {
            data.put("sysVerCode", code);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setSysVerName(String name) {
        try {
            data.put("sysVerName", name);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    /**
     * Its value is written into data at construction and compared again in equals, so it has to
     * stay the same for a given record.
     */
    public abstract int getLogType();

    /**
     * Stores the given object itself as a nested value, so later changes to that object show up in
     * this log's JSON.
     */
    public BaseLog setUserAttributes(JSONObject userAttributes) {
        try {
            data.put("userAttributes", userAttributes);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setUserId(String userId) {
        try {
            data.put(BaseLog.USER_ID, userId);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    /**
     * optString returns an empty string, not null, when the key is absent, so callers cannot tell
     * unset from empty.
     */
    public String getCompletePageName() {
        return data.optString(COMPLETE_PAGE_NAME);
    }

    @NonNull
    public String getLogId() {
        return logId;
    }

    /**
     * Copies every top-level key of log into data, overwriting same-named keys, including logId or
     * logType if log carries them; a null argument is ignored. Example: data {a:1,b:2} merged with
     * {b:3,c:4} becomes {a:1,b:3,c:4}.
     */
    public void mergeJson(JSONObject log) {
        if (log == null) return;

        Iterator<String> keys = log.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                data.put(key, log.opt(key));
            } catch (JSONException e) {
                LogUtils.printThrowable(e);
            }
        }
    }

    public BaseLog setAppVersion(String appVer) {
        try {
            data.put(BaseLog.APP_VERSION, appVer);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    /**
     * Two records are equal when both log type and logId match. For any non-BaseLog argument it
     * falls back to Object.equals, which compares identity and so is false.
     */
    @Override
    public boolean equals(Object object) {
        if(object instanceof BaseLog) {
            BaseLog o = ((BaseLog)object);
            return this.getLogType() == o.getLogType() &&
                    TextUtils.equals(this.logId, o.logId);
        } else {
            return super.equals(object);
        }
    }

    /**
     * Stored as a decimal string, e.g. 42 becomes "42", unlike the numeric values the other
     * setters write.
     */
    public BaseLog setAppVersionCode(long appVerCode) {
        try {
            data.put(BaseLog.APP_VERSION_CODE, appVerCode + "");
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setArchitecture(String arch) {
        try {
            data.put("architecture", arch);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    /**
     * The 0–100 range, here and on the disk, RAM and sdcard setters, is only an annotation; the
     * value is written unchecked.
     */
    public BaseLog setBattery(@IntRange(from = 0, to = 100) int battery) {
        try {
            data.put(BaseLog.BATTERY, battery);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    /**
     * Consistent with equals, because equal records always share the same logId.
     */
    @Override
    public int hashCode() {
        return this.logId.hashCode();
    }

    public BaseLog setChannel(String channel) {
        try {
            data.put(BaseLog.CHANNEL, channel);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setCompletePageName(String completePageName) {
        try {
            data.put(COMPLETE_PAGE_NAME, completePageName);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setDeviceId(String deviceId) {
        try {
            data.put("deviceId", deviceId);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setDeviceOrientation(int deviceOrientation) {
        try {
            data.put(BaseLog.DEVICE_ORIENTATION, deviceOrientation);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setDiskLeft(@IntRange(from = 0, to = 100) int diskLeft) {
        try {
            data.put(BaseLog.DISK_LEFT, diskLeft);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setFilter(String filter) {
        try {
            data.put("filter", filter);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setIsForeground(int isForeground) {
        try {
            data.put(BaseLog.IS_FOREGROUND, isForeground);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setIsRoot(int isRoot) {
        try {
            data.put(BaseLog.IS_ROOT, isRoot);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setLogTimeMillis(long timeMillis) {
        try {
            data.put(BaseLog.LOG_TIME_MILLIS, timeMillis);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setManufacturer(String manufacturer) {
        try {
            data.put("manufacturer", manufacturer);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setMappingMD5(String md5) {
        try {
            data.put(BaseLog.MAPPING_MD5, md5);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setModel(String model) {
        try {
            data.put("model", model);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    /**
     * Returns the live data object, not a snapshot, so a caller that mutates it changes this log.
     */
    @Override
    public JSONObject toJson() {
        return data;
    }

    public BaseLog setNetwork(String network) {
        try {
            data.put(BaseLog.NETWORK, network);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setPackageName(String packageName) {
        try {
            this.data.put("packageName", packageName);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setRamLeft(@IntRange(from = 0, to = 100) int ramLeft) {
        try {
            data.put(BaseLog.RAM_LEFT, ramLeft);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setRom(String rom) {
        try {
            data.put("rom", rom);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setSdcardLeft(@IntRange(from = 0, to = 100) int sdcardLeft) {
        try {
            data.put(BaseLog.SDCARD_LEFT, sdcardLeft);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }

    public BaseLog setStartTimeMillis(long timeMillis) {
        try {
            data.put(BaseLog.START_TIME_MILLIS, timeMillis);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
        return this;
    }
}
