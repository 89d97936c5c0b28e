/*
 * Deletes files in the uploaded directory whose name-prefixed timestamp is at least four days old.
 * Each instance runs this at most once per 30 minutes.
 */
package app.mmfile;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class UploadedFileCleaner {
    public long lastCleanTime = 0;

    public void cleanUploadedFiles(File uploadedDir) {
        if (!uploadedDir.isDirectory()) {
            return;
        }
        // lastCleanTime starts at 0, so the first call passes; 30 * 60 * 1000 = 1,800,000 ms.
        long timeGap = System.currentTimeMillis() - lastCleanTime;
        if (timeGap < 30 * 60 * 1000) {
            return;
        }
        // The time is stamped before listing, so a null listing still restarts the 30-minute wait.
        lastCleanTime = System.currentTimeMillis();
        File[] files = uploadedDir.listFiles();
        if (files == null) {
            return;
        }
        // 文件名以时间戳开头，按文件名排序
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareTo(b.getName());
            }
        });
        for (File file : files) {
            try {
                String fileName = file.getName();
                int separatorIndex = fileName.indexOf("_");
                // A name without "_" gives index -1, and substring then throws. A non-numeric
                // prefix fails in parseLong. Both errors are caught and logged, and the loop
                // continues with the next file.
                String fileCreateTime = fileName.substring(0, separatorIndex);
                // Four days is 345,600,000 ms, which still fits in int arithmetic.
                if (System.currentTimeMillis() - Long.parseLong(fileCreateTime) >= 4 * 24 * 60 * 60 * 1000) {
                    MDLog.i("MMFile", "delete uploaded file: %s", file.getName());
                    file.delete();
                }
            } catch (Throwable e) {
                MDLog.printErrStackTrace("MMFile", e);
            }
        }
    }
}
