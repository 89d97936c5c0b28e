/*
 * Wraps Android's DownloadManager for APK downloads: enqueueDownload saves a URL into the public
 * Downloads folder under a name from fileNameFromUrl, and findCompletedDownload later maps the
 * same URL back to a local path. Lookup first scans successful DownloadManager records for an
 * exact URI match, then falls back to the Downloads folder with the same derived name. Both
 * methods must keep using fileNameFromUrl for the paths to agree.
 */
package app.download2;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 下载工具类
 */
public class SystemDownloadUtil {


    public static final String TAG = "DownloadUtil";

    /**
     * 查找系统下载管理器中已完成的下载
     *
     * @param context 上下文
     * @param url     下载的URL
     * @return 已完成的下载文件路径，如果没有找到返回null
     */
    public static String findCompletedDownload(Context context, String url) {
        // Every failure, including a missing service or cursor and any exception, ends in null.
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager == null) {
                return null;
            }

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);

            Cursor cursor = downloadManager.query(query);
            if (cursor == null) {
                return null;
            }

            try {
                int uriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
                int localUriColumn = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                int statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);

                while (cursor.moveToNext()) {
                    String uri = cursor.getString(uriColumn);
                    // The stored URI must equal the URL exactly; records are scanned in cursor
                    // order and the first usable one wins.
                    if (url.equals(uri)) {
                        int status = cursor.getInt(statusColumn);
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            String localUri = cursor.getString(localUriColumn);
                            if (!TextUtils.isEmpty(localUri)) {
                                // 转换 file:// URI 为实际文件路径
                                if (localUri.startsWith("file://")) {
                                    return localUri.substring(7);
                                } else if (localUri.startsWith("content://")) {
                                    // 如果是 content:// URI，尝试从下载目录查找
                                    File downloadDir = Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_DOWNLOADS);
                                    String fileName = fileNameFromUrl(url);
                                    File file = new File(downloadDir, fileName);
                                    if (file.exists()) {
                                        return file.getAbsolutePath();
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // Closed in finally so the cursor is released on the early returns as well.
                cursor.close();
            }


            // 最后尝试直接在下载目录中查找（即使 DownloadManager 没有记录）
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (downloadDir != null && downloadDir.exists()) {
                String fileName = fileNameFromUrl(url);
                File file = new File(downloadDir, fileName);
                if (file.exists() && file.isFile()) {
                    return file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 完整下载APK文件
     */
    public static boolean enqueueDownload(Context context, String url, String title, String mimeType) {
        if (context == null || TextUtils.isEmpty(url)) return false;

        try {
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm == null) return false;

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(TextUtils.isEmpty(title) ? "下载" : title);
            request.setDescription("正在下载...");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Uses the same derived name that findCompletedDownload falls back to.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileNameFromUrl(url));
            request.setMimeType(mimeType);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);

            long id = dm.enqueue(request);
            // Any id above 0 counts as queued; exceptions such as an unparsable URL yield false.
            return id > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 从URL提取文件名
     */
    public static String fileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) return "download";
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                int lastSlash = path.lastIndexOf('/');
                if (lastSlash >= 0 && lastSlash < path.length() - 1) {
                    return path.substring(lastSlash + 1);
                }
            }
        } catch (Exception e) {
        }
        // The fallback is String.hashCode of the URL plus ".apk", which may begin with a minus
        // sign; only an empty URL gets "download", with no extension.
        return String.valueOf(url.hashCode()) + ".apk";
    }
}
