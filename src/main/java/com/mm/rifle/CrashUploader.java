/*
 * Uploads crash logs kept on disk and reports fresh native crash dumps. handleLocalFiles runs on a
 * background thread: it zips each non-empty log directory under the crash home into the uploading
 * directory, deletes the source, posts the zip, then retries any zips left there. Afterwards it
 * reports and deletes `.dmp` files modified in the last 15 seconds. Without network, a
 * connectivity receiver re-runs the scan once a connection appears. The static isBootUpload flag
 * makes the full scan run at most once per process.
 */
package com.mm.rifle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.mm.rifle.http.Response;
import com.mm.rifle.log.CrashEventManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploader {

    /**
     * Number of extra attempts after the first: with 1, a failing upload is tried twice
     * (retryCount 1, then 0) before uploadFailed is reported.
     */
    private static final int DEFAULT_RETRY_COUNT = 1;
    /**
     * Set by the first scan that finds network; it blocks later scans and tells pending receivers
     * to unregister.
     */
    private static AtomicBoolean isBootUpload = new AtomicBoolean(false);

    public static void handleLocalFiles() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Both steps run in sequence on the same worker task.
                uploadLocalCrashFiles();
                checkNativeCrashFiles();
            }
        });
    }

    /**
     * Only direct children of the home directory are checked; a `.dmp` counts only if
     * isCurrentCrashFile accepts it, and it is then reported as a native handling error and
     * removed.
     */
    private static void checkNativeCrashFiles() {
        File homeDir = CrashUtil.getHomeDir();
        File[] nativeFiles = homeDir.listFiles();
        if (nativeFiles == null || nativeFiles.length == 0) {
            return;
        }
        for (File nativeCrash : nativeFiles) {
            if (nativeCrash.getName().endsWith(".dmp")) {
                if (isCurrentCrashFile(nativeCrash)) {
                    CrashEventManager.getInstance().onNativeCrashHandleError();
                    nativeCrash.delete();
                }
            }
        }
    }

    private static boolean isCurrentCrashFile(File file) {
        Date modifyDate = new Date(file.lastModified());
        // A file modified 10000 ms ago gives true; one modified 20000 ms ago gives false.
        boolean isCurrentCrashFile = System.currentTimeMillis() - modifyDate.getTime() < 15000;
        CrashLog.i(file.getName() + " isCurrentCrashFile: " + isCurrentCrashFile);
        return isCurrentCrashFile;
    }

    /**
     * Always reports the outcome, so every retry made through performUpload's recursion reports
     * too, whatever the caller passed first.
     */
    private static boolean performUpload(File file, int retryCount, boolean isDeleted) {
        return performUpload(file, retryCount, isDeleted, true);
    }

    /**
     * Returns true only if the directory was zipped and the upload got an accepted reply; `from`
     * is only forwarded to emptyCrashDir.
     */
    public static boolean uploadCrashSync(File file, int from) {
        if (!file.isDirectory()) {
            CrashLog.i("uploadCrashSync failed, error crash dir");
            return false;
        }
        File[] crashFiles = file.listFiles();
        if (crashFiles == null || crashFiles.length == 0) {
            CrashEventManager.getInstance().emptyCrashDir(from);
            return false;
        }
        String path = file.getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        try {
            // Skips a directory the crash handler is still writing, so a half-written dump is not
            // zipped or deleted.
            if (RifleHandler.get().handling(path)) {
                CrashLog.d("crash is dumping, can not upload it");
                return false;
            }
            CrashLog.i("uploadCrashSync");
            File uploadingDir = CrashUtil.getUploadingDir();
            CrashLog.i("start compress file");
            // The zip name comes from the MD5 of the directory path, so the same directory always
            // maps to the same zip and any stale copy is removed first.
            String fileMD5 = CrashUtil.md5(file.getAbsolutePath());
            File zip = new File(uploadingDir, fileMD5 + ".zip");
            if (zip.exists()) {
                zip.delete();
            }
            ZipOutputStream os = null;
            try {
                os = new ZipOutputStream(new FileOutputStream(zip));
                long startZip = System.currentTimeMillis();
                ZipUtils.compress(file, os, "crash", true);
                CrashLog.i("compress log file time: %s", System.currentTimeMillis() - startZip);
            } catch (Throwable e) {
                CrashLog.printErrStackTrace(e);
                // A compression failure discards the partial zip and leaves the source directory
                // for a later run.
                CrashEventManager.getInstance().abort(7, Log.getStackTraceString(e));
                zip.delete();
                return false;
            } finally {
                if (null != os) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        CrashLog.printErrStackTrace(e);
                    }
                }
            }

            if (!zip.exists()) {
                CrashEventManager.getInstance().abort(6, null);
                return false;
            }
            // The name is read now because the directory is deleted on the next line.
            final String original = file.getName();
            // From here the zip is the only copy; if the upload fails it stays in the uploading
            // directory, where the second loop of uploadLocalCrashFiles finds it.
            CrashUtil.deleteDir(file);
            long startUpload = System.currentTimeMillis();
            long zipSize = zip.length();
            boolean ret = performUpload(zip, DEFAULT_RETRY_COUNT, true);
            CrashLog.i("upload zip(%d) file %s cost time: %d", zipSize, original, System.currentTimeMillis() - startUpload);
            return ret;
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }
        return false;
    }

    private static void uploadLocalCrashFiles() {
        // The network check comes before getAndSet so an offline call does not use up the one-time
        // flag; instead each offline call registers its own receiver.
        if (!NetworkUtil.isNetworkAvailable(Global.context)) {
            IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A receiver unregisters on the first broadcast after a scan has started, not
                    // when it schedules one.
                    if (isBootUpload.get()) {
                        Global.context.unregisterReceiver(this);
                    }
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (!isBootUpload.get()) {
                            ThreadUtils.execute(new Runnable() {
                                @Override
                                public void run() {
                                    uploadLocalCrashFiles();
                                }
                            });
                        }
                    }
                }
            };
            Global.context.registerReceiver(mNetworkReceiver, intentFilter);
            return;
        }
        // Only the first caller that gets here scans; concurrent or later calls return at once.
        if (isBootUpload.getAndSet(true)) {
            return;
        }
        File root = CrashUtil.getCrashHomeDir();
        File[] files = root.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        CrashLog.i("-->  start upload origin files");
        // Layout is root, then one level of directories, then processDir entries, then log
        // directories; only the last level is uploaded, and empty ones are deleted.
        for (File dir : files) {
            File[] processDirArr = dir.listFiles();
            if (processDirArr == null || processDirArr.length == 0) {
                continue;
            }
            for (File processDir : processDirArr) {
                File[] logDirs = processDir.listFiles();
                if (logDirs == null || logDirs.length == 0) {
                    continue;
                }
                for (File logDir : logDirs) {
                    String name = logDir.getName();
                    File[] logFiles = logDir.listFiles();
                    boolean ret;
                    if (logFiles != null && logFiles.length > 0) {
                        ret = uploadCrashSync(logDir, -1);
                        CrashLog.i("==> %s : %b", name, ret);
                    } else {
                        CrashUtil.deleteDir(logDir);
                    }
                }
            }
        }
        // This pass also sees zips that just failed in uploadCrashSync, giving them a second round
        // of attempts.
        File uploadingDir = CrashUtil.getUploadingDir();
        File[] zipFiles = uploadingDir.listFiles();
        if (zipFiles != null && zipFiles.length > 0) {
            CrashLog.i("--> start upload zip files");
            for (File zip : zipFiles) {
                String zipName = zip.getName();
                // Anything in the uploading directory that is not a zip is removed.
                if (!zipName.endsWith(".zip")) {
                    if (zip.isDirectory()) {
                        CrashUtil.deleteDir(zip);
                    } else {
                        if (zip.exists()) {
                            zip.delete();
                        }
                    }
                    continue;
                }
                if (CrashUtil.checkZipFile(zip)) {
                    // The first attempt here skips the report; on failure the zip is deleted so it
                    // is not retried in later runs.
                    boolean ret = performUpload(zip, DEFAULT_RETRY_COUNT, true, false);
                    CrashLog.i("==> %s : %b", zipName, ret);
                    if (!ret) {
                        zip.delete();
                    }
                } else {
                    CrashLog.i("zip file is block");
                    zip.delete();
                }
            }
        }
    }

    /**
     * Success needs an HTTP success, a non-empty body and a JSON `code` of 10000 or 10005; any
     * other code or an unparsable body is a failure. On success the CRC is reported and the file
     * is deleted if isDeleted is set. On failure it recurses with one fewer retry, and once
     * retryCount reaches 0 it reports the response, CRC and zip content and returns false.
     */
    private static boolean performUpload(File file, int retryCount, boolean isDeleted, boolean isNeedReport) {
        CrashLog.i("perform upload crash, retry count: %d", retryCount);
        Response response = RifleApi.uploadCrash(file);
        if (response != null && response.isSuccessful() && !TextUtils.isEmpty(response.getResponseStr())) {
            boolean isError = false;
            try {
                JSONObject j = new JSONObject(response.getResponseStr());
                int code = j.getInt("code");
                if (code != 10000 && code != 10005) {
                    isError = true;
                }
            } catch (JSONException e) {
                isError = true;
                CrashLog.printErrStackTrace(e);
            }
            if (!isError) {
                CrashEventManager.getInstance().uploadSuccess(isNeedReport, Crc32c.getCrc32(file));
                if (isDeleted) {
                    file.delete();
                }
                 return true;
            }
        }

        if (retryCount <= 0) {
            CrashEventManager.getInstance().uploadFailed(response, isNeedReport, Crc32c.getCrc32(file), CrashUtil.getZipContent(file));
            return false;
        }
        return performUpload(file, retryCount - 1, isDeleted);
    }
}
