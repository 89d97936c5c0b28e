/*
 * Lays out the items of a page indicator along one row and paints each as a rounded rectangle
 * through the abstract drawRoundRect, which reads the shared rect that every drawing step sets
 * first. onDraw picks the path from the options: a static row with the current item widened, a
 * per-item scale layout, or inactive dots overlaid with one active shape for the fill, worm or
 * scale animation. Positions come from the options' current position, progress, widths and
 * spacing; colour blends go through an ArgbEvaluator created on first use.
 */
package app.view

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF
import indicator.IndicatorUtils
import options.IndicatorOptions

abstract class BaseIndicatorDrawer(indicatorOptions: IndicatorOptions): IndicatorBase(indicatorOptions) {
    /**
     * Reused for every shape; each step sets it right before calling drawRoundRect, which reads
     * it, so the two calls must stay in that order.
     */
    var rect = RectF()

    /**
     * Draw scale indicator
     *
     * @param canvas Canvas object
     */
    private fun drawScale(canvas: Canvas) {
        val height = options.height
        val progress = options.progress
        val position = options.currentPosition

        // One step from an item to the next: the gap plus the unselected width.
        val widthOfItem = options.spacing + options.unselectedWidth
        val coordinate = IndicatorUtils.getCoordinate(options, activeWidth, position)

        // offset for highlight rect by scaling
        val offset = widthOfItem * 2f

        // For progress 0 to 0.5 only the right edge moves, and for 0.5 to 1 only the left edge.
        // Example: spacing 8 and unselected width 8 give step 16 and offset 32; with coordinate c,
        // progress 0.25 gives c-4 to c+12, progress 0.75 gives c+4 to c+20, and progress 1 gives
        // c+12 to c+20, so the bar stretches over the next item and then shrinks onto it.
        val left = ((progress - 0.5f) * offset).coerceAtLeast(0f) + coordinate
        val right = (progress * offset).coerceAtMost(widthOfItem) + coordinate + options.unselectedWidth / 2

        // Taking half the unselected width off the left makes the bar at progress 0 one unselected
        // width wide, centred on the coordinate.
        rect.set(left - options.unselectedWidth / 2, 0f, right, height.toFloat())

        drawRoundRect(canvas, height.toFloat(), height.toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        val count = options.count

        // A single item is drawn only when auto visibility is on; zero items draw nothing.
        if (count > 1 || options.isAutoVisible && count == 1) {
            // Interactive mode with a non-zero type paints every inactive dot first, then overlays
            // the active shape on top.
            if (isInteractive && options.animationType != 0) {
                drawInactive(canvas, count)
                drawByType(canvas)
            } else if (options.animationType == 4) {
                for (position in 0 until count) {
                    drawScaleItem(canvas, position)
                }
            } else {
                drawDefault(canvas, count)
            }
        }
    }

    fun drawByType(canvas: Canvas) {
        // Active colour is the default here; drawWorm overrides it with blended colours.
        mPaint.color = options.activeColor

        // Types other than 2, 3 and 5 add nothing, leaving only the inactive dots.
        when (options.animationType) {
            2 -> {
                drawFillProgress(canvas)
            }

            5 -> {
                drawWorm(canvas)
            }

            3 -> {
                drawScale(canvas)
            }

            else -> {}
        }
    }

    fun drawWorm(canvas: Canvas) {
        val position = options.currentPosition
        val progress = options.progress

        // Left edge of the current item, stepping by inactive width plus spacing.
        val rightSideProgress = (inactiveWidth + options.spacing) * position

        // Switching from left to right
        if (argbEvaluator == null) {
            argbEvaluator = ArgbEvaluator()
        }

        // The outgoing item fades from the active towards the inactive colour as progress rises,
        // and is no longer drawn once progress reaches 0.99.
        if (progress < 0.99) {
            argbEvaluator?.let {
                val color = it.evaluate(progress, options.activeColor, options.inactiveColor) as Int
                mPaint.color = color
            }

            rect.set(rightSideProgress, 0f, rightSideProgress + inactiveWidth, options.height.toFloat())
            drawRoundRect(canvas, options.height.toFloat(), options.height.toFloat())
        }

        val temp = rightSideProgress + options.unselectedWidth + options.spacing
        // The incoming item sits one step to the right, or wraps to x 0 when the current item is
        // the last one.
        val leftProgress = if (position == options.count - 1) 0f else temp

        // Blended with 1 - progress, so the incoming item starts inactive and reaches the active
        // colour at progress 1; at progress 0.3 it is 70 percent of the way to inactive.
        argbEvaluator?.let {
            val color = it.evaluate(1 - progress, options.activeColor, options.inactiveColor) as Int
            mPaint.color = color
        }

        rect.set(leftProgress, 0f, leftProgress + inactiveWidth, options.height.toFloat())
        drawRoundRect(canvas, options.height.toFloat(), options.height.toFloat())
    }

    fun drawDefault(canvas: Canvas, count: Int) {
        var left = 0f

        for (i in 0 until count) {
            // Only the current item is wider and active-coloured; the cursor moves by the width
            // just used plus spacing, so count 3, current 1, active 20, inactive 8, spacing 4
            // gives 0 to 8, 12 to 32 and 36 to 44.
            val width = if (i == options.currentPosition) activeWidth else inactiveWidth

            mPaint.color = if (i == options.currentPosition) options.activeColor else options.inactiveColor

            rect.set(left, 0f, left + width, options.height.toFloat())
            drawRoundRect(canvas, options.height.toFloat(), options.height.toFloat())

            left += width + options.spacing
        }
    }

    /**
     * Draw scale indicator
     *
     * @param canvas:   Canvas object
     * @param position: index of View
     */
    fun drawScaleItem(canvas: Canvas, position: Int) {
        val color = options.activeColor
        // Spacing serves as the gap between items in this layout, not as a corner radius.
        val radius = options.spacing
        val height = options.height

        val currentItem = options.currentPosition
        // These locals hide the members of the same names; the later branches reach the members
        // through this.
        val inactiveWidth = options.unselectedWidth
        val activeWidth = options.selectedWidth
        if (argbEvaluator == null) {
            argbEvaluator = ArgbEvaluator()
        }

        // draw inactive states
        if (position < currentItem) {
            mPaint.color = options.inactiveColor

            // Items before the current one sit at position times width plus gap; when the current
            // item is last they also slide right by the width difference times progress.
            val progress = if (currentItem == options.count - 1) {
                position * inactiveWidth + position * radius + (activeWidth - inactiveWidth) * options.progress
            } else {
                position * inactiveWidth + position * radius
            }

            rect.set(progress, 0f, progress + inactiveWidth, height.toFloat())
            drawRoundRect(canvas, height.toFloat(), height.toFloat())
        }
        // draw currently scrolled position state
        else if (position == currentItem) {
            mPaint.color = color

            val progress = options.progress
            // draw the right hand side for the currently scrolled position
            if (currentItem == options.count - 1) {
                // draw left side color
                argbEvaluator?.let {
                    val leftSideColor = it.evaluate(progress, color, options.inactiveColor) as Int
                    mPaint.color = leftSideColor
                }
                // Current item is last: its rect keeps the right edge of the row while its left
                // edge moves right by the width difference times progress, and its colour fades
                // towards inactive.
                val leftSideProgress = inactiveWidth * (options.count - 1) + radius * (options.count - 1) + activeWidth
                rect.set(leftSideProgress - activeWidth + (activeWidth - inactiveWidth) * progress, 0f, leftSideProgress, height.toFloat())
                drawRoundRect(canvas, height.toFloat(), height.toFloat())
            } else {
                // draw right side active color
                if (progress < 1) {
                    argbEvaluator?.let {
                        val rightSideColor = it.evaluate(progress, color, options.inactiveColor) as Int
                        mPaint.color = rightSideColor
                    }
                    // Otherwise the current item keeps its left edge and its right edge shrinks
                    // from active to inactive width; inactive 8, active 20, gap 4, current 1,
                    // progress 0.5 gives 12 to 26.
                    val rightSideProgress = position * inactiveWidth + position * radius
                    rect.set(rightSideProgress, 0f, rightSideProgress + inactiveWidth + (activeWidth - inactiveWidth) * (1 - progress), height.toFloat())
                    drawRoundRect(canvas, height.toFloat(), height.toFloat())
                }
            }

            // The item being scrolled to grows from inactive towards active width, blended with 1
            // - progress so it reaches the active colour at progress 1.
            if (currentItem == options.count - 1) {
                // draw right side color
                if (progress > 0) {
                    argbEvaluator?.let {
                        val rightSideColor = it.evaluate(1 - progress, color, options.inactiveColor) as Int
                        mPaint.color = rightSideColor
                    }
                    // Scrolling on from the last item, the first item grows from x 0.
                    val rightSideProgress = 0f + inactiveWidth + (activeWidth - inactiveWidth) * progress
                    rect.set(0f, 0f, rightSideProgress, height.toFloat())
                    drawRoundRect(canvas, height.toFloat(), height.toFloat())
                }
            } else {
                // draw left side inactive color
                if (progress > 0) {
                    argbEvaluator?.let {
                        val leftSideColor = it.evaluate(1 - progress, color, options.inactiveColor) as Int
                        mPaint.color = leftSideColor
                    }
                    // The next item keeps its right edge and grows leftwards; with the numbers
                    // above its right edge is 44 and its left edge 30.
                    val rightSideProgress = position * inactiveWidth + position * radius + inactiveWidth + (radius + activeWidth)
                    val leftSideProgress = rightSideProgress - inactiveWidth - (activeWidth - inactiveWidth) * progress
                    rect.set(leftSideProgress, 0f, rightSideProgress, height.toFloat())
                    drawRoundRect(canvas, height.toFloat(), height.toFloat())
                }
            }
        }
        // draw the left hand side for the currently scrolled position
        else if (currentItem + 1 == position) {
            // While progress is non-zero the next item is already drawn by the current item's
            // branch, so nothing is drawn for it here.
            if (options.progress != 0f) {
                // while scrolling, this item is drawn together with the currently scrolled position
            } else {
                // draw left side color
                mPaint.color = options.inactiveColor

                // At rest the next item and every later one are pushed right by the width
                // difference, since the current item before them is wider.
                val progress = position * this.inactiveWidth + position * radius + (activeWidth - this.inactiveWidth)

                rect.set(progress, 0f, progress + this.inactiveWidth, height.toFloat())
                drawRoundRect(canvas, height.toFloat(), height.toFloat())
            }
        } else {
            mPaint.color = options.inactiveColor

            val progress = position * this.inactiveWidth + position * radius + (activeWidth - this.inactiveWidth)

            rect.set(progress, 0f, progress + this.inactiveWidth, height.toFloat())
            drawRoundRect(canvas, height.toFloat(), height.toFloat())
        }
    }

    fun drawFillProgress(canvas: Canvas) {
        val position = options.currentPosition
        val radius = options.spacing
        val height = options.height

        // The active rect slides one slot of active width plus gap per unit of progress; position
        // 1, active 10, gap 5, progress 0.4 puts it at 21 to 31.
        val progress = position * activeWidth + position * radius + (activeWidth + radius) * options.progress

        rect.set(progress, 0f, progress + activeWidth, height.toFloat())
        drawRoundRect(canvas, height.toFloat(), height.toFloat())
    }

    /**
     * Subclasses draw the shape currently held in rect; every caller here passes the height as
     * both corner radii.
     */
    abstract fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float)

    // 画非活动点
    fun drawInactive(canvas: Canvas, count: Int) {
        for (i in 0 until count) {
            mPaint.color = options.inactiveColor

            // Each inactive dot is right-aligned in a slot of active width, the same slots
            // drawFillProgress slides over; active 10, inactive 4, gap 5 puts dot 1 at 21 to 25.
            val left = i * activeWidth + i * options.spacing + (activeWidth - inactiveWidth)

            rect.set(left, 0f, left + inactiveWidth, options.height.toFloat())
            drawRoundRect(canvas, options.height.toFloat(), options.height.toFloat())
        }
    }
}
