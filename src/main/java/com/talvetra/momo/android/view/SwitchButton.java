/*
 * Draws a CompoundButton as a rounded track with a rounded slider that moves horizontally between
 * minSliderX and maxSliderX, and that can be tapped or dragged. Attributes come first from an
 * optional msb_style resource and then from the view's own attributes. onMeasure enlarges the view
 * to fit the switch and calls updateLayoutRects, which computes the track, the slider's base
 * rectangle and the slider's range. Drags and the ValueAnimator from animateSlider move the slider
 * through setSliderX, and draw() turns sliderX into sliderRect before onDraw paints track, ripple
 * and slider. A touch passes from idle to pressed to dragging, and onTouchUp either toggles the
 * checked state or animates the slider back.
 */
package com.talvetra.momo.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.CompoundButton;

import androidx.annotation.IntDef;
import androidx.core.view.MotionEventCompat;

import com.talvetra.momo.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SwitchButton 样式切换按钮
 */
public class SwitchButton extends CompoundButton {

    /*
     * 开关类型
     */
    public static final int TYPE_SHADOW=0;
    public static final int TYPE_FLAT=1;
    public static final int TYPE_LAYER=2;
    /**
     * Lint checks the arguments of setSwitchType against these three constants. With SOURCE
     * retention nothing is checked at run time, so an attribute value can be any int, and every
     * value other than TYPE_FLAT gets the inset-track layout.
     */
    @IntDef({TYPE_SHADOW, TYPE_FLAT, TYPE_LAYER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchTypeDef{}

    /*
     * 手指按作用点状态
     */
    /** 手指已经抬起 */
    public static final int TOUCH_IDLE = 0;
    /** 手指点按，未拖动 */
    public static final int TOUCH_PRESSED = 1;
    /** 手指拖动滑块 */
    public static final int TOUCH_DRAGGING = 2;

    /** 进入拖动状态所需的滑块坐标阈值(px) */
    public static final int SLIDE_THRESHOLD = 6;

    /** 按下后开始响应拖动的最短时间(ms) */
    public static final int CLICK_DELAY_MS = 80;

    //用于点击和拖动的手指状态控制
    public int touchState = TOUCH_IDLE;

    /** 滑块宽度的倍数 */
    public float sliderMultiple = 1.0f;

    /**
     * When false, touches never drag and every release toggles the state.
     */
    public boolean canSlide = true;

    //开关类型 默认扁平
    @SwitchTypeDef
    public int switchType = TYPE_FLAT;
    /** 开关、轨道及滑块的绘制范围 */
    public RectF switchRect;
    /**
     * sliderBaseRect is the slider at offset 0. draw() copies it into sliderRect shifted right by
     * sliderX, and the draw methods paint sliderRect.
     */
    public RectF sliderBaseRect;
    public RectF sliderRect;
    public RectF trackRect;

    /** 开关整体的画笔 */
    public Paint paint;

    /** 滑块距离左、上、右、下四个方向上的间距 */
    public int sliderPadding = 10;
    /** 开关未开启时颜色 */
    public int switchNormalColor = Color.WHITE;
    /** 开关开启时颜色 */
    public int switchCheckedColor = Color.BLUE;
    /** 滑块未开启时颜色 */
    public int sliderNormalColor = Color.GRAY;
    /** 滑块开启时颜色 */
    public int sliderCheckedColor = Color.YELLOW;
    /** 开关的宽度 */
    public int switchWidth;
    /** 开关的高度 */
    public int switchHeight;
    /** 滑块在x方向的坐标 */
    public float sliderX;
    /** 滑块的宽度，扁平类型下为开关的高度减去2倍的sliderPadding，否则为开关的高度 */
    public int sliderWidth;
    /** 滑块最大滑动位置的x坐标 */
    public float maxSliderX;
    /** 滑块最小滑动位置的x坐标 */
    public float minSliderX;

    //滑动动画控制
    public ValueAnimator slideAnimator;
    public Interpolator interpolator;
    /**
     * duration and interpolator are read only when animateSlider first creates slideAnimator, so
     * setting them later does not change the existing animator.
     */
    public int duration = 600;

    /**
     * 切换状态的判定条件，手放开后，若滑块位置in[0,width*(此值)] --> 关;
     * in(width*(此值),width] --> 开
     */
    public float minChangeDistanceScale = 0.5f;

    //该开关是否需要点击音效
    public boolean needClickSound = true;
    //手指是否正在按下的标志，true-正在按下
    public boolean touching = false;
    //用于播放点击波纹动画
    public ModelItem loadingDrawable;

    /** 手指按下或拖动时的滑块坐标 */
    public float touchDownX = 0;
    /** 手指按下的时间 */
    public long touchDownTime = 0l;

    public String sliderText = null;
    public float sliderTextSize = 10;
    public int sliderTextColor = Color.WHITE;
    public int sliderTextSelectedColor = Color.WHITE;

    /**
     * True from the slide animation's start until it ends or is cancelled; invalidateDrawable
     * reads it.
     */
    public boolean sliderAnimating = false;

    /**
     * Reports animation start and finish to slideListener. When a running slide is cancelled,
     * ValueAnimator calls both onAnimationCancel and onAnimationEnd, so onSlideEnd runs twice.
     */
    public final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationCancel(Animator animation) {
            sliderAnimating = false;
            if (slideListener != null) slideListener.onSlideEnd();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            sliderAnimating = false;
            if (slideListener != null) slideListener.onSlideEnd();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            sliderAnimating = true;
            if (slideListener != null) slideListener.onSlideStart();
        }
    };

    /**
     * Routes each animation frame through setSliderX, so animated positions are clamped, reported
     * to onSliderChanged and redrawn the same way as drag positions.
     */
    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            setSliderX(value);
        }
    };

    public interface OnSlideScrollListener {
        void onSlideStart();
        void onSlideEnd();
        /**
         * @param value 当前滑块坐标
         */
        void onSliderChanged(float value);
    }

    public OnSlideScrollListener slideListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument View constructor exists only from API 21. The other constructors pass
     * defStyleRes 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwitchButton(Context context, AttributeSet attrs, int defStyle,
                        int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Creates the paint and the rectangles first, then applies the msb_style resource and then the
     * view's own attributes, so a value set directly on the view overrides the style. Each read
     * falls back to the field's current value, which lets the two passes stack.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        paint = new Paint();
        paint.setAntiAlias(true);
        switchRect = new RectF();
        trackRect = new RectF();
        sliderBaseRect = new RectF();
        sliderRect = new RectF();

        interpolator = new ElasticInterpolator(1.0, 0.5, -8.0f);

        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs,
                R.styleable.MomoSwitchButton, defStyle, defStyleRes);
        // -1 means msb_style is absent. In that case sa stays null, and applyAttributes returns at
        // once for it.
        int resourceId = a.getResourceId(R.styleable.MomoSwitchButton_msb_style, -1);
        TypedArray sa=null;
        if (resourceId != -1) {
            sa = theme.obtainStyledAttributes(resourceId, R.styleable.MomoSwitchButton);
        }
        applyAttributes(sa);
        applyAttributes(a);
    }

    /**
     * Fits the switch inside the measured size minus the compound padding, then derives the slider
     * geometry. The clamped width and height replace the fields, so a later, larger measure cannot
     * enlarge them again. Flat example: padding 0, width 120, height 60, sliderPadding 10 and
     * multiple 1 give sliderWidth 40, a base rect at x 10..50 and maxSliderX = 120-20-40 = 60, so
     * the checked slider spans 70..110. With the other types, sliderWidth is 60, the base rect
     * spans 0..60, maxSliderX is 60, and the track is inset by 10.
     */
    public final void updateLayoutRects() {
        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        int paddingTop = getCompoundPaddingTop();
        int paddingBottom = getCompoundPaddingBottom();
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        switchWidth = Math.min(viewWidth - paddingRight, paddingLeft + switchWidth)
                - paddingLeft;
        switchHeight = Math.min(viewHeight - paddingBottom, paddingTop + switchHeight)
                - paddingTop;

        switchRect.set(paddingLeft,paddingTop,switchWidth+paddingLeft,paddingTop+switchHeight);
        if(switchType==TYPE_FLAT){
            trackRect.set(switchRect);
            sliderWidth=(switchHeight-sliderPadding*2);
            int sliderTop=paddingTop+sliderPadding;
            sliderBaseRect.set(paddingLeft+sliderPadding,sliderTop,paddingLeft+sliderPadding+sliderWidth*sliderMultiple,sliderTop+sliderWidth);

            minSliderX=0;
            maxSliderX=switchRect.right-sliderPadding*2-sliderWidth*sliderMultiple-paddingLeft;
            // Each layout snaps the slider to the end of the current state, overwriting any
            // position that a drag or an animation had set.
            sliderX = isChecked() ? maxSliderX : minSliderX;
        }else {
            trackRect.set(switchRect.left+sliderPadding,switchRect.top+sliderPadding,switchRect.right-sliderPadding,switchRect.bottom-sliderPadding);
            sliderWidth=switchHeight;
            sliderBaseRect.set(paddingLeft,paddingTop,paddingLeft+sliderWidth*sliderMultiple,paddingTop+sliderWidth);

            minSliderX=0;
            maxSliderX=switchRect.right-sliderWidth*sliderMultiple-paddingLeft;
            sliderX = isChecked() ? maxSliderX : minSliderX;
            initLoadingDrawable();
        }
    }

    /**
     * Creates the ripple drawable once and refreshes its radii on every call: maxRadius is half
     * the smaller measured side and minRadius is half the slider width. When called from
     * setSwitchType during attribute parsing, the view is unmeasured, so maxRadius stays 0 until
     * updateLayoutRects calls this again.
     */
    public final void initLoadingDrawable(){
        if(loadingDrawable==null){
            loadingDrawable = new ModelItem();
            loadingDrawable.measureView(this);
            loadingDrawable.setCancelWhenOutside(false);
            loadingDrawable.setBackgroundColor(0x2fcccccc);
            loadingDrawable.setRippleColor(0x6fcccccc);
            loadingDrawable.setRippleSpeed(10);
        }
        int maxRadius=Math.min(getMeasuredHeight(), getMeasuredWidth())/2;
        // Registering this view as the callback makes the drawable's redraw requests arrive at
        // invalidateDrawable.
        loadingDrawable.setCallback(this);
        loadingDrawable.setMaxRadius(maxRadius);
        loadingDrawable.setMinRadius(sliderWidth/2);
        loadingDrawable.setOffsetScale(1f);
    }

    /**
     * Walks only the attributes present in the array, so absent ones keep their current values.
     * Setters are used where they have side effects, such as the layer type in setSwitchType. The
     * method recycles the array it receives, so each array may be passed here only once.
     */
    public final void applyAttributes(TypedArray a) {
        if (a == null) {
            return;
        }
        final int indexCount = a.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.MomoSwitchButton_msb_switch_width) {
                switchWidth = a
                        .getDimensionPixelOffset(attr, switchWidth);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_height) {
                switchHeight = a
                        .getDimensionPixelOffset(attr, switchHeight);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_multiple) {
                setMultipleSliderW(a.getFloat(attr, sliderMultiple));
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_padding) {
                sliderPadding = a.getDimensionPixelOffset(attr, sliderPadding);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_checked_color) {
                sliderCheckedColor = a.getColor(attr, sliderCheckedColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slider_normal_color) {
                sliderNormalColor = a.getColor(attr, sliderNormalColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_checked_color) {
                switchCheckedColor = a.getColor(attr, switchCheckedColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_switch_normal_color) {
                switchNormalColor = a.getColor(attr, switchNormalColor);
            } else if (attr == R.styleable.MomoSwitchButton_msb_need_click_sound) {
                needClickSound = a.getBoolean(attr, needClickSound);
            } else if (attr == R.styleable.MomoSwitchButton_msb_slide_type) {
                // 1 enables dragging and any other value disables it; the default mirrors the
                // current canSlide.
                int slideType = a.getInt(attr, canSlide ? 1 : 0);
                setCanSlide(slideType == 1 ? true : false);
            }else if(attr == R.styleable.MomoSwitchButton_msb_switch_type){
                setSwitchType(a.getInt(attr, switchType));
            }else if(attr == R.styleable.MomoSwitchButton_msb_slider_text){
                setSliderText(a.getString(attr));
            }else if(attr == R.styleable.MomoSwitchButton_msb_slider_text_color){
                setSliderTextColor(a.getColor(attr, sliderTextColor));
            }else if(attr == R.styleable.MomoSwitchButton_msb_slider_text_selected_color){
                setSliderTextSelectedColor(a.getColor(attr, sliderTextSelectedColor));
            }else if(attr == R.styleable.MomoSwitchButton_msb_slider_text_size){
                setSliderTextSize(a.getDimensionPixelSize(attr,(int)sliderTextSize));
            }
        }
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // dragStatus is true only while dragging past the toggle threshold. It flips the slider
        // and text colors to preview the state that a release would select.
        boolean dragStatus = shouldToggle() && touchState == TOUCH_DRAGGING;
        // 绘制背景
        drawTrack(canvas,dragStatus);
        // 绘制滑块
        if (loadingDrawable != null) loadingDrawable.draw(canvas);
        drawSlider(canvas,dragStatus);
        canvas.restore();
    }

    // 计算开关宽高
    @Override
    public void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // super measures the CompoundButton's own content. The size then grows to fit the switch
        // plus the compound padding, and the layout rects are rebuilt from the new measured size
        // on every pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        final int contentWidth = switchWidth
                + getCompoundPaddingRight() + getCompoundPaddingLeft();
        final int contentHeight = switchHeight
                + getCompoundPaddingTop() + getCompoundPaddingBottom();

        setMeasuredDimension(Math.max(contentWidth, measuredWidth), Math.max(contentHeight, measuredHeight));
        updateLayoutRects();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // disabled状态不处理事件
        if (!isEnabled()) {
            // Returning true consumes the event even when the view is disabled.
            return true;
        }

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                // touching and the ripple follow the raw down and up events, whether or not
                // onTouchDown accepted the touch.
                touching=true;
                if(loadingDrawable!=null){
                    loadingDrawable.startRipple();
                    loadingDrawable.showBackground();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                touching=false;
                if(loadingDrawable!=null){
                    loadingDrawable.exitRipple();
                }
                break;
        }
        return true;
    }

    /**
     * Every point counts as inside, so any touch on the view can start a press.
     */
    public final boolean isTouchInSwitch(float x, float y) {
        return true;
    }

    /**
     * The XOR picks the checked color when the switch is checked and not previewing, or unchecked
     * and previewing; for example, unchecked with dragStatus true gives false ^ true = true. The
     * shadow is set only for TYPE_SHADOW, which setSwitchType puts on a software layer.
     */
    public final void drawSlider(Canvas canvas,boolean dragStatus) {
        int color = isChecked() ^ dragStatus ? sliderCheckedColor : sliderNormalColor;
        float radius= sliderRect.height() / 2;
        paint.setColor(color);
        if(switchType==TYPE_SHADOW){
            paint.setShadowLayer(1f, 0, 2, Color.GRAY);
        }
        canvas.drawRoundRect(sliderRect,radius,radius, paint);
        drawText(canvas,dragStatus);
    }

    /**
     * The shadow is cleared first because paint is shared with drawSlider, and the slider's shadow
     * would otherwise carry over to the next frame's track. The color follows the slider position
     * rather than isChecked, so it blends during drags and animations.
     */
    public final void drawTrack(Canvas canvas,boolean dragStatus) {
        int color = getTrackColor(switchNormalColor,switchCheckedColor);
        float radius= trackRect.height() / 2;
        paint.setColor(color);
        paint.setShadowLayer(0f, 0, 0, 0);
        canvas.drawRoundRect(trackRect,radius,radius, paint);
    }

    /**
     * Centers the text on the slider. The baseline is placed so that the font's top-to-bottom box
     * is centered vertically; for example, top -30 and bottom 8 give a baseline of centerY + 19 -
     * 8 = centerY + 11.
     */
    public final void drawText(Canvas canvas,boolean dragStatus) {
        if(TextUtils.isEmpty(sliderText)){
            return;
        }
        int color = dragStatus ^ isChecked() ? sliderTextSelectedColor : sliderTextColor;
        paint.setTextSize(sliderTextSize);
        float textWidth=paint.measureText(sliderText);
        float tx= sliderRect.width() / 2 - textWidth/2 + sliderRect.left;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float ty = sliderRect.centerY() + (fm.bottom - fm.top)/2 - fm.bottom;
        paint.setColor(color);
        canvas.drawText(sliderText,tx,ty, paint);
    }

    public boolean isCanSlide() {
        return canSlide;
    }

    public float getMaxSliderX() {
        return maxSliderX;
    }

    public float getMinSliderX() {
        return minSliderX;
    }

    public String getSliderText() {
        return sliderText;
    }

    public int getSliderTextColor() {
        return sliderTextColor;
    }

    public int getSliderTextSelectedColor() {
        return sliderTextSelectedColor;
    }

    public float getSliderTextSize() {
        return sliderTextSize;
    }

    public int getSliderWidth() {
        return sliderWidth;
    }

    public float getSliderX() {
        return sliderX;
    }

    public int getSwitchHeight() {
        return switchHeight;
    }

    public int getSwitchType() {
        return switchType;
    }

    public int getSwitchWidth() {
        return switchWidth;
    }

    /**
     * 返回是否需要改变开关状态
     */
    public final boolean shouldToggle() {
        boolean currentChecked = isChecked();
        float threshold = switchWidth * minChangeDistanceScale;
        float sX = toSliderCenter(touchDownX);

        if (currentChecked) {
            return sX < switchWidth - threshold;
        } else {
            return sX > threshold;
        }
    }

    /**
     * fraction is the slider's share of its range, snapped to 0 below 0.15 and to 1 above 0.85, so
     * near either end the color is exactly that end's color. Example: sliderX 30 of 60 gives 0.5,
     * an even ARGB blend of the two colors.
     */
    public final int getTrackColor(int colorNormal,int colorChecked){
        ArgbEvaluator argbEvaluator=new ArgbEvaluator();
        float fraction=sliderX/maxSliderX;
        if(fraction<0.15){
            fraction=0;
        }else if(fraction>0.85){
            fraction=1;
        }
        return (Integer) argbEvaluator.evaluate(fraction, colorNormal,colorChecked);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // While the slide animates, each frame already invalidates the view through setSliderX, so
        // ripple updates go to the default handling instead of forcing another full invalidate.
        if(drawable==loadingDrawable && !sliderAnimating){
            invalidate();
        }else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // sliderRect and the ripple center are updated from sliderX before super.draw runs onDraw,
        // so the painted slider and ripple match the latest position.
        sliderRect.set(sliderBaseRect.left+sliderX,sliderBaseRect.top,sliderBaseRect.right+sliderX,sliderBaseRect.bottom);
        if(loadingDrawable!=null){
            float cx=(sliderBaseRect.left+sliderX+sliderBaseRect.right+sliderX)/2;
            float cy=(sliderBaseRect.top+sliderBaseRect.bottom)/2;
            loadingDrawable.setCenterX(cx);
            loadingDrawable.setCenterY(cy);
            loadingDrawable.setClipCircle(cx,cy,loadingDrawable.getMaxRadius());
        }
        super.draw(canvas);
    }

    /**
     * Maps a touch x to the slider offset that puts the slider's center under the finger. Example:
     * compound padding 0, sliderPadding 10 and sliderWidth 40 map touch 30 to 0 and touch 90 to
     * 60, the flat maxSliderX. toSliderCenter reverses this, except for the compound padding.
     */
    public final float toLocalX(float x) {
        return x - getCompoundPaddingLeft() - sliderPadding - sliderWidth * sliderMultiple / 2f;
    }

    /**
     * @param x 滑块坐标
     * @return 滑块中心坐标
     */
    public final float toSliderCenter(float x) {
        return x + sliderPadding + sliderWidth * sliderMultiple / 2f;
    }

    /**
     * 手指按下的处理
     */
    public final void onTouchDown(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // The press time is always recorded, but touchState becomes pressed only when sliding is
        // allowed.
        touchDownTime=System.currentTimeMillis();
        if (!canSlide
                || !isTouchInSwitch(x, y)) {
            return;
        } else {
            touchState = TOUCH_PRESSED;
            touchDownX = toLocalX(x);
            setClickable(false);
        }
    }

    /**
     * 手指抬起的处理
     */
    public final void onTouchUp(MotionEvent event) {
        // Without sliding, any release toggles the state.
        if (!canSlide) {
            if (needClickSound) {
                playSoundEffect(SoundEffectConstants.CLICK);
            }
            setChecked(!isChecked());
            return;
        }
        //记录抬起时的滑块坐标
        touchDownX = toLocalX(event.getX());

        switch (touchState) {
            case TOUCH_PRESSED:
                //播放音效
                if (needClickSound) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                // A press that never became a drag toggles the state. setCheckedInternal then
                // animates from the current sliderX to the new end.
                setChecked(!isChecked());
                break;
            case TOUCH_DRAGGING:
                if (shouldToggle()) {
                    //播放音效
                    if (needClickSound) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                    }
                    setChecked(!isChecked());
                }else{
                    // Below the threshold, the slider animates from the release offset back to the
                    // end for the unchanged state. A touch that is still idle falls through and
                    // changes nothing.
                    animateSlider(isChecked(),touchDownX);
                }
                break;
        }
        touchDownX = 0f;
        // Resetting both fields ends the color preview in onDraw.
        touchState = TOUCH_IDLE;
    }

    /**
     * 手指滑动的处理
     */
    public final void onTouchMove(MotionEvent event) {
        if (!canSlide) {
            return;
        }

        float x=toLocalX(event.getX());

        switch (touchState) {
            case TOUCH_PRESSED:
                // A press becomes a drag only after 80 ms.
                if (System.currentTimeMillis() - touchDownTime < CLICK_DELAY_MS) {
                    return;
                }
                // 进入拖动，但还不认为已改变开关状态（滑块位置超过阈值）
                if (x >= SLIDE_THRESHOLD) {
                    touchState = TOUCH_DRAGGING;
                    if (getParent() != null) {
                        // Stops the parent from intercepting the rest of the gesture once a drag
                        // has begun.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    touchDownX = x;
                    setSliderX(touchDownX);
                }
                break;
            case TOUCH_DRAGGING:
                // Moves smaller than 2 px are skipped to limit redraws.
                if (Math.abs(x - touchDownX) >= 2f) {
                    touchDownX = x;
                    setSliderX(x);
                }
                break;
        }
    }

    public void setCanSlide(boolean can) {
        this.canSlide = can;
    }

    @Override
    public void setChecked(boolean checked) {
        // Every outside change requests animation; setCheckedInternal jumps instead when the view
        // has no width yet.
        setCheckedInternal(checked,true);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setMinChangeDistanceScale(float minChangeDistanceScale) {
        this.minChangeDistanceScale = minChangeDistanceScale;
    }

    /**
     * Like setSwitchWidth, setSwitchHeight and setSliderPadding, this reaches the rectangles and
     * the slide range only when updateLayoutRects runs at the next measure.
     */
    public void setMultipleSliderW(float sliderMultiple) {
        this.sliderMultiple = sliderMultiple;
    }

    public void setOnSlideScrollListener(OnSlideScrollListener slideScrollListener){
        this.slideListener=slideScrollListener;
    }

    public void setSliderPadding(int sliderPadding) {
        this.sliderPadding = sliderPadding;
        invalidate();
    }

    public void setSliderText(String sliderText) {
        this.sliderText = sliderText;
        invalidate();
    }

    public void setSliderTextColor(int sliderTextColor) {
        this.sliderTextColor = sliderTextColor;
        invalidate();
    }

    public void setSliderTextSelectedColor(int sliderTextSelectedColor) {
        this.sliderTextSelectedColor = sliderTextSelectedColor;
    }

    public void setSliderTextSize(float sliderTextSize) {
        this.sliderTextSize = sliderTextSize;
        invalidate();
    }

    public void setSwitchCheckedColor(int switchCheckedColor) {
        this.switchCheckedColor = switchCheckedColor;
        invalidate();
    }

    public void setSwitchHeight(int switchHeight) {
        this.switchHeight = switchHeight;
    }

    public void setSwitchType(@SwitchTypeDef int type) {
        this.switchType = type;
        // Shadow switches use a software layer, under which drawSlider's shadow is rendered; the
        // other types use a hardware layer.
        if(type==TYPE_SHADOW){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            initLoadingDrawable();
        }else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    public void setSwitchWidth(int switchWidth) {
        this.switchWidth = switchWidth;
    }

    /**
     * Clamps before storing, so drags past either end stop there; for example, with maxSliderX 60,
     * a value of 75 becomes 60. Listeners receive the clamped value.
     */
    private void setSliderX(float value) {
        if (value < getMinSliderX()) {
            value = getMinSliderX();
        } else if (value > maxSliderX) {
            value = maxSliderX;
        }
        sliderX = value;
        if(slideListener!=null){
            slideListener.onSliderChanged(value);
        }
        invalidate();
    }

    public final void moveSliderToState(boolean checked) {
        setSliderX(checked ? maxSliderX : minSliderX);
    }

    /**
     * Animates from the clamped start to the end for checked. The animator is created once and
     * reused, and each call sets new start and end values before starting it.
     */
    public final void animateSlider(boolean checked, float fromX) {
        float toSliderX = checked ? maxSliderX : minSliderX;
        // 将起始位置限制在滑动范围内
        if (fromX > maxSliderX) {
            fromX = maxSliderX;
        } else if (fromX < minSliderX) {
            fromX = minSliderX;
        }

        if (slideAnimator == null) {
            slideAnimator = new ValueAnimator();
            slideAnimator.setDuration(duration);
            slideAnimator.setInterpolator(interpolator);
            slideAnimator.addUpdateListener(animatorUpdateListener);
            slideAnimator.addListener(animatorListener);
        }

        slideAnimator.setFloatValues(fromX, toSliderX);
        slideAnimator.start();
    }

    /**
     * 需要动画效果时，传入animate=true
     */
    public void setCheckedInternal(boolean checked,boolean animate) {
        // changed must be read before super.setChecked, because afterwards isChecked already
        // returns the new value. An unchanged state leaves the slider where it is.
        boolean changed = checked != isChecked();
        super.setChecked(checked);

        // 状态改变时，将滑块移动（或以动画移动）到对应位置
        if (changed) {
            // getWidth() is 0 before the first layout, so the slider jumps instead of animating.
            if (!animate || getWidth() <= 0) {
                moveSliderToState(isChecked());
            } else {
                animateSlider(isChecked(),sliderX);
            }
        }
    }

    /**
     * Sets all four colors with a single redraw. The track blends between the first two colors by
     * slider position, and the slider switches between the last two.
     */
    public void setColors(int switchNormal,int switchChecked,int sliderNormal,int sliderChecked){
        this.switchNormalColor=switchNormal;
        this.switchCheckedColor=switchChecked;
        this.sliderNormalColor=sliderNormal;
        this.sliderCheckedColor=sliderChecked;
        invalidate();
    }
}
