/*
 * Reads files as UTF-8 text and deletes files by path, printing any exception rather than throwing
 * it.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.util3.IoUtils;

public class FileUtils2 {

    @Nullable
    public static String readFileText(File file) {
        // A missing file gives null before any stream is opened.
        if (!file.exists()) return null;
        return readFileTextFromPath(file.getAbsolutePath());
    }

    @Nullable
    public static String readFileTextFromPath(String path) {
        if (TextUtils.isEmpty(path)) return null;

        if (path.startsWith("file:///")) {
            path = path.substring("file://".length());
        }

        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        try {
            fis = new FileInputStream(path);
            isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr);
            String line;
            // Lines are rejoined with "\n", so "a\r\nb" reads back as "a\nb\n". An empty file and
            // a failed open both yield null, and a failure mid-read returns the lines read so far.
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(isr, fis);
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /** Deletes the file at path, if any; a failure leaves it in place without an error. */
    public static void safeDeleteByPath(String path) {
        if (TextUtils.isEmpty(path)) return;
        try {
            // The boolean result of delete is ignored.
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
