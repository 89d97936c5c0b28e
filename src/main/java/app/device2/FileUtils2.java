/*
 * Reads, writes, zips, gzips and deletes files for the monitor, and closes streams. The write, zip
 * and gzip methods catch IOException, log it through LogUtils.printThrowable and return false, and
 * true only when they finish. copy is the shared byte pump, and it closes the input it is given
 * while leaving the output open. readFileToString alone throws instead of reporting.
 */
package app.device2;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The performance monitor's file helpers; the writers report failure by their result and log it.
 */
public class FileUtils2 {

    public static String readFileToString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length at open time. If the file is 100 bytes, at most
            // 100 bytes are read, even if it grows meanwhile.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // A -1 from read means the stream ended early, for example when the file shrank.
                // Only the bytes read so far are decoded.
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        }
    }

    public static boolean writeStringToFile(File file, String content, boolean append) {
        // Creates missing parent folders first, so writing into a folder that was just moved away
        // still works.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // append=true adds to the end, and false replaces the content. try-with-resources closes
        // the stream on both paths.
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            LogUtils.printThrowable(e);
            return false;
        }
    }

    public static boolean appendToFile(String content, File file) {
        return writeStringToFile(file, content, true);
    }

    /** Zips the files directly in dir (no sub folders) into zipPath. */
    public static boolean zipDirectory(File dir, String zipPath) {
        // listFiles returns null when dir is not a readable directory, which makes the result
        // false.
        File[] files = dir.listFiles();
        if (files == null) return false;
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (File file : files) {
                // Subfolders are skipped. Each entry is named by its bare file name, so the
                // archive is flat.
                if (!file.isFile()) continue;
                zip.putNextEntry(new ZipEntry(file.getName()));
                // copy closes this FileInputStream. The ZipOutputStream stays open for the next
                // entry.
                copy(new FileInputStream(file), zip);
                zip.closeEntry();
            }
            return true;
        } catch (IOException e) {
            LogUtils.printThrowable(e);
            return false;
        }
    }

    public static boolean gzipFile(File source, File target) {
        // Closing the GZIPOutputStream at the end of the try is what writes the gzip trailer.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            copy(new FileInputStream(source), out);
            return true;
        } catch (IOException e) {
            LogUtils.printThrowable(e);
            return false;
        }
    }

    private static void copy(InputStream source, OutputStream out) throws IOException {
        // Wrapping the source in this try closes it when copying ends. out is deliberately left
        // open for the caller.
        try (InputStream in = new BufferedInputStream(source)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream. It never returns 0 for a non-empty buffer,
            // so the loop ends there.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void deleteRecursively(File file) {
        // Deletes children first so each folder is empty when it is deleted itself. For a plain
        // file, listFiles is null and only the file is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // delete's result is not checked.
        file.delete();
    }

    /**
     * Null entries are skipped, and each close runs even if an earlier one threw. Failures are
     * dropped silently.
     */
    public static void closeAll(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Works like closeAll, except that close failures are logged instead of dropped.
     */
    public static void closeAllLogging(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException e) {
                LogUtils.printThrowable(e);
            }
        }
    }
}
