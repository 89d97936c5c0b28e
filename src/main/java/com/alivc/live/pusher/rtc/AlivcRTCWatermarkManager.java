/*
 * Collects bitmap watermarks from callers and hands them to native code on the frame path.
 * addWatermark checks the position and scale and copies the bitmap into a 4-byte-per-pixel array,
 * then queues it under a lock. applyWatermark takes a texture id and its size and first drains
 * that queue. On the first drain that finds items it runs nativeInit, forwards each item, and then
 * lets native code draw onto the texture. Until something has been queued, frames come back
 * unchanged. destroy drops queued items and native state, so a later add starts native setup
 * again.
 */
package com.alivc.live.pusher.rtc;

import android.graphics.Bitmap;

import com.alivc.live.pusher.AlivcLivePushInstance;
import com.alivc.live.pusher.CalledByNative;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.webrtc.utils.AlivcLog;

public class AlivcRTCWatermarkManager {

    /**
     * Holds one converted bitmap's pixels and placement until flushPendingWatermarks passes its
     * fields, in this order, to nativeAddWaterMark.
     */
    public static class WatermarkItem {
        public byte[] data;
        public int dataLength;
        public int width;
        public int height;
        public float posX;
        public float posY;
        public float scale;
        /**
         * Set to scale / width * height; for example, scale 0.2 on a 200x100 bitmap gives 0.1.
         */
        public float scaledHeight;

        private WatermarkItem() {

        }

        public WatermarkItem(byte[] data, int dataLength, int width, int height,
                             float posX, float posY, float scale, float scaledHeight) {
            this.data = data;
            this.dataLength = dataLength;
            this.width = width;
            this.height = height;
            this.posX = posX;
            this.posY = posY;
            this.scale = scale;
            this.scaledHeight = scaledHeight;
        }
    }

    /**
     * Guards only pendingWatermarks; initialized is volatile and is read outside the lock.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final ArrayList<WatermarkItem> pendingWatermarks = new ArrayList<>();
    /**
     * Becomes true on the first flush that finds items and is cleared by destroy; while false,
     * applyWatermark returns its input buffer untouched.
     */
    private volatile boolean initialized = false;


    static {
        // Runs when the class loads, so the native libraries are present before any native method
        // here can be called.
        AlivcLivePushInstance.loadLibrariesOnce();
    }

    @CalledByNative
    private long mHandle = 0;

    private native void nativeInit(long rtc);

    private native void nativeAddWaterMark(byte[] data,
                                           int dataLength,
                                           int width,
                                           int height,
                                           float posX,
                                           float posY,
                                           float scale,
                                           float scaledHeight);

    private native void nativeDestroy();

    private native int nativeProcessWatermark(int input_texture, int width, int height);

    public int applyWatermark(int frameBuffer, int width, int height) {
        // Hands pending watermarks to native code before drawing them onto the frame
        flushPendingWatermarks();
        // Checked after the flush, so a watermark queued before the very first frame is
        // initialized and drawn on that same frame.
        if (!initialized) {
            return frameBuffer;
        }
        // The native result replaces the caller's buffer id as this method's return value.
        return nativeProcessWatermark(frameBuffer, width, height);
    }


    public int addWatermark(Bitmap bitmap, float posX, float posY, float scale) {
        String errorMsg = "";

        // Negative position or scale is rejected before the bitmap is inspected; both failure
        // branches log the message and return -1.
        if (posX < 0 || posY < 0 || scale < 0) {
            errorMsg = "invalid positions";
        } else if (bitmap == null || bitmap.isRecycled()) {
            errorMsg = "invalid bitmap, bitmap is null or bitmap is recycled!";
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Other pixel configs are copied into ARGB_8888, so the 4-bytes-per-pixel size below
            // matches the buffer copy; the caller's bitmap itself is not changed.
            Bitmap source = bitmap.getConfig() == Bitmap.Config.ARGB_8888
                    ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);

            // 4 bytes per pixel
            int size = width * height * 4;
            // For example, a 200x100 bitmap needs 80000 bytes.
            byte[] array = new byte[size];

            ByteBuffer byteBuffer = ByteBuffer.wrap(array);
            source.copyPixelsToBuffer(byteBuffer);
            WatermarkItem item = new WatermarkItem(array,
                    size,
                    width, height,
                    posX, posY, scale, scale / width * height);

            // Only the list append is held under the lock, so pixel conversion above never blocks
            // the drain in flushPendingWatermarks.
            lock.lock();
            pendingWatermarks.add(item);
            lock.unlock();
            return 0;
        }

        AlivcLog.e("AlivcRTCWatermarkManager", errorMsg);
        return -1;
    }

    private void flushPendingWatermarks() {
        // Takes a snapshot and clears the queue under the lock, then makes the native calls
        // outside it, so callers adding watermarks don't wait on native work.
        ArrayList<WatermarkItem> watermarkItems = new ArrayList<>();
        lock.lock();
        watermarkItems.addAll(pendingWatermarks);
        pendingWatermarks.clear();
        lock.unlock();

        if (watermarkItems.isEmpty()) {
            return;
        }

        // Native setup waits until there is something to add; an empty queue never triggers
        // nativeInit.
        if (!initialized) {
            nativeInit(0);
            initialized = true;
        }

        for (WatermarkItem item : watermarkItems) {
            // WatermarkItem entries are never null when queued by addWatermark; this skip only
            // guards the loop.
            if (item == null) {
                continue;
            }
            nativeAddWaterMark(item.data, item.dataLength,
                    item.width, item.height,
                    item.posX, item.posY,
                    item.scale, item.scaledHeight);
        }
    }

    public void destroy() {
        AlivcLog.i("AlivcRTCWatermarkManager", "destroy");
        lock.lock();
        // Discards anything still queued, so nothing added before destroy is applied afterward.
        pendingWatermarks.clear();
        lock.unlock();

        nativeDestroy();
        // Resetting the flag makes the next non-empty flush call nativeInit again.
        initialized = false;
    }

}
