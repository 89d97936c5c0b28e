/*
 * Moves a view along a Path as a view Animation. On each frame the interpolated time picks a
 * distance along the path's measured length, and PathMeasure gives the point and tangent there.
 * The transformation matrix is translated to that point times scale, and is first rotated to
 * follow the tangent when shouldRotate is set.
 */
package animation;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 路径动画
 * <pre>
 *
 * - 示例代码
 *   view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
 *
 *   int translationX = 30;
 *   int translationY = 30;
 *
 *   Path path = new Path();
 *   path.moveTo(view.getTranslationX(), view.getTranslationY());
 *   path.lineTo(translationX * 8, translationY * 8);
 *
 *   PathAnimation pathAnimation = new PathAnimation(path, 1, false, 0, 0);
 *   pathAnimation.setDuration(1500);
 *   pathAnimation.setFillAfter(true);
 *
 *   view.startAnimation(pathAnimation);
 *
 * </pre>
 */
public class PathAnimation extends Animation {
    /**
     * 动画路径
     */
    public Path path;
    /**
     * 路径测量对象
     */
    public PathMeasure measure;
    /**
     * 是否需要旋转角度
     */
    public boolean shouldRotate;

    /**
     * View 的宽高
     */
    public int width, height;
    /**
     * 坐标缩放比例及路径长度
     */
    public float scale, length;
    /**
     * 路径上的坐标和切线
     */
    public float[] position, tangent;

    public PathAnimation(Path path) {
        this(path, 1f);
    }

    public PathAnimation(Path path, float scale) {
        this(path, scale, false, 0, 0);
    }

    public PathAnimation(Path path, float scale, boolean shouldRotate, int width, int height) {
        this.path = path;
        this.scale = scale;
        this.measure = new PathMeasure(path, false);
        this.position = new float[2];
        this.tangent = new float[2];
        // Length is measured once, over the path's first contour with forceClosed false, so later
        // edits to the path are not reflected.
        this.length = measure.getLength();
        this.width = width;
        this.height = height;
        this.shouldRotate = shouldRotate;
    }

    public final float getTangentAngle() {
        // atan2 of the tangent converted to degrees; for example, a tangent of (0, 1) gives 90.
        return (float) Math.toDegrees(Math.atan2(tangent[1], tangent[0]));
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // An interpolated time of 0.5 on a path 200 long asks for the point at distance 100.
        measure.getPosTan(length * interpolatedTime, position, tangent);
        Matrix matrix = t.getMatrix();
        if (shouldRotate) {
            // setRotate replaces the matrix with a rotation about the view centre (width 100 and
            // height 60 give pivot 50, 30); postTranslate then applies the path offset after the
            // rotation.
            matrix.setRotate(getTangentAngle(), width >> 1, height >> 1);
        }
        // Scale applies to the path coordinates only, not to the view's size.
        matrix.postTranslate(position[0] * scale, position[1] * scale);
    }
}
