/*
 * Draws a horizontal slider: a rounded track, a fill proportional to progress within [minProgress,
 * maxProgress], and a circular thumb. A drag starts only when ACTION_DOWN lands near the thumb.
 * Each move maps the finger's x into the range, stores the value through setProgress and reports
 * the one-decimal rounded value to the callback, which fires once more on release. Code can set
 * the value with setInnerProgress and the range with setProgressRange without invoking the
 * callback.
 */
package com.talvetra.miraimind.weights

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import app.ui.res.UiUtils
import com.talvetra.miraimind.R
import kotlin.math.pow
import kotlin.math.roundToInt

class ImageGenerateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#0D000000")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val progressPaint = Paint().apply {
        color = Color.parseColor("#24B0FF")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val thumbPaint = Paint().apply {
        color = Color.parseColor("#24B0FF")
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private var minProgress: Float = 0f
    private var maxProgress: Float = 1f
    private var dragging: Boolean = false
    private var cornerRadius: Float = 0f
    private val trackHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        resources.displayMetrics
    )
    private val thumbRadius = UiUtils.dpToPx(context, 12f).toFloat()
    private var progress: Float = 0f
    private var progressCallback: ((Float) -> Unit)? = null

    private fun setProgress(value: Float) {
        // Every path that changes progress goes through here, so the stored value stays within the
        // current range.
        progress = value.coerceIn(minProgress, maxProgress)
        invalidate()
    }

    fun setProgressRange(adaptedMin: Float, adaptedMax: Float) {
        // Throws IllegalArgumentException for an empty or inverted range, e.g. (1f, 1f).
        require(adaptedMin < adaptedMax) { "minProgress must be less than maxProgress" }
        minProgress = adaptedMin;
        maxProgress =adaptedMax
        // Re-clamps the current value to the new range: a progress of 0.3 becomes 0.5 after
        // setProgressRange(0.5f, 2f).
        setProgress(progress.coerceIn(adaptedMin, adaptedMax))
        invalidate()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // This request is made on every event, so scrolling parents cannot take over the gesture
        // even when the touch misses the thumb.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    fun getProgress(): Float {
        // Rounds to one decimal: 1.25 → 12.5 → 13 → 1.3.
        return (progress * 10).roundToInt().toFloat() / 10f
    }

    private fun checkThumbTouched(x: Float, y: Float): Boolean {
        // The hit test centres on the value's fraction of the range times the view width and
        // accepts touches within thumbRadius plus 12dp of that point.
        val thumbCenterX = width * ((progress - minProgress) / (maxProgress - minProgress))
        val thumbCenterY = height / 2F
        val touchSlop =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics)

        val distance = kotlin.math.sqrt(
            (x - thumbCenterX).toDouble().pow(2.0) + (y - thumbCenterY).toDouble().pow(2.0)
        )
        return distance <= thumbRadius + touchSlop
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        invalidate()
    }

    fun setInnerProgress(progress: Float?) {
        // A null value is ignored, and unlike dragging this never invokes progressCallback.
        progress?.let {
            setProgress(it)
        }
    }

    fun setProgressCallback(callback: (Float) -> Unit) {
        progressCallback = callback
    }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.DraggableProgressBar)
        cornerRadius = attributes.getDimension(R.styleable.DraggableProgressBar_cornerRadius, 0f)
        // Runs after the property initializers, so the XML value is clamped to the default range
        // 0..1 before any setProgressRange call.
        setProgress(attributes.getFloat(R.styleable.DraggableProgressBar_progress, 0F))
        attributes.recycle()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val viewHeight = height.toFloat()
        val viewWidth = width.toFloat()

        // Draw background progress bar
        val backgroundRect = RectF(
            0f,
            (viewHeight - trackHeight) / 2,
            viewWidth,
            (viewHeight - trackHeight) / 2 + trackHeight
        )
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint)

        // Calculate progress position
        val progressWidth = (progress - minProgress) / (maxProgress - minProgress) * viewWidth

        // Draw progress
        val progressRect = RectF(
            0f,
            (viewHeight - trackHeight) / 2,
            progressWidth,
            (viewHeight - trackHeight) / 2 + trackHeight
        )
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)

        // Draw thumb
        val thumbX = progressWidth.coerceIn(thumbRadius, viewWidth - thumbRadius)
        val thumbY = viewHeight / 2
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Touches away from the thumb are still consumed but do not start a drag.
                if (checkThumbTouched(event.x, event.y)) {
                    dragging = true
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val clampedX = event.x.coerceIn(0f, width.toFloat())

                    // With width 500 and range 0.5..2, a finger at x 250 gives 0.5, then 0.5 × 1.5
                    // + 0.5 = 1.25.
                    val progressPercentage = clampedX / width
                    val adaptedProgress =
                        progressPercentage * (maxProgress - minProgress) + minProgress
                    setProgress(adaptedProgress.coerceIn(minProgress, maxProgress))
                    // Reports on every move, not only on release.
                    progressCallback?.invoke(getProgress())
                }
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    progressCallback?.invoke(getProgress())
                }
                return true
            }
        }
        // Returning true for all actions keeps this view receiving the rest of the gesture.
        return true
    }
}
