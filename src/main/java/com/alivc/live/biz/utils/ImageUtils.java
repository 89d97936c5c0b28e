/*
 * Converts an image file or an existing Bitmap into an ImageInfo holding width, height, row stride
 * and a direct, native-order buffer of ARGB_8888 pixel bytes. fromPath decodes the file twice,
 * first bounds only to reject unreadable images and then the full bitmap, and recycles that bitmap
 * after conversion. fromBitmap leaves the caller's bitmap untouched. Both end in toImageInfo,
 * which copies the pixels and recycles only the temporary converted copy it may create. Failures,
 * OutOfMemoryError included, come back as null.
 */
package com.alivc.live.biz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ImageUtils {

    /**
     * A bitmap in another config, such as RGB_565, is first copied to ARGB_8888 so the buffer
     * holds 4 bytes per pixel. For a 100 by 50 ARGB_8888 bitmap, stride is 400 and the buffer
     * holds 20000 bytes, rewound to position 0 so getBufferRemaining equals the capacity.
     */
    @Nullable
    private static ImageInfo toImageInfo(@NonNull Bitmap slice) {
        Bitmap convertedBitmap = null;
        boolean needRecycleConverted = false;
        try {
            // Ensure we have ARGB_8888 format
            if (!Bitmap.Config.ARGB_8888.equals(slice.getConfig())) {
                convertedBitmap = slice.copy(Bitmap.Config.ARGB_8888, false);

                if (convertedBitmap == null) {
                    return null;
                }

                needRecycleConverted = true;
                slice = convertedBitmap;
            }

            int width = slice.getWidth();
            int height = slice.getHeight();
            int stride = slice.getRowBytes();
            int bytes = slice.getByteCount();

            if (bytes <= 0) {
                return null;
            }

            // A direct buffer lives outside the Java heap, and native order fixes how multi-byte
            // reads of it are interpreted.
            ByteBuffer msliceByteBuffer = ByteBuffer.allocateDirect(bytes);
            msliceByteBuffer.order(ByteOrder.nativeOrder());
            slice.copyPixelsToBuffer(msliceByteBuffer);
            msliceByteBuffer.rewind();

            return new ImageInfo(width, height, stride, msliceByteBuffer);

        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            // Always clean up converted bitmap if we created one
            if (needRecycleConverted && convertedBitmap != null && !convertedBitmap.isRecycled()) {
                convertedBitmap.recycle();
            }
        }
    }

    /**
     * A null or empty path, an unreadable file, content without positive bounds or a failed decode
     * each return null.
     */
    @Nullable
    public static ImageInfo fromPath(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // First, get just the dimensions without loading the bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        try (FileInputStream stream = new FileInputStream(path)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }

        // Check if we got valid dimensions
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        // Now decode the actual bitmap with proper config
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;
        try (FileInputStream stream = new FileInputStream(path)) {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            return null;
        } catch (OutOfMemoryError e) {
            return null;
        }

        if (bitmap == null) {
            return null;
        }

        // Convert bitmap to ImageInfo
        ImageInfo result = toImageInfo(bitmap);

        // Always recycle the decoded bitmap
        bitmap.recycle();

        return result;
    }

    /**
     * Returns null for a null or recycled bitmap; the caller keeps ownership, and this bitmap is
     * never recycled here.
     */
    @Nullable
    public static ImageInfo fromBitmap(@Nullable Bitmap bmp) {
        if (bmp == null) {
            return null;
        }

        if (bmp.isRecycled()) {
            return null;
        }

        return toImageInfo(bmp);
    }


    /**
     * Immutable result of the conversion; the buffer is null only when a caller builds one with
     * null, since toImageInfo always supplies a buffer.
     */
    public static class ImageInfo {
        public final int width;
        public final int height;
        public final int stride;
        private final ByteBuffer buffer;

        public ImageInfo(int width, int height, int stride, @Nullable ByteBuffer buffer) {
            this.width = width;
            this.height = height;
            this.stride = stride;
            this.buffer = buffer;
        }

        /**
         * Gets the capacity of the buffer.
         * Returns 0 if buffer is null.
         */
        public int getBufferCapacity() {
            return buffer != null ? buffer.capacity() : 0;
        }

        /**
         * Gets the byte buffer containing the image data.
         * May return null.
         */
        @Nullable
        public ByteBuffer getBuffer() {
            return buffer;
        }

        /**
         * Gets the number of remaining bytes in the buffer from current position.
         * Returns 0 if buffer is null.
         */
        public int getBufferRemaining() {
            return buffer != null ? buffer.remaining() : 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "ImageInfo{"
                    + "width=" + width
                    + ", height=" + height
                    + ", stride=" + stride
                    + ", bufferSize=" + getBufferCapacity()
                    + ", bufferRemaining=" + getBufferRemaining()
                    + ", bufferIsNull=" + (buffer == null)
                    + '}';
        }
    }

}
