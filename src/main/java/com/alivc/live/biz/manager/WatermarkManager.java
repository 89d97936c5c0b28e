/*
 * Turns a watermark image, given as a file path or a Bitmap, plus a normalized position and width
 * into parameters for drawing it on the output frame. Both public entry points check their input,
 * decode the image through ImageUtils, and check the decoded pixels. They then share buildParams,
 * which derives a relative height from the image's aspect ratio, corrects it for the frame's
 * aspect ratio, and converts the top-left position into a center point. Every failure is logged
 * and yields null instead of an exception.
 */
package com.alivc.live.biz.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alivc.live.biz.utils.ImageUtils;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;

import java.nio.ByteBuffer;

import org.webrtc.utils.AlivcLog;

public class WatermarkManager {

    /**
     * Describes the output frame: orientation is compared with AlivcPreviewOrientationEnum values,
     * and width and height are used only as a ratio by adjustHeight.
     */
    public static class WatermarkSize {
        public final int orientation;
        public final int width;
        public final int height;

        public WatermarkSize(int orientation, int width, int height) {
            this.orientation = orientation;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Pixel buffer, size and stride come straight from the decoded image; position and size are
     * fractions of the frame, and posX/posY hold the center, not the corner.
     */
    public static class WatermarkParams {
        public final ByteBuffer pixels;
        public final int imageWidth;
        public final int imageHeight;
        public final int stride;
        public final float posX;
        public final float posY;
        public final float width;
        public final float height;
        public final String source;

        public WatermarkParams(
            ByteBuffer pixels, int imageWidth, int imageHeight, int stride,
            float posX, float posY, float width, float height, String source) {
            this.pixels = pixels;
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.stride = stride;
            this.posX = posX;
            this.posY = posY;
            this.width = width;
            this.height = height;
            this.source = source;
        }
    }

    /**
     * x and y must lie in [0,1] and width in (0,1]. A right edge past 1 only logs a warning, so x
     * 0.8 with width 0.3 passes. Height is derived later and never checked, so the bottom edge can
     * exceed 1.
     */
    private static boolean validateRect(float x, float y, float width) {
        if (x < 0.0f || x > 1.0f) {
            AlivcLog.e("LiveWatermarkManager", "Invalid watermark x coordinate: " + x + " (should be " + 0.0f + "-" + 1.0f + ")");
            return false;
        }
        if (y < 0.0f || y > 1.0f) {
            AlivcLog.e("LiveWatermarkManager", "Invalid watermark y coordinate: " + y + " (should be " + 0.0f + "-" + 1.0f + ")");
            return false;
        }
        if (width <= 0.0f || width > 1.0f) {
            AlivcLog.e("LiveWatermarkManager", "Invalid watermark width: " + width + " (should be " + 0.0f + "-" + 1.0f + ")");
            return false;
        }
        if (x + width > 1.0f) {
            AlivcLog.w("LiveWatermarkManager", "Watermark may exceed right boundary: x=" + x + ", width=" + width);
        }
        return true;
    }

    private static boolean isValidBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            AlivcLog.e("LiveWatermarkManager", "Invalid watermark bitmap: null");
            return false;
        }
        if (bitmap.isRecycled()) {
            AlivcLog.e("LiveWatermarkManager", "Invalid watermark bitmap: recycled");
            return false;
        }
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            AlivcLog.e("LiveWatermarkManager", "Invalid bitmap dimensions: " + bitmap.getWidth() + "x" + bitmap.getHeight());
            return false;
        }
        return true;
    }

    private static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            AlivcLog.e("LiveWatermarkManager", "Invalid watermark path: null or empty");
            return false;
        }
        return true;
    }

    /**
     * Only the two landscape enum values count; every other orientation value, recognized or not,
     * takes the portrait branch in adjustHeight.
     */
    private static boolean isLandscape(final int orientation) {
        return orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation() ||
            orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation();
    }

    /**
     * imageSource is used only to label log messages.
     */
    private static boolean isValidImageInfo(ImageUtils.ImageInfo imageInfo, String imageSource) {
        if (imageInfo == null) {
            AlivcLog.e("LiveWatermarkManager",
                "Failed to get image info from " + imageSource);
            return false;
        }

        if (imageInfo.width <= 0 || imageInfo.height <= 0) {
            AlivcLog.e("LiveWatermarkManager",
                "Invalid image dimensions from " + imageSource + ": " + imageInfo.width + "x" + imageInfo.height);
            return false;
        }

        if (imageInfo.getBuffer() == null) {
            AlivcLog.e("LiveWatermarkManager",
                "Invalid image buffer from " + imageSource + ": ByteBuffer is null");
            return false;
        }

        if (imageInfo.stride <= 0) {
            AlivcLog.e("LiveWatermarkManager",
                "Invalid image stride from " + imageSource + ": " + imageInfo.stride);
            return false;
        }

        return true;
    }

    // Rescales the relative height by the output frame's aspect ratio, which depends on its orientation.
    private static float adjustHeight(float height, final WatermarkSize watermarkSize) {
        try {
            if (isLandscape(watermarkSize.orientation)) {
                // Landscape example: 0.1 with a 1280-wide, 720-high frame gives 0.1*720/1280 =
                // 0.05625; portrait multiplies by width/height instead. The arithmetic is in
                // float, so no integer truncation occurs.
                height = height * watermarkSize.height / watermarkSize.width;
            } else {
                height = height * watermarkSize.width / watermarkSize.height;
            }
        } catch (Exception e) {
            AlivcLog.e("LiveWatermarkManager",
                "Error adjusting height for orientation: " + e.getMessage());
        }

        return height;
    }

    private static WatermarkParams buildParams(ImageUtils.ImageInfo imageInfo, float x, float y, float width, final WatermarkSize watermarkSize, String imageSource) {
        try {
            // Keeps the image's aspect ratio in relative units: a 200x100 image at width 0.2 gives
            // 0.1 before the frame correction.
            float height = imageInfo.height * width / imageInfo.width;

            // Computed only for the debug log below; it plays no part in the returned values.
            float originalRatio = (float) imageInfo.height / imageInfo.width;

            height = adjustHeight(height, watermarkSize);

            AlivcLog.d("LiveWatermarkManager", "Watermark dimensions calculation - originalRatio: " + originalRatio + ", requestedWidth: " + width + ", calculatedHeight: " + (imageInfo.height * width / imageInfo.width) + ", adjustedHeight: " + height);

            // Position is passed on as the watermark's center
            float coordX = x + width / 2;
            // Example: x 0.1, width 0.2 and adjusted height 0.1 give a center of (0.2, 0.15).
            float coordY = y + height / 2;
            AlivcLog.d("LiveWatermarkManager",
                "Calculated watermark parameters - source: " + imageSource +
                    ", imageSize: " + imageInfo.width + "x" + imageInfo.height +
                    ", dimensions: " + width + "x" + height +
                    ", coordinates: (" + coordX + "," + coordY + ")");

            return new WatermarkParams(imageInfo.getBuffer(), imageInfo.width, imageInfo.height, imageInfo.stride, coordX, coordY, width, height, imageSource);
        } catch (Exception e) {
            AlivcLog.e("LiveWatermarkManager",
                "Exception occurred while calculating watermark parameters from " + imageSource + ": " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static WatermarkParams createFromPath(String filepath, float x, float y, float width, final WatermarkSize watermarkSize) {
        if (!isValidPath(filepath)) {
            return null;
        }

        if (!validateRect(x, y, width)) {
            return null;
        }

        // Validation runs before decoding, so a bad path or rectangle never touches the file.
        ImageUtils.ImageInfo imageInfo = ImageUtils.fromPath(filepath);
        String imageSource = "path: " + filepath;

        if (!isValidImageInfo(imageInfo, imageSource)) {
            return null;
        }

        return buildParams(imageInfo, x, y, width, watermarkSize, imageSource);
    }

    public static WatermarkParams createFromBitmap(Bitmap bitmap, float x, float y, float width, final WatermarkSize watermarkSize) {
        if (!isValidBitmap(bitmap)) {
            return null;
        }

        if (!validateRect(x, y, width)) {
            return null;
        }

        // The bitmap is checked for null, recycled state and positive size before ImageUtils reads
        // it.
        ImageUtils.ImageInfo imageInfo = ImageUtils.fromBitmap(bitmap);
        // The label holds only the bitmap's dimensions and appears in logs and in
        // WatermarkParams.source.
        String imageSource = "bitmap: " + bitmap.getWidth() + "x" + bitmap.getHeight();

        if (!isValidImageInfo(imageInfo, imageSource)) {
            return null;
        }

        return buildParams(imageInfo, x, y, width, watermarkSize, imageSource);
    }
}
