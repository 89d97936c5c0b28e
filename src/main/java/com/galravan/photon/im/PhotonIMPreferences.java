/*
 * Stores client settings in one multi-process SharedPreferences file: the trace report interval
 * and flags, access-point lists for the normal and "hw" sets, referee timing values, the last
 * trace report time and the device id. Every write uses commit, so it writes synchronously and
 * blocks the calling thread. Address lists are kept as a JSON array of "host:port" strings,
 * written with ApAddress.toString and read back with its string constructor.
 */
package com.galravan.photon.im;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.galravan.photon.im.util.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PhotonIMPreferences {

    /**
     * Opened when the class is first used, so AppContext must already hold a context by then.
     */
    private static SharedPreferences prefs = AppContext.getContext().getSharedPreferences("photon_im_pref_c_p", Context.MODE_MULTI_PROCESS);

    public static int getTraceReportInterval(int defVal) {
        return prefs.getInt("p_trace_report_interval", defVal);
    }

    public static void setTraceReportInterval(int interval) {
        prefs.edit().putInt("p_trace_report_interval", interval).commit();
    }


    @NonNull
    public static List<ApAddress> getApAddressList() {
        // An unset key reads as "[]" and gives an empty list; a malformed stored value also ends
        // as an empty list because the parse failure is swallowed.
        String jsonString = prefs.getString("p_ap_address_list", new JSONArray().toString());
        List<ApAddress> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries that don't parse as "host:port" are still added, as ApAddress objects
                // with null host and port 0.
                list.add(new ApAddress(jsonArray.getString(i)));
            }
        } catch (JSONException ignore) {
        }
        return list;
    }

    public static void setApAddressList(@NonNull List<ApAddress> list) {
        JSONArray jsonArray = new JSONArray();
        for (ApAddress ipPair : list) {
            jsonArray.put(ipPair.toString());
        }
        prefs.edit().putString("p_ap_address_list", jsonArray.toString()).commit();
    }

    public static void clearApAddressList() {
        // After the key is removed, the next read returns an empty list, the same as if none had
        // ever been stored.
        prefs.edit().remove("p_ap_address_list").commit();
    }

    @NonNull
    public static List<ApAddress> getHwApAddressList() {
        // Same format as the normal list but under a separate key, so the two sets never overwrite
        // each other.
        String jsonString = prefs.getString("p_hw_ap_address_list", new JSONArray().toString());
        List<ApAddress> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new ApAddress(jsonArray.getString(i)));
            }
        } catch (JSONException ignore) {
        }
        return list;
    }

    public static void setHwApAddressList(@NonNull List<ApAddress> list) {
        JSONArray jsonArray = new JSONArray();
        for (ApAddress ipPair : list) {
            jsonArray.put(ipPair.toString());
        }
        prefs.edit().putString("p_hw_ap_address_list", jsonArray.toString()).commit();
    }

    public static void clearHwApAddressList() {
        prefs.edit().remove("p_hw_ap_address_list").commit();
    }

    public static long getRefereeUpdateInterval() {
        return prefs.getLong("p_referee_update_interval", 86400);
    }

    public static long getRefereeLastUpdateTime() {
        // Reads 0 when no update time has been stored.
        return prefs.getLong("p_referee_last_update_time", 0);
    }

    public static long getTraceLastReportTime() {
        // Reads 0 until setTraceLastReportTime is first called.
        return prefs.getLong("p_trace_last_report_time", 0);
    }

    public static void setTraceLastReportTime(long time) {
        prefs.edit().putLong("p_trace_last_report_time", time).commit();
    }

    public static String getDeviceId() {
        // Returns an empty string until a device id has been stored.
        return prefs.getString("p_device_id", "");
    }

    /**
     * 需要主动等待提交
     */
    @SuppressLint("ApplySharedPref")
    public static void setDeviceId(String deviceId) {
        prefs.edit().putString("p_device_id", deviceId).commit();
    }

    public static boolean isTraceReportEnabled() {
        // True when the full trace flag is set, or when the error-only flag is set and
        // ImTraceReporter.traceEnabled is true; for example, the error flag set with traceEnabled
        // false gives false.
        return prefs.getBoolean("p_trace_report_enable", false)
                || (prefs.getBoolean("p_trace_report_error_enable", false) && ImTraceReporter.traceEnabled);
    }

    public static void setTraceReportErrorEnable(boolean enable) {
        prefs.edit().putBoolean("p_trace_report_error_enable", enable).commit();
    }

    public static void setTraceReportEnable(boolean enable) {
        prefs.edit().putBoolean("p_trace_report_enable", enable).commit();
    }
}
