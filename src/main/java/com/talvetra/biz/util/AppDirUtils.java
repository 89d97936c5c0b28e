package com.talvetra.biz.util;

import android.content.Context;

import java.io.File;

import app.context.AppContext;

/**
 * The app's directories: a home folder (the app's external files folder, else its internal one)
 * with named subfolders under it, the MMKV store and the image cache.
 */
public class AppDirUtils {

    public static final String SYSTEM_SEPARATOR = File.separator;

    /** The home folder's path; with create, the folder is made when missing. */
    public static String getHomePath(boolean create) {
        Context context = AppContext.getContext();
        File home = context.getExternalFilesDir(null);
        if (home == null) {
            home = context.getFilesDir();
        }
        if (create && !home.exists()) {
            home.mkdirs();
        }
        return home.getAbsolutePath();
    }

    public static String getHomePath() {
        return getHomePath(false);
    }

    /** A folder under parent; dir starts with the separator. */
    public static String getThirdDirPath(String parent, String dir) {
        return parent + dir;
    }

    public static String getUserInnerDirPath() {
        return AppContext.getContext().getFilesDir().getAbsolutePath();
    }

    /** MMKV's store when no "mmkv" folder stands under the home folder. */
    public static String getMMKVCatch() {
        return getUserInnerDirPath() + SYSTEM_SEPARATOR + "mmkv";
    }

    /** Where compressed copies of images wait for upload. */
    public static File getCatchImage() {
        File dir = new File(AppContext.getContext().getCacheDir(), "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
