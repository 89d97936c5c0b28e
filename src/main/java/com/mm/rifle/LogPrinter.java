/*
 * Buffers log entries in memory and appends them in batches to numbered files named log_N.txt in
 * the log directory. log() adds entries under a lock and schedules an asynchronous flush whenever
 * the buffer size reaches a multiple of 100. flush() drains the buffer, formats each entry as one
 * line, and writes the batch to a file numbered one past the highest existing index. It then
 * deletes the lowest-numbered file if maxCount or more existed before the write.
 * saveLog2File(File) flushes and then renames the whole log directory.
 */
package com.mm.rifle;

import android.text.TextUtils;

import com.mm.rifle.log.LogInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class LogPrinter {

    private static final String SPLIT_CHAR = "|";
    private static final String FILE_NAME_LOG_PREFIX = "log_";
    private static final String FILE_NAME_LOG_SUFFIX = ".txt";
    private static final int MAX_FILE_COUNT = 5;
    private static final int MAX_RAM_CACHE_COUNT = 100;
    private static final int MAX_LENGTH_ONE_LOG = 2 * 1024;
    private static final int PID = android.os.Process.myPid();
    /**
     * Serializes flushes and the directory rename; because Java monitors are reentrant,
     * saveLog2File(File) can call flush while already holding it.
     */
    private final Object mSaveLocker = "saveLocker";
    private List<LogInfo> logInfoList = new LinkedList<>();
    /**
     * Guards logInfoList between callers of log() and popString.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Running sequence number written at the start of each line. It is never reset, so numbering
     * continues across files, and it is changed only inside popString, which runs under
     * mSaveLocker when called from flush.
     */
    private long count = 0;

    public class AsyncSaveLogRunnable implements Runnable {

        private AsyncSaveLogRunnable() {}

        @Override
        public void run() {
            flush();
        }
    }

    /**
     * Copies and clears the buffer under the lock, then formats outside it, so log() is not held
     * up by string work.
     */
    private String popString() {
        List<LogInfo> logInfoListTemp;
        try {
            lock.lock();
            logInfoListTemp = new ArrayList<>(logInfoList);
            logInfoList.clear();
        } finally {
            lock.unlock();
        }

        StringBuilder sb = new StringBuilder();
        for(LogInfo info : logInfoListTemp) {
            String log = info.getLog();
            byte[] bytes = log.getBytes(StandardCharsets.UTF_8);
            // Entries longer than 2048 UTF-8 bytes are cut to their first 2048 bytes before being
            // decoded again.
            if(bytes.length > MAX_LENGTH_ONE_LOG) {
                CrashLog.i("log split");
                log = new String(bytes, 0
                        , MAX_LENGTH_ONE_LOG);
            }
            // Newlines become a literal backslash followed by n, so each entry stays on one line;
            // in a regex replacement, the source text \\\\n yields exactly those two characters.
            String noEnterLog = log.replaceAll("\n", "\\\\n");
            // Line format is count|time|level|pid|message, with the message trimmed.
            sb.append(count).append(SPLIT_CHAR)
                    .append(info.getTime()).append(SPLIT_CHAR)
                    .append(info.getLevel()).append(SPLIT_CHAR)
                    .append(PID).append(SPLIT_CHAR)
                    .append(noEnterLog.trim()).append("\n");
            count++;
        }
        return sb.toString();
    }

    public void flush() {
        CrashLog.i("saveLog2FileSync, count: %d", count);
        synchronized (mSaveLocker) {
            saveLog2File(MAX_FILE_COUNT, popString());
        }
    }

    public void log(String level, String tag){
        if(TextUtils.isEmpty(tag)) {
            return;
        }
        try {
            lock.lock();
            logInfoList.add(new LogInfo(tag, level, System.currentTimeMillis()));
            // Because flushes clear the list, this normally fires at the 100th entry; if a flush
            // has not drained the list yet, it fires again at 200, 300 and so on.
            if (logInfoList.size() % MAX_RAM_CACHE_COUNT == 0) {
                ThreadUtils.execute(new AsyncSaveLogRunnable());
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Flushes pending entries, then renames the log directory itself to the given file.
     */
    public void saveLog2File(File file) {
        synchronized (mSaveLocker) {
            flush();
            CrashLog.i("saveLog2File");
            CrashUtil.getLogDir().renameTo(file);
        }
    }

    public static void saveLog2File(int maxCount, String content){
        // Null or whitespace-only content writes nothing and leaves existing files untouched.
        if(content == null || "".equals(content.trim())) return;
        File logDir = CrashUtil.getLogDir();
        // Accepts names that contain log_ and .txt with an integer between them.
        File[] files = logDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if(name == null) {
                    return false;
                }
                int startIndex = name.indexOf(FILE_NAME_LOG_PREFIX);
                int endIndex = name.indexOf(FILE_NAME_LOG_SUFFIX);
                if(startIndex != -1 && endIndex != -1) {
                    try {
                        String index = name.substring(startIndex + FILE_NAME_LOG_PREFIX.length(), endIndex);
                        Integer.parseInt(index);
                        return true;
                    } catch (Exception e) {
                        CrashLog.printErrStackTrace(e);
                    }
                }
                return false;
            }
        });
        File result = null;
        int minIndex = -1;
        int maxIndex = 0;
        if(files != null && files.length != 0) {
            for (File f : files) {
                String name = f.getName();
                // The index is the text between the last underscore and the last dot, for example
                // 12 for log_12.txt.
                String indexStr = name.substring(name.lastIndexOf("_") + 1,
                        (name.lastIndexOf(".")));
                try {
                    int currentIndex = Integer.parseInt(indexStr);
                    maxIndex = Math.max(maxIndex, currentIndex);
                    // Tracks the lowest index, which is the oldest file and the deletion
                    // candidate, alongside the highest.
                    if(result == null || currentIndex < minIndex) {
                        result = f;
                        minIndex= currentIndex;
                    }
                } catch (Exception e) {
                    CrashLog.printErrStackTrace(e);
                }
            }
        }
        // The new file is one past the highest index: an empty directory gives log_1.txt, and with
        // log_3..log_7 present it gives log_8.txt.
        maxIndex += 1;
        File targetFile = new File(logDir, FILE_NAME_LOG_PREFIX + maxIndex + FILE_NAME_LOG_SUFFIX);
        try {
            CrashUtil.writeStr(targetFile, content, true);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
        // Deletes the oldest file only when at least maxCount files existed before this write.
        // With log_1..log_5 and maxCount 5, log_6 is written and log_1 removed, leaving five
        // files, and at most one file is removed per call. result is non-null only when files was
        // non-null, so files.length is never read on a null array.
        if(result == null || files.length < maxCount) {
            return;
        }
        result.delete();
    }

}
