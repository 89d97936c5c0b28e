/*
 * Static file helpers rooted in the app's storage. getStorageRoot uses the external files folder
 * in EXTERNAL mode when it is available, and the internal files folder otherwise. getRootDir adds
 * a talvetra folder under that root. copyFile, readString and unzip all stream through the private
 * 8 KB copy loop, and deleteFile removes folders depth first. storageMode is read on every call,
 * so changing it moves every path built afterwards.
 */
package com.talvetra.mmutil;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.diagnostics.AppContextHolder;

/**
 * File helpers of the app's storage: its root (the app's internal files, or its external files
 * folder), the per-user folder name, copying, reading, deleting and unzipping.
 */
public class FileUtil {
    /** The placeholder value per-user folder names are filled with when no user folder is set. */
    public static final String KEY_UNIQUE_ID = "unique_id";
    public static String userDirName = KEY_UNIQUE_ID;

    public enum StorageMode {
        INNER,
        EXTERNAL
    }

    private static StorageMode storageMode = StorageMode.EXTERNAL;

    public static void setStorageMode(StorageMode mode) {
        storageMode = mode;
    }

    public static File getStorageRoot() {
        Context context = AppContextHolder.getContext();
        // getExternalFilesDir returns null when shared storage is not available. That is why even
        // EXTERNAL mode can end up in the internal files folder.
        File external = storageMode == StorageMode.EXTERNAL ? context.getExternalFilesDir(null) : null;
        return external != null ? external : context.getFilesDir();
    }

    public static File getRootDir() {
        File root = new File(getStorageRoot(), "talvetra");
        // Returns null when the folder neither exists nor can be created, so callers must check
        // the result.
        return root.exists() || root.mkdirs() ? root : null;
    }

    public static void copyFile(File from, File to) throws IOException {
        File parent = to.getParentFile();
        // The result of mkdirs is not checked, so a parent that cannot be created shows up as a
        // FileNotFoundException from the output stream. An existing target file is overwritten.
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        }
    }

    public static String readString(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(in, out);
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two buffer reads still decodes correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Deletes a file or a folder with everything in it; true when nothing is left. */
    public static boolean deleteFile(File file) {
        // A null file or a file that is already missing counts as deleted.
        if (file == null || !file.exists()) return true;
        // listFiles returns null on an I/O error. In that case only the folder itself is deleted,
        // and that fails while it still has content.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            // The children's own results are ignored. If any child remains, the final delete of
            // the folder fails, so the return value still reports it.
            for (File child : children) deleteFile(child);
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static boolean unzip(String zipPath, String destDir) {
        return unzip(zipPath, destDir, false);
    }

    /** Unzips into destDir, emptied first when asked. */
    public static boolean unzip(String zipPath, String destDir, boolean clearDest) {
        File dest = new File(destDir);
        // Clearing first removes files from a previous unzip that the new archive does not
        // contain.
        if (clearDest) deleteFile(dest);
        dest.mkdirs();
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Skips any entry whose resolved path falls outside destDir, for example a name
                // like ../x. The separator suffix also rejects a sibling folder such as dest2, and
                // an entry that resolves to destDir itself.
                if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath() + File.separator)) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null) parent.mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        // copy reads zin only to the end of the current entry, so the next
                        // getNextEntry call continues with the following entry.
                        copy(zin, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            // Any read or write error stops the whole unzip and returns false. Files already
            // written stay on disk.
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Only the n bytes actually read are written, because the last read may fill the buffer
        // only partly.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }
}
