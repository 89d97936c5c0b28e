/*
 * Holds Bitmaps in an LruCache whose budget is counted in bytes, since sizeOf reports each
 * bitmap's allocation size; createCache builds it from maxSize in both constructors.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public class BitmapCache {
    public LruCache<String, Bitmap> cache;
    public int maxSize;


    public BitmapCache() {
        // The default budget is one sixteenth of the heap limit; a 256 MiB limit gives 16 MiB of
        // bitmaps before least-recently-used entries are evicted.
        maxSize = (int) Runtime.getRuntime().maxMemory() / 16;
        createCache();
    }

    public BitmapCache(int maxSize) {
        this.maxSize = maxSize;
        createCache();
    }

    public void clear() {
        cache.evictAll();
        System.gc();
    }

    public Bitmap get(String key) {
        if (key == null) {
            return null;
        }
        return cache.get(key);
    }

    public int sizeOf2(Bitmap value) {
        return value.getAllocationByteCount();
    }

    public final void createCache() {
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Delegating to the public sizeOf2 keeps the byte count in one overridable method.
                return sizeOf2(value);
            }
        };
    }

    public boolean put(String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // A null or recycled bitmap also drops any bitmap already stored under that key and
        // returns false.
        if (bitmap == null || bitmap.isRecycled()) {
            remove(key);
            return false;
        }

        cache.put(key, bitmap);
        return true;
    }

    public Bitmap remove(String key) {
        if (key == null) {
            return null;
        }
        return cache.remove(key);
    }
}
