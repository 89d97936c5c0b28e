/*
 * ScrollView that can cap its height through the freeMaxHeight attribute. It also decides, on each
 * move, whether ancestors may take over the gesture. onMeasure measures normally first and
 * re-measures with an AT_MOST limit only when the content is taller than the cap.
 * dispatchTouchEvent records the down point and, on every move, tells the parent whether it may
 * intercept before normal dispatch continues.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

import com.example.baselibrary.R

class FreeScrollView : ScrollView {

    /**
     * 0 means no height limit; a positive pixel value caps the measured height.
     */
    var maxHeight: Int = 0

    private var downX = 0f

    private var downY = 0f

    /**
     * Fixed pixel bias that favors vertical handling; it is not taken from ViewConfiguration.
     */
    private var touchSlop = 300

    constructor(context: Context) : super(context) {
        loadAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        loadAttributes(context, attrs, defStyle)
    }

    fun loadAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FreeScrollView)
        // When the attribute is absent, the current value (0) is kept, so there is no cap.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.FreeScrollView_freeMaxHeight, maxHeight)
        typedArray.recycle()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - downX)
                val dy = Math.abs(ev.y - downY)
                // Any vertical movement keeps the gesture unless the horizontal offset beats the
                // vertical one by more than 300px. Example: dx 350, dy 60 gives 360 > 350, so the
                // parent is blocked; dx 400, dy 50 lets the parent intercept. A move with dy 0
                // always lets the parent intercept.
                if (dy > 0 && dy + touchSlop > dx) {
                    requestDisallowInterceptTouchEvent(true)
                } else {
                    requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            // Re-measures within maxHeight, so the view is at most maxHeight tall and scrolls
            // whatever does not fit.
            super.onMeasure(
                widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    maxHeight,
                    MeasureSpec.AT_MOST,
                )
            )
        }
    }

}
