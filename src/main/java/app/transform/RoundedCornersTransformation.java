/*
 * A Glide bitmap transformation that center-crops the source to the requested output aspect ratio.
 * It paints the crop through a BitmapShader clipped by a rounded-rectangle path, with its own
 * radius for each corner. Radii are given in output pixels and rescaled into source pixels,
 * because the result keeps the crop's source resolution. The output bitmap comes from Glide's pool
 * and is returned wrapped so it can go back to that pool.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public BitmapPool bitmapPool;

    public float topLeftRadius;
    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;

    public boolean hasTopLeft, hasBottomLeft, hasTopRight, hasBottomRight;

    /**
     * Glide's bitmap pool is fetched once here. A zero radius leaves that corner square.
     */
    public RoundedCornersTransformation(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.topLeftRadius = topLeftRadius;

        if (topLeftRadius != 0.0f) hasTopLeft = true;

        this.bottomLeftRadius = bottomLeftRadius;
        if (bottomLeftRadius != 0.0f) hasBottomLeft = true;

        this.topRightRadius = topRightRadius;
        if (topRightRadius != 0.0f) hasTopRight = true;

        this.bottomRightRadius = bottomRightRadius;
        if (bottomRightRadius != 0.0f) hasBottomRight = true;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();

        // 缩放后的尺寸
        int scaledWidth;
        int scaledHeight;
        // Source 1000x800 with output 400x200 gives a 1000x500 crop. A 1000x300 source would need
        // height 500, which exceeds 300, so the crop becomes 600x300.
        if (outWidth > outHeight) {
            scaledWidth = bitmap.getWidth();
            scaledHeight = (int) (bitmap.getWidth() * (outHeight / (float) outWidth));

            // 重新调整 fitCenter
            if (scaledHeight > bitmap.getHeight()) {
                scaledHeight = bitmap.getHeight();
                scaledWidth = (int) (bitmap.getHeight() * (outWidth / (float) outHeight));
            }

        } else if (outWidth < outHeight) {
            scaledHeight = bitmap.getHeight();
            scaledWidth = (int) (bitmap.getHeight() * (outWidth / (float) outHeight));

            // 重新调整 fitCenter
            if (scaledWidth > bitmap.getWidth()) {
                scaledWidth = bitmap.getWidth();
                scaledHeight = (int) (bitmap.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            // Square output uses the shorter source side for both sides.
            scaledWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scaledHeight = scaledWidth;
        }

        // Converts output-pixel radii to crop pixels. For a 1000x500 crop shown at height 200 the
        // factor is 2.5, so radius 10 becomes 25.
        float topLeftRadius = this.topLeftRadius * (scaledHeight / (float) outHeight);
        float bottomLeftRadius = this.bottomLeftRadius * (scaledHeight / (float) outHeight);
        float topRightRadius = this.topRightRadius * (scaledHeight / (float) outHeight);
        float bottomRightRadius = this.bottomRightRadius * (scaledHeight / (float) outHeight);

        Bitmap inBitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (inBitmap == null) inBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(inBitmap);

        Paint paint = new Paint();

        Shader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // Offsets that center the crop inside the source, for example (0, 150) for the 1000x800
        // source. The shader is shifted back by them.
        int x = (bitmap.getWidth() - scaledWidth) / 2;
        int y = (bitmap.getHeight() - scaledHeight) / 2;

        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The path spans the whole output bitmap, so only the areas cut off by the corners are
        // left unpainted by this draw.
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());

        float[] radius = new float[]{
                topLeftRadius, topLeftRadius,      // Top-Left
                topRightRadius, topRightRadius,    // Top-Right
                bottomRightRadius, bottomRightRadius, // Bottom-Right
                bottomLeftRadius, bottomLeftRadius  // Bottom-Left
        };


        Path path = new Path();
        path.addRoundRect(rectF, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // recycled.
        return BitmapResource.obtain(inBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
