/*
 * Text view that cuts long text to maxCollapsedLines with an ellipsis and an arrow drawable, and
 * switches between the short and the full height when clicked. onMeasure first measures with no
 * line limit. If the text has more lines than the limit, it sets hasOverflow, records both
 * heights, reserves padding for the arrow once, and reapplies the limit while collapsed. Clicks go
 * to toggle, which flips collapsed and runs a HeightAnimation that writes the layout height and
 * max height each frame; onMeasure skips its work while that animation runs. The listener is told
 * when the animation starts and ends. onDraw paints the expand or collapse arrow into the reserved
 * padding while hasOverflow is set.
 */
package com.talvetra.miraimind.weights;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.dd.base.weight.BaseTextView;
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.miraimind.R;

import app.ui.res.UiUtils;

public class ExpandTextview extends BaseTextView implements View.OnClickListener {

    public interface OnExpandStateChangeListener {

        /**
         * Called when the expand/collapse animation has been finished
         *
         * @param textView   - TextView being expanded/collapsed
         * @param isExpanded - true if the TextView has been expanded
         */
        void onExpandAnimationEnd(TextView textView, boolean isExpanded);

        /**
         * Called when the expand/collapse animation has been started
         *
         * @param isExpanding - true if the TextView is being expanded
         */
        void onExpandAnimationStart(boolean isExpanding);
    }


    /**
     * The default number of lines to display in collapsed state
     */
    public static final int DEFAULT_MAX_COLLAPSED_LINES = 8;

    /**
     * The default toggle animation duration, in milliseconds
     */
    public static final int DEFAULT_ANIM_DURATION = 300;

    /**
     * The default initial alpha of the animation.
     */
    public static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    /**
     * For ARROW_POSITION_BOTTOM these align values are reused horizontally: TOP puts the arrow at
     * the left, CENTER in the middle, and BOTTOM (the default) at the right.
     */
    public static final int ARROW_ALIGN_BOTTOM = 0;
    public static final int ARROW_ALIGN_TOP = 1;
    public static final int ARROW_ALIGN_CENTER = 2;

    public static final int ARROW_POSITION_END = 0;
    public static final int ARROW_POSITION_BOTTOM = 1;

    // 折叠时显示的最大行数
    public int maxCollapsedLines = DEFAULT_MAX_COLLAPSED_LINES;

    public OnExpandStateChangeListener listener;
    // 当前是否为折叠状态
    public boolean collapsed = true;

    public Drawable expandDrawable;

    public Drawable collapseDrawable;

    public boolean animating = false;

    /**
     * Starts true, so onDraw paints an arrow until the first full measure finds the text fits.
     */
    public boolean hasOverflow = true;

    /**
     * Makes setFirstRealHeight post its measurement only once. resetHeightMeasure re-arms it.
     */
    public boolean needsHeightMeasure = true;

    public int arrowWidth = 0;

    public int arrowAlign = ARROW_ALIGN_BOTTOM;

    public int arrowPosition = ARROW_POSITION_END;

    public int arrowPadding = 0;

    /**
     * Ensures the arrow padding is added only once. Without this flag, every measure pass would
     * widen the padding again.
     */
    public boolean paddingApplied = false;

    /**
     * Starting at -1 lets the first click pass the 500 ms gap check in toggle.
     */
    public long lastToggleTime = -1;

    /**
     * Holds the full, unlimited text height, which toggle uses as the target when expanding.
     * expandedHeight holds the height measured with the line limit, which is the target when
     * collapsing.
     */
    public int collapsedHeight;
    public int expandedHeight;
    public int animDuration;
    // 动画初始的透明度
    public float animAlphaStart;


    public ExpandTextview(Context context) {
        this(context, null);
    }

    public ExpandTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandTextview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        //read attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LocalExpandTextView, defStyle, 0);
        maxCollapsedLines = a.getInt(R.styleable.LocalExpandTextView_maxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
        animDuration = a.getInt(R.styleable.LocalExpandTextView_animDuration, DEFAULT_ANIM_DURATION);
        animAlphaStart = a.getFloat(R.styleable.LocalExpandTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
        expandDrawable = a.getDrawable(R.styleable.LocalExpandTextView_expandDrawable);
        collapseDrawable = a.getDrawable(R.styleable.LocalExpandTextView_collapseDrawable);
        arrowAlign = a.getInteger(R.styleable.LocalExpandTextView_arrowAligns, ARROW_ALIGN_BOTTOM);
        arrowPosition = a.getInteger(R.styleable.LocalExpandTextView_arrowPositions, ARROW_POSITION_END);
        // The default arrow padding is 2 dp, converted to pixels.
        arrowPadding = (int) a.getDimension(R.styleable.LocalExpandTextView_arrowPadding, UiUtils.dpToPx(context, 2.0F));
        a.recycle();

        // Falls back to the bundled down and up arrows when no drawable is given in XML.
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.ic_arrow_down);
        }

        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.ic_arrow_up);
        }

        //enable clickable functionality
        setClickable(true);
        // The view listens to its own clicks, so a tap anywhere on the text toggles it.
        setOnClickListener(this);
    }

    /**
     * After the next layout pass, measures the full text height with no line limit and stores it
     * in collapsedHeight, then sets the line limit back to maxCollapsedLines. It does this
     * whatever the collapsed state is.
     */
    private void setFirstRealHeight(final TextView textView) {
        if (needsHeightMeasure) {
            needsHeightMeasure = false;
            textView.post(new Runnable() {
                @Override
                public void run() {
                    if (textView != null) {
                        setMaxLines(Integer.MAX_VALUE);
                        int height = getHeight();

                        Layout layout = textView.getLayout();
                        int lineCount = textView.getLineCount();
                        if (layout != null && lineCount >= 0) {
                            try {
                                // getLineTop(lineCount) is the top of the line after the last one,
                                // which is the total text height. For example, 10 lines of 20 px
                                // give 200. If this throws, the view's current height is kept.
                                height = layout.getLineTop(lineCount);
                            } catch (Exception e) {
                            }
                        }

                        height += textView.getCompoundPaddingTop()
                                + textView.getCompoundPaddingBottom();
                        collapsedHeight = height;

                        setMaxLines(maxCollapsedLines);
                    }
                }
            });
        }
    }

    @Override
    @MATInstrumented
    public void onClick(final View v) {
        // Reports the click to the tracking helper before toggling.
        AutoTrackerHelper.onViewClick(v);
        toggle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (hasOverflow) {
            int translateX, translateY;
            if (arrowPosition == ARROW_POSITION_END) {
                // Places the arrow inside the right padding that onMeasure added. For example,
                // with width 300 and total right padding 40 (10 base + 24 arrow + 6 gap) and
                // arrowPadding 6, translateX is 300 - 40 + 6 = 266.
                translateX = getWidth() - getTotalPaddingRight() + arrowPadding;
                switch (arrowAlign) {
                    case ARROW_ALIGN_CENTER:
                        translateY = (getHeight() - expandDrawable.getIntrinsicHeight()) / 2;
                        break;
                    case ARROW_ALIGN_TOP:
                        translateY = getTotalPaddingTop();
                        break;
                    case ARROW_ALIGN_BOTTOM:
                    default:
                        translateY = getHeight() - getTotalPaddingBottom() - expandDrawable.getIntrinsicHeight();
                        break;
                }
            } else {
                // Places the arrow just below the text area, inside the bottom padding that
                // onMeasure added.
                translateY = getHeight() - getTotalPaddingBottom() + arrowPadding;
                switch (arrowAlign) {
                    case ARROW_ALIGN_CENTER:
                        translateX = (getWidth() - expandDrawable.getIntrinsicWidth()) / 2;
                        break;
                    case ARROW_ALIGN_TOP:
                        translateX = getTotalPaddingLeft();
                        break;
                    case ARROW_ALIGN_BOTTOM:
                    default:
                        translateX = getWidth() - getTotalPaddingRight() - expandDrawable.getIntrinsicWidth();
                        break;
                }
            }
            canvas.translate(translateX, translateY);
            // Collapsed shows expandDrawable and expanded shows collapseDrawable. Positions and
            // padding are based on expandDrawable's size, so both drawables are best kept the same
            // size.
            if (collapsed) {
                expandDrawable.setBounds(0, 0, expandDrawable.getIntrinsicWidth(), expandDrawable.getIntrinsicHeight());
                expandDrawable.draw(canvas);
            } else {
                collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight());
                collapseDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        //no need to re-measure if the View is gone or animating
        if (getVisibility() == View.GONE || animating) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        //set the maximum lines to max integer in order to re-measure the collapsed height
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setMaxLines(Integer.MAX_VALUE);

        //measure the TextView
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //before more text layout work ensure current line count do not exceed max lines
        if (getLineCount() <= maxCollapsedLines) {
            hasOverflow = false;
            return;
        }

        hasOverflow = true;
        collapsedHeight = measureCollapsedHeight(this);
        setFirstRealHeight(this);

        // When expanded the limit is not reapplied, so the full text stays visible.
        if (collapsed) {
            setMaxLines(maxCollapsedLines);
        }
        setEllipsize(TextUtils.TruncateAt.END);

        arrowWidth = expandDrawable.getIntrinsicWidth();
        if (!paddingApplied) {
            if (arrowPosition == ARROW_POSITION_END) {
                // The arrow's width and gap go to the right padding, or its height and gap to the
                // bottom padding. Either way the text reflows away from the arrow, which is why a
                // second measure follows.
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + arrowWidth + arrowPadding, getPaddingBottom());
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + expandDrawable.getIntrinsicHeight() + arrowPadding);
            }
            paddingApplied = true;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Records the height with the line limit applied, which toggle uses as the target when
        // collapsing.
        if (collapsed) {
            expandedHeight = getMeasuredHeight();
        }
    }

    /**
     * Uses the same full-height calculation as the posted runnable, but runs at once on the
     * current layout.
     */
    public int measureCollapsedHeight(TextView textView) {
        int height = getHeight();

        Layout layout = textView.getLayout();
        int lineCount = textView.getLineCount();
        if (layout != null && lineCount >= 0) {
            try {
                height = layout.getLineTop(lineCount);
            } catch (Exception e) {
            }
        }

        height += textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();
        return height;
    }


    public void resetHeightMeasure() {
        needsHeightMeasure = true;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // New text always starts collapsed, so the arrow and height start out in the collapsed
        // state.
        setCollapsed(true);
        super.setText(text, type);
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }


    public void toggle() {
        long currentTime = System.currentTimeMillis();
        // Clicks less than 500 ms after the last accepted toggle are ignored, as are all clicks
        // when the text fits.
        if (hasOverflow && currentTime - lastToggleTime >= 500) {
            collapsed = !collapsed;
            lastToggleTime = currentTime;

            Bitmap bitmap = Bitmap.createBitmap(collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            collapseDrawable.setBounds(0, 0, collapseDrawable.getIntrinsicWidth(), collapseDrawable.getIntrinsicHeight());
            collapseDrawable.draw(canvas);

            // Set before the animation starts, so the relayouts it triggers skip the measuring
            // logic in onMeasure.
            animating = true;
            Animation animation = null;
            // collapsed has already been flipped, so true here means collapsing to the limited
            // expandedHeight and false means expanding to the full collapsedHeight. Either way the
            // animation starts from the current height.
            if (collapsed) {
                animation = new HeightAnimation(this, getHeight(), expandedHeight);
            } else {
                animation = new HeightAnimation(this, getHeight(), collapsedHeight);
            }
            animation.setFillAfter(true);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        // Passes !collapsed, which is true when the view is expanding.
                        listener.onExpandAnimationStart(!collapsed);
                    }
                    setViewAlpha(ExpandTextview.this, animAlphaStart);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clearing animating lets the next onMeasure run its full logic again.
                    clearAnimation();
                    animating = false;
                    if (listener != null) {
                        listener.onExpandAnimationEnd(ExpandTextview.this, !collapsed);
                    }
                }
            });
            // Cancels any animation still running, so only one height animation is active at a
            // time.
            clearAnimation();
            startAnimation(animation);
        }
    }

    /**
     * Animates the view height between two values.
     */
    public class HeightAnimation extends Animation {

        public final View target;

        public final int startHeight;

        public final int endHeight;

        public HeightAnimation(View target, final int startHeight, final int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear interpolation between the two heights. For example, start 160 and end 400 at
            // time 0.5 give 280.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            target.getLayoutParams().height = newHeight;
            // Sets max height as well as layout height, so the text view is capped to the animated
            // value.
            setMaxHeight(newHeight);
            // The alpha step runs only when the start alpha differs from 1, and moves the alpha
            // from animAlphaStart up to 1 over the animation.
            if (Float.compare(animAlphaStart, 1.f) != 0) {
                setViewAlpha(ExpandTextview.this, animAlphaStart + interpolatedTime * (1.f - animAlphaStart));
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public final boolean isAlphaSupported() {
        return true;
    }

    public final boolean supportsThemedDrawable() {
        return true;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void setViewAlpha(View v, float alpha) {
        // no-op
    }

    /**
     * supportsThemedDrawable returns true, so drawables are loaded with the context's theme.
     */
    public final Drawable getDrawableCompat(Context context, int resId) {
        final Resources resources = context.getResources();
        if (supportsThemedDrawable()) {
            return resources.getDrawable(resId, context.getTheme());
        } else {
            return resources.getDrawable(resId);
        }
    }
}
