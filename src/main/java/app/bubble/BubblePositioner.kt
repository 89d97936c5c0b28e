package app.bubble

import android.view.View
import app.util7.ResourceUtils
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection

object BubblePositioner {

    data class BubblePosition(
        val x: Int,
        val y: Int,
        val arrowDirection: ArrowDirection
    )

    data class AnchorInfo(val x: Int, val y: Int, val width: Int, val height: Int, val centerX: Int)

    fun calculateArrowOffset(anchorCenterX: Int, bubbleX: Int, arrowWidth: Int, bubbleWidth: Int = 0): Int {
        /**
         * Offset from the bubble's left edge to the arrow's left edge: anchor at 200, bubble at
         * 50, arrow 20 wide gives 140.
         */
        val offset = anchorCenterX - bubbleX - arrowWidth / 2
        /**
         * A bubbleWidth of 0 or less means the width is unknown, so no clamping is done.
         */
        if (bubbleWidth <= 0) {
            return offset
        }
        // Keep the arrow clear of the bubble's edges
        return offset.coerceIn(arrowWidth, bubbleWidth - arrowWidth * 2)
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

        val x = when (arrowAlign) {
            // CENTER centers on the anchor: anchor centerX 400, width 200 gives x 300 before
            // clamping.
            ArrowAlign.CENTER -> anchor.centerX - bubbleWidth / 2
            ArrowAlign.LEFT -> horizontalMargin
            ArrowAlign.RIGHT -> screenWidth - bubbleWidth - horizontalMargin
        }.coerceIn(
            horizontalMargin,
            screenWidth - bubbleWidth - horizontalMargin
        )

        // DOWN places the bubble above the anchor, otherwise below it
        val y = if (arrowDirection == ArrowDirection.DOWN) {
            anchor.y - bubbleHeight - arrowHeight
        } else {
            anchor.y + anchor.height + arrowHeight
        }

        return BubblePosition(
            x = x,
            y = y,
            arrowDirection = arrowDirection
        )
    }

    /**
     * Coordinates are absolute screen positions, matching the screen-width clamping in
     * calculatePosition.
     */
    fun getAnchorInfo(targetView: View): AnchorInfo {
        val anchorLoc = IntArray(2)
        targetView.getLocationOnScreen(anchorLoc)
        return AnchorInfo(
            x = anchorLoc[0],
            y = anchorLoc[1],
            width = targetView.width,
            height = targetView.height,
            centerX = anchorLoc[0] + targetView.width / 2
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
                // AUTO prefers above the anchor; if the bubble and arrow would start above the
                // screen top, it goes below.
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
