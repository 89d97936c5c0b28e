// Stands in for the speed listener of the modified okdownload that the app was built with (the fork
// is not served; okdownload 1.0.7 is): okdownload's DownloadListener4WithSpeed with the connect and
// block callbacks left empty, the response code and headers of the last connection kept, and a task
// that ends in error also told with its run time (downloadFail) before onTaskEnd.
package com.liulishuo.okdownload.core.listener;

import android.os.SystemClock;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.util.List;
import java.util.Map;

public abstract class DownloadListener4WithSpeedAndCost extends DownloadListener4WithSpeed {
    private long startTime;
    public int responseCode;
    public Map<String, List<String>> responseHeaders;

    @Override
    public void taskStart(DownloadTask task) {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {
        this.responseCode = responseCode;
        this.responseHeaders = responseHeaderFields;
    }

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long currentBlockOffset, SpeedCalculator blockSpeed) {
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator blockSpeed) {
    }

    @Override
    public final void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        if (cause == EndCause.ERROR) downloadFail(task, realCause, SystemClock.uptimeMillis() - startTime);
        onTaskEnd(task, cause, realCause, taskSpeed);
    }

    public void downloadFail(DownloadTask task, Exception realCause, long taskCost) {
    }

    public abstract void onTaskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed);
}
