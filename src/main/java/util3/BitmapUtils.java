package util3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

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
}
