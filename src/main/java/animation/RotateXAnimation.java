package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateXAnimation extends Animation {
    public int depth;
    public float fromDegrees;
    public float toDegrees;
    public Camera camera;

    public RotateXAnimation(int depth) {
        this(depth, 90.0f, 0.0f);
    }

    public RotateXAnimation(int depth, float fromDegrees, float toDegrees) {
        this.camera = new Camera();
        this.depth = depth;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        this.camera.save();
        float degrees = this.fromDegrees + ((this.toDegrees - this.fromDegrees) * interpolatedTime);
        this.camera.rotateX(degrees);
        Matrix trans = transformation.getMatrix();
        this.camera.getMatrix(trans);
        trans.preTranslate(0.0f, -this.depth);
        trans.postTranslate(0.0f, this.depth);
        this.camera.restore();
    }
}
