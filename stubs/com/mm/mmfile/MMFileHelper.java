// Stands in for MMFile (com.mm.mmfile, a native memory-mapped log-file library, not served): each
// installed business appends its lines, as plain text, to <logDir>/<filePrefix>_<yyyyMMdd>.log,
// which starts with the common information; writes go straight to the file, so flush has nothing
// left to do. No native part is loaded.
package com.mm.mmfile;

import com.mm.mmfile.core.FileWriteConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MMFileHelper {
    private static final Map<String, FileWriteConfig> bound = new ConcurrentHashMap<>();

    public static void setLibraryLoader(LibraryLoader loader) {
    }

    public static void install(Strategy strategy) {
        for (String business : strategy.businesses) bound.put(business, strategy.config);
    }

    public static boolean isBindStrategy(String business) {
        return bound.containsKey(business);
    }

    /** Lines of a business that no strategy binds are dropped. */
    public static synchronized void write(String business, String line) {
        FileWriteConfig config = bound.get(business);
        if (config == null || config.logDir == null) return;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(config.logDir, config.filePrefix + "_" + day + ".log");
        boolean fresh = !file.exists();
        try (FileWriter out = new FileWriter(file, true)) {
            if (fresh && config.commonInfo != null) out.write(config.commonInfo.header());
            out.write(line);
            out.write('\n');
        } catch (IOException ignored) {
            // Logging must never break the caller.
        }
    }

    public static void flush(String business) {
    }
}
