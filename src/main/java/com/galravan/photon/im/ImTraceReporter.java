/*
 * Builds trace spans for message and user events, appends each as a JSON line to the PIM_TRACE
 * log, and periodically uploads cached trace files. initTracer stores the credentials and cache
 * directory. It then loads the remote trace configuration on the executor and starts the flush
 * loop only if that load succeeds. flushTask uploads and reschedules itself through scheduleFlush
 * while the trace preference stays enabled, so disableTracing stops the loop after at most one
 * more upload. getInstance picks by session mode the subclass that supplies the status and upload
 * URLs.
 */
package com.galravan.photon.im;

import com.galravan.photon.im.statistic.IMTraceSpan;
import com.galravan.photon.im.util.AppContext;
import com.galravan.photon.im.util.DeviceInfo;
import com.galravan.photon.im.util.FileUtils2;
import com.galravan.photon.im.util.ScheduledExecutor;
import com.google.gson.Gson;
import com.mm.mmfile.MMFileHelper;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class ImTraceReporter {
    public static boolean traceEnabled;
    public String token;
    public String appId;
    public String userId;
    /**
     * Set by initTracer to cosmos/mmfile under the app files directory; flushTask uploads files
     * prefixed photon_im_sdk_mmfile from it.
     */
    public String cacheDir;

    public abstract String getStatusUrl();

    public abstract String getUploadUrl();

    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // Uploads even when the preference is off; the check only decides whether another run
            // is scheduled.
            final String uploadUrl = getUploadUrl();
            HistoryMessageApi.uploadTraceLogs(uploadUrl, cacheDir, "photon_im_sdk_mmfile", token);
            if(PhotonIMPreferences.isTraceReportEnabled()){
                scheduleFlush();
            }
        }
    };

    /**
     * Message and user spans differ only in target; clientType joins android@, the OS version, a
     * space and the device model.
     */
    public final IMTraceSpan buildMessageSpan(String traceId, String spanName){
        IMTraceSpan span = new IMTraceSpan();
        span.setAppId(this.appId);
        span.setTarget("MESSAGE");
        span.setTraceId(traceId);
        span.setNode("CLIENT");
        String clientType = "android@" + DeviceInfo.getOsVersion() + " " + DeviceInfo.getDeviceModel();
        span.setClientType(clientType);
        span.setTimestamp(System.currentTimeMillis());
        span.setSpan(spanName);
        return span;
    }

    public final IMTraceSpan buildUserSpan(String traceId, String spanName){
        IMTraceSpan span = new IMTraceSpan();
        span.setAppId(this.appId);
        span.setTarget("USER");
        span.setTraceId(traceId);
        span.setNode("CLIENT");
        String clientType = "android@" + DeviceInfo.getOsVersion() + " " + DeviceInfo.getDeviceModel();
        span.setClientType(clientType);
        span.setTimestamp(System.currentTimeMillis());
        span.setSpan(spanName);
        return span;
    }

    /**
     * Writes one JSON line per span; nothing is sent until flushTask uploads the log files.
     */
    public static void writeSpan(IMTraceSpan span){
        MMFileHelper.write("PIM_TRACE", new Gson().toJson(span));
    }

    /**
     * Mode 1 maps to BackupConfigUrls and every other mode to PrimaryConfigUrls.
     */
    public static ImTraceReporter getInstance(){
        boolean isOnlySingleConnect = ImSessionHolder.getMode() == 1;
        if (isOnlySingleConnect){
            return BackupConfigUrls.getInstance();
        }else {
            return PrimaryConfigUrls.getInstance();
        }
    }

    public void initTracer(final String token, String appId, String userId) {
        this.token = token;
        this.appId = appId;
        this.userId = userId;
        File cosmosDir = new File(AppContext.getContext().getFilesDir(), "cosmos");
        if (!cosmosDir.exists()) {
            cosmosDir.mkdirs();
        }

        this.cacheDir = cosmosDir.getAbsolutePath() + "/mmfile";

        ScheduledExecutor.execute(new Runnable() {
            @Override
            public void run() {
                FileUtils2.getRecentFiles(cacheDir, "photon_im_sdk_mmfile", 10);
                // The token is read again from the field when this runs, and flushing is scheduled
                // only if loadTraceConfig reports success; otherwise no upload loop starts.
                boolean isLoad = HistoryMessageApi.loadTraceConfig(getStatusUrl(), ImTraceReporter.this.token);
                if (isLoad) {
                    scheduleFlush();
                }
            }
        });
    }

    public final synchronized void scheduleFlush() {
        // Cancels any pending flush before scheduling, so repeated calls push the next flush back;
        // the delay comes from the stored trace interval.
        ScheduledExecutor.cancel2(flushTask);
        if (PhotonIMPreferences.isTraceReportEnabled()) {
            ScheduledExecutor.schedule(flushTask, PhotonIMPreferences.getTraceReportInterval(120000), TimeUnit.SECONDS);
        }
    }

    public static void disableTracing() {
        // Only flips the preference; a flush that is already scheduled still uploads once and then
        // stops rescheduling.
        PhotonIMPreferences.setTraceReportEnable(false);
    }

    public final void traceMessageType(String traceId, String msgName, String msgType) {
        IMTraceSpan infoSpan = buildMessageSpan(traceId, msgName);
        // Assumes getAnnotations returns a non-null mutable map; the updated map is set back on
        // the span before it is written.
        Map<String, Object> annotations = infoSpan.getAnnotations();
        annotations.put("msg_type", msgType);
        infoSpan.setAnnotations(annotations);
        writeSpan(infoSpan);
    }

    public final void traceMessageState(String traceId, String msgName, String msgType, boolean authed, boolean resend) {
        IMTraceSpan infoSpan = buildMessageSpan(traceId, msgName);
        Map<String, Object> annotations = infoSpan.getAnnotations();
        annotations.put("msg_type", msgType);
        // Records the authed and resend flags as boolean annotations next to the message type.
        annotations.put("auth_state", authed);
        annotations.put("resend", resend);
        infoSpan.setAnnotations(annotations);
        writeSpan(infoSpan);
    }

    public final void traceFailure(String traceId, String msgName, String cause) {
        // Failure spans use the user target, unlike traceWithCode, which uses the message target.
        IMTraceSpan errorSpan = buildUserSpan(traceId, msgName);
        Map<String, Object> annotations = errorSpan.getAnnotations();
        annotations.put("cause", cause);
        errorSpan.setAnnotations(annotations);
        writeSpan(errorSpan);
    }

    public final void traceWithCode(String traceId, String msgName, int cause, String desc) {
        IMTraceSpan errorSpan = buildMessageSpan(traceId, msgName);
        Map<String, Object> annotations = errorSpan.getAnnotations();
        annotations.put("", cause);
        annotations.put("", desc);
        errorSpan.setAnnotations(annotations);
        writeSpan(errorSpan);
    }

    public final void traceWithCount(String traceId, String msgName, String cause, int count) {
        IMTraceSpan errorSpan = buildUserSpan(traceId, msgName);
        Map<String, Object> annotations = errorSpan.getAnnotations();
        // Joins cause and count into one value; e.g. timeout and 3 become timeout:3.
        annotations.put("", cause + ":" + count);
        errorSpan.setAnnotations(annotations);
        writeSpan(errorSpan);
    }
}
