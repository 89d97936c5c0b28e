/*
 * Builds hidden ring views with anti-aliased fill and outline paints, and reveals a row of views
 * with staggered rotations. Each view swings from -60 to 0 degrees about a pivot at half the
 * screen width and 1.5 screen heights, measured in the view's own coordinates. The first view
 * starts at once, and later ones are posted through MomoMainThreadExecutor under the given tag.
 * Only the last animation carries the caller's listener.
 */
package app.spinner;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.ColorInt;

import app.util7.ResourceUtils;
import com.talvetra.welrenix.MomoMainThreadExecutor;

public class SpinnerFactory
{
    public static RingView createRingView(Context context,
                                          @ColorInt int fillColor,
                                          @ColorInt int strokeColor,
                                          int strokeWidth) {
        Paint fillPaint = new Paint();
        Paint strokePaint = new Paint();

        fillPaint.setAntiAlias(true);
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint.setColor(fillColor);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);

        // The view starts invisible, and startStaggered makes it visible when its animation
        // begins.
        return new RingView(context, fillPaint, strokePaint);
    }

    /*
     * 회전 애니메이션 생성
     * */
    public static Animation createRotateAnimation(long duration){
        //현재 전체 width 길이를 가져옴
        int xOffset = ResourceUtils.getScreenWidth();
        //전체 height 길이의 1.5 배
        int yOffset = (int) (ResourceUtils.getScreenHeight() * 1.5);
        //전체 width 길이의 1/2
        int pivotXOffset = xOffset >> 1;

        /**
         * fromdegrees
         * todegrees
         * pivotXType
         * pivotXValue
         * pivotYType
         * pivotYValue
         * */
        Animation animation = new RotateAnimation(-60,
                                                  0,
                                                  Animation.ABSOLUTE,
                                                  pivotXOffset,
                                                  Animation.ABSOLUTE,
                                                  yOffset);
        // The start angle and pivot are fixed, so only the duration changes from call to call.
        animation.setDuration(duration);

        return animation;
    }

    public static void startStaggered(
            final String tag,
            final Animation.AnimationListener al,
            final long delay,
            final long duration,
            final View... views)
    {
        // A null array does nothing, and an empty one skips the loop.
        if (views == null){
            return;
        }
        final int len = views.length;
        // One interpolator instance is shared by every animation created below.
        DecelerateInterpolator dce = new DecelerateInterpolator();

        for (int i= 0; i< len; i++) {
            final int index = i;
            // Each view gets its own animation, built from the same screen size and duration.
            final Animation animation = createRotateAnimation(duration);
            animation.setInterpolator(dce);

            if (index == 0){
                views[index].setVisibility(View.VISIBLE);
                views[index].startAnimation(animation);
            }else{
                // The offset grows with position: with a delay of 100, views 1 and 2 start after
                // 100 and 200.
                MomoMainThreadExecutor.postDelayed(tag, new Runnable() {
                    @Override
                    public void run() {
                        views[index].setVisibility(View.VISIBLE);
                        views[index].startAnimation(animation);
                    }
                }, i * delay);
            }

            if (index == len - 1){
                // Only the last-scheduled view's animation reports to the caller's listener.
                animation.setAnimationListener(al);
            }
        }
    }

}
