/*
 * Holds one process-wide ApngCache in a static field with static get and set; the interface loads,
 * looks up and stores bitmaps.
 */
package app.apng;

import android.graphics.Bitmap;

public class ApngCacheHolder {
    public static ApngCache instance;

    public static ApngCache getInstance() {
        return instance;
    }

    public static void setInstance(ApngCache instance) {
        ApngCacheHolder.instance = instance;
    }

    public interface ApngCache{
        Bitmap loadBitmap(String path);

        Bitmap get(String key);

        void putBitmap(String key, Bitmap bmp);

    }
}
