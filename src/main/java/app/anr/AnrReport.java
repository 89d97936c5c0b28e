/*
 * Packages one ANR as a log entry of type 3 for BelteLixManager. reportAnr takes a snapshot of
 * every thread's stack, has AnrDetector build and fill the report, and queues it. Scalar values
 * (total time, CPU rates, page name, page path) go into the inherited data object as they are set.
 * toJson writes the thread stacks and the raw ANR text to separate files in the stacks cache dir
 * and adds only their names. setAnrInfo must be called before toJson, or neither file is written.
 */
package app.anr;

import android.text.TextUtils;

import beltelix.BelteLixManager;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device2.CacheDirs;
import app.device2.FileUtils2;
import app.device2.LogUtils;
import apm.config.BaseLog;
import apm.config.StackLines;
import apm.config.ThreadInfo;

/**
 * ANR报告
 */
public class AnrReport extends BaseLog {
    public AnrInfo anrInfo;

    /**
     * Every report starts with totalTime 5000 in data.
     */
    public AnrReport() {
        try {
            data.put("totalTime", 5000);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
    }

    @Override
    public int getLogType() {
        return 3;
    }

    @Override
    public JSONObject toJson() {
        // Each call writes the files again: the stack file is named by getLogId and so is
        // overwritten, while the message file gets a new random name each time.
        JSONObject json = super.toJson();
        try {
            String stackFile = saveStackFile();
            if (!TextUtils.isEmpty(stackFile)) {
                json.put("stackfile", stackFile);
            }

            String anrMsg = saveAnrMessage();
            if (!TextUtils.isEmpty(anrMsg)) {
                json.put("anrMessageText", anrMsg);
            }

        } catch (JSONException e) {
            LogUtils.printThrowableTrace(e);
        }

        return json;
    }

    /**
     * 通过当前的线程堆栈Map与ANR消息来生成ANR报告并上报
     *
     * @param anrMessage ANR消息
     */
    public static void reportAnr(String anrMessage) {
        // The stack snapshot is taken on the calling thread; MainThreadStacks adds the main thread
        // if it is missing from the map.
        AnrInfo anrInfo = AnrDetector.buildAnrInfo(anrMessage, new MainThreadStacks(Thread.getAllStackTraces()));

        LogUtils.debug("onAppNotResponding, check ANR error");
        if (anrInfo.isAvailable()) {
            AnrReport report = new AnrReport();
            AnrDetector.fillReport(report, anrInfo);
            // No stack or message file is written at this point; toJson produces them.
            BelteLixManager.getInstance().add(report);
        } else {
            LogUtils.debug("do not find ANR Message");
        }
    }

    // 构建各线程堆栈的 JSON 数组, 主线程放在首位
    public JSONArray buildStackArray() {
        // Returns null without anrInfo; saveStackFile treats null the same as an empty array and
        // writes no file.
        if (anrInfo == null) {
            return null;
        }

        JSONArray map = new JSONArray();
        for (Map.Entry<app.anr.ThreadInfo, StackLines> entry : anrInfo.getStackProvider().getStackTraces().entrySet()) {
            app.anr.ThreadInfo key = entry.getKey();
            StackLines value = entry.getValue();

            // Threads whose isDaemon is true are handled as the main thread: they get the reason
            // field and are moved to index 0.
            if (!key.isDaemon()) {
                ThreadInfo threadInfo = new ThreadInfo(key.getName(), key.getId()
                        , key.getState(), value);
                map.put(threadInfo.toJson());
            } else {
                ThreadInfo mainThreadInfo = new ThreadInfo(key.getName(), key.getId()
                        , key.getState(), value);
                JSONObject mainThreadJson = mainThreadInfo.toJson();
                if (!TextUtils.isEmpty(anrInfo.getReason())) {
                    try {
                        mainThreadJson.put("reason", "" + anrInfo.getReason());
                    } catch (JSONException e) {
                        LogUtils.printThrowableTrace(e);
                    }
                }

                // make main-thread at first index position
                if (map.length() == 0) {
                    map.put(mainThreadJson);
                } else {
                    try {
                        Object firstThreadInfo = map.get(0);
                        map.put(0, mainThreadJson);
                        map.put(firstThreadInfo);
                    } catch (JSONException e) {
                        // Unlike the other JSON errors in this class, this one is rethrown
                        // unchecked instead of logged.
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        return map;
    }

    public final String saveAnrMessage() {
        if (anrInfo == null || anrInfo.getAnrMessage() == null) {
            return null;
        }

        String fileName = null;
        // The random UUID name means each call creates a new file.
        File file = new File(CacheDirs.getStacksDir(), UUID.randomUUID().toString());
        // If the write fails, the file is deleted and null is returned; the log line below runs
        // either way.
        if (FileUtils2.writeStringToFile(file, this.anrInfo.getAnrMessage(), false)) {
            fileName = file.getName();
        } else {
            file.delete();
        }
        LogUtils.debug("LogWriterImpl--saveLogStackInfo 保持堆栈 " + file.getAbsolutePath() + " file-size:" + file.length());
        return fileName;
    }

    /**
     * 保存堆栈到文件
     *
     * @return 堆栈文件名称, 传入处理栈 Map 为空时返回 null
     */
    public final String saveStackFile() {
        if (anrInfo == null) {
            return null;
        }

        JSONArray jsonArray = buildStackArray();
        // 假如堆栈为空的话, 文件丢弃不写
        if (jsonArray == null || jsonArray.length() == 0) {
            LogUtils.error("LogWriterImpl--saveLogStackInfo empty stack-json-array");
        } else {
            String fileName = null;
            // Named after getLogId so the stack file is tied to this log entry; calling again
            // overwrites it.
            File file = new File(CacheDirs.getStacksDir(), getLogId());
            if (FileUtils2.writeStringToFile(file, jsonArray.toString(), false)) {
                fileName = file.getName();
            } else {
                file.delete();
            }
            LogUtils.debug("LogWriterImpl--saveLogStackInfo 保持堆栈 " + file.getAbsolutePath() + " file-size:" + file.length());
            return fileName;
        }
        return null;
    }

    /**
     * The CPU rates are copied into data now, so later changes to anrInfo's fields are not
     * reflected there; a null info stores 0 for both.
     */
    public void setAnrInfo(AnrInfo anrInfo) {
        this.anrInfo = anrInfo;
        try {
            data.put("cpuRateBefore", anrInfo != null ? anrInfo.getCpuRateBefore() : 0);
            data.put("cpuRateAfter", anrInfo != null ? anrInfo.getCpuRateAfter() : 0);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
    }

    public void setPageName(String pageName) {
        try {
            data.put("pageName", pageName);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Stores the array exactly as given under pagePath; fillReport passes ServiceHub's toJsonArray
     * result.
     */
    public void setPagePath(JSONArray topHits) {
        try {
            data.put("pagePath", topHits);
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
    }
}
