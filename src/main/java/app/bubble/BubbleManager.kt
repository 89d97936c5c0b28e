/*
 * Coordinates showing and dismissing bubbles. A bubble whose config sets queue waits in a priority
 * queue and is shown one at a time, with the shown task held in current. Any other bubble is shown
 * at once and tracked by id. showNextQueued only starts a new task while current is empty, and
 * removeBubble clears current so the next one can start. replaceWith and dismissAll first empty
 * the queue and close everything already showing.
 */
package app.bubble

import android.content.Context
import android.view.View
import com.talvetra.miraimind.bubble.BubbleConfig
import java.util.concurrent.PriorityBlockingQueue

object BubbleManager {

    /**
     * Larger priority values are polled first because the comparator subtracts o1 from o2, so
     * priority 5 is shown before priority 2.
     */
    private val queue = PriorityBlockingQueue<BubbleTask>(10, Comparator { o1, o2 ->
        o2.config.priority - o1.config.priority
    })
    private val bubbles = LinkedHashMap<String, BubbleTask>()

    private var current: BubbleTask? = null

    private data class BubbleTask(
        val bubble: Bubble,
        val config: BubbleConfig
    )

    fun showBubble(
        context: Context,
        target: View,
        config: BubbleConfig
    ) {
        val bubble = ViewBubble(context, target, config)
        enqueueBubble(bubble, config)
    }

    fun enqueueBubble(bubble: Bubble, config: BubbleConfig) {
        val task = BubbleTask(bubble, config)
        if (config.queue) {
            queue.offer(task)
            showNextQueued()
        } else {
            bubbles[config.id] = task
            bubble.show()
        }
    }

    fun replaceBubble(
        context: Context,
        target: View,
        config: BubbleConfig
    ) {
        val bubble = ViewBubble(context, target, config)
        replaceWith(bubble, config)
    }

    fun replaceWith(bubble: Bubble, config: BubbleConfig) {
        dismissAll()
        val task = BubbleTask(bubble, config)
        if (config.queue) {
            current = task
        } else {
            bubbles[config.id] = task
        }
        bubble.show()
    }

    fun dismissById(id: String) {
        val currentTask = current
        if (currentTask?.config?.id == id) {
            currentTask?.bubble?.dismiss()
        } else {
            // When no non-queued bubble has this id, any queued task with the id that is still
            // waiting is dropped without ever being shown.
            bubbles[id]?.bubble?.dismiss() ?: run {
                queue.removeIf { task -> task.config.id == id }
            }
        }
    }

    fun dismissAll() {
        // 清空队列中所有气泡
        queue.clear()
        // 关闭当前队列中的气泡
        val bubble = current
        current = null
        bubble?.bubble?.dismiss()
        // 关闭不排队的气泡
        val toDismiss = bubbles.values.toList()
        // The values are copied and the map is emptied before dismissing, so the loop below walks
        // a snapshot rather than the live map.
        bubbles.clear()

        for (task in toDismiss) {
            task.bubble.dismiss()
        }
    }

    fun removeBubble(config: BubbleConfig) {
        if (current?.config?.id == config.id) {
            current = null
            showNextQueued()
        } else {
            bubbles.remove(config.id)
        }
    }

    private fun showNextQueued() {
        if (current != null) {
            return
        }
        val task = queue.poll() ?: return
        current = task
        task.bubble.show()
    }
}
