/*
 * Wraps the OkDownload library as an app-wide singleton that downloads files from http or https
 * URLs and passes their progress and result to a ReportListener. A map from URL to task id tracks
 * downloads in flight. Every start method adds its entry before handing the task to the library,
 * and every onTaskEnd path removes it, so isDownloading and pauseDownload read that map. Two start
 * methods share one callback object that finds the caller's listener in a URL-keyed map; the other
 * three give each task its own callback object that captures the caller's listener. init should
 * run before any start call, so that tasks use the OkDownload instance it builds and reports reach
 * its ReportCallback.
 */
package com.talvetra.mdp.netlib.download;

import android.app.Application;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.Util;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeedAndCost;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.log.Logger;

import app.net4.CdnInfoManager;

import report2.ReportListener;

@Keep
public class DownloadManager {


    public static final String TAG = "DownloadManager";
    /**
     * Event name used for failure reports by startOneStepDownload and startSyncDownload.
     */
    private static final String DOWNLOAD_FAIL = "download_fail";


    public static String ZIP_SUFFIX = ".zip";
    public static String PNG_SUFFIX = ".png";


    /**
     * Set only by init, and every report call checks it for null, so reports are dropped until
     * init has run.
     */
    private ReportCallback callback;

    /**
     * report receives an event name and a failure description. reportCdnEvent receives an event
     * name, the JSON built by getReportInfo and the elapsed milliseconds as a string.
     */
    public interface ReportCallback {
        void report(String event, String tag);
        void reportCdnEvent(String event, String json, String costTime);
    }

    /**
     * Maps a URL to the listener that the shared listener4WithSpeed notifies. Only
     * startDownloadGiftVideo and startNoCDNDownload fill it, and the shared onTaskEnd removes the
     * entry, so each registration lasts until one task ends.
     */
    private ConcurrentHashMap<String, ReportListener> listeners = new ConcurrentHashMap<>();

    /**
     * Maps a URL to an OkDownload task id for each download queued here whose end has not yet been
     * seen. A repeated start for the same URL in the three per-task-callback methods overwrites
     * the stored id.
     */
    private ConcurrentHashMap<String, Integer> concurrentHashMap = new ConcurrentHashMap<>();

    /**
     * The instance field is created when this holder class is first loaded, and the constructor's
     * logger setup runs at that moment.
     */
    public static class InstanceHolder {
        public static DownloadManager instance = new DownloadManager();

        public static DownloadManager getInstance() {
            return instance;
        }
    }

    public static DownloadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Looks up the same URL string that the start methods use as the key; a null or empty key
     * counts as not downloading.
     */
    public boolean isDownloading(String downloadKey) {
        if (TextUtils.isEmpty(downloadKey)) {
            return false;
        }
        return concurrentHashMap.containsKey(downloadKey);
    }


    /**
     * Cancels every task in the OkDownload dispatcher. The tracking map is not cleared here; its
     * entries leave when each task's onTaskEnd runs.
     */
    public void pauseAllDownload() {
        OkDownload.with().downloadDispatcher().cancelAll();
    }

    /**
     * An empty or unknown key does nothing. The entry is removed before the cancel, so
     * isDownloading turns false at once.
     */
    public void pauseDownload(String downloadKey) {
        if (TextUtils.isEmpty(downloadKey)) {
            return;
        }
        Integer id = concurrentHashMap.get(downloadKey);
        if (id == null) {
            return;
        }

        concurrentHashMap.remove(downloadKey);
        OkDownload.with().downloadDispatcher().cancel(id);
    }


    /**
     * ConcurrentHashMap.contains tests values, not keys, so the boxed taskId is matched against
     * the stored task ids by walking all entries.
     */
    public boolean isDownloadByTaskId(int taskId) {
        return concurrentHashMap.contains(taskId);
    }


    /**
     * Stops callbacks only through the shared listener's map. The download keeps running and stays
     * in the task map. It has no effect on methods whose listener is captured by a per-task
     * callback object.
     */
    public void removeListener(String downloadKey) {
        listeners.remove(downloadKey);
    }

    /**
     * Stores the report callback and installs the OkDownload singleton, whose connections come
     * from DownloadConnection's factory. The dispatcher cap of 100 lets up to that many tasks run
     * at once.
     */
    public void init(Application context, ReportCallback callback) {
        this.callback = callback;
        OkDownload.setSingletonInstance(new OkDownload.Builder(context).connectionFactory(DownloadConnection.createDownloaderConfig()).build());
        DownloadDispatcher.setMaxParallelRunningCount(100);
    }

    /**
     * Routes OkDownload's internal log output to the app Logger. It runs when InstanceHolder
     * creates the instance, which is always before init can be called on it.
     */
    private DownloadManager() {
        Util.setLogger(new Util.Logger() {
            @Override
            public void w(String tag, String msg) {
                Logger.warn(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Logger.info(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                Logger.debug(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Exception e) {
                Logger.errorWithStack(tag, msg);
            }
        });
    }

    /**
     * One callback object serves every task from startDownloadGiftVideo and startNoCDNDownload. It
     * holds no per-task state, so each event looks up the caller's listener by the task's URL.
     */
    private DownloadListener4WithSpeedAndCost listener4WithSpeed = new DownloadListener4WithSpeedAndCost() {


        @Override
        public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
            // Only the total length from the breakpoint info is passed on, through onRecord.
            ReportListener reportListener = listeners.get(task.getUrl());
            if (reportListener != null) {
                long totalLength = info.getTotalLength();
                reportListener.onRecord(task.getUrl(), totalLength);
            }

        }

        @Override
        public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
            ReportListener reportListener = listeners.get(task.getUrl());
            if (reportListener != null) {
                // Long.MAX_VALUE is used when the task has no info yet, so the percentage below
                // comes out as 0 instead of failing on a null.
                long totalLength = task.getInfo() == null ? Long.MAX_VALUE : task.getInfo().getTotalLength();
                Logger.info(TAG, "progress =" + currentOffset);
                // The percentage is integer division before the cast and is not capped. For
                // example, 512 of 2048 bytes gives 512*100/2048 = 25.
                reportListener.onProgress(task.getUrl(), (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
            }
        }

        @Override
        public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
            // remove rather than get releases the listener on every ending, so a later start for
            // the same URL needs a fresh registration.
            ReportListener reportListener = listeners.remove(task.getUrl());
            // Success needs both a file and EndCause.COMPLETED. Any other ending, such as a cancel
            // or an error, reaches the listener as onFinish with no error detail.
            if (task.getFile() != null && cause == EndCause.COMPLETED) {
                long totalLength = task.getInfo() == null ? Long.MAX_VALUE : task.getInfo().getTotalLength();
                if (reportListener != null) {
                    reportListener.onResult(task.getUrl(), task.getFile().getAbsolutePath(), totalLength);
                }
                concurrentHashMap.remove(task.getUrl());
            } else {
                if (reportListener != null) {
                    reportListener.onFinish(task.getUrl());
                }
            }
            // Runs on both branches, so the earlier removal on success is repeated with no effect.
            concurrentHashMap.remove(task.getUrl());

        }


    };


    /**
     * Callbacks are not posted to the UI thread (autoCallbackToUIThread false), so listener code
     * runs on OkDownload's worker threads.
     */
    public void startDownloadGiftVideo(String url, String dir, String filename, ReportListener listener) {
        // An empty url or dir ends at once with onFinish. A URL that fails checkUrl returns with
        // no callback at all.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            if (listener != null) {
                listener.onFinish(url);
            }
            return;
        }
        if (!checkUrl(url)) {
            return;
        }
        // A second request for a URL that already has a listener swaps in the new listener and
        // calls its onStart. The earlier listener gets no further callbacks, and no new task is
        // made.
        if (listeners.get(url) != null && listener != null) {
            listeners.put(url, listener);
            listener.onStart(url);
            return;
        }
        // The listener is registered before the in-flight check. A task already running for this
        // URL, for example one started with a null listener, then reports to this listener before
        // the early return below.
        if (listener != null) {
            listeners.put(url, listener);
        }
        if (concurrentHashMap.containsKey(url)) {
            return;
        }
        // Progress callbacks come at least 30 ms apart, and wifi is not required.
        // setPassIfAlreadyCompleted(false) downloads an already complete file again instead of
        // reporting it done at once.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, dir, filename).setMinIntervalMillisCallbackProcess(30).setAutoCallbackToUIThread(false).setWifiRequired(false).setPassIfAlreadyCompleted(false);
        // On Android 10 (Q) and later, the file is fetched over one connection instead of being
        // split into blocks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        // The id is recorded before enqueue, so isDownloading is true before the first callback
        // and a repeated start is stopped at the containsKey check.
        concurrentHashMap.put(url, task.getId());

        task.enqueue(listener4WithSpeed);

    }

    /**
     * Same flow as startDownloadGiftVideo, except that setAutoCallbackToUIThread(true) posts the
     * shared listener's callbacks to the main thread.
     */
    public void startNoCDNDownload(String url, String dir, final String filename, ReportListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            if (listener != null) {
                listener.onFinish(url);
            }
            return;
        }
        if (!checkUrl(url)) {
            return;
        }
        if (listeners.get(url) != null && listener != null) {
            listeners.put(url, listener);
            listener.onStart(url);
            return;
        }
        if (listener != null) {
            listeners.put(url, listener);
        }
        if (concurrentHashMap.containsKey(url)) {
            return;
        }
        DownloadTask.Builder builder = new DownloadTask.Builder(url, dir, filename).setMinIntervalMillisCallbackProcess(30).setAutoCallbackToUIThread(true).setWifiRequired(false).setPassIfAlreadyCompleted(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        concurrentHashMap.put(url, task.getId());

        task.enqueue(listener4WithSpeed);
    }


    /**
     * Skips the listeners map and the duplicate check. Each call builds and enqueues a new task
     * and overwrites this URL's id in the task map, and the caller's listener is captured by a
     * callback object made for this task.
     */
    public void startAsynDownload(String url, String dir, final String filename, ReportListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            if (listener != null) {
                listener.onFinish(url);
            }
            return;
        }
        if (!checkUrl(url)) {
            return;
        }

        // The UI-thread callback flag is not set here, so the library default decides the callback
        // thread.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, dir, filename).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        concurrentHashMap.put(url, task.getId());
        task.enqueue(new DownloadListener4WithSpeedAndCost() {

            // Set in infoReady and used by progress and onResult; it stays 0 until infoReady runs.
            long totalLength;

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Logger.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getTotalOffset());
                this.totalLength = info.getTotalLength();
                long currentOffset = info.getTotalOffset();
                if (listener != null) {
                    // Reports the resumed position at once. For example, a breakpoint at 300 of
                    // 1200 bytes shows 25 before any new data arrives.
                    listener.onProgress(task.getUrl(), (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                Logger.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    // Unlike startOneStepDownload and startSyncDownload, this percentage is not
                    // capped at 100.
                    listener.onProgress(task.getUrl(), (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
                }
            }


            @Override
            public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                // On failure the listener gets onFinish and then onException with the cause, which
                // is null when the end carried no exception.
                if (task.getFile() != null && cause == EndCause.COMPLETED) {
                    if (listener != null) {
                        listener.onResult(task.getUrl(), task.getFile().getAbsolutePath(), totalLength);
                    }
                    concurrentHashMap.remove(task.getUrl());

                } else {
                    if (listener != null) {
                        listener.onFinish(task.getUrl());
                        listener.onException(realCause);
                    }


                    Logger.error("DownloadHeaderInterceptor", realCause);
                    if (callback != null) {
                        // The reported text is the exception message, or the EndCause name when no
                        // exception came with the end.
                        callback.report("download_fail", realCause == null ? cause.toString() : realCause.getMessage());
                    }
                }
                concurrentHashMap.remove(task.getUrl());
            }


        });

    }


    /**
     * Builds the JSON body for reportCdnEvent from the URL's recorded CDN timings, the response
     * data held on the given listener, the caller's elapsed time and the outcome. Each timing is
     * written only when both its start and end are present, as end minus start in string form; for
     * example, a DNS start of 100 and end of 130 gives "30". Any exception while building returns
     * an empty string.
     */
    private String getReportInfo(DownloadConnection.CDNInfo cdnfInfo, DownloadTask auth, DownloadListener4WithSpeedAndCost listener, Exception e, long costTime, boolean suc) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_name", "Voga");
            jsonObject.put("platform", "Android");
            jsonObject.put("url", auth.getUrl());
            // responseHeaders and responseCode are read from the listener argument, so callers
            // pass their own per-task callback object (this).
            if (listener.responseHeaders != null) {
                jsonObject.put("resp_header", listener.responseHeaders.toString());
            }
            jsonObject.put("server_ip", cdnfInfo.getCdnIp());
            jsonObject.put("status_code", listener.responseCode);
            if (cdnfInfo.getCallStart() != null && cdnfInfo.getCallEnd() != null) {
                jsonObject.put("call_time", String.valueOf(cdnfInfo.getCallEnd() - cdnfInfo.getCallStart()));
            }
            if (cdnfInfo.getDnsStartTime() != null && cdnfInfo.getDnsEndTime() != null) {
                jsonObject.put("dns_time", String.valueOf(cdnfInfo.getDnsEndTime() - cdnfInfo.getDnsStartTime()));
            }
            if (cdnfInfo.getSslStartTime() != null && cdnfInfo.getSslEndTime() != null) {
                jsonObject.put("ssl_time", String.valueOf(cdnfInfo.getSslEndTime() - cdnfInfo.getSslStartTime()));
            }
            if (cdnfInfo.getConnectStart() != null && cdnfInfo.getConnectEnd() != null) {
                jsonObject.put("dns_time", String.valueOf(cdnfInfo.getConnectEnd() - cdnfInfo.getConnectStart()));
            }
            // total_time is whatever the caller measured: taskCost from downloadFail, or uptime
            // since taskStart on success.
            jsonObject.put("total_time", String.valueOf(costTime));
            if (e != null) {
                jsonObject.put("error", e.toString());
            }
            jsonObject.put("suc", String.valueOf(suc));
        } catch (Exception e1) {
            return "";
        }
        return jsonObject.toString();
    }


    /**
     * 一步下载
     */
    public void startOneStepDownload(String url, String dir, final String filename, ReportListener listener) {
        // Runs the task with execute, so the calling thread blocks until the download ends and the
        // callbacks run on that thread; it therefore belongs off the main thread.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            if (listener != null) {
                listener.onFinish(url);
            }
            return;
        }
        if (!checkUrl(url)) {
            return;
        }

        DownloadTask.Builder builder = new DownloadTask.Builder(url, dir, filename).setMinIntervalMillisCallbackProcess(30).setAutoCallbackToUIThread(false).setPassIfAlreadyCompleted(false);
        // One connection is forced on every Android version here, not only from Q.
        builder.setConnectionCount(1);
        DownloadTask task = builder.build();
        concurrentHashMap.put(url, task.getId());
        task.execute(new DownloadListener4WithSpeedAndCost() {

            long totalLength;
            private long startTime;


            @Override
            public void taskStart(@NonNull DownloadTask task) {
                super.taskStart(task);
                // Start point for the success cost. uptimeMillis does not advance while the device
                // is in deep sleep.
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Logger.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getTotalOffset());
                this.totalLength = info.getTotalLength();
                long currentOffset = info.getTotalOffset();
                if (listener != null) {
                    listener.onProgress(task.getUrl(), (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                Logger.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    // Capped at 100 in case the offset passes the known length. For example, 1100
                    // of 1000 bytes gives 110, which is sent as 100.
                    listener.onProgress(task.getUrl(), currentOffset * 100 / totalLength > 100 ? 100 : (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
                }
            }


            @Override
            public void downloadFail(DownloadTask task, Exception realCause, long taskCost) {
                Logger.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.getUrl())) {
                    return;
                }
                DownloadConnection.CDNInfo cdnInfo = CdnInfoManager.getInstance().getOrCreate(task.getUrl());
                if (cdnInfo == null) {
                    return;
                }

                String info = getReportInfo(cdnInfo, task, this, realCause, taskCost, false);
                Logger.info(TAG, "reportInfo =" + info);
                if (callback != null) {
                    callback.reportCdnEvent("cdn_end_download_fail", info, String.valueOf(taskCost));
                }
            }

            @Override
            public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                if (task.getFile() != null && cause == EndCause.COMPLETED) {
                    if (listener != null) {
                        listener.onResult(task.getUrl(), task.getFile().getAbsolutePath(), totalLength);
                    }
                    // Removed here as well, because the return below on missing CDN info would
                    // skip the removal at the end of the method.
                    concurrentHashMap.remove(task.getUrl());
                    DownloadConnection.CDNInfo cdnfInfo = CdnInfoManager.getInstance().getOrCreate(task.getUrl());
                    if (cdnfInfo == null) {
                        return;
                    }
                    // Cost is uptime since taskStart; for example, a start at 5000 and an end at
                    // 7400 gives 2400 ms.
                    long costTime = (SystemClock.uptimeMillis() - startTime);
                    String info = getReportInfo(cdnfInfo, task, this, realCause, costTime, true);
                    Logger.info(TAG, "reportInfo =" + info + "\ncdninfo =" + cdnfInfo.toString());
                    if (callback != null) {
                        // A successful download is also sent through reportCdnEvent, with suc set
                        // to true inside the JSON.
                        callback.reportCdnEvent("cdn_end_download_fail", info, String.valueOf(costTime));
                    }
                } else {
                    if (listener != null) {
                        listener.onFinish(task.getUrl());
                        listener.onException(realCause);
                    }
                    // The catch absorbs the NullPointerException raised when the task ended
                    // without an exception, so the report below still runs.
                    try {
                        StackTraceElement[] elements = realCause.getStackTrace();
                        for (StackTraceElement traceElement : elements) {
                            Logger.errorWithStack("DownloadHeaderInterceptor", traceElement.toString());
                        }
                    } catch (Exception e) {
                    }

                    if (callback != null) {
                        // The appended URL is the method's url parameter captured by this callback
                        // object, not the task's URL.
                        callback.report(DOWNLOAD_FAIL, (realCause == null ? cause.toString() : realCause.getMessage()) + ";url =" + url);
                    }
                }
                concurrentHashMap.remove(task.getUrl());
            }


        });

    }


    /**
     * Same steps as startOneStepDownload, but the task is queued with enqueue. The call returns at
     * once, callbacks arrive on download threads, and the single connection applies only from
     * Android 10.
     */
    public void startSyncDownload(String url, String dir, final String filename, ReportListener listener) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir)) {
            if (listener != null) {
                listener.onFinish(url);
            }
            return;
        }
        if (!checkUrl(url)) {
            return;
        }

        DownloadTask.Builder builder = new DownloadTask.Builder(url, dir, filename).setMinIntervalMillisCallbackProcess(30).setAutoCallbackToUIThread(false).setPassIfAlreadyCompleted(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1);
        }
        DownloadTask task = builder.build();
        concurrentHashMap.put(url, task.getId());

        task.enqueue(new DownloadListener4WithSpeedAndCost() {

            long totalLength;

            private long startTime;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                super.taskStart(task);
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull BreakpointInfo info, boolean fromBreakpoint, @NonNull Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                Logger.info(TAG, "infoReady" + info.getTotalLength() + " offsize =" + info.getTotalOffset());
                this.totalLength = info.getTotalLength();
                long currentOffset = info.getTotalOffset();
                if (listener != null) {
                    listener.onProgress(task.getUrl(), (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator taskSpeed) {
                Logger.info(TAG, "progress ==currentOffset =" + currentOffset + ";taskSpeed =" + taskSpeed);
                if (listener != null) {
                    // Same 100 cap as startOneStepDownload, for offsets that run past the length
                    // known from infoReady.
                    listener.onProgress(task.getUrl(), currentOffset * 100 / totalLength > 100 ? 100 : (int) (currentOffset * 100 / totalLength), totalLength, currentOffset);
                }
            }


            @Override
            public void downloadFail(DownloadTask task, Exception realCause, long taskCost) {
                Logger.info(TAG, "downloadFail");
                if (task == null || TextUtils.isEmpty(task.getUrl())) {
                    return;
                }
                DownloadConnection.CDNInfo cdnInfo = CdnInfoManager.getInstance().getOrCreate(task.getUrl());
                if (cdnInfo == null) {
                    return;
                }

                String info = getReportInfo(cdnInfo, task, this, realCause, taskCost, false);
                Logger.info(TAG, "reportInfo =" + info);
                if (callback != null) {
                    callback.reportCdnEvent("cdn_end_download_fail", info, String.valueOf(taskCost));
                }
            }

            @Override
            public void onTaskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator taskSpeed) {
                if (task.getFile() != null && cause == EndCause.COMPLETED) {
                    if (listener != null) {
                        listener.onResult(task.getUrl(), task.getFile().getAbsolutePath(), totalLength);
                    }
                    // Removed before the CDN lookup, so the early return on missing CDN info still
                    // leaves the map consistent.
                    concurrentHashMap.remove(task.getUrl());
                    DownloadConnection.CDNInfo cdnfInfo = CdnInfoManager.getInstance().getOrCreate(task.getUrl());
                    if (cdnfInfo == null) {
                        return;
                    }
                    long costTime = (SystemClock.uptimeMillis() - startTime);
                    String info = getReportInfo(cdnfInfo, task, this, realCause, costTime, true);
                    Logger.info(TAG, "reportInfo =" + info + "\ncdninfo =" + cdnfInfo.toString());
                    if (callback != null) {
                        callback.reportCdnEvent("cdn_end_download_fail", info, String.valueOf(costTime));
                    }
                } else {
                    if (listener != null) {
                        listener.onFinish(task.getUrl());
                        listener.onException(realCause);
                    }
                    // Guards against a null realCause, so a failure without an exception still
                    // reaches the report below.
                    try {
                        StackTraceElement[] elements = realCause.getStackTrace();
                        for (StackTraceElement traceElement : elements) {
                            Logger.errorWithStack("DownloadHeaderInterceptor", traceElement.toString());
                        }
                    } catch (Exception e) {
                    }

                    if (callback != null) {
                        callback.report(DOWNLOAD_FAIL, (realCause == null ? cause.toString() : realCause.getMessage()) + ";url =" + url);
                    }
                }
                concurrentHashMap.remove(task.getUrl());
            }


        });

    }


    private boolean checkUrl(String url) {
        return url.startsWith("https://") || url.startsWith("http://")
                || url.startsWith("HTTPS://") || url.startsWith("HTTP://");
    }

}
