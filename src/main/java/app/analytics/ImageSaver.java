/*
 * Writes a Bitmap as a compressed image file under a given directory, creating the directory
 * first. saveBitmap fixes JPEG at quality 100 and delegates to saveBitmapWithFormat, which also
 * registers the written file through MediaStoreHelper; saveBitmapToFile writes the same way but
 * hands back the File itself.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    @Nullable
    public static Uri saveBitmap(Context context, String path, String filename, Bitmap bm) {
        return saveBitmapWithFormat(context, path, filename, bm, Bitmap.CompressFormat.JPEG, 100);
    }

    @Nullable
    public static Uri saveBitmapWithFormat(Context context, String path, String filename, Bitmap bm, Bitmap.CompressFormat format, int quality) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                // If the directory cannot be made, opening the stream below throws IOException,
                // which the catch turns into null.
                dir.mkdirs();
            }
            File file = new File(dir, filename);
            FileOutputStream out = new FileOutputStream(file);
            boolean success = bm.compress(format, quality, out);
            out.flush();
            out.close();
            // The file is registered only when compress reports success, stamped with the current
            // time.
            if (success) {
                MediaStoreHelper.insertImage(System.currentTimeMillis(), file, true);
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File saveBitmapToFile(String path, String filename, Bitmap bm) {
        File file;
        boolean success;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, filename);
            FileOutputStream out = new FileOutputStream(file);
            success = bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // A false result from compress gives null even though the stream was written and closed.
        if (!success) {
            return null;
        }
        return file;
    }
}
