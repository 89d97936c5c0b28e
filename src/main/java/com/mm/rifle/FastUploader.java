/*
 * Performs the synchronous uploads done right after a crash is handled: the crash directory goes
 * through CrashUploader, and pending page records go through RifleApi.
 */
package com.mm.rifle;

import java.io.File;

/**
 * Uploads right after a crash is handled, on the handling thread, before the process may die.
 */
public class FastUploader {

    /**
     * Zips and uploads one crash directory; type is the handler's crash type. The handler passes
     * false for longRunning when the crash came within 3 s of start; the upload is the same.
     */
    public boolean uploadSync(File crashDir, int type, boolean longRunning) {
        return CrashUploader.uploadCrashSync(crashDir, type);
    }

    /**
     * Sends the pages visited since the last report, and empties that record.
     */
    public void uploadPageRecordsSync() {
        // A null or empty array sends nothing, so no empty page report goes out.
        String[] records = PageManager.getInstance().getActivityRecords();
        if (records != null && records.length > 0) {
            RifleApi.reportPageRecordsSync(records);
        }
    }
}
