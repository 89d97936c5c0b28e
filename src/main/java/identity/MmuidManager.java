package identity;

import android.content.Context;
import android.text.TextUtils;

import com.talvetra.obvavio.Coded;
import com.talvetra.obvavio.network.MmuidRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sysinfo.ResultCallback;
import device.info.AndroidIdProvider;
import device.info.AppInfo;
import device.info.CallbackBridge;
import device.info.ConfigList;
import device.info.ConfigStore;
import device.info.DeviceId;
import device.info.DrmInfo;
import device.info.FileHasher;
import device.info.HardwareInfo;
import device.info.ModelItem;
import device.info.NetworkType;
import device.info.SettingCache;
import device.info.TimeInfo;

public class MmuidManager {
    public static final boolean enabled = true;
    public static final String prefsName = sdk.StringDecoder.decode(new byte[0]);
    public static final String prefsKey = sdk.StringDecoder.decode(new byte[0]);
    public static final String appId = sdk.StringDecoder.decode(new byte[0]);

    public static final String mmidKey = sdk.StringDecoder.decode(new byte[0]);

    public static final String fallbackKey = sdk.StringDecoder.decode(new byte[0]);

    public static String remoteId = null;
    public static volatile String cachedMmuid;
    

    public static final Object lock = new Object();
    public static volatile boolean requestInFlight = false;

    public static final List<PendingRequest> pendingRequests = new ArrayList<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();


    public static String cacheRemoteId(String value) {
        remoteId = value;
        return value;
    }

    @FunctionalInterface
    public interface ValueProvider {
        Object get() throws Throwable;
    }

    public static void putValue(JSONObject json, String key, ValueProvider provider) {
        try {
            Object value = provider.get();
            if (value instanceof JSONObject) {
                json.put(key, value);
            } else if (value instanceof JSONArray) {
                json.put(key, value);
            } else if (value instanceof String) {
                json.put(key, value);
            } else {
                json.put(key, value != null ? value.toString() : "");
            }
        } catch (Throwable err) {
            try {
                json.put(key, "");
            } catch (JSONException ignored) {
            }
        }
    }

    public static String buildEncryptedPayload(String identifier) throws JSONException {
        JSONObject json = new JSONObject();
        ApiEndpoint.prepare();
        if (TextUtils.isEmpty(remoteId)) {
            try {
                CallbackBridge.register(new ResultCallback() {
                    @Override
                    public void onSuccess(String value) {
                        cacheRemoteId(value);
                    }

                    @Override
                    public void onFailure(Exception err) {
                        cacheRemoteId("");
                    }
                });
            } catch (Throwable ignore) {
                remoteId = "";
            }
        }
        putValue(json, sdk.StringDecoder.decode(new byte[0]), SettingCache::getSetting);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), DeviceId::getId);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), HardwareInfo::getSerial);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), DrmInfo::getDrmIdWithTimeout);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), TimeInfo::getBootTime);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), AppInfo::getFirstInstallTime);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), AppInfo::getLastUpdateTime);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), () -> getAndroidIdValue());
        putValue(json, sdk.StringDecoder.decode(new byte[0]), ConfigStore::getConfig);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), () -> getSequenceValue());
        putValue(json, sdk.StringDecoder.decode(new byte[0]), NetworkType::getWifiBssid);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), AppInfo::getAppLabel);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), AppInfo::getPackageName3);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), TimeInfo::getCurrentTime);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), () -> getStringValue(identifier));
        putValue(json, sdk.StringDecoder.decode(new byte[0]), FileHasher::collectFileHashes);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), ConfigList::getList);
        putValue(json, sdk.StringDecoder.decode(new byte[0]), () -> getRemoteIdValue());
        putValue(json, sdk.StringDecoder.decode(new byte[0]), AppContext::getTag);
        if (TextUtils.isEmpty(json.getString(sdk.StringDecoder.decode(new byte[0])))) {
            putValue(json, sdk.StringDecoder.decode(new byte[0]), DrmInfo::getDrmIdWithTimeout);
        }
        if (TextUtils.isEmpty(json.getString(sdk.StringDecoder.decode(new byte[0])))) {
            putValue(json, sdk.StringDecoder.decode(new byte[0]), DeviceId::getId);
        }
        if (TextUtils.isEmpty(json.getString(sdk.StringDecoder.decode(new byte[0])))) {
            putValue(json, sdk.StringDecoder.decode(new byte[0]), TimeInfo::getBootTime);
        }
        try {
            return new String(Coded.doCommand(json.toString().getBytes(), 102));
        } catch (Throwable e) {
            // fallback once
            return new String(Coded.doCommand(json.toString().getBytes(), 102));
        }
    }

    public static Object getAndroidIdValue() throws Throwable {
        return AndroidIdProvider.getAndroidId(AppContext.getContext());
    }

    public static Object getSequenceValue() throws Throwable {
        return "" + ModelItem.getInstance().getSequence();
    }

    public static Object getStringValue(String identifier) throws Throwable {
        return TextUtils.isEmpty(identifier) ? "" : identifier;
    }

    public static Object getRemoteIdValue() throws Throwable {
        return TextUtils.isEmpty(remoteId) ? "" : remoteId;
    }

    public static class PendingRequest {
        public sdk.MmuidClient.MmuidCallback callback;
        public String identifier;

        public PendingRequest(sdk.MmuidClient.MmuidCallback callback, String identifier) {
            this.callback = callback;
            this.identifier = identifier;
        }
    }

    public static void requestMmuid(String identifier, sdk.MmuidClient.MmuidCallback callback) {
        if (!TextUtils.isEmpty(cachedMmuid)) {
            callback.onMMUIDGetComplete(cachedMmuid);
            return;
        }

        synchronized (lock) {
            if (!TextUtils.isEmpty(cachedMmuid)) {
                callback.onMMUIDGetComplete(cachedMmuid);
                return;
            }
            if (TextUtils.isEmpty(identifier)) {
                identifier = "";
            }
            if (requestInFlight) {
                pendingRequests.add(new PendingRequest(callback, identifier));
                return;
            }
            requestInFlight = true;
            submitRequest(new PendingRequest(callback, identifier));
        }
    }

    public static void submitRequest(final PendingRequest request) {
        executor.submit(() -> executeRequest(request));
    }

    public static void executeRequest(PendingRequest request) {
        try {
            String payload = buildEncryptedPayload(request.identifier);
            String result = new MmuidRequest(appId, payload).execute();
            handleSuccess(request, result);
        } catch (Throwable error) {
            handleFailure(request, error);
        }
    }

    public static void handleSuccess(PendingRequest request, String result) {
        synchronized (lock) {
            cachedMmuid = result;
            PreferenceHelper.putStoredString(prefsName, prefsKey, cachedMmuid);
            requestInFlight = false;
            try {
                request.callback.onMMUIDGetComplete(cachedMmuid);
                for (PendingRequest pending : pendingRequests) {
                    pending.callback.onMMUIDGetComplete(cachedMmuid);
                }
                pendingRequests.clear();
            } catch (Exception e) {
                sdk.StringDecoder.decode(new byte[0]);
                new StringBuilder()
                        .append(sdk.StringDecoder.decode(new byte[0])).append(e);
            }
        }
    }

    public static void handleFailure(PendingRequest request, Throwable error) {
        synchronized (lock) {
            String fallback = PreferenceHelper.getStoredStringFromAppContext(prefsName, prefsKey);
            if (TextUtils.isEmpty(fallback)) {
                try {
                    request.callback.onMMUIDGetError(error);
                } catch (Exception e) {
                    sdk.StringDecoder.decode(new byte[0]);
                    new StringBuilder()
                            .append(sdk.StringDecoder.decode(new byte[0])).append(error);
                }
                if (!pendingRequests.isEmpty()) {
                    submitRequest(pendingRequests.remove(0));
                } else {
                    requestInFlight = false;
                }
            } else {
                cachedMmuid = fallback;
                handleSuccess(request, cachedMmuid);
            }
        }
    }

    public static String cachedRemoteId() {
        return TextUtils.isEmpty(remoteId) ? "" : remoteId;
    }
    public static String cachedHardwareSerial() {
        String serial = HardwareInfo.getSerial();
        return TextUtils.isEmpty(serial) ? "" : serial;
    }
    public static String cachedSettingId() {
        String setting = SettingCache.getSetting();
        return TextUtils.isEmpty(setting) ? "" : setting;
    }
    public static String loadStoredMmuid(Context context) {
        if (TextUtils.isEmpty(cachedMmuid)) {
            cachedMmuid = PreferenceHelper.getStoredString(context, prefsName, prefsKey);
        }
        return TextUtils.isEmpty(cachedMmuid) ? "" : cachedMmuid;
    }

    public static void reset() {

    }
}
