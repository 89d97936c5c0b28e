/*
 * Static HTTP helpers for the IM client: fetching trace report settings, uploading trace log
 * files, querying user or group message history, and two callbacks for statistics uploads.
 * Subclasses only supply the history URLs. selectApi picks one by session mode, and
 * buildHistoryRequest adds an optional custom host and signed headers. loadTraceConfig stores the
 * enable flags and interval in PhotonIMPreferences. uploadTraceLogs reads them back, with the last
 * successful upload time, to decide whether to send anything. Every request goes through the
 * shared OkHttpHolder client.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.galravan.photon.im.util.AppContext;
import com.galravan.photon.im.util.FileUtils2;
import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.OkHttpHolder;
import com.galravan.photon.im.util.PhotonLog;
import com.galravan.photon.im.util.SignUtil;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HistoryMessageApi {
    /**
     * Paths appended to a host by the subclasses and by buildHistoryRequest when a custom request
     * host is set.
     */
    protected String userHistoryPath = "/api/v1/user/getHisMsgList";
    protected String groupHistoryPath = "/api/v1/group/getHisMsgList";

    /**
     * Receives the raw JSON body on success, or null on any failure.
     */
    public interface HistoryCallback {
        void onResult(String json);
    }

    /**
     * Sends a GET with the Token header and returns true only when the reply has ec 0 and all
     * three settings parse. An empty url or token returns false without sending a request.
     */
    public static boolean loadTraceConfig(String url, String token) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(token)) {
            return false;
        }

        Request request = new Request.Builder()
                .url(url).header("Token", token).get().build();

        Response response = null;
        try {
            response = OkHttpHolder.getClient().newCall(request).execute();
            JSONObject jsonObject = new JSONObject(response.body().string());
            // getInt throws when ec is missing or not numeric, which lands in the catch block,
            // unlike the optInt used by the history calls.
            int ec = jsonObject.getInt("ec");
            if (ec == 0) {
                // The data field is read as a string and parsed again as its own object. All three
                // settings must be present, and preferences are written only after all three have
                // been read.
                JSONObject jsonData = new JSONObject(jsonObject.getString("data"));

                boolean enable = jsonData.getBoolean("enable");
                boolean errorEnable = jsonData.getBoolean("errorEnable");
                int reportInterval = jsonData.getInt("reportInterval");

                PhotonLog.logInfo("PIM_INFO", "reqTraceConfig enable: " + enable + " reqTraceConfig: " + reportInterval);

                PhotonIMPreferences.setTraceReportEnable(enable);
                PhotonIMPreferences.setTraceReportErrorEnable(errorEnable);
                PhotonIMPreferences.setTraceReportInterval(reportInterval);

                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            // Any failure, such as a network error or malformed JSON, is logged and reported as
            // get_trace_config_fail for the current host before returning false.
            PhotonLog.logException("PIM_INFO", e);

            ImTraceReporter.getInstance().traceFailure(ImSessionHolder.getHost(), "get_trace_config_fail", e.getMessage());
            return false;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Posts each recent trace file as its own asynchronous multipart request. True only means the
     * requests were enqueued; each file's result is handled later in its callback.
     */
    public static boolean uploadTraceLogs(String url, String cacheTracePath, String prefix, String token) {
        PhotonLog.logVerbose("PIM", "PhotonIMApi.upLoadTraceLog" + " url:" + url);

        MMFileHelper.flush("PIM_TRACE");

        // only report on wifi, 4G or 5G
        int networkState = NetworkMonitor.getNetworkType();
        if (networkState != 4 && networkState != 3 && networkState != 5) {
            PhotonLog.logInfo("PIM_TRACE", "Trace not wifi or 4G or 5G env ,don't report ");
            return false;
        }

        boolean canTraceReport = PhotonIMPreferences.isTraceReportEnabled();
        // The interval is in seconds, matching intervalTime below; with no stored value it
        // defaults to 259200 seconds, which is three days.
        int reportInterval = PhotonIMPreferences.getTraceReportInterval(259200);

        long lastTime = PhotonIMPreferences.getTraceLastReportTime();
        // Seconds since the last successful upload, plus one; e.g. a last upload 10,500 ms ago
        // gives 10 + 1 = 11, which passes only if reportInterval is 11 or less.
        int intervalTime = (int) ((System.currentTimeMillis() - lastTime) / (1000)) + 1;

        if (canTraceReport && intervalTime >= reportInterval) {
            List<File> files = FileUtils2.getRecentFiles(cacheTracePath, prefix, 10);

            PhotonLog.logInfo("PIM_INFO", "Trace LogPath : " + cacheTracePath);

            // A null or empty list counts as nothing to report and returns false.
            if (files == null || files.isEmpty()) {
                PhotonLog.logInfo("PIM_INFO", "Trace No Post File Exist");
                return false;
            }

            for (File photonTraceLogFile : files) {
                // Each file gets its own request, so one failed upload does not stop the others.
                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), photonTraceLogFile);
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", photonTraceLogFile.getName(), body)
                        .build();
                Request request = new Request.Builder().header("Token", token).url(url)
                        .post(multipartBody)
                        .build();
                try {
                    OkHttpHolder.getClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            PhotonLog.logInfo("PIM_INFO", "PostTraceLog Failed");

                            ImTraceReporter.getInstance().traceFailure(ImSessionHolder.getHost(), "upload_trace_log_fail", e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                int ec = json.getInt("ec");
                                // On ec 0 the last report time is set to now, which restarts the
                                // interval for later calls, and the file is deleted.
                                if (ec == 0) {
                                    PhotonLog.logInfo("PIM_INFO", String.format("[Trace File Report Success Filename %s]", photonTraceLogFile.getName()));
                                    PhotonIMPreferences.setTraceLastReportTime(System.currentTimeMillis());
                                    photonTraceLogFile.delete();
                                } else {
                                    PhotonLog.logInfo("PIM_INFO", "[Trace File Report Failed ec]");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                if (response != null && response.body() != null) {
                                    response.body().close();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    PhotonLog.logException("PIM_INFO", e);

                    ImTraceReporter.getInstance().traceFailure(ImSessionHolder.getHost(), "upload_trace_log_fail", e.getMessage());
                }
            }
        } else {
            PhotonLog.logInfo("PIM_INFO", "Trace reportEnable || reportInterval is not fit ");
            return false;
        }
        return true;
    }

    /**
     * Builds the signed POST for one history query; returns null when sessionId is empty.
     */
    private static Request buildHistoryRequest(int sessionType, String sessionId, int size, long startTimeStamp, long endTimeStamp) {
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }

        String appId = AppContext.getChannel();
        String userId = ImSessionHolder.getHost();
        String token = ImSessionHolder.getToken();

        PhotonLog.logVerbose("PIM", "PhotonIMApi.syncHistoryMessagesFromServer:" + appId + " userId:" + userId);

        // A size of zero or below falls back to 50, e.g. size 0 gives 50 while size 20 stays 20.
        // nextKey is always sent empty.
        int pageSize = size <= 0 ? 50 : size;
        String nextKey = "";
        Map<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("fr", userId);
        map.put("to", sessionId);
        map.put("nextKey", nextKey);
        map.put("startTimeStamp", startTimeStamp);
        map.put("endTimeStamp", endTimeStamp);
        map.put("size", pageSize);
        String jsonObject = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject);

        long timestamp = System.currentTimeMillis();
        // The signed string is appId, token and timestamp joined with no separators; the same
        // timestamp is also sent in the timestamp header.
        String src = appId + token + timestamp;

        String url = selectApi().getUserHistoryUrl();
        // Session type 2 selects the group history URL; any other value keeps the user history
        // URL.
        if (sessionType == 2) {
            url = selectApi().getGroupHistoryUrl();
        }

        String httpHost = ImSessionHolder.getHttpReqHost();
        // A non-empty custom request host replaces the domain but keeps the path of the API chosen
        // by mode, again split on session type 2.
        if (!TextUtils.isEmpty(httpHost)) {
            url = "https://" + httpHost + selectApi().userHistoryPath;
            if (sessionType == 2) {
                url = "https://" + httpHost + selectApi().groupHistoryPath;
            }

            PhotonLog.logVerbose("PIM_INFO", "custom req host -->" + url);
        }

        return new Request.Builder()
                .url(url)
                .header("Content-Type", "application/json")
                .header("appId", appId)
                .header("sign", SignUtil.sign(src))
                .header("timestamp", String.valueOf(timestamp))
                .header("userId", userId)
                .post(requestBody)
                .build();
    }

    /**
     * Runs the request synchronously on the calling thread. Returns the raw body only for an HTTP
     * success whose ec is 0; a caught exception or any other outcome returns null.
     */
    public static String fetchHistoryMessages(int sessionType, String sessionId, int size, long startTimeStamp, long endTimeStamp) {
        String result;
        Response response = null;
        try {
            Request request = buildHistoryRequest(sessionType, sessionId, size, startTimeStamp, endTimeStamp);
            response = OkHttpHolder.getClient().newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);
                // optInt gives 0 when ec is absent, so a successful body with no ec is returned as
                // a result.
                int ec = jsonObject.optInt("ec");
                if (ec == 0) {
                    return result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.body().close();
            }
        }
        return null;
    }

    /**
     * Asynchronous form of fetchHistoryMessages; the callback gets the body or null on an OkHttp
     * callback thread. If building or enqueueing throws here, the exception is only printed and
     * the callback is never called.
     */
    public static void fetchHistoryMessagesAsync(int sessionType, String sessionId, int size, long startTimeStamp, long endTimeStamp, HistoryCallback callback) {
        try {
            Request request = buildHistoryRequest(sessionType, sessionId, size, startTimeStamp, endTimeStamp);
            OkHttpHolder.getClient().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onResult(null);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String res = null;
                    try {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            int ec = jsonObject.optInt("ec");
                            if (ec == 0) {
                                res = result;
                            }
                        }
                    } catch (Exception e) {
                        res = null;
                    } finally {
                        if (response != null) {
                            response.body().close();
                        }
                        callback.onResult(res);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 1 uses HistoryApiHost on the hwApiDomain host; any other mode uses HttpsUrlProvider.
     */
    private static HistoryMessageApi selectApi() {
        if (ImSessionHolder.getMode() == 1) {
            return HistoryApiHost.selectApi();
        }

        return HttpsUrlProvider.selectApi();
    }

    public abstract String getUserHistoryUrl();

    public abstract String getGroupHistoryUrl();

    /**
     * Callback for a real-time statistics upload. It empties the report's log list only when the
     * server answers ec 0, so failed or rejected uploads leave the logs in the report.
     */
    public static final class RTCallBack implements Callback {
        final IMRealTimeReport report;

        public RTCallBack(IMRealTimeReport report) {
            this.report = report;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            PhotonLog.logInfo("PIM_INFO", "RealTimeReport Failed");
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                JSONObject json = new JSONObject(response.body().string());
                int ec = json.optInt("ec");
                if (ec == 0) {
                    report.getLogs().clear();
                    PhotonLog.logInfo("PIM_INFO", "[ RealTimeReport Succ ]");
                }
            } catch (Exception e) {
                PhotonLog.logInfo("PIM_INFO", "[ RealTimeReport Failed ec]");
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        }
    }

    /**
     * Callback for a periodic statistics file upload. It deletes the file only on ec 0; network
     * failures, other ec values and unreadable bodies keep the file.
     */
    public static final class PDCallBack implements Callback {
        final File file;

        public PDCallBack(File file) {
            this.file = file;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            PhotonLog.logInfo("PIM_INFO", "PeriodicReport Failed");
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                JSONObject json = new JSONObject(response.body().string());
                int ec = json.optInt("ec");
                if (ec == 0) {
                    file.delete();
                    PhotonLog.logInfo("PIM_REPORT", "[ PeriodicReport Succ ]");
                } else {
                    PhotonLog.logInfo("PIM_REPORT", "[ PeriodicReport Failed ec]");
                }
            } catch (Exception e) {
            } finally {
                if (response != null && response.body() != null) {
                    response.body().close();
                }
            }
        }
    }
}
