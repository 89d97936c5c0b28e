/*
 * Lottie view that drops drawable invalidations arriving sooner than a frame interval derived from
 * a configured fps (the XML attribute mlav_fps or setFps, default 10), and gates its D() override
 * on the resumeOnAttach flag. v() sets the flag only when s() returns true, and w() clears it. D()
 * forwards to the parent only while the flag is set, then clears it. forcePauseAnimation() ignores
 * the flag and calls the parent's D() directly.
 */
package app.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.IntRange;

import com.airbnb.lottie.LottieAnimationView;
import com.talvetra.momo.android.R;

public class FpsLimitedLottieView extends LottieAnimationView {
    public static final int DEFAULT_FPS = 10;

    public FpsLimitedLottieView(Context context) {
        this(context, null);
    }

    public FpsLimitedLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpsLimitedLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without XML attributes the interval keeps its field default of 100 ms (1000 / 10).
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MomoLottieAnimationView);
        if (ta == null) {
            return;
        }
        setFps(ta.getInt(R.styleable.MomoLottieAnimationView_mlav_fps, DEFAULT_FPS));
        ta.recycle();
    }

    /**
     * Set only by a v() call that went through to the parent; cleared by w() and by every D()
     * call.
     */
    public boolean resumeOnAttach = false;

    // 只有通过 v() 开始的播放才会被暂停
    @Override
    public void D() {
        if (resumeOnAttach) {
            super.D();
        }
        resumeOnAttach = false;
    }

    public void forcePauseAnimation() {
        super.D();
    }

    public long lastInvalidateTime = 0;
    public int frameIntervalMs = 1000 / DEFAULT_FPS;

    // 按帧间隔限制重绘频率
    @Override
    public void invalidateDrawable(Drawable dr) {
        long now = SystemClock.uptimeMillis();
        // The comparison is strict: at 10 fps, a call exactly 100 ms after the last accepted one
        // is dropped and a call at 101 ms passes. Dropped calls are not retried, so the drawable
        // waits for its next invalidation.
        if (now - lastInvalidateTime > frameIntervalMs) {
            super.invalidateDrawable(dr);
            lastInvalidateTime = now;
        }
    }

    public void setFps(@IntRange(from = 1, to = 60) int fps) {
        if (fps <= 0) {
            throw new IllegalStateException("fps must be more than 0");
        }
        if (fps > 60) {
            fps = 60;
        }
        // Integer division: 60 fps gives 16 ms, 7 fps gives 142 ms.
        this.frameIntervalMs = 1000 / fps;
    }

    @Override
    public void v() {
        if (s()) {
            super.v();
            resumeOnAttach = true;
        }
    }

    @Override
    public void w() {
        super.w();
        resumeOnAttach = false;
    }
}
