/*
 * ImageView that draws its bitmap itself, fitted and centred in the view, and can turn it around
 * the vertical axis by a given angle using a Camera. onDraw takes the bitmap from the current
 * BitmapDrawable and builds a fit matrix from the size stored in onSizeChanged. It then appends a
 * centre-pivoted Y rotation when rotateDegree is not -1.
 */
package com.talvetra.biz.giftlib.gift.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.widget2.SafeImageView;

/**
 * 礼物图片，支持绕Y轴的3D翻转
 */
public class GiftImageView extends SafeImageView {
    /**
     * Y轴旋转角度，-1 表示不旋转
     */
    public float rotateDegree = -1;

    public Camera camera;

    /**
     * Cached from the drawable and cleared by setImageDrawable, so the next draw fetches the new
     * one.
     */
    public Bitmap bitmap;

    /**
     * Reset and rebuilt on every draw.
     */
    public Matrix drawMatrix;
    public Matrix rotateMatrix;
    public int viewWidth;
    public int viewHeight;

    public GiftImageView(Context context) {
        this(context, null);
    }

    public GiftImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMatrices();
    }

    /**
     * A drawable that is not a BitmapDrawable, or no drawable at all, throws inside the try and
     * leaves bitmap null; onDraw then draws nothing.
     */
    private Bitmap getBitmap() {
        try {
            if (bitmap == null) {
                bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            }
        } catch (Exception e) {
            // 不是 BitmapDrawable 时不绘制
        }
        return bitmap;
    }

    public final void initMatrices() {
        camera = new Camera();
        drawMatrix = new Matrix();
        rotateMatrix = new Matrix();
    }

    /**
     * Scales the bitmap to fit inside the view, keeping its aspect ratio, and centres it. For
     * example, a 100 x 50 bitmap in a 200 x 200 view is scaled by 2 and drawn from 0,50 to
     * 200,150.
     */
    public final void updateMatrix() {
        if (bitmap != null) {
            RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            drawMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
    }

    /**
     * super.onDraw is not called, so only the bitmap drawn here appears.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.bitmap = getBitmap();
        drawMatrix.reset();
        updateMatrix();
        if (rotateDegree != -1) {
            camera.save();
            camera.rotateY(rotateDegree);
            camera.getMatrix(rotateMatrix);
            camera.restore();
            if (viewWidth != 0 && viewHeight != 0) {
                // Camera rotation pivots on the origin, so the matrix is shifted by half the size
                // before and shifted back after, to pivot on the centre. Unary minus applies
                // before the shift, e.g. a width of 201 gives -101 before and 100 after.
                rotateMatrix.preTranslate(-viewWidth >> 1, -viewHeight >> 1);
                rotateMatrix.postTranslate(viewWidth >> 1, viewHeight >> 1);
            }
        }
        drawMatrix.postConcat(rotateMatrix);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, drawMatrix, null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = null;
    }

    /**
     * Redraws at once with the new angle; -1 skips the rotation step.
     */
    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
        invalidate();
    }


}
