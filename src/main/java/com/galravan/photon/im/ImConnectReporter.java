/*
 * Records the result and duration of each IM access-point connect attempt and uploads them.
 * reportConnect drops calls until the initialized and enabled flags are set and the indicator
 * filter allows the connect indicator. It then caps the cost and feeds an in-memory real-time
 * batch, which realTimeTask posts as JSON, and/or a line in the PIM_REPORT log, whose files
 * periodicTask uploads as multipart form posts. initReporter must run first, since it creates the
 * batch object and the report directory; this class never sets the public flags itself.
 * periodicTask reschedules itself every periodSeconds while initialized and enabled, and
 * getInstance picks by session mode the subclass that supplies both URLs.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.statistic.IMPeriodicReport;
import com.galravan.photon.im.statistic.IMRealTimeReport;
import com.galravan.photon.im.util.AppContext;
import com.galravan.photon.im.util.FileUtils2;
import com.galravan.photon.im.util.NetworkMonitor;
import com.galravan.photon.im.util.OkHttpHolder;
import com.galravan.photon.im.util.PhotonLog;
import com.galravan.photon.im.util.ScheduledExecutor;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class ImConnectReporter {
    /**
     * Sent as the Token header on both uploads; initReporter copies appId and userId into the
     * real-time batch.
     */
    public String token;
    public String appId;
    public String userId;

    /**
     * Taken from initReporter's myAddress and added as public_ip to every record.
     */
    public String publicIp;

    /**
     * Set by initReporter to cosmos/mmfile under the app files directory; periodicTask lists
     * report files here.
     */
    public String reportDir;

    /**
     * Delay in seconds between periodic uploads.
     */
    public volatile int periodSeconds = 60;

    public volatile boolean enabled;
    /**
     * Null or empty allows every indicator; otherwise it must contain im-connect-ap for connects
     * to be reported.
     */
    public volatile List<String> indicatorFilter;
    public volatile boolean initialized;

    public IMRealTimeReport realTimeReport;
    public volatile boolean realTimeEnabled;
    public volatile boolean periodicEnabled;

    /**
     * Mode 1 maps to BackupLogUrls and every other mode to PrimaryLogUrls.
     */
    public static ImConnectReporter getInstance(){
        boolean isOnlySingleConnect = ImSessionHolder.getMode() == 1;
        if (isOnlySingleConnect){
            return BackupLogUrls.getInstance();
        }else {
            return PrimaryLogUrls.getInstance();
        }
    }

    private static String getNetType() {
        // Only code 4 (wifi) and code 0 get named labels; codes 1, 2, 3 and 5 give an empty label,
        // and any other code gives other.
        final int netType = NetworkMonitor.getNetworkType();
        String netTypeStr;
        switch (netType) {
            case 4:
                netTypeStr = "wifi";
                break;

            case 1:
                netTypeStr = "";
                break;

            case 2:
                netTypeStr = "";
                break;

            case 3:
                netTypeStr = "";
                break;
            case 5:
                netTypeStr = "";
                break;

            case 0:
                netTypeStr = "unknow";
                break;

            default:
                netTypeStr = "other";
                break;
        }
        return netTypeStr;
    }

    private void addRealTimeLog(String result, long cost) {
        Map<String, Object> attrs = buildBaseAttributes(cost);
        attrs.put("result", result);

        IMRealTimeReport.LogsBean bean = new IMRealTimeReport.LogsBean();
        bean.setAttributes(attrs);
        bean.setIndicator("im-connect-ap");
        bean.setTime(System.currentTimeMillis());

        // Caps the batch at 1000 entries by dropping the oldest, so a full batch stays at 1000
        // after the add; the whole batch is then handed to the upload task.
        if (realTimeReport.getLogs().size() >= 1000) {
            realTimeReport.getLogs().remove(0);
        }
        realTimeReport.getLogs().add(bean);
        scheduleRealTimeReport();
    }

    private void writePeriodicReport(String result, long cost) {
        IMPeriodicReport pr = new IMPeriodicReport();
        pr.setIndicator("im-connect-ap");
        pr.setTime(System.currentTimeMillis());

        Map<String, Object> attrs = buildBaseAttributes(cost);
        attrs.put("result", result);
        pr.setAttributes(attrs);

        // Appends one JSON line to the PIM_REPORT log; periodicTask flushes that log before
        // listing files.
        MMFileHelper.write("PIM_REPORT", new Gson().toJson(pr));
    }

    /**
     * Returns a fresh map on each call so callers can add result without affecting other records.
     */
    public final Map<String, Object> buildBaseAttributes(long cost) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("public_ip", this.publicIp);
        attrs.put("net_type", getNetType());
        attrs.put("cost", cost);
        return attrs;
    }

    public final void reportConnect(String result, long cost) {
        if (!this.initialized || !this.enabled) {
            return;
        }

        if (indicatorFilter != null && !indicatorFilter.isEmpty()) {
            if (!indicatorFilter.contains("im-connect-ap")) {
                return;
            }
        }

        // Caps the reported cost; e.g. 12000 is recorded as 8000.
        if (cost > 8000) {
            cost = 8000;
        }

        PhotonLog.logVerbose("", "reportConnect result:" + result + " cost:" + cost);

        // Both sinks may run for one call; if neither flag is set, nothing is recorded.
        if (this.realTimeEnabled) {
            addRealTimeLog(result, cost);
        }

        if (this.periodicEnabled) {
            writePeriodicReport(result, cost);
        }
    }

    public void initReporter(String token, String appId, String userId, String myAddress) {
        this.token = token;
        this.appId = appId;
        this.userId = userId;
        this.publicIp = myAddress;
        File cosmosDir = new File(AppContext.getContext().getFilesDir(), "cosmos");
        if (!cosmosDir.exists()) {
            cosmosDir.mkdirs();
        }

        reportDir = cosmosDir.getAbsolutePath() + "/mmfile";

        // Replaces any earlier batch with an empty one, so real-time entries still pending from a
        // previous init are dropped.
        this.realTimeReport = new IMRealTimeReport();
        this.realTimeReport.setApp_id(this.appId);
        this.realTimeReport.setUser_id(this.userId);
        this.realTimeReport.setUser_agent(AppContext.getUserAgent());
        this.realTimeReport.setLogs(new ArrayList<IMRealTimeReport.LogsBean>());
    }

    private final Runnable realTimeTask = new Runnable() {
        @Override
        public void run() {
            // Reads the shared fields into locals once, so the request and its callback use one
            // batch and one token even if initReporter runs meanwhile.
            final String realTimeUrl = getRealTimeUrl();
            final IMRealTimeReport rt = realTimeReport;
            final String token = ImConnectReporter.this.token;

            // Silently skips when the URL or token is empty or initReporter has not run.
            if (TextUtils.isEmpty(realTimeUrl) || TextUtils.isEmpty(token) || rt == null) {
                return;
            }

            String json = new Gson().toJson(rt, IMRealTimeReport.class);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
            final Request request = new Request.Builder()
                    .url(realTimeUrl)
                    .header("Token", token)
                    .post(requestBody)
                    .build();
            try {
                Call call = OkHttpHolder.getClient().newCall(request);
                // The call runs asynchronously, and RTCallBack receives the same batch object that
                // was serialized.
                call.enqueue(new HistoryMessageApi.RTCallBack(rt));
            } catch (Exception e) {
                PhotonLog.logException("", e);
            }
        }
    };

    public abstract String getRealTimeUrl();

    public abstract String getPeriodicUrl();

    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            final String periodicUrl = getPeriodicUrl();

            PhotonLog.logVerbose("","PhotonIMApi.periodicReport url:" + periodicUrl);

            final String reportDir = ImConnectReporter.this.reportDir;
            final String reportPrefix = "photon_im_sdk_report";
            final String token = ImConnectReporter.this.token;

            if (!TextUtils.isEmpty(periodicUrl)
                    && !TextUtils.isEmpty(reportDir)
                    && !TextUtils.isEmpty(reportPrefix)
                    && !TextUtils.isEmpty(token)) {

                // Flushes buffered PIM_REPORT lines to disk before the directory is scanned.
                MMFileHelper.flush("PIM_REPORT");

                final int netType = NetworkMonitor.getNetworkType();

                // 仅在 wifi、4G、5G 网络下上报
                if (netType == 4 || netType == 3 || netType == 5) {
                    // Files whose names start with photon_im_sdk_report are uploaded with one
                    // request per file, and each callback holds its own file.
                    final List<File> reportFiles = FileUtils2.getRecentFiles(reportDir, reportPrefix, -1);
                    if (reportFiles == null || reportFiles.isEmpty()) {
                        PhotonLog.logVerbose("","PeriodicReport No File");
                    } else {
                        for (File file : reportFiles) {
                            RequestBody fileBody = RequestBody.create(MediaType.parse(""), file);
                            RequestBody requestBody = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .addFormDataPart("file", file.getName(), fileBody)
                                    .build();
                            final Request request = new Request.Builder()
                                    .url(periodicUrl)
                                    .header("Token", token)
                                    .post(requestBody)
                                    .build();
                            try {
                                Call call = OkHttpHolder.getClient().newCall(request);
                                call.enqueue(new HistoryMessageApi.PDCallBack(file));
                            } catch (Exception e) {
                                PhotonLog.logException("", e);
                            }
                        }
                    }
                }else{
                    PhotonLog.logInfo("PIM_REPORT", "not wifi or 4G or 5G env ,don't report ");
                }
            }

            // Reschedules whether or not anything was uploaded, including off wifi/4G/5G or with
            // an empty URL or token; the chain ends once initialized or enabled is false, or when
            // schedulePeriodicReport sees periodicEnabled off.
            if (initialized && enabled) {
                schedulePeriodicReport();
            }
        }
    };

    /**
     * Runs the upload right away on the executor rather than after a delay, and does nothing while
     * the batch is empty.
     */
    public final synchronized void scheduleRealTimeReport() {
        if (!this.initialized || !this.realTimeEnabled || this.realTimeReport.getLogs().isEmpty()) {
            return;
        }

        ScheduledExecutor.execute(realTimeTask);
    }

    /**
     * Calls cancel2 on the task before scheduling it periodSeconds later, so repeated calls push
     * the next run back.
     */
    public final synchronized void schedulePeriodicReport() {
        ScheduledExecutor.cancel2(periodicTask);

        if (!this.initialized || !this.periodicEnabled) {
            return;
        }
        ScheduledExecutor.schedule(periodicTask, this.periodSeconds, TimeUnit.SECONDS);
    }
}
