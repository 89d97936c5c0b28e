/*
 * A single Matrix maps the image's own pixels onto the view, and a frame rectangle in view
 * coordinates marks the crop area. layoutFrame recomputes the frame and refits the image whenever
 * the size, padding, ratio or image changes, and this resets any zoom or pan. Touch input feeds
 * both the pinch detector and single-finger drags, and every change passes through
 * keepFrameCovered. getCroppedInfo inverts the matrix to read the frame back in image pixels and
 * draws that part into a new bitmap.
 */
package com.dd.base.albums;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Pair;

/**
 * Shows an image under a crop frame of a fixed aspect ratio (a circle in round mode), centred
 * inside the crop padding; the image is dragged and pinched under the frame and always covers it.
 */
public class ImageCropView extends AppCompatImageView {
    /**
     * The one matrix that every gesture posts onto; it is handed to setImageMatrix after each
     * change.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Held in view coordinates; it stays empty until the view has a positive size inside its
     * padding.
     */
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Defaults to 1:1; only positive values replace it.
     */
    private int ratioWidth = 1;
    private int ratioHeight = 1;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean roundCropMode;
    /**
     * The previous touch position, kept for every event so that a drag moves the image by the
     * change since the last event.
     */
    private float lastX, lastY;

    public ImageCropView(Context context) {
        this(context, null);
    }

    public ImageCropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; keepFrameCovered then undoes any shrink
                // below the frame.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setImageFilePath(@Nullable String path) {
        if (path != null) setImageBitmap(BitmapFactory.decodeFile(path));
    }

    public void setCropRatio(int width, int height) {
        setAspectRatio(width, height);
    }

    public void setAspectRatio(int width, int height) {
        // Zero or negative sides are ignored, and the previous ratio stays.
        if (width <= 0 || height <= 0) return;
        ratioWidth = width;
        ratioHeight = height;
        // Re-laying out refits the image to the frame, so any zoom or drag the user has made is
        // lost; the same holds for padding and image changes.
        layoutFrame();
    }

    public void setCropPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        layoutFrame();
    }

    public boolean getRoundCropMode() {
        return roundCropMode;
    }

    public void setRoundCropMode(boolean roundCropMode) {
        this.roundCropMode = roundCropMode;
        // Only the overlay changes. The frame keeps the ratio's rectangle, so with a ratio other
        // than 1:1 the round mask is an oval.
        invalidate();
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // This can also be reached before the view has a size; layoutFrame then stops at its size
        // check.
        layoutFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** Centres the largest frame of the ratio inside the padding and fits the image to cover it. */
    private void layoutFrame() {
        float width = getWidth() - paddingLeft - paddingRight;
        float height = getHeight() - paddingTop - paddingBottom;
        if (width <= 0 || height <= 0) return;
        // Example: a 1080x1920 area at 3:4 gives a frame min(1080, 1440) = 1080 wide and 1440
        // high, placed 240 from the top.
        float frameWidth = Math.min(width, height * ratioWidth / ratioHeight);
        float frameHeight = frameWidth * ratioHeight / ratioWidth;
        float left = paddingLeft + (width - frameWidth) / 2;
        float top = paddingTop + (height - frameHeight) / 2;
        frame.set(left, top, left + frameWidth, top + frameHeight);
        Drawable drawable = getDrawable();
        // With no image, or an image without an intrinsic size, only the frame moves.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Taking the larger scale makes the image cover the frame on both axes. For example, a
            // 2000x1000 image in that frame scales by max(0.54, 1.44) = 1.44 to 2880x1440, then
            // shifts left by 900 and down by 240 to centre.
            float scale = Math.max(frameWidth / drawable.getIntrinsicWidth(), frameHeight / drawable.getIntrinsicHeight());
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(frame.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                    frame.centerY() - drawable.getIntrinsicHeight() * scale / 2);
            setImageMatrix(imageMatrix);
        }
        invalidate();
    }

    /** The image's bounds on screen under the current matrix, or null without an image. */
    @Nullable
    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) return null;
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the intrinsic rectangle through the matrix, allocating a new RectF on each call.
        imageMatrix.mapRect(bounds);
        return bounds;
    }

    /** Scales the image up and moves it back until it covers the whole frame again. */
    private void keepFrameCovered() {
        RectF bounds = imageBounds();
        if (bounds == null || bounds.width() <= 0 || bounds.height() <= 0) return;
        // A value above 1 means the image is narrower or shorter than the frame; scaling by it
        // about the frame's centre restores cover before the edges are checked.
        float scale = Math.max(frame.width() / bounds.width(), frame.height() / bounds.height());
        if (scale > 1f) {
            imageMatrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            bounds = imageBounds();
        }
        // After the scaling step the image is at least as large as the frame, so at most one edge
        // per axis can leave a gap. Example: with the frame from 0 to 1080, an image whose left
        // edge is at 50 gives dx = -50, and one whose right edge is at 1000 gives dx = 80.
        float dx = bounds.left > frame.left ? frame.left - bounds.left : Math.max(0, frame.right - bounds.right);
        float dy = bounds.top > frame.top ? frame.top - bounds.top : Math.max(0, frame.bottom - bounds.bottom);
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including the events that are used for dragging.
        scaleDetector.onTouchEvent(event);
        // The image is dragged only when exactly one pointer is down and no pinch is in progress.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
            imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepFrameCovered();
        }
        // Updated on every action, touch-down included, so the first move is measured from the
        // touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout there is no frame, so no overlay is drawn.
        if (frame.isEmpty()) return;
        Path mask = new Path();
        // Even-odd filling leaves the frame shape, which lies inside the full-view rectangle, as a
        // hole, so only the area outside the frame is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (roundCropMode) {
            mask.addOval(frame, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawOval(frame, borderPaint);
        } else {
            mask.addRect(frame, Path.Direction.CW);
            canvas.drawPath(mask, maskPaint);
            canvas.drawRect(frame, borderPaint);
        }
    }

    /**
     * The frame's area in the image's own pixels, and that area cut out of the image; null
     * without an image.
     */
    @Nullable
    public Pair<RectF, Bitmap> getCroppedInfo() {
        Drawable drawable = getDrawable();
        // Returns null when there is no image or no frame yet.
        if (drawable == null || frame.isEmpty()) return null;
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF area = new RectF(frame);
        // The inverse takes the frame back into image pixels. With the 1.44 scale and the shift of
        // -900, 240 from above, the frame 0, 240, 1080, 1680 maps to 625, 0, 1375, 1000, an area
        // of 750x1000 that is still 3:4.
        inverse.mapRect(area);
        // Rounded, and at least 1 pixel each way, because createBitmap needs positive sizes.
        int width = Math.max(1, Math.round(area.width()));
        int height = Math.max(1, Math.round(area.height()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by the area's corner puts that corner at the bitmap's origin, and
        // drawing at intrinsic size copies the pixels unscaled. In round mode the bitmap is still
        // the whole rectangle.
        canvas.translate(-area.left, -area.top);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return new Pair<>(area, bitmap);
    }
}
