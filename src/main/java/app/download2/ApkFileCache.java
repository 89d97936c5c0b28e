/*
 * Maps a download URL to an APK file in a "game_downloads" folder under the app's cache directory.
 * The file name is the MD5 of the URL plus ".apk", so the same URL always gives the same path.
 * findDownloadedApk returns that path only when the file already exists, while buildApkPath
 * returns it whether or not the file is there. Both get the folder from getDownloadDir, which
 * creates it on demand.
 */
package app.download2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.diagnostics.AppContextHolder;

import app.util2.Md5Utils;

/**
 * APK文件缓存查找类
 */
public class ApkFileCache {

    public static final String TAG = "DownloadFileUtils";
    public static final String DIR_NAME = "game_downloads";


    /**
     * 获取下载目录
     */
    public static File getDownloadDir() {
        // Returns null instead of throwing when there is no context or cache dir, or the folder
        // cannot be created, so callers need only a null check.
        try {
            Context context = AppContextHolder.getContext();
            if (context == null) return null;

            File cacheDir = context.getCacheDir();
            if (cacheDir == null) return null;

            File downloadDir = new File(cacheDir, DIR_NAME);
            if (!downloadDir.exists()) {
                if (!downloadDir.mkdirs()) return null;
            }
            return downloadDir;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 查找已下载的APK文件
     */
    public static String findDownloadedApk(String url) {
        // An empty URL returns null before any hashing or disk access.
        if (TextUtils.isEmpty(url)) return null;

        try {
            File downloadDir = getDownloadDir();
            if (downloadDir == null || !downloadDir.exists()) return null;

            String fileName = Md5Utils.md5String(url) + ".apk";
            File apkFile = new File(downloadDir, fileName);

            // The isFile check keeps a directory with the hashed name from being returned as an
            // APK.
            if (apkFile.exists() &&
                    apkFile.isFile()) {
                return apkFile.getAbsolutePath();
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 构建APK路径（不检查文件是否存在）
     */
    public static String buildApkPath(String url) {
        if (TextUtils.isEmpty(url)) return null;
        try {
            File downloadDir = getDownloadDir();
            if (downloadDir == null) return null;
            String fileName = Md5Utils.md5String(url) + ".apk";
            File apkFile = new File(downloadDir, fileName);
            return apkFile.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
