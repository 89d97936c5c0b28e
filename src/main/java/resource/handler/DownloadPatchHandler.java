/*
 * Downloads a patch file for a task's resource into the task's download file, forwarding progress
 * to the handler's listener and recording the outcome through the reporter. It checks the URL,
 * deletes any previous file, then runs a PatchDownloader; every failure path ends with
 * STATE_FAILED and a false return.
 */
package resource.handler;

import android.text.TextUtils;

import com.talvetra.resdownloader.log.MLog;

import core.DownloadTask;
import core.Downloader;
import core.FileUtil2;
import core.PatchDownloader;
import model.ResourceInfo;

import java.io.File;

public class DownloadPatchHandler extends ResourceHandler {
    public static final String TAG = "DownloadPatchHandler";

    public DownloadPatchHandler() {
        this("DownloadPatchHandler");
    }

    public DownloadPatchHandler(String name) {
        super(name);
        // Priority 3 replaces the default of 1 from ResourceHandler; how priority is used is up to
        // the caller.
        setPriority(3);
    }

    @Override
    public boolean handle(DownloadTask task) {
        final ResourceInfo info = task.getResourceInfo();
        File downloadFile = FileUtil2.getDownloadFile(task);
        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) {
            log(STATE_FAILED, "down url is empty");
            return false;
        }
        // Any leftover file is removed first; if deletion fails, the handler stops before any
        // network work.
        if (!FileUtil2.delete(downloadFile)) {
            log(STATE_FAILED, "删除downloadFile失败");
            return false;
        }
        try {
            final PatchDownloader downloader = new PatchDownloader();
            downloader.setDownloadListener(new Downloader.DownloadListener() {
                @Override
                public void onProgress(float percent, double speed) {
                    // The listener is read on each callback, so a listener set or cleared during a
                    // download applies from the next progress event.
                    ProgressListener listener = getProgressListener();
                    if (listener != null) {
                        listener.onProgress(percent, speed, DownloadPatchHandler.this);
                    }
                }
            });
            Downloader.DownloadResult downloadResult = downloader.download(url,
                    downloadFile.getAbsolutePath(), task.getTag());
            boolean success = downloadResult.success;
            if (success) {
                MLog.d("SDKResource", "%s 下载增量文件完成，大小：%d kb  ",
                        task.getTag(),(downloadFile.length() / 1024));
                // On success the reporter state is set to STATE_DOWNLOADING, and true tells the
                // caller this step passed.
                getReporter().setState(STATE_DOWNLOADING);
            }else{
                log(STATE_FAILED, "download patch file error, reason: " + downloadResult.message);
            }
            return success;
        } catch (Exception e) {
            MLog.printErrStackTrace("SDKResource",e);
            reportError(STATE_FAILED, e);
        }
        return false;
    }
}
