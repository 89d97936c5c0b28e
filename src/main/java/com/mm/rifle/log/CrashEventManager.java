/*
 * Builds JSON crash-report events and routes them either to an in-memory batch or straight to
 * RifleApi.event. Upload outcomes (abort, failure, success) and native handle errors are appended
 * to the batch under the instance lock. onCrashHandleFinish swaps the batch out, sends it as one
 * array string, and saves that string to RifleSharePreference if sending fails. The first
 * onEnterApp then resends any saved string on a ThreadUtils thread and overwrites the stored value
 * with an empty string. Empty-directory and stack-dump errors skip the batch and are sent at once.
 */
package com.mm.rifle.log;

import android.text.TextUtils;

import com.mm.rifle.CommonInfo;
import com.mm.rifle.CrashLog;
import com.mm.rifle.Global;
import com.mm.rifle.PageManager;
import com.mm.rifle.RifleApi;
import com.mm.rifle.RifleSharePreference;
import com.mm.rifle.ThreadUtils;
import com.mm.rifle.http.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrashEventManager implements PageManager.IAppEventListener {

    /**
     * Value of appLogType; abort, uploadFailed and uploadSuccess all use this type and differ by
     * their uploaded field (2, 0 and 1).
     */
    private static final int TYPE_UPLOAD_RESULT = 1;
    private static final int TYPE_NATIVE_STACK_DUMP_ERROR = 2;
    private static final int TYPE_NATIVE_STACK_HANDLE_ERROR = 3;
    private static final int TYPE_CRASH_EMPTY_DIR = 4;

    /**
     * Set by the first onEnterApp, so the saved event data is resent at most once for the
     * singleton.
     */
    private boolean uploadedEvent = false;

    /**
     * Events waiting for onCrashHandleFinish; popCacheData replaces the array rather than clearing
     * it.
     */
    private JSONArray sEventArray = new JSONArray();

    private synchronized void cacheToMemory(JSONObject event) {
        sEventArray.put(event);
    }

    /**
     * Fills the fields shared by every event, stamping crashTimeMillis with the current time;
     * platform is always 1. If a put throws, the error is logged and the partly filled event is
     * still returned.
     */
    private static JSONObject createEvent(int logType) {
        JSONObject event = new JSONObject();
        CommonInfo commonInfo = Global.commonInfo;
        try {
            event.put("appId", Global.appId);
            event.put("platform", 1);
            event.put("appLogType", logType);
            event.put("userId", commonInfo.getUserId());
            event.put("startTimeMillis", commonInfo.getStartTimeMillis());
            event.put("crashTimeMillis", System.currentTimeMillis());
            event.put("appVersion", commonInfo.getBasicInfo().getVersionName());
            event.put("sdkVersion", commonInfo.getBasicInfo().getSDKVersionNumber());
            event.put("sysCode", commonInfo.getBasicInfo().getSystemVersionCode());
            event.put("model", commonInfo.getBasicInfo().getModel());

        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        return event;
    }

    public static CrashEventManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Swaps the batch for an empty array under the same lock as cacheToMemory, so an event cached
     * during a flush lands in the new array instead of being lost or sent twice.
     */
    private synchronized JSONArray popCacheData() {
        JSONArray temp = sEventArray;
        sEventArray = new JSONArray();
        return temp;
    }

    private CrashEventManager() {
    }

    /**
     * Records an abandoned upload in the batch; msg is only added when non-null.
     */
    public void abort(int abortType, String msg) {
        JSONObject event = createEvent(TYPE_UPLOAD_RESULT);
        try {
            event.put("logType", 1);
            event.put("abortType", abortType);
            event.put("uploaded", 2);
            if (msg != null) {
                event.put("msg", msg);
            }
            cacheToMemory(event);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Sent immediately as a single object instead of waiting for the next flush.
     */
    public void emptyCrashDir(int emptyDirType) {
        JSONObject event = createEvent(TYPE_CRASH_EMPTY_DIR);
        try {
            event.put("emptyDirType", emptyDirType);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        RifleApi.event(event);
    }

    /**
     * Sends everything cached so far; with nothing cached it still sends the string of an empty
     * array.
     */
    public void onCrashHandleFinish() {
        JSONArray eventArray = popCacheData();

        String data = eventArray.toString();
        boolean result = RifleApi.event(data);
        // Keep the batch for the next app entry when RifleApi.event reports failure.
        if (!result) {
            CrashLog.d("upload event failed, save to local");
            RifleSharePreference.saveEvent(data);
        }
    }

    @Override
    public void onEnterApp() {
        if (uploadedEvent) {
            return;
        }
        uploadedEvent = true;
        // The read, send and clear run off the calling thread.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String data = RifleSharePreference.getEvent();
                if (data != null && !data.equals("")) {
                    CrashLog.d("upload local event data: %s", data);
                    RifleApi.event(data);
                    // Cleared whatever RifleApi.event returned; the empty string makes the
                    // null-or-empty check above skip the next time.
                    RifleSharePreference.saveEvent("");
                }
            }
        });
    }

    @Override
    public void onExitApp() {

    }

    public void onNativeCrashHandleError() {
        cacheToMemory(createEvent(TYPE_NATIVE_STACK_HANDLE_ERROR));
    }

    public void onNativeCrashStackDumpError(long stackFileSize) {
        JSONObject event = createEvent(TYPE_NATIVE_STACK_DUMP_ERROR);
        try {
            event.put("stackFileSize", stackFileSize);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
        RifleApi.event(event);
    }

    /**
     * Caches an upload failure with uploadType 1 for a normal upload and 2 otherwise, plus the crc
     * code and zip content; server code and message are added only when the response exists,
     * succeeded and has a non-empty body.
     */
    public void uploadFailed(Response response, boolean isNormal, long crccode, String zipContent) {
        JSONObject event = createEvent(TYPE_UPLOAD_RESULT);

        try {
            event.put("uploaded", 0);
            event.put("uploadType", isNormal ? 1 : 2);
            event.put("crcCode", crccode);
            event.put("zipContent", zipContent);

            if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())) {

                try {
                    JSONObject responseJson = new JSONObject(response.getResponseStr());

                    // getInt and getString throw when their key is missing, and the puts come
                    // after both, so a body lacking either field adds neither, yet the event is
                    // still cached.
                    int responseCode = responseJson.getInt("code");
                    String message = responseJson.getString("message");

                    event.put("responseCode", responseCode);
                    event.put("responseMessage", message);

                } catch (JSONException e) {
                    CrashLog.printErrStackTrace(e);
                }
            }

            cacheToMemory(event);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }


    }

    public void uploadSuccess(boolean isNormal, long crccode) {
        JSONObject event = createEvent(TYPE_UPLOAD_RESULT);
        try {
            event.put("uploaded", 1);
            event.put("uploadType", isNormal ? 1 : 2);
            event.put("crcCode", crccode);

            cacheToMemory(event);
        } catch (JSONException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * The instance is created when Holder is first loaded by getInstance, and the JVM's class
     * initialization makes that happen once.
     */
    public static class Holder {
        private static final CrashEventManager INSTANCE = new CrashEventManager();

        private Holder() {
        }
    }
}
