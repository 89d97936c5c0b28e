/*
 * All state lives in one JSONObject. Each setter puts one key and each getter reads it back with a
 * default, so a BasicInfo rebuilt from saved text returns the values it was written with. Setters
 * log JSON errors through CrashLog instead of throwing, so a bad value is dropped. Some facts have
 * setters only, such as crash type, page names and the exception, and reach the output only
 * through toString.
 */
package com.mm.rifle;

import com.mm.rifle.exception.RifleException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;

/**
 * A crash's basic facts (device, app, page, thread), kept as the JSON object that is written to
 * basic.json and uploaded with the crash.
 */
public class BasicInfo {
    /**
     * Final and never replaced; it changes only through put.
     */
    private final JSONObject json;

    public BasicInfo() {
        json = new JSONObject();
    }

    /** A text that is not a JSON object counts as a broken file. */
    public BasicInfo(String jsonStr) throws IOException {
        try {
            // Text that does not parse is rethrown as IOException, so callers handle it like an
            // unreadable file.
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * A null value removes the key in JSONObject.put, and the getter then returns its default. A
     * JSONException is logged, and the key keeps its old value.
     */
    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    public void setRamLeft(int v) { put("ramLeft", v); }
    public void setDiskLeft(int v) { put("diskLeft", v); }
    public void setSDCardLeft(int v) { put("sdcardLeft", v); }
    public void setDeviceOrientation(int v) { put("deviceOrientation", v); }
    /**
     * Stored as the constant's name(), so v must not be null.
     */
    public void setCrashType(CrashType v) { put("crashType", v.name()); }
    public void setRifleType(int v) { put("rifleType", v); }
    public void setForeground(int v) { put("foreground", v); }
    public void setThreadName(String v) { put("threadName", v); }
    public void setCrashTimeMillis(long v) { put("crashTimeMillis", v); }
    public void setAbsolutePageName(String v) { put("absolutePageName", v); }
    public void setCrashPage(String v) { put("crashPage", v); }
    public void setSubCrashPage(String v) { put("subCrashPage", v); }
    public void setAbortMessage(String v) { put("abortMessage", v); }

    /**
     * A null exception leaves both keys unchanged. The call stack is stored as one Arrays.toString
     * text such as "[a, b]", not as a JSON array.
     */
    public void setRifleException(RifleException e) {
        if (e == null) return;
        put("exceptionType", e.getType().name());
        put("callStack", Arrays.toString(e.getCallStack()));
    }

    /**
     * optString with a null fallback returns null for a missing key, so a caller can tell a
     * missing key from an empty one.
     */
    public String getUserId() { return json.optString("userId", null); }
    public void setUserId(String v) { put("userId", v); }
    /**
     * Returns 0 when the key is missing.
     */
    public long getStartTimeMillis() { return json.optLong("startTimeMillis"); }
    public void setStartTimeMillis(long v) { put("startTimeMillis", v); }
    /**
     * Returns the stored object itself, so changes to it alter this info. It is null when the key
     * is missing or does not hold an object.
     */
    public JSONObject getUserAttributes() { return json.optJSONObject("userAttributes"); }
    public void setUserAttributes(JSONObject v) { put("userAttributes", v); }
    public String getPackageName() { return json.optString("packageName", null); }
    public void setPackageName(String v) { put("packageName", v); }
    public String getProcess() { return json.optString("process", null); }
    public void setProcess(String v) { put("process", v); }
    public String getVersionName() { return json.optString("versionName", null); }
    public void setVersionName(String v) { put("versionName", v); }
    /**
     * versionCode is kept as a string, unlike systemVersionCode, which is an int.
     */
    public String getVersionCode() { return json.optString("versionCode", null); }
    public void setVersionCode(String v) { put("versionCode", v); }
    public String getSystemVersionName() { return json.optString("systemVersionName", null); }
    public void setSystemVersionName(String v) { put("systemVersionName", v); }
    /**
     * Returns 0 when the key is missing.
     */
    public int getSystemVersionCode() { return json.optInt("systemVersionCode"); }
    public void setSystemVersionCode(int v) { put("systemVersionCode", v); }
    public String getArchitecture() { return json.optString("architecture", null); }
    public void setArchitecture(String v) { put("architecture", v); }
    public String getModel() { return json.optString("model", null); }
    public void setModel(String v) { put("model", v); }
    public String getManufacturer() { return json.optString("manufacturer", null); }
    public void setManufacturer(String v) { put("manufacturer", v); }
    public String getChannel() { return json.optString("channel", null); }
    public void setChannel(String v) { put("channel", v); }
    public String getDeviceId() { return json.optString("deviceId", null); }
    public void setDeviceId(String v) { put("deviceId", v); }
    /**
     * Returns false when the key is missing, so an info without it reads as not rooted.
     */
    public boolean isRoot() { return json.optBoolean("root"); }
    public void setRoot(boolean v) { put("root", v); }
    public String getMappingMD5() { return json.optString("mappingMD5", null); }
    public void setMappingMD5(String v) { put("mappingMD5", v); }
    public String getSDKVersionNumber() { return json.optString("sdkVersionNumber", null); }
    public void setSDKVersionNumber(String v) { put("sdkVersionNumber", v); }
    public String getNativeSDKVersionNumber() { return json.optString("nativeSdkVersionNumber", null); }
    public void setNativeSDKVersionNumber(String v) { put("nativeSdkVersionNumber", v); }
    public String getRom() { return json.optString("rom", null); }
    public void setRom(String v) { put("rom", v); }
    public String getFilter() { return json.optString("filter", null); }
    public void setFilter(String v) { put("filter", v); }

    @Override
    public String toString() {
        // Compact JSON text of every key set so far. Passing it to the String constructor rebuilds
        // an info with the same values.
        return json.toString();
    }
}
