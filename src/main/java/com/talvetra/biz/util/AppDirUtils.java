/*
 * Resolves the app's folders from the context in AppContextHolder. getHomePath and getCatchImage
 * create their folder before returning it, while getThirdDirPath and getMMKVCatch only build a
 * path.
 */
package com.talvetra.biz.util;

import java.io.File;

import app.diagnostics.AppContextHolder;

/**
 * The app's folders: its home under the app's files directory, caches under its cache directory.
 */
public class AppDirUtils {
    public static final String SYSTEM_SEPARATOR = File.separator;

    public static File getHomePath() {
        return getHomePath(true);
    }

    /** The home folder in internal storage, or in the app's external files when that is asked for and mounted. */
    public static File getHomePath(boolean inner) {
        // getExternalFilesDir returns null when shared storage is unavailable, and the home then
        // falls back to the internal files directory.
        File external = inner ? null : AppContextHolder.getContext().getExternalFilesDir(null);
        File home = new File(external != null ? external : AppContextHolder.getContext().getFilesDir(), "talvetra");
        // The result of mkdirs is ignored, so the caller gets the path even when the folder could
        // not be created.
        home.mkdirs();
        return home;
    }

    public static String getThirdDirPath(File parent, String child) {
        return new File(parent, child).getAbsolutePath();
    }

    public static String getUserInnerDirPath() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath();
    }

    public static File getCatchImage() {
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "image");
        dir.mkdirs();
        return dir;
    }

    public static String getMMKVCatch() {
        return new File(AppContextHolder.getContext().getCacheDir(), "mmkv").getAbsolutePath();
    }
}
