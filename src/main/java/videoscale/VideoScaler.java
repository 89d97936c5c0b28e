/*
 * Builds an android.graphics.Matrix that scales video content inside a view, for each scaling mode
 * chosen by getScaledMatrix. Scale factors are relative to content that already spans the whole
 * view, so factors of 1 and 1 leave it filling the view. fit and fill pick the smaller or larger
 * view-to-video ratio, stretch restores the video's own size, and pivotMatrix applies the result
 * about one of nine view anchor points. customRect and cropCenter build their matrices directly.
 */
package videoscale;

import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.Nullable;

public class VideoScaler {
    public Size viewSize;
    public Size videoSize;
    /**
     * Only read by customRect(); when it is null, that mode falls back to cropCenter().
     */
    public RectF customRect;

    public VideoScaler(Size viewSize, Size videoSize) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
    }

    /**
     * @param customRect 只有当需要填充传入的CustomRect bound矩形的时候，需要传入customRect(其他模式传customRect没有任何效果)，
     *                   且这里的rect是相对播放器在y轴上为0，x为左侧的坐标的rect，在播放器view自己的坐标系。
     */
    public VideoScaler(Size viewSize, Size videoSize, @Nullable RectF customRect) {
        this.viewSize = viewSize;
        this.videoSize = videoSize;
        this.customRect = customRect;
    }

    public final Matrix fitStart() {
        // Scaling about the view origin leaves the fitted content anchored at the top-left.
        return fitWithPivot(1);
    }

    public final Matrix fitCenter() {
        return fitWithPivot(5);
    }

    public final Matrix fitEnd() {
        return fitWithPivot(9);
    }

    public final Matrix stretch() {
        // Scaling the view-sized content by video/view on each axis restores the video's own size.
        // For a 500x500 video in a 1000x500 view this gives 0.5 and 1, so 1000x500 becomes 500x500
        // about the top-left.
        return pivotMatrix((float) videoSize.getWidth() / viewSize.getWidth(),
                (float) videoSize.getHeight() / viewSize.getHeight(),
                1);
    }

    public final Matrix stretchWithPivot(int pivotPoint) {
        return pivotMatrix((float) videoSize.getWidth() / viewSize.getWidth(),
                (float) videoSize.getHeight() / viewSize.getHeight(),
                pivotPoint);
    }

    public final Matrix centerCrop() {
        float desiredAspect = (1.0f * viewSize.getWidth()) / viewSize.getHeight();
        float originAspect = (1.0f * videoSize.getWidth()) / videoSize.getHeight();
        // Compares aspect ratios. A 1000x500 view (2.0) with a 500x500 video (1.0) fails the test
        // and fills about the center; a video wider than the view takes fitCenter.
        if (originAspect > desiredAspect) {
            return fitCenter();
        } else {
            return fillWithPivot(5);
        }
    }

    public final Matrix centerInside() {
        // When the video fits in the view on both axes, it is shown centered at its own size;
        // otherwise it is fitted.
        if ((videoSize.getWidth() <= viewSize.getWidth()) && (videoSize.getHeight() <= viewSize.getHeight())) {
            return stretchWithPivot(5);
        }
        return fitCenter();
    }

    public final Matrix startInside() {
        if ((videoSize.getWidth() <= viewSize.getWidth()) && (videoSize.getHeight() <= viewSize.getHeight())) {
            return stretchWithPivot(1);
        }
        return fitStart();
    }

    public final Matrix endInside() {
        if ((videoSize.getWidth() <= viewSize.getWidth()) && (videoSize.getHeight() <= viewSize.getHeight())) {
            return stretchWithPivot(9);
        }
        return fitEnd();
    }

    public final Matrix original() {
        // Identity scale about the top-left, so the content keeps filling the view.
        return pivotMatrix(1, 1, 1);
    }

    // pivotPoint 1-9 依次为：左上、左中、左下、中上、中心、中下、右上、右中、右下
    public final Matrix pivotMatrix(float scaleX, float scaleY, int pivotPoint) {
        // The pivot coordinates come from the view size, so scaling about them keeps that point of
        // the view fixed. Values outside 1-9 throw IllegalArgumentException.
        switch (pivotPoint) {
            case 1:
                return scaleMatrix(scaleX, scaleY, 0, 0);
            case 2:
                return scaleMatrix(scaleX, scaleY, 0, viewSize.getHeight() / 2.0f);
            case 3:
                return scaleMatrix(scaleX, scaleY, 0, viewSize.getHeight());
            case 4:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2.0f, 0);
            case 5:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2.0f, viewSize.getHeight() / 2.0f);
            case 6:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth() / 2.0f, viewSize.getHeight());
            case 7:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth(), 0);
            case 8:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth(), viewSize.getHeight() / 2.0f);
            case 9:
                return scaleMatrix(scaleX, scaleY, viewSize.getWidth(), viewSize.getHeight());
            default:
                throw new IllegalArgumentException("Illegal PivotPoint");
        }
    }

    public final Matrix fillWithPivot(int pivotPoint) {
        float originWidth = viewSize.getWidth();
        float originHeight = viewSize.getHeight();

        float destWidth = videoSize.getWidth();
        float destHeight = videoSize.getHeight();

        float widthScale = originWidth / destWidth;
        float heightScale = originHeight / destHeight;

        // Taking the larger ratio covers the view on both axes. A 1000x500 view with a 500x500
        // video gives ratios 2 and 1 and scale 2, so scaleX is 1 and scaleY is 2, and the content
        // becomes 1000x1000, cropped by the view.
        float scale = Math.max(widthScale, heightScale);

        float scaleX = scale / widthScale;
        float scaleY = scale / heightScale;
        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    public final Matrix fitWithPivot(int pivotPoint) {
        float originWidth = viewSize.getWidth();
        float originHeight = viewSize.getHeight();

        float destWidth = videoSize.getWidth();
        float destHeight = videoSize.getHeight();

        float widthScale = originWidth / destWidth;
        float heightScale = originHeight / destHeight;

        // The smaller ratio keeps the whole video visible. A 1000x500 view with a 500x500 video
        // gives ratios 2 and 1 and scale 1, so scaleX is 0.5 and scaleY is 1, and the content
        // becomes 500x500.
        float scale = Math.min(widthScale, heightScale);

        float scaleX = scale / (originWidth / destWidth);
        float scaleY = scale / (originHeight / destHeight);

        return pivotMatrix(scaleX, scaleY, pivotPoint);
    }

    /**
     * 特殊的，当需要填充指定矩形区域的时候，需要传入customRect(其他模式传customRect没有任何效果)
     * 这里的customRect，是相对playerView，左上角为原点（0，0）的坐标。
     */
    public final Matrix customRect() {
        // A zero view dimension returns null before any division by it.
        if (viewSize.getWidth() == 0 || viewSize.getHeight() == 0) {
            return null;
        }

        if (customRect != null) {
            final Matrix src = new Matrix();
            float oX = (float) videoSize.getWidth() / viewSize.getWidth();
            float oY = (float) videoSize.getHeight() / viewSize.getHeight();

            // Both steps are pre-concatenated, so points are translated first and then scaled,
            // mapping the rect onto the whole view. With view and video both 1000x500 and rect
            // 100,50,600,300: oX and oY are 1, the scales are 2 and 2, and the shifts are -100 and
            // -50, so corner 600,300 becomes 500,250 and then 1000,500.
            float scaleX = videoSize.getWidth() / (customRect.right - customRect.left);
            float scaleY = videoSize.getHeight() / (customRect.bottom - customRect.top);
            src.preScale(scaleX, scaleY);//方法preTranslate是对目标进行移动，所以需要算出应为点处需要移动的坐标
            float sX = 0.0f - customRect.left / oX;
            float sY = 0.0f - customRect.top / oY;
            src.preTranslate(sX, sY);
            return src;
        } else {
            return cropCenter();
        }
    }

    public final Matrix cropCenter() {
        if (viewSize.getHeight() == 0 || viewSize.getWidth() == 0) {
            return null;
        }

        Matrix matrix = new Matrix();
        float wFactor = (float) viewSize.getWidth() / videoSize.getWidth();
        float hFactor = (float) viewSize.getHeight() / videoSize.getHeight();
        float maxFactor = Math.max(wFactor, hFactor);

        // Points are transformed in reverse order of building: the video-to-view prescale, then
        // the centering shift, then the larger factor about the view center. For a 1000x500 view
        // and 500x500 video, the factors are 2 and 1 and the shifts 250 and 0. Corner 0,0 ends at
        // 0,-250 and corner 1000,500 at 1000,750, filling the width and cropping the height.
        int sX = (viewSize.getWidth() - videoSize.getWidth()) / 2;
        int sY = (viewSize.getHeight() - videoSize.getHeight()) / 2;
        matrix.preTranslate(sX, sY);
        float preScaleX = videoSize.getWidth() / (float) viewSize.getWidth();
        float preScaleY = videoSize.getHeight() / (float) viewSize.getHeight();
        matrix.preScale(preScaleX, preScaleY);
        // The shift and this pivot use integer division, so an odd difference or size drops the
        // half pixel.
        matrix.postScale(maxFactor, maxFactor, viewSize.getWidth() /2, viewSize.getHeight() /2);

        return matrix;
    }

    public final Matrix scaleMatrix(float scaleX, float scaleY, float px, float py) {
        Matrix matrix = new Matrix();
        // setScale replaces any earlier state with a scale about px, py.
        matrix.setScale(scaleX, scaleY, px, py);
        return matrix;
    }

    public Matrix getScaledMatrix(int scalableType) {
        // Codes not listed, including 10-15 and 26-31, return null, as does code 40 when a view
        // dimension is zero.
        switch (scalableType) {
            case 1:
                return stretch();
            case 2:
                return original();
            case 3:
                return fitStart();
            case 4:
                return fitCenter();
            case 5:
                return fitEnd();
            // 6-9、16-20：依次以 pivotPoint 1-9 为支点拉伸
            case 6:
                return stretchWithPivot(1);
            case 7:
                return stretchWithPivot(2);
            case 8:
                return stretchWithPivot(3);
            case 9:
                return stretchWithPivot(4);
            case 16:
                return stretchWithPivot(5);
            case 17:
                return stretchWithPivot(6);
            case 18:
                return stretchWithPivot(7);
            case 19:
                return stretchWithPivot(8);
            case 20:
                return stretchWithPivot(9);
            // 21-25、32-35：依次以 pivotPoint 1-9 为支点填充
            case 21:
                return fillWithPivot(1);
            case 22:
                return fillWithPivot(2);
            case 23:
                return fillWithPivot(3);
            case 24:
                return fillWithPivot(4);
            case 25:
                return fillWithPivot(5);
            case 32:
                return fillWithPivot(6);
            case 33:
                return fillWithPivot(7);
            case 34:
                return fillWithPivot(8);
            case 35:
                return fillWithPivot(9);
            case 36:
                return startInside();
            case 37:
                return centerInside();
            case 38:
                return endInside();
            case 39:
                return centerCrop();
            case 40:
                return customRect();
            default:
                return null;
        }
    }
}
