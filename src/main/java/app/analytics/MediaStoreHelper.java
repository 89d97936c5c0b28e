/*
 * Registers captured images and videos with MediaStore and the media scanner. insertImage fills
 * ContentValues and lets putRelativePath choose between a relative_path, on API 29+ when allowed,
 * and an absolute _data path. With a relative path the caller streams the file into the new row
 * through copyFileToUri, which then deletes the source; otherwise scanFile2 asks the media scanner
 * to index the file. insertVideo always takes the _data route and then scans. scanFile2 stores
 * each new connection in the static scanner field, and its callbacks reach the connection through
 * that field.
 */
package app.analytics;

import app.util3.StringUtils;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import app.context.AppContext;
import app.util3.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaStoreHelper {
    public static final int IMAGE_TYPE = 1;
    public static final int VIDEO_TYPE = 2;
    /**
     * Resolved once when the class loads, so cameraDirPath is fixed from then on.
     */
    public static final String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
    public static String cameraDirPath = dcimPath + File.separator + "Camera";
    public static String cameraRelativePath = Environment.DIRECTORY_DCIM + File.separator + "Camera";
    public static String miraCameraRelativePath = Environment.DIRECTORY_DCIM + File.separator + "MiraCamera";
    /**
     * Compared against file paths in putRelativePath to choose the Camera or MiraCamera folder.
     */
    public static String rootPath = null;
    public static MediaScannerConnection scanner = null;

    public static String getImageMimeType(String path) {
        return resolveImageMimeType(path);
    }

    public static String getVideoMimeType(String path) {
        return resolveVideoMimeType(path);
    }

    public static MediaScannerConnection getScanner() {
        return scanner;
    }

    /**
     * Returns true only on API 29+ when allowRelativePath is set; then the caller must write the bytes itself
     * through the returned Uri, because no _data path is stored.
     */
    public static boolean putRelativePath(File file, ContentValues contentValues, boolean allowRelativePath) {
        boolean useRelativePath = false;
        if ((isScopedStorage() && allowRelativePath)) {
            useRelativePath = true;
        }
        if (useRelativePath) {
            // While rootPath is null or empty the check fails, so the row goes to DCIM/MiraCamera;
            // with rootPath "/storage/emulated/0" and a file under it, the row goes to
            // DCIM/Camera.
            if (StringUtils.isNotEmpty(rootPath) && file.getAbsolutePath().contains(rootPath)) {
                contentValues.put("relative_path", cameraRelativePath);
            } else {
                contentValues.put("relative_path", miraCameraRelativePath);
            }
        } else {
            // On API below 29, or when a relative path is not allowed, MediaStore is pointed at
            // the file where it already lies.
            contentValues.put("_data", file.getAbsolutePath());
        }
        return useRelativePath;
    }


    public static File getCacheDir2() {
        String cacheRoot;
        // "mounted" is the value of Environment.MEDIA_MOUNTED, so external cache is used only when
        // shared storage is available.
        if (Environment.getExternalStorageState().equals("mounted")) {
            cacheRoot = AppContext.getContext().getExternalCacheDir().getAbsolutePath();
        } else {
            cacheRoot = AppContext.getContext().getCacheDir().getAbsolutePath();
        }
        File file = new File(cacheRoot + File.separator + "miraiMindCamraCache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // A .nomedia file makes the media scanner skip the folder, so cached captures do not show
        // up in galleries before they are inserted.
        File file2 = new File(file, ".nomedia");
        if (!file2.exists()) {
            try {
                file2.createNewFile();
            } catch (IOException unused) {
            }
        }
        return file;
    }

    /**
     * Returns the duration in milliseconds as reported by MediaMetadataRetriever, or 0 when the
     * file cannot be read.
     */
    public static long getVideoDuration(String path) throws IOException {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        long longValue;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            // A null result makes Long.valueOf throw, which the catch turns into 0.
            longValue = Long.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)).longValue();
        } catch (Exception unused) {
            // The retriever is released on every path, including the normal return further down.
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
            return 0L;
        } catch (Throwable th) {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }
            throw th;
        }
        mediaMetadataRetriever.release();
        return longValue;
    }

    public static String resolveImageMimeType(String path) {
        String lowerCase = path.toLowerCase();
        // Matches on the ending without a dot, case-insensitive: "a.PNG" gives image/png, while
        // "a.webp" or any unknown ending falls through to image/jpeg.
        if (!lowerCase.endsWith("jpg") && !lowerCase.endsWith("jpeg")) {
            if (lowerCase.endsWith("png")) {
                return "image/png";
            }
            if (lowerCase.endsWith("gif")) {
                return "image/gif";
            }
        }
        return "image/jpeg";
    }

    public static String getCameraDirPath() {
        return cameraDirPath;
    }

    public static String resolveVideoMimeType(String path) {
        String lowerCase = path.toLowerCase();
        // "clip.3gp" gives video/3gp; every other ending, such as ".mov", is reported as
        // video/mp4.
        if (lowerCase.endsWith("mp4") || lowerCase.endsWith("mpeg4") || lowerCase.endsWith("mp4_")) {
            return "video/mp4";
        }
        if (lowerCase.endsWith("3gp")) {
            return "video/3gp";
        }
        return "video/mp4";
    }

    /**
     * time is used for the taken, added and modified times alike.
     */
    public static Uri insertImage(long time, File file, boolean allowRelativePath) {
        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", resolveImageMimeType(file.getAbsolutePath()));
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("orientation", 0);
        contentValues.put("_size", Long.valueOf(file.length()));
        boolean putRelativePath = putRelativePath(file, contentValues, allowRelativePath);
        // insert may return null; on the relative-path route copyFileToUri then opens no output,
        // copies nothing and keeps the source file.
        Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (putRelativePath) {
            // The new row has no file behind it yet, so the bytes must be streamed in before it
            // shows real content.
            copyFileToUri(contentResolver, insert, file);
        } else {
            scanFile2(1, file.getAbsolutePath());
        }
        return insert;
    }

    public static void copyFileToUri(ContentResolver contentResolver, Uri uri, File file) {
        OutputStream outputStream = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            if (uri != null) {
                outputStream = contentResolver.openOutputStream(uri);
            }
            if (outputStream != null) {
                // Copies in 4096-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }
            // The source is deleted only after its bytes were written to the output stream.
            if (outputStream != null && file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception unused) {
        } finally {
            // the input stream stays open when closing the output stream fails
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }
            } catch (IOException unused2) {
            }
        }
    }

    @Nullable
    public static Uri insertVideo(long time, File file) throws IOException {
        ContentResolver contentResolver = AppContext.getContext().getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put("title", file.getName());
        contentValues.put("_display_name", file.getName());
        contentValues.put("mime_type", resolveVideoMimeType(file.getAbsolutePath()));
        contentValues.put("datetaken", Long.valueOf(time));
        contentValues.put("date_modified", Long.valueOf(time));
        contentValues.put("date_added", Long.valueOf(time));
        // Duration is read before the insert and becomes 0 if the file cannot be parsed.
        contentValues.put("duration", Long.valueOf(getVideoDuration(file.getAbsolutePath())));
        // Videos never use putRelativePath, so they are registered by absolute path even on API
        // 29+.
        contentValues.put("_data", file.getAbsolutePath());
        contentValues.put("_size", Long.valueOf(file.length()));
        Uri insert = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        scanFile2(2, file.getAbsolutePath());
        return insert;
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean cameraDirExists() {
        return new File(cameraDirPath).exists();
    }

    public static void scanFile2(final int mediaType, final String path) {
        scanner = new MediaScannerConnection(AppContext.getContext(), new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                // A mediaType other than IMAGE_TYPE or VIDEO_TYPE leaves the MIME type empty.
                String mimeType = "";
                if (MediaStoreHelper.IMAGE_TYPE == mediaType) {
                    mimeType = MediaStoreHelper.getImageMimeType(path);
                } else if (MediaStoreHelper.VIDEO_TYPE == mediaType) {
                    mimeType = MediaStoreHelper.getVideoMimeType(path);
                }
                try {
                    MediaStoreHelper.getScanner().scanFile(path, mimeType);
                } catch (Exception unused) {
                }
            }

            @Override
            public void onScanCompleted(String scannedPath, Uri uri) {
                // Disconnecting once the scan finishes releases the scanner binding.
                MediaStoreHelper.getScanner().disconnect();
            }
        });
        scanner.connect();
    }
}
