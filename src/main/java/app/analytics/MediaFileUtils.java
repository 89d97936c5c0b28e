/*
 * Gathers media file helpers: reading a video's length, wrapping a File in a content Uri through
 * FileProvider, saving Bitmaps as JPEG files under the app files directory, and streaming an
 * OkHttp ResponseBody to disk. The save and download methods share one pattern of creating the
 * directory, writing the file, and returning its absolute path, or null on IOException.
 * saveAvatar, saveBitmapToFilesDir and downloadToDir take a Context or directory from the caller,
 * while saveBitmapToAppDir and downloadToAppDir get the files directory from
 * AppContext.getContext().
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.context.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class MediaFileUtils {
    public static float getVideoDuration(String videoPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // The duration is in milliseconds, so 2500 gives 2.5 seconds. Any failure, including a
            // null value, gives 0.
            float duration = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration / 1000.0f;
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    public static Uri getFileUri(Context activity, File file) {
        // Both arguments are required; a null fails with NullPointerException before FileProvider
        // is called.
        if (activity == null || file == null) {
            throw new NullPointerException();
        }
        // getUriForFile only succeeds if this authority matches a provider declared in the
        // manifest and the file lies in a path that provider exposes.
        return FileProvider.getUriForFile(activity.getApplicationContext(), "com.pelrotia.tietie.fileprovider", file);
    }

    public static String saveAvatar(Context context, String userId, Bitmap bitmap) {
        File avatarRoot = new File(context.getFilesDir(), "avatar");
        if (!avatarRoot.exists()) {
            avatarRoot.mkdirs();
        }
        // The time prefix gives each save a new name, so repeated saves for one user make separate
        // files, such as 123_u1.jpg when the clock reads 123.
        String path = System.currentTimeMillis() + "_" + userId + ".jpg";
        File avatarFile = new File(avatarRoot, path);
        try {
            FileOutputStream stream = new FileOutputStream(avatarFile);
            // The path is returned whatever compress reports; only an IOException gives null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            stream.flush();
            stream.close();
            return avatarFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmapToFilesDir(Context context, String dirPath, String feildName, Bitmap bitmap) {
        File resoucrDir = new File(context.getFilesDir(), dirPath);
        // The isDirectory check also calls mkdirs when a plain file holds the name; mkdirs then
        // fails, opening the stream throws, and the method returns null.
        if (!resoucrDir.exists() || !resoucrDir.isDirectory()) {
            resoucrDir.mkdirs();
        }
        File file = new File(resoucrDir, feildName);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            stream.flush();
            stream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String saveBitmapToAppDir(String dirPath, String feildName, Bitmap bitmap) {
        // Same steps as saveBitmapToFilesDir, but the base directory comes from AppContext instead
        // of a caller's Context.
        File resourceDir = new File(AppContext.getContext().getFilesDir(), dirPath);
        if (!resourceDir.exists() || !resourceDir.isDirectory()) {
            resourceDir.mkdirs();
        }
        File file = new File(resourceDir, feildName);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            stream.flush();
            stream.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static String downloadToDir(ResponseBody responseBody, File fileDir, String targetFilePath, String labelStr) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        // Any null argument returns null before any file is touched.
        if (responseBody == null || targetFilePath == null || labelStr == null || fileDir == null) {
            return null;
        }
        try {
            // Stripping the base path turns a target inside fileDir into a relative one, so
            // /base/img with base /base becomes /img and resolves under fileDir; a target without
            // the base is used as is.
            String realDir = targetFilePath.replace(fileDir.getAbsolutePath(), "");
            File resourceDir = new File(fileDir, realDir);
            if (!resourceDir.exists() || !resourceDir.isDirectory()) {
                resourceDir.mkdirs();
            }
            // labelStr is the file name inside that directory, and an existing file of that name
            // is overwritten.
            File file = new File(resourceDir, labelStr);
            inputStream = responseBody.byteStream();
            fos = new FileOutputStream(file);
            // Copy in 4096-byte chunks until read returns -1 at end of stream, writing only the
            // len bytes actually read each time.
            byte[] buf = new byte[4096];
            while (true) {
                int len = inputStream.read(buf);
                if (len == -1) {
                    break;
                }
                fos.write(buf, 0, len);
            }
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed on success and failure alike; a close error is printed but
            // does not change the returned path.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Nullable
    public static String downloadToAppDir(ResponseBody responseBody, String targetFilePath, String labelStr) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        // Any null argument skips the body and reaches the final return null.
        if (responseBody != null && targetFilePath != null && labelStr != null) {
            try {
                File fileDir = AppContext.getContext().getFilesDir();
                String realDir = targetFilePath.replace(fileDir.getAbsolutePath(), "");
                File resourceDir = new File(fileDir, realDir);
                if (!resourceDir.exists() || !resourceDir.isDirectory()) {
                    resourceDir.mkdirs();
                }
                File file = new File(resourceDir, labelStr);
                inputStream = responseBody.byteStream();
                fos = new FileOutputStream(file);
                byte[] buf = new byte[4096];
                while (true) {
                    int len = inputStream.read(buf);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buf, 0, len);
                }
                fos.flush();
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
