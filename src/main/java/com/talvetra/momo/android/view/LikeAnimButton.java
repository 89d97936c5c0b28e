/*
 * Implements a like toggle view that draws one of two drawables, fitted to their aspect ratio
 * inside the padded content area. On a like it plays a property-animator sequence: the icon
 * shrinks, a ring on likeLayer grows and changes colour, the ringLayer's own animator runs, the
 * ring fades out and the icon scales back from 0 to 1. The constructors read attributes from an
 * optional referenced style first and then from the view's own attributes, so direct attributes
 * win. Until onMeasure has run, no bounds exist and setLiked only records the value and sets
 * pendingState; onMeasure then lays out every rect, sets measured and applies a pending liked
 * state. The animator set is built lazily, cached in currentAnimator, and rebuilt only after a
 * duration setter or a change of doRingAnimSameTime sets animatorDirty.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.talvetra.momo.android.R;

/**
 * 点赞按钮
 */
public class LikeAnimButton extends View
{
    public Drawable normalDrawable;
    public Drawable likedDrawable;

    /**
     * Draws the expanding ring; its ring radius, inside radius, colour and alpha are driven by the
     * listeners and animators built in buildShowAnimator.
     */
    public PromptViewModel       likeLayer;

    /**
     * Drawn only while drawRing is set; it supplies its own animator, which buildShowAnimator
     * schedules after the ring zoom or together with it.
     */
    public StarDrawable       ringLayer;
    /**
     * drawLike and drawRing gate the two layers in onDraw; the play methods set them and
     * setLiked's non-animated path clears them.
     */
    public boolean            drawLike        = false;
    public boolean            drawRing        = false;

    /**
     * The logical state, updated by setLiked even before measurement, so it can differ from what
     * is currently drawn.
     */
    public boolean            liked           = false;

    /**
     * Set when setLiked runs before onMeasure, so that setLikeWhenMeasure applies the deferred
     * state once bounds exist.
     */
    public boolean            pendingState    = false;


    /**
     * The drawable onDraw actually paints; the animation listeners swap it between normalDrawable
     * and likedDrawable mid-sequence.
     */
    public Drawable           currentDrawable;

    /**
     * 点赞时的内边距
     */
    public int                likeDrawablePadding   = 20;

    /*
       * ring attrs
       */
    /**
     * 填充部分的最小半径
     */
    public float              minInsideRadius       = 1;

    /**
     * 填充部分的最大半径
     */
    public float              maxInsideRadius       = 10;

    /**
     * ring 初始的颜色
     */
    public int                ringStartColor        = Color.GREEN;

    /**
     * ring 结束的颜色
     */
    public int                ringEndColor          = Color.BLUE;

    /**
     * ring 离控件的边距
     */
    public int                ringPadding           = 0;

    /**
     * ring 初始半径
     */
    public float              ringInitRadius;

    /**
     * ring 最大半径
     */
    public float              ringMaxRadius;

    /**
     * ring 边界
     */
    public Rect               ringBounds;

    /**
     * like 边界
     */
    public Rect               likedBounds;

    /**
     * 是否同时显示ring、like动画
     */
    public boolean            doRingAnimSameTime    = false;
    /**
     * True for a like animation and false for an unlike one; the shrink animator's end listener
     * swaps the icon only while this is true.
     */
    public boolean            clicking;

    public Rect               contentBounds;

    public Rect               normalBounds;

    public Animation          hideAnimation;

    /**
     * 按钮消失时长
     */
    public int                hideDuration          = 136;
    /**
     * ring 缩放时长
     */
    public int                ringZoomDuration      = 100;
    /**
     * ring 内部填充半径动画时长
     */
    public int                ringInsideDuration    = 150;
    /**
     * ring alpha 动画时长
     */
    public int                ringAlphaDuration     = 136;
    /**
     * 图片放大动画时长
     */
    public int                ringAnimDuration      = 500;

    /**
     * Marks the cached currentAnimator as stale; only the duration setters and
     * setDoRingAnimSameTime raise it. Radius and colour setters leave it alone, so an animator
     * that is already built keeps the values it captured.
     */
    public boolean            animatorDirty         = false;

    /**
     * Set in onMeasure; setters use it to decide whether they can recompute bounds right away.
     */
    public boolean            measured              = false;

    public Animator           currentAnimator;

    /**
     * Shared by the shrink animator (1 to 0) and the grow animator (0 to 1); onDraw applies it
     * around the centre of normalBounds.
     */
    public float              currentScale          = 1;

    public ValueAnimator.AnimatorUpdateListener scaleListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // With nothing to draw the scale is not recorded, so currentScale keeps its last
            // value.
            if (currentDrawable == null)
            {
                return;
            }
            float scale = ((Float) animation.getAnimatedValue()).floatValue();
            currentScale = scale;
            invalidate();
        }
    };

    /**
     * Feeds the ring zoom animator's value into likeLayer as the ring radius and redraws the view.
     */
    public ValueAnimator.AnimatorUpdateListener ringRadiusListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (likeLayer == null)
            {
                return;
            }
            float radius = ((Float) animation.getAnimatedValue()).floatValue();
            likeLayer.setRingRadius(radius);
            invalidate();
        }
    };

    /**
     * Drives the final fade, from the alpha of ringEndColor down to 0; with the default opaque
     * blue that is 255 to 0.
     */
    public ValueAnimator.AnimatorUpdateListener alphaListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (likeLayer == null)
            {
                return;
            }
            int alpha = ((Integer) animation.getAnimatedValue()).intValue();
            likeLayer.setAlpha(alpha);
            invalidate();
        }
    };

    public LikeAnimButton(Context context) {
        this(context, null);
    }

    public LikeAnimButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All constructors funnel into init; the 4-argument one needs API 21 because the matching
        // View constructor exists only from there.
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LikeAnimButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Applies a state deferred by setLiked: it picks the static drawable and hides both layers,
     * with no animation. It does nothing unless pendingState is set, and it clears that flag.
     */
    private void setLikeWhenMeasure(boolean liked)
    {
        if (pendingState)
        {
            pendingState = false;

            this.liked = liked;
            currentDrawable = liked ? likedDrawable : normalDrawable;
            drawLike = false;
            drawRing = false;
            invalidate();
        }
    }

    /**
     * 根据图片bounds按照一定比例计算缩放后的bounds
     */
    public final Rect computeCenteredBounds(Rect bounds, Drawable who) {
        Rect result = new Rect(bounds);

        if (who != null)
        {
            int dw = who.getIntrinsicWidth();
            int dh = who.getIntrinsicHeight();

            int contentWidth = bounds.width();
            int contentHeight = bounds.height();

            if (dw > 0 && dh > 0)
            {
                int deltaHeight = 0;
                // Cross-multiplying in long compares the two aspect ratios without division, and
                // without int overflow on large sizes.
                if ((long) dw * contentHeight > (long) dh * contentWidth)
                {
                    // Relatively wider than the box: the image fills the width, so the leftover height is split
                    // top and bottom. Example: a 100x100 box with a 200x100 image gives 100 -
                    // 100*100/200 = 50, halved to 25, so the rect is inset 25 px top and bottom.
                    deltaHeight = (int) (contentHeight - (float) (contentWidth * dh) / dw);
                }
                else
                {
                    // Relatively taller than the box (or same shape): the value is negated so that after halving the
                    // sign says "inset horizontally". Example: a 100x100 box with a 100x200 image
                    // gives -(100 - 50) = -50, halved to -25, so the rect is inset 25 px left and
                    // right. An image of the box's shape yields 0, which still takes the horizontal branch and
                    // changes nothing.
                    deltaHeight = -(int) (contentWidth - (float) (contentHeight * dw) / dh);
                }

                // Arithmetic shift halves the leftover and keeps its sign; an odd negative value
                // rounds down, so -51 becomes -26.
                deltaHeight >>= 1;

                if (deltaHeight > 0)
                {
                    result.inset(0, deltaHeight);
                }
                else
                {
                    result.inset(-deltaHeight, 0);
                }
            }
        }

        return result;
    }

    public final void updateLikedBounds()
    {
        // Both update methods need contentBounds to be laid out first, which happens in
        // layoutLayers.
        likedBounds = computeCenteredBounds(contentBounds, likedDrawable);
        if (likedDrawable != null)
        {
            likedDrawable.setBounds(likedBounds);
        }
    }

    public final void updateNormalBounds()
    {
        normalBounds = computeCenteredBounds(contentBounds, normalDrawable);
        if (normalDrawable != null)
        {
            normalDrawable.setBounds(normalBounds);
        }
    }

    /**
     * 设置按钮图片的内边距并重新布局
     *
     * @param _likeDrawablePadding  按钮的padding
     */
    public void applyLikePadding(int _likeDrawablePadding)
    {
        // This re-lays out immediately from the measured size; setLikeDrawablePadding, by
        // contrast, stores the value and leaves layout to the next measure.
        likeDrawablePadding = _likeDrawablePadding;
        layoutLayers();
    }

    /**
     * 获取点赞后的图片
     *
     * @return 点赞后的图片
     */
    public Drawable getLikedDrawable()
    {
        return likedDrawable;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public float getRingInitRadius() {
        return ringInitRadius;
    }

    public float getRingMaxRadius() {
        return ringMaxRadius;
    }

    @Override
    public void invalidateDrawable(Drawable dr) {
        // Redraws the whole view for the four drawables it owns; any other drawable goes to the
        // default View handling.
        if (dr != null && (dr == normalDrawable || dr == likedDrawable || dr == likeLayer || dr == ringLayer))
        {
            invalidate();
        }
        else
        {
            super.invalidateDrawable(dr);
        }
    }

    /**
     * 结束正在执行的动画
     */
    public void cancelAnimator()
    {
        // end() rather than cancel() jumps the running set to its final values and lets end
        // listeners run before a new run starts.
        if (currentAnimator != null && currentAnimator.isRunning())
        {
            currentAnimator.end();
        }
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        likedBounds = new Rect();
        normalBounds = new Rect();
        contentBounds = new Rect();

        // The layers are still created with a null theme when there is no context; attribute
        // parsing below runs only with both a theme and an attrs set.
        Resources.Theme theme = null;
        if (context != null)
        {
            theme = context.getTheme();
        }

        ringBounds = new Rect();
        likeLayer = new PromptViewModel(theme, attrs, defStyleAttr, defStyleRes);
        // Registering this view as callback routes the layers' invalidations through
        // invalidateDrawable above.
        likeLayer.setCallback(this);

        ringLayer = new StarDrawable(theme, attrs, defStyleAttr, defStyleRes);
        ringLayer.setCallback(this);

        if (theme != null && attrs != null)
        {
            final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.LikeAnimButton, defStyleAttr,
                    defStyleRes);
            // lab_style may reference a style resource; -1 means no style was given.
            final int N = a.getResourceId(R.styleable.LikeAnimButton_lab_style, -1);
            TypedArray b = null;
            if (N != -1)
            {
                b = theme.obtainStyledAttributes(N, R.styleable.LikeAnimButton);
            }
            // The style's values are applied first and the view's own attributes second, so direct
            // attributes override the style; applyAttributes recycles each array and skips a null
            // one.
            applyAttributes(b);
            applyAttributes(a);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layers are painted below the icon: likeLayer first, then ringLayer, then currentDrawable
        // on top.
        if (drawLike && likeLayer != null)
        {
            likeLayer.draw(canvas);
        }

        if (drawRing && ringLayer != null)
        {
            ringLayer.draw(canvas);
        }

        if (currentDrawable == null)
        {
            return;
        }

        canvas.save();

        // Scaling always pivots on normalBounds' centre, even while the liked drawable is shown.
        canvas.scale(currentScale, currentScale, normalBounds.centerX(), normalBounds.centerY());
        currentDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // layoutLayers reads getMeasuredWidth and getMeasuredHeight, so it must run after
        // super.onMeasure has stored them.
        layoutLayers();

        measured = true;
        if (liked)
        {
            // Only a pending liked=true is applied here; setLikeWhenMeasure itself also requires
            // pendingState.
            setLikeWhenMeasure(liked);
        }
    }

    /**
     * Builds once and reuses a view Animation that shrinks the view to nothing about its centre
     * while fading it over 200 ms, then sets it GONE.
     */
    public final void buildHideAnimation()
    {
        if (hideAnimation != null)
        {
            return;
        }

        Animation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setInterpolator(new LinearInterpolator());

        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(200);

        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(alphaAnim);
        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Makes sure the view is visible while the animation plays, since it may be
                // started on a hidden view.
                if (getVisibility() != View.VISIBLE)
                {
                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // In same-time mode the icon is reset to the normal drawable once the view has
                // disappeared.
                if (doRingAnimSameTime)
                {
                    currentDrawable = normalDrawable;
                }

                if (getVisibility() != GONE)
                {
                    setVisibility(GONE);
                }
            }
        });
        hideAnimation = animSet;
    }

    public final void buildShowAnimator()
    {
        // The cached set is reused unless a setter marked it dirty; the first call always builds
        // it, since currentAnimator starts null.
        if (currentAnimator != null && !animatorDirty)
        {
            return;
        }

        AnimatorSet animSet = new AnimatorSet();

        TimeInterpolator ringInterpolator = null;
        if (doRingAnimSameTime)
        {
            ringInterpolator = new ElasticInterpolator(1.0, 0.5, -8.0f);
        }
        else
        {
            ringInterpolator = new ElasticInterpolator(1.0, 0.8, -8.0f);
        }

        LinearInterpolator commonInterpolator = new LinearInterpolator();

        // Shrink phase for the icon. It feeds scaleListener, and it is scheduled only in the
        // sequential branch.
        ValueAnimator hideAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAnim.addUpdateListener(scaleListener);
        hideAnim.setDuration(hideDuration);
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (clicking)
                {
                    // Swaps the icon while it is invisible at scale 0, so the grow phase reveals
                    // the other drawable.
                    currentDrawable = currentDrawable == normalDrawable ? likedDrawable
                            : normalDrawable;
                }
            }
        });

        ValueAnimator ringZoomAnim = ValueAnimator.ofFloat(ringInitRadius, ringMaxRadius);
        ringZoomAnim.addUpdateListener(ringRadiusListener);
        ringZoomAnim.setDuration(ringZoomDuration);
        ringZoomAnim.setInterpolator(commonInterpolator);

        ObjectAnimator ringInsideZoomAnim = ObjectAnimator.ofFloat(likeLayer, PromptViewModel.INSIDE_RADIUS_PROPERTY,
                minInsideRadius, maxInsideRadius);
        ringInsideZoomAnim.setDuration(ringInsideDuration);
        ringInsideZoomAnim.setInterpolator(commonInterpolator);

        // Colour spans the zoom and inside phases together; with defaults that is 100 + 150 = 250
        // ms.
        Animator ringColorAnim = likeLayer.prepareAnimation(ringStartColor, ringEndColor)
                .setDuration((long) ringZoomDuration + ringInsideDuration).setInterpolator(commonInterpolator).getAnimator();

        ValueAnimator ringAlphaAnim = ValueAnimator.ofInt(Color.alpha(ringEndColor), 0);
        ringAlphaAnim.addUpdateListener(alphaListener);
        ringAlphaAnim.setDuration(ringAlphaDuration);

        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAnim.addUpdateListener(scaleListener);
        scaleAnim.setDuration(ringAnimDuration);
        scaleAnim.setInterpolator(ringInterpolator);

        Animator hookAnimator = null;
        if (ringLayer != null)
        {
            hookAnimator = ringLayer.getAnimator();
        }

        if (doRingAnimSameTime)
        {
            // In same-time mode the inside radius is not animated on its own; it follows the zoom
            // linearly. Example: init 10, max 30, inside 1 to 10, radius 20 gives percent 0.5 and
            // inside 5.5.
            ringZoomAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (likeLayer == null)
                    {
                        return;
                    }
                    float radius = (Float) animation.getAnimatedValue();
                    float percent = (radius - ringInitRadius)
                            / (ringMaxRadius - ringInitRadius);
                    likeLayer.setInsideRadius(minInsideRadius + percent
                            * (maxInsideRadius - minInsideRadius));
                    invalidate();
                }
            });

            // With the default 150 ms this stretches the zoom to 300 ms, while the colour and
            // alpha phases each take 150 ms.
            ringZoomAnim.setDuration(ringInsideDuration * 2L);
            ringColorAnim.setDuration(ringInsideDuration);
            ringAlphaAnim.setDuration(ringInsideDuration);
            scaleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // The liked icon is shown from the first frame of the grow, since no shrink
                    // phase precedes it in this mode.
                    currentDrawable = likedDrawable;
                }
            });

            animSet.playTogether(ringZoomAnim, hookAnimator, ringColorAnim, scaleAnim);
        }
        else
        {
            // Sequential timeline with defaults: shrink 0–136 ms; then colour 136–386, zoom
            // 136–236 and grow 136–636; inside radius 236–386 and the ringLayer animator from 236;
            // fade after colour, at 386–522.
            animSet.play(ringColorAnim).after(hideAnim);
            animSet.play(ringZoomAnim).after(hideAnim);
            animSet.play(ringInsideZoomAnim).after(ringZoomAnim);
            animSet.play(hookAnimator).after(ringZoomAnim);
            animSet.play(scaleAnim).after(hideAnim);
        }
        // In both modes the fade starts only when the colour animation has finished.
        animSet.play(ringAlphaAnim).after(ringColorAnim);

        currentAnimator = animSet;

        // Cleared only after currentAnimator holds the new set, so the next call reuses it.
        animatorDirty = false;
    }

    public final void applyAttributes(TypedArray a)
    {
        if (a == null)
        {
            return;
        }

        final int M = a.getIndexCount();
        for (int i = 0; i < M; i++)
        {
            int attr = a.getIndex(i);
            if (attr == R.styleable.LikeAnimButton_lab_min_inside_radiu)
            {
                // Dimensions are read as integer pixel offsets, so fractional radii from XML are
                // truncated; the current value serves as the default.
                setMinInsideRadiu(a.getDimensionPixelOffset(attr, (int) minInsideRadius));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_max_inside_radiu)
            {
                setMaxInsideRadiu(a.getDimensionPixelOffset(attr, (int) maxInsideRadius));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_normal_drawable)
            {
                int normalDrawableId = a.getResourceId(attr, 0);
                // Resource id 0 means the attribute was not a resolvable reference, so the current
                // drawable is kept.
                if (normalDrawableId > 0)
                {
                    setNormalDrawable(getResources().getDrawable(normalDrawableId));
                }
            }
            else if (attr == R.styleable.LikeAnimButton_lab_liked_drawable)
            {
                int likedHookId = a.getResourceId(attr, 0);
                if (likedHookId > 0)
                {
                    setLikedDrawable(getResources().getDrawable(likedHookId));
                }
            }
            else if (attr == R.styleable.LikeAnimButton_lab_drawable_padding)
            {
                // This uses the setter that stores padding without re-laying out, because init
                // runs before any measurement.
                setLikeDrawablePadding(a.getDimensionPixelOffset(attr, likeDrawablePadding));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_ring_start_color)
            {
                setRingStartColor(a.getColor(attr, ringStartColor));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_ring_end_color)
            {
                setRingEndColor(a.getColor(attr, ringEndColor));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_ring_drawable_padding)
            {
                setRingPadding(a.getDimensionPixelOffset(attr, ringPadding));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_ring_init_radiu)
            {
                setRingInitRadius(a.getDimensionPixelOffset(attr, (int) ringInitRadius));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_ring_max_radiu)
            {
                setRingMaxRadius(a.getDimensionPixelOffset(attr, (int) ringMaxRadius));
            }
            else if (attr == R.styleable.LikeAnimButton_lab_do_ring_anim_same_time)
            {
                setDoRingAnimSameTime(a.getBoolean(attr, doRingAnimSameTime));
            }
        }

        // Recycling here means the caller must not use the array after passing it in.
        a.recycle();
    }

    public boolean isLiked()
    {
        return liked;
    }

    public void setDoRingAnimSameTime(boolean doRingAnimSameTime)
    {
        // Marks the animator dirty only when the mode actually changes; |= keeps any dirtiness
        // that was already pending.
        this.animatorDirty |= this.doRingAnimSameTime != doRingAnimSameTime;
        this.doRingAnimSameTime = doRingAnimSameTime;
    }

    public void setHideDuration(int duration)
    {
        animatorDirty = true;
        hideDuration = duration;
    }

    public void setLikeDrawablePadding(int likeDrawablePadding)
    {
        this.likeDrawablePadding = likeDrawablePadding;
    }

    public void setLikedDrawable(Drawable likedDrawable) {
        this.likedDrawable = likedDrawable;

        // Replaces the visible icon immediately only when the logical state is liked; a running
        // animation may swap it again later.
        if (this.liked)
        {
            currentDrawable = likedDrawable;
        }

        if (likedDrawable != null)
        {
            likedDrawable.setCallback(this);
        }

        // Before measurement the bounds are left for layoutLayers to compute in onMeasure.
        if (measured)
        {
            updateLikedBounds();
        }
    }

    public void setMaxInsideRadiu(float maxInsideRadius) {
        this.maxInsideRadius = maxInsideRadius;
    }

    public void setMinInsideRadiu(float minInsideRadius) {
        this.minInsideRadius = minInsideRadius;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;

        if (!this.liked)
        {
            currentDrawable = this.normalDrawable;
        }

        if (this.normalDrawable != null)
        {
            this.normalDrawable.setCallback(this);
        }

        if (measured)
        {
            updateNormalBounds();
        }
    }

    public void setRingAlphaDuration(int duration)
    {
        animatorDirty = true;
        ringAlphaDuration = duration;
    }

    public void setRingEndColor(int ringEndColor) {
        this.ringEndColor = ringEndColor;
    }

    public void setRingInitRadius(float ringInitRadius) {
        this.ringInitRadius = ringInitRadius;
    }

    /**
     * ring 内部填充半径动画时长
     */
    public void setRingInsideDuration(int duration)
    {
        animatorDirty = true;
        ringInsideDuration = duration;
    }

    public void setRingMaxRadius(float ringMaxRadius) {
        this.ringMaxRadius = ringMaxRadius;
    }

    public void setRingPadding(int ringPadding) {
        this.ringPadding = ringPadding;
        if (measured)
        {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // Mirrors the ring part of layoutLayers, so a padding change after layout takes effect
            // without waiting for a new measure.
            ringBounds.set(ringPadding, ringPadding, width - ringPadding, height - ringPadding);
            // ringMaxRadius starts at 0, so it is derived only when explicitly set negative: half
            // the smaller ring side. Example: 100x80 with padding 10 gives 80x60, so 30.
            if (ringMaxRadius < 0)
            {
                ringMaxRadius = Math.min(ringBounds.width(), ringBounds.height()) >> 1;
            }
        }
    }

    public void setRingStartColor(int ringStartColor) {
        this.ringStartColor = ringStartColor;

        if (likeLayer != null)
        {
            // Recolours the ring at once, in addition to the colour being picked up by the next
            // animator build and by syncLikeLayer.
            likeLayer.setRingColor(ringStartColor);
        }
    }

    public void setRingZoomDuration(int duration)
    {
        animatorDirty = true;
        ringZoomDuration = duration;
    }

    public void startHideAnimation()
    {
        buildHideAnimation();
        if (hideAnimation != null)
        {
            startAnimation(hideAnimation);
        }
    }

    /*
       * 执行点赞动画
       */
    public void playLikeAnimation()
    {
        // clicking is set before the set starts because the shrink phase's end listener reads it
        // to decide whether to swap icons. Unlike playUnlikeAnimation, this does not check
        // measured.
        clicking = true;
        cancelAnimator();
        buildShowAnimator();
        drawLike = true;
        drawRing = true;
        // Resets likeLayer and ringLayer to their start values so the first frame does not show
        // the previous run's end state.
        syncLikeLayer();
        resetRingLayer();
        // The grow animator starts at 0, but until it runs the icon is drawn at full size.
        currentScale = 1;
        currentAnimator.start();
    }

    /*
       * 执行取消点赞动画
       */
    public void playUnlikeAnimation()
    {
        if (!measured)
        {
            return;
        }

        clicking = false;

        cancelAnimator();
        buildShowAnimator();
        drawLike = true;
        drawRing = true;
        // The animation starts from the liked icon; with clicking false the shrink end listener
        // does not swap it.
        currentDrawable = likedDrawable;
        syncLikeLayer();
        resetRingLayer();
        currentScale = 1;
        currentAnimator.start();
    }

    public final void syncLikeLayer()
    {
        if (likeLayer != null)
        {
            // Uses the ring rect from the last layout, so before measurement it is still the empty
            // Rect from init.
            likeLayer.setBounds(ringBounds);
            likeLayer.setInsideRadius(minInsideRadius);
            likeLayer.setRingRadius(ringInitRadius);
            likeLayer.setRingColor(ringStartColor);
        }
    }

    public final void resetRingLayer()
    {
        if (ringLayer != null)
        {
            ringLayer.resetOffsets();
        }
    }

    public final void layoutLayers()
    {
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        // The icons fit inside the view padding plus likeDrawablePadding. Example: a 120x120 view
        // with no padding and padding 20 gives a content rect of (20,20)-(100,100).
        contentBounds.set(left + likeDrawablePadding, top + likeDrawablePadding, w - right - likeDrawablePadding, h
                - bottom - likeDrawablePadding);

        // The ring rect ignores the view's own padding and uses only ringPadding.
        ringBounds.set(ringPadding, ringPadding, w - ringPadding, h - ringPadding);
        if (ringMaxRadius < 0)
        {
            ringMaxRadius = Math.min(ringBounds.width(), ringBounds.height()) >> 1;
        }

        updateNormalBounds();
        updateLikedBounds();

        if (likeLayer != null)
        {
            likeLayer.setBounds(ringBounds);
        }

        if (ringLayer != null)
        {
            // ringLayer always covers the full measured view.
            ringLayer.setBounds(0, 0, w, h);
        }
    }

    /**
     * 根据{@code like}值设置按钮显示状态，并确定是否执行动画
     * <p>若{@code like}不同于原始状态，则执行如下操作：
     * <ul>
     * <li>若{@code like}为真，则根据{@code animation}值决定是否执行点赞动画，若
     * {@code animation}为假，则直接设置点赞后的图片，并执行一般的绘制</li>
     * <li>若{@code like}为假，则立即停止动画的执行，并设置取消点赞后的图片，执行一般的绘制</li>
     * </ul>若{@code like}与原始状态相同，则不做任何操作。
     * @param like
     * @param animation
     */
    public void setLiked(boolean like, boolean animation)
    {
        // changed is taken before the assignment, so a call made before measurement still records
        // the new value.
        boolean changed = this.liked != like;
        this.liked = like;

        if (!measured)
        {
            // The call is deferred; onMeasure applies it later through setLikeWhenMeasure.
            pendingState = true;
            return;
        }

        pendingState = false;

        if (!changed)
        {	//状态未变，不做任何处理
            return;
        }

        // Only liking can animate here; unliking always takes the static path, which ends any
        // running animation and hides both layers.
        if (animation && like)
        {
            playLikeAnimation();
        }
        else
        {
            cancelAnimator();
            currentDrawable = like ? likedDrawable : normalDrawable;
            drawLike = false;
            drawRing = false;
            invalidate();
        }
    }
}
