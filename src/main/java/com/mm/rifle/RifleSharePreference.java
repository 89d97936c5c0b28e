/*
 * Reads and writes the library's persisted settings in one SharedPreferences file: an event
 * string, per-tag lists of HTTP DNS addresses stored as JSON arrays, referee timing and version, a
 * native crash flag and a set of upload symbols. Every save uses commit(), which writes
 * synchronously on the calling thread. Every getter supplies a default, so a missing key never
 * fails.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.annotation.Nullable;

public class RifleSharePreference {

    private static final String REFEREE_CONFIG = "refereeConfig";
    /**
     * Opened in the static initializer, so Global.context must already be set when this class is
     * first used, or class initialization fails.
     */
    private static SharedPreferences preferences = Global.context.getSharedPreferences("pref_rifle_", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    private static final String REFEREE_LAST_UPDATE_TIME = "last_update_time";
    private static final String REFEREE_UPDATE_INTERVAL = "referee_update_interval";
    private static final String KEY_EVENT_LOCAL = "event_local";
    private static final String KEY_REFEREE_HTTP_IP = "referee_http_ip_";
    private static final String KEY_REFEREE_VERSION = "referee_version";
    private static final String KEY_NATIVE_CRASH_HAPPEN = "native_crash_happen";
    private static final String KEY_UPLOAD_SYMBOLS = "upload_symbols";

    public static String getEvent() {
        return preferences.getString(KEY_EVENT_LOCAL, null);
    }

    /**
     * The list is kept as a JSON array string under a key that ends with the tag; tag "a" reads
     * "referee_http_ip_a". A missing key parses "[]" into an empty list. On a JSON error the error
     * is logged and whatever was collected so far is returned.
     */
    public static List<String> getHttpDnsIp(String tag) {
        String ip = preferences.getString(KEY_REFEREE_HTTP_IP + tag, new JSONArray().toString());
        JSONArray jsonArray;
        List<String> result = new ArrayList<>();
        try {
            jsonArray = new JSONArray(ip);
            for (int i = 0; i < jsonArray.length(); i++) {
                result.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        return result;
    }

    /**
     * 0 means no time was ever saved, because the saver ignores non-positive values.
     */
    public static long getRefereeLastUpdateConfigTimeMillis() {
        return preferences.getLong(REFEREE_LAST_UPDATE_TIME, 0);
    }

    public static long getRefereeUpdateInterval(long defaultInterval) {
        return preferences.getLong(REFEREE_UPDATE_INTERVAL, defaultInterval);
    }

    public static int getRefereeVersion() {
        return preferences.getInt(KEY_REFEREE_VERSION, 0);
    }

    /**
     * Null until a set has been saved.
     */
    @Nullable
    public static Set<String> getUploadSymbols() {
        return preferences.getStringSet(KEY_UPLOAD_SYMBOLS, null);
    }

    public static boolean happenNativeCrash() {
        return preferences.getBoolean(KEY_NATIVE_CRASH_HAPPEN, false);
    }

    /**
     * Sets the flag to true; no method in this class sets it back to false.
     */
    public static void nativeCrash() {
        preferences.edit().putBoolean(KEY_NATIVE_CRASH_HAPPEN, true)
                .commit();
    }

    public static void saveEvent(String event) {
        preferences.edit().putString(KEY_EVENT_LOCAL, event).commit();
    }

    /**
     * Builds the array from scratch, so a save replaces the tag's earlier list instead of adding
     * to it. An empty list stores "[]".
     */
    public static void saveHttpDnsIp(String tag, List<String> dataList) {
        JSONArray jsonArray = new JSONArray();
        for (String ip : dataList) {
            jsonArray.put(ip);
        }
        preferences.edit().putString(KEY_REFEREE_HTTP_IP + tag, jsonArray.toString()).commit();
    }

    public static void saveRefereeLastUpdataConfigTimeMillis(long time) {
        // A time of 0 or less is ignored and the earlier value stays.
        if (time <= 0) return;
        preferences.edit().putLong(REFEREE_LAST_UPDATE_TIME, time).commit();
    }

    public static void saveRefereeUpdateInterval(long interval) {
        preferences.edit().putLong(REFEREE_UPDATE_INTERVAL, interval).commit();
    }

    public static void saveRefereeVersion(int refereeVersion) {
        preferences.edit().putInt(KEY_REFEREE_VERSION, refereeVersion).commit();
    }

    public static void saveUploadSymbols(Set<String> strings) {
        preferences.edit().putStringSet(KEY_UPLOAD_SYMBOLS, strings).commit();
    }

}
