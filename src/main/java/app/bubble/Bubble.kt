/*
 * Lets a manager show and dismiss any kind of bubble the same way.
 */
package app.bubble

/**
 * A bubble that [BubbleManager] shows, queues and dismisses: [ViewBubble] and [GradientBubble].
 */
interface Bubble {
    fun show()

    fun dismiss()
}
