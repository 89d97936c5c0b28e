/*
 * Detects touches on a TextView's compound drawables and reports which side was hit.
 * setOnDrawableClickListener installs a touch listener that, on ACTION_DOWN, asks detectDirection;
 * that checks the left, top, right and bottom drawables in order with isTouchOnDrawable and
 * returns the first hit or NULL. A hit is consumed and passed to the callback, while every other
 * event returns false, so the TextView handles it normally.
 */
package com.talvetra.miraimind.weights

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickableCompoundDrawableTextViewHelper {
    companion object {
        /**
         * NULL is the no-hit result, and isTouchOnDrawable returns false for it.
         */
        enum class Direction {
            // 空，未命中
            NULL,
            // 上
            TOP,
            // 右
            RIGHT,
            // 底部
            BOTTOM,
            // 左
            LEFT
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setOnDrawableClickListener(
        textView: TextView,
        call: (drawableOnDirection: Direction) -> Unit
    ) {
        textView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Only the down event is tested, so the callback fires when the finger lands
                // rather than on release; later events of that gesture go to the TextView's own
                // handling.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // 检测所有方向的Drawable
                    var drawableOnDirection = detectDirection(textView, event.x, event.y)
                    if (drawableOnDirection != Direction.NULL) {
                        call(drawableOnDirection)
                        return true
                    }
                }
                return false
            }
        })
    }

    fun isTouchOnDrawable(
        direction: Direction,
        view: TextView,
        drawable: Drawable,
        x: Float,
        y: Float
    ): Boolean {
        // Each side tests one band, using only the coordinate across that edge. For RIGHT on a 300
        // px wide view with paddingRight 10 and a 40 px drawable, x must lie strictly between 250
        // and 290, whatever y is. The drawable's set bounds are used, so a drawable with empty
        // bounds never matches.
        return when (direction) {
            Direction.TOP -> {
                // 上
                y > view.paddingTop && y < view.paddingTop + drawable.bounds.height()
            }

            Direction.RIGHT -> { // 右
                x > (view.width - view.paddingRight - drawable.bounds.width())
                        && x < (view.width - view.paddingRight)
            }

            Direction.LEFT -> { // 左
                x > view.paddingLeft
                        && x < view.paddingLeft + drawable.bounds.width()
            }

            Direction.BOTTOM -> { // 下
                y > (view.height - view.paddingBottom - drawable.bounds.height())
                        && y < (view.height - view.paddingBottom)
            }

            else -> false
        }
    }

    private fun detectDirection(view: TextView, x: Float, y: Float): Direction {
        // 检测各方向Drawable
        val leftDrawable = view.compoundDrawables[0]
        val topDrawable = view.compoundDrawables[1]
        val rightDrawable = view.compoundDrawables[2]
        val bottomDrawable = view.compoundDrawables[3]

        // The order sets priority where bands overlap: a corner touch inside both the left and top
        // bands returns LEFT.
        when {
            leftDrawable != null && isTouchOnDrawable(
                Direction.LEFT,
                view,
                leftDrawable,
                x,
                y
            ) -> return Direction.LEFT

            topDrawable != null && isTouchOnDrawable(
                Direction.TOP,
                view,
                topDrawable,
                x,
                y
            ) -> return Direction.TOP

            rightDrawable != null && isTouchOnDrawable(
                Direction.RIGHT,
                view,
                rightDrawable,
                x,
                y
            ) -> return Direction.RIGHT

            bottomDrawable != null && isTouchOnDrawable(
                Direction.BOTTOM,
                view,
                bottomDrawable,
                x,
                y
            ) -> return Direction.BOTTOM

            else -> return Direction.NULL
        }
    }
}
