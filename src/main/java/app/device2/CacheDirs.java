/*
 * Resolves the monitor's folders under filesDir and creates a folder whenever a getter finds it
 * missing. The log file always sits inside the log folder.
 */
package app.device2;

import java.io.File;

import apm.config.ApmGlobals;
import beltelix.BelteLixManager;

/**
 * Where the performance monitor keeps its files, under the app's files dir: the log directory
 * (moved away whole when it is uploaded, so it is made again on demand) and the ANR stacks.
 */
public class CacheDirs {
    private static final String LOG_FILE_NAME = "radar_log.json";

    /**
     * Every getter goes through this, so a folder that was moved or deleted is made again on its
     * next lookup.
     */
    private static File dir(String name) {
        File dir = new File(ApmGlobals.getInstance().context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCacheFileDir() {
        return dir(BelteLixManager.LOG_DIR_NAME);
    }

    public static File getLogFile() {
        // Calls getCacheFileDir first, so after an upload moves the folder away the log file's
        // parent exists again.
        return new File(getCacheFileDir(), LOG_FILE_NAME);
    }

    public static File getAnrCacheDir() {
        return dir("radar_anr");
    }

    public static File getStacksDir() {
        return dir("radar_anr_stacks");
    }

    /**
     * Deletes both ANR folders with all their contents. The next getAnrCacheDir or getStacksDir
     * call recreates them empty.
     */
    public static void clearAnrCaches() {
        FileUtils2.deleteRecursively(getAnrCacheDir());
        FileUtils2.deleteRecursively(getStacksDir());
    }
}
