/*
 * Gathers app and device data from the APM globals and strategy and sends it to a performance
 * backend through HttpUploader. commonParams supplies the base form fields. fetchClientConfig adds
 * device data and monitor switches and returns the server's data object. reportPageRecords posts a
 * JSON notice of page paths, and uploadFile sends one file with the common fields. The three
 * non-final URL fields can be reassigned at runtime; each has a test counterpart constant, but the
 * calls here read only the non-final ones.
 */
package app.performance;

import android.content.Context;
import android.text.TextUtils;

import com.mm.radar.VersionType;

import app.radar.ApmManager;

import apm.config.ApmGlobals;
import apm.config.ApmStrategy;

import app.device2.DeviceInfo2;
import app.device2.LogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceReporter {
    public static final String TEST_UPLOAD_URL = "https://perf-api.example/api-test/uploadPerformance";
    public static String uploadUrl = "https://perf-api.example/uploadPerformance";

    public static final String TEST_CONFIG_URL = "https://perf-api.example/api-test/performance/getClientConfig";
    public static String configUrl = "https://perf-api.example/performance/getClientConfig";

    public static final String TEST_NOTICE_URL = "https://perf-api.example/api-test/performance/performanceEnterBusinessNotice";
    public static String noticeUrl = "https://perf-api.example/performance/performanceEnterBusinessNotice";

    /**
     * Returns a fresh mutable map on each call, so callers can add their own fields; signKey is
     * the current epoch time in milliseconds as a string.
     */
    public static Map<String, Object> commonParams() {
        Map<String,Object> params = new HashMap<>();
        ApmGlobals configs = ApmGlobals.Companion.getInstance();
        params.put("appId", configs.appId);
        params.put("signKey", "" + System.currentTimeMillis());
        params.put("platform", "1");
        return params;
    }

    /**
     * Returns null when the request fails, the reply is not JSON, or its code is not 10000;
     * otherwise returns the reply's "data" object, which optJSONObject also gives as null if
     * absent.
     */
    public static JSONObject fetchClientConfig() {
        Map<String,Object> params = commonParams();
        ApmGlobals configs = ApmGlobals.Companion.getInstance();
        params.put("deviceId", DeviceInfo2.getDeviceId(configs.context));
        ApmStrategy options = ApmManager.INSTANCE.getStrategy();
        // Each monitoring switch is sent as 1 when enabled and 0 when disabled.
        params.put("lagStart", options.lagOpen ? 1 : 0);
        params.put("anrStart", options.anrOpen ? 1 : 0);
        params.put("slowStart", options.pageLaunchTimeOpen ? 1 : 0);
        params.put("memLeakStart", options.memoryLeakOpen ? 1 : 0);
        params.put("memPeakStart", options.memoryAlertOpen ? 1 : 0);
        params.put("appVersion", DeviceInfo2.getVersionName());
        params.put("userId", configs.userId);
        // Release maps to 0 and every other version type maps to 1.
        params.put("versionType", configs.versionType == VersionType.Release ? 0 : 1);
        // Passing null for files writes only form fields, so the body holds just these parameters.
        String result = HttpUploader.upload(configUrl, params, null);
        LogUtils.debug("request response: " + result);
        JSONObject data = null;
        if (!TextUtils.isEmpty(result)) {
            try {
                data = new JSONObject(result);
            } catch (JSONException e) {
                LogUtils.printThrowableTrace(e);
            }
            if (data != null && data.optLong("code") == 10000) {
                return data.optJSONObject("data");
            }
        }
        return null;
    }

    /**
     * 上报页面记录
     *
     * @param completePageArray 完整path
     */
    public static void reportPageRecords(String[] completePageArray) {
        LogUtils.debug("reportPageRecords: " + Arrays.toString(completePageArray));

        ApmGlobals configs = ApmGlobals.Companion.getInstance();
        Context context = configs.context;

        JSONObject json = new JSONObject();
        try {
            json.put("appid", configs.appId);
            json.put("platform", 1);
            
            JSONArray allTypes = new JSONArray();
            Integer[] logTypes = ApmManager.INSTANCE.getStrategyLevels();
            // A null level list still sends the field, as an empty array.
            if (logTypes != null) {
                for(Integer type : logTypes) {
                    allTypes.put(type.intValue());
                }
            }
            // Both arrays are stored as their JSON text, so they appear as strings nested inside
            // the outer object.
            json.put("logTypeArray", allTypes.toString());
            json.put("appVersion", DeviceInfo2.getVersionName());
            json.put("deviceId", DeviceInfo2.getDeviceId(context));

            JSONArray pathArray = new JSONArray();
            // completePageArray must not be null; a NullPointerException here is not caught by the
            // JSONException handler.
            for (String item : completePageArray) {
                pathArray.put(item);
            }
            json.put("completePageNameArray", pathArray.toString());
            
            Map<String,Object> params = new HashMap<>();
            // The whole JSON text travels as a single form field. The reply is discarded, so the
            // caller learns nothing of the outcome.
            params.put("requestDataSecret", json.toString());
            HttpUploader.upload(noticeUrl, params, null);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }

    }

    /**
     * 上传文件
     *
     * @param file 文件
     */
    public static boolean uploadFile(File file) {
        // True only when the server answers 200 with a JSON code of 10000.
        return HttpUploader.uploadSingleFile(uploadUrl, commonParams(), file);
    }
}
