/*
 * View animation that, on every frame, reads the pivot, three rotations and three translations
 * from its Transform chain at the interpolated progress, then builds the frame matrix from them
 * with a Camera. The camera is created in initialize, so applyTransformation depends on the
 * framework calling initialize first.
 */
package ui.transform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 自定义旋转动画
 */
public class Rotate3dAnimation extends Animation {

    public Camera camera;
    public Transform transform;

    /**
     * @param transform 动画轨迹
     */
    public Rotate3dAnimation(Transform transform) {
        this.transform = transform;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        float cx = transform.getPivotX(interpolatedTime);
        float cy = transform.getPivotY(interpolatedTime);

        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();

        // save and restore bracket this frame's rotations and translation so they do not build up
        // on the camera over later frames.
        camera.save();

        float rotateXDegrees = transform.getRotateX(interpolatedTime);
        float rotateYDegrees = transform.getRotateY(interpolatedTime);
        float rotateZDegrees = transform.getRotateZ(interpolatedTime);

        if (rotateXDegrees != 0.0f) {
            camera.rotateX(rotateXDegrees);
        }
        if (rotateYDegrees != 0.0f) {
            camera.rotateY(rotateYDegrees);
        }
        if (rotateZDegrees != 0.0f) {
            camera.rotateZ(rotateZDegrees);
        }

        float translateX = transform.getTranslateX(interpolatedTime);
        float translateY = transform.getTranslateY(interpolatedTime);
        float translateZ = transform.getTranslateZ(interpolatedTime);
        camera.translate(translateX, translateY, translateZ);

        camera.getMatrix(matrix);

        camera.restore();

        // Moving the pivot to the origin before the camera matrix and back afterwards makes the
        // rotation turn about (cx, cy) instead of the view's top-left corner.
        matrix.preTranslate(-cx, -cy);
        matrix.postTranslate(cx, cy);
    }
}
