/*
 * Bridges native crash reporting to a Java callback. init stores the listener and then starts the
 * native side with an environment string. Native code calls notifyCrashCallback with an ordinal
 * crash type, a message and a JSON extras string. These are turned into an enum value and a string
 * map before the listener is invoked. destroy clears the listener before tearing down native
 * state, so a report that arrives afterwards is dropped.
 */
package com.alivc.live.biz.manager;

import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcLivePushInstance;
import com.alivc.live.pusher.CalledByNative;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AlivcLiveCrashManager {

    static {
        AlivcLivePushInstance.loadLibrariesOnce();
    }

    public interface CrashCallback {
        void onCrash(AlivcLivePushConstants.AlivcLiveCrashType crashType, String message, HashMap<String, String> extras);
    }

    /**
     * Read and written by native code, which keeps its per-instance state behind this value.
     */
    @CalledByNative
    private long mHandle = 0;

    private CrashCallback callback = null;

    @CalledByNative
    private void notifyCrashCallback(int type, String message, String extras) {
        if (callback == null) {
            return;
        }
        // The int is used as an index into the enum's declared order, so a value outside that
        // range throws ArrayIndexOutOfBoundsException.
        AlivcLivePushConstants.AlivcLiveCrashType crashType = AlivcLivePushConstants.AlivcLiveCrashType.values()[type];
        // May be null when the extras string is not a JSON object; the listener receives the null
        // unchanged.
        HashMap<String, String> map = parseExtras(extras);

        callback.onCrash(crashType, message, map);
    }

    // Flattens a JSON object string into a key/value map; returns null if the string is not a JSON object.
    private static HashMap<String, String> parseExtras(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {

            String key = iterator.next();
            String value = null;
            try {
                // A key whose value cannot be read as a string is skipped, so the map can hold
                // fewer entries than the JSON object.
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            map.put(key, value);
        }

        return map;
    }

    public void init(String env, CrashCallback listener) {
        // The listener is stored before nativeInit, so a notification raised during native startup
        // can already reach it.
        callback = listener;
        nativeInit(env);
    }

    public void destroy() {
        callback = null;
        nativeDestroy();
    }

    private native void nativeInit(String env);

    private native void nativeDestroy();
}
