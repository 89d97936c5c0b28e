package util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap decodeFileSafely(String img){
        Bitmap result = null;
        try {
            // Catching Throwable also covers OutOfMemoryError. The result is null on any failure
            // or when the file cannot be decoded.
            result = BitmapFactory.decodeFile(img);
        } catch (Throwable t) {

        }
        return result;
    }

    /** Writes the decoded bytes of a base64 text (a "data:...;base64," prefix is skipped) to the file at path. */
    public static File base64ToFile(String base64, String path) throws IOException {
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT));
        }
        return file;
    }
}
