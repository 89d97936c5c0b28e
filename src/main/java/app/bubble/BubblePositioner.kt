/*
 * Works out where a bubble and its arrow sit on screen relative to an anchor view. getAnchorInfo
 * reads the anchor's screen position and size, and resolveDirection picks whether the bubble goes
 * above or below it. calculatePosition turns these into the bubble's top-left corner, and clampX
 * gives the arrow's horizontal offset inside the bubble.
 */
package app.bubble

import android.view.View
import app.util7.ResourceUtils
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection

object BubblePositioner {

    data class BubblePosition(
        val positionX: Int,
        val positionY: Int,
        val arrowDirection: ArrowDirection
    )

    data class AnchorInfo(val left: Int, val top: Int, val width: Int, val height: Int, val anchorCenter: Int)

    fun clampX(anchorCenterX: Int, bubbleX: Int, arrowWidth: Int, bubbleWidth: Int = 0): Int {
        /**
         * This is the arrow's left offset within the bubble that centres it on the anchor. For
         * example, anchor centre 300, bubble x 200 and arrow width 20 give 90, and a bubbleWidth
         * of 200 then holds it within 20..160.
         */
        val offset = anchorCenterX - bubbleX - arrowWidth / 2
        if (bubbleWidth <= 0) {
            return offset
        }
        // Keep the arrow clear of the bubble's edges
        return offset.coerceIn(arrowWidth, maxOf(arrowWidth, bubbleWidth - arrowWidth * 2))
    }

    fun calculatePosition(
        anchor: AnchorInfo,
        bubbleWidth: Int,
        bubbleHeight: Int,
        arrowAlign: ArrowAlign,
        arrowDirection: ArrowDirection,
        horizontalMargin: Int,
        arrowHeight: Int
    ): BubblePosition {
        val screenWidth = ResourceUtils.getScreenWidth()

        // x starts from the alignment and is then kept at least horizontalMargin from both screen
        // edges. For example, with screen 1080, bubble 400 and margin 16, CENTER on an anchor
        // centred at 100 gives -100, which is raised to 16.
        val x = when (arrowAlign) {
            ArrowAlign.CENTER -> anchor.anchorCenter - bubbleWidth / 2
            ArrowAlign.LEFT -> horizontalMargin
            ArrowAlign.RIGHT -> screenWidth - bubbleWidth - horizontalMargin
        }.coerceIn(
            horizontalMargin,
            screenWidth - bubbleWidth - horizontalMargin
        )

        // DOWN places the bubble above the anchor, otherwise below it
        val y = if (arrowDirection == ArrowDirection.DOWN) {
            anchor.top - bubbleHeight - arrowHeight
        } else {
            anchor.top + anchor.height + arrowHeight
        }

        return BubblePosition(
            positionX = x,
            positionY = y,
            arrowDirection = arrowDirection
        )
    }

    fun getAnchorInfo(targetView: View): AnchorInfo {
        val anchorLoc = IntArray(2)
        targetView.getLocationOnScreen(anchorLoc)
        return AnchorInfo(
            left = anchorLoc[0],
            top = anchorLoc[1],
            width = targetView.width,
            height = targetView.height,
            anchorCenter = anchorLoc[0] + targetView.width / 2
        )
    }

    fun resolveDirection(
        direction: ArrowDirection?,
        anchorY: Int,
        bubbleHeight: Int,
        arrowHeight: Int
    ): ArrowDirection {
        val dir = direction ?: ArrowDirection.AUTO
        return when (dir) {
            ArrowDirection.UP -> ArrowDirection.UP
            ArrowDirection.DOWN -> ArrowDirection.DOWN
            ArrowDirection.AUTO -> {
                // AUTO puts the bubble above the anchor unless its top would pass the screen's
                // top. For example, anchor y 100, bubble 150 and arrow 10 give -60, so the result
                // is UP, which places it below.
                val topY = anchorY - bubbleHeight - arrowHeight
                if (topY < 0) {
                    ArrowDirection.UP
                } else {
                    ArrowDirection.DOWN
                }
            }
        }
    }
}
