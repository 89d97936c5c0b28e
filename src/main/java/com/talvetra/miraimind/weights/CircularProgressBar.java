/*
 * Draws a ring-shaped progress indicator: a full oval in the track colour, with an arc in the
 * progress colour laid over it, whose sweep is progress as a fraction of max. Stroke width and
 * both colours are read from XML attributes in the constructor, which builds two stroke paints and
 * one reusable RectF. The setters store the new colour, max or progress, update the matching paint
 * where there is one, and invalidate so onDraw repaints.
 */
package com.talvetra.miraimind.weights;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvetra.miraimind.R;

/**
 * 可以定义宽度 颜色 的环形进度条
 */
public class CircularProgressBar extends View {

    /**
     * Fallback in raw pixels, not dp, used when the strokeWidth attribute is absent.
     */
    public static final int DEFAULT_STROKE_WIDTH = 10;
    public static final int DEFAULT_PROGRESS_COLOR = Color.BLUE;
    public static final int DEFAULT_CIRCLE_COLOR = 0xFFE0E0E0;

    public int strokeWidth = DEFAULT_STROKE_WIDTH;
    public int progressColor = DEFAULT_PROGRESS_COLOR;
    public int circleColor = DEFAULT_CIRCLE_COLOR;

    public Paint progressPaint;
    public Paint circlePaint;

    /**
     * Neither progress nor max is clamped, so progress above max produces a sweep beyond 360
     * degrees.
     */
    public float progress = 0;
    public float max = 100;

    public RectF bounds;

    /**
     * This is the only constructor, so the view must be created with an AttributeSet, as layout
     * inflation does.
     */
    public CircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Both paints share one stroke width, so the track and the arc always have the same thickness.
     */
    public final void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.CircularProgressBar_strokeWidth, DEFAULT_STROKE_WIDTH);
        progressColor = typedArray.getColor(R.styleable.CircularProgressBar_progressColor, DEFAULT_PROGRESS_COLOR);
        circleColor = typedArray.getColor(R.styleable.CircularProgressBar_circleColor, DEFAULT_CIRCLE_COLOR);
        typedArray.recycle();

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(circleColor);

        // Allocated once here and refilled in every onDraw, so drawing allocates nothing.
        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        getWidth();

        // Insets the oval by half the stroke so the stroke stays inside the view. For example, a
        // 100x100 view with a 10 px stroke gives the rect 5,5 to 95,95.
        bounds.set(
                strokeWidth / 2f,
                strokeWidth / 2f,
                getWidth() - strokeWidth / 2f,
                getHeight() - strokeWidth / 2f
        );

        // 画个镂空的小球
        canvas.drawOval(bounds, circlePaint);

        // 进度弧线
        float sweep = 360f * progress / max;
        // A start of -90 degrees is twelve o'clock, and a positive sweep runs clockwise. For
        // example, progress 25 of max 100 gives 360*25/100 = 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, sweep, false, progressPaint);
    }

    /**
     * The paint must be updated as well as the field, because onDraw reads only the paints and
     * never the colour fields.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
        invalidate();
    }
    public void setMax(float max) {
        this.max = max;
        invalidate();
    }
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        invalidate();
    }
}
