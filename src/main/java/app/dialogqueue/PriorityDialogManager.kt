/*
 * Holds the priority dialog queue and shows one dialog at a time by routing to the dialog's action
 * from the top activity. tryShowNext does nothing while isShowing is true, and only reset clears
 * that flag. After a launch, a two-second timer resets the state unless pauseQueue runs first.
 * pauseQueue sets isDismissing and cancels the timer, so the queue stays blocked until someone
 * calls reset. currentDialogId keeps the dialog on screen from being queued again.
 */
package app.dialogqueue

import app.analytics.MainHandler
import app.common2.runOnMainThread
import app.lifecycle2.AppStatusLifecycle
import app.router.RouteBuilderFactory
import com.galravan.mdlog.MDLog
import com.dd.base.user.UserManager
import com.talvetra.miraimind.dialogqueue.PriorityDialog

class PriorityDialogManager : DialogQueue {
    private val TAG = "PriorityDialogManager"

    /**
     * This is true from the moment a dialog is polled until reset. While it is true, tryShowNext
     * returns without polling.
     */
    var isShowing: Boolean = false

    /**
     * Only pauseQueue sets this. While it is true, the dismiss timer leaves the state alone.
     */
    var isDismissing: Boolean = false

    // 当前正在展示的 dialog id，接受新的 dialog 时会过滤掉相同 id
    private var currentDialogId = ""

    // 具体负责维护弹窗的队列对象
    private val queue = PriorityDialogQueue()

    /**
     * 通过pageId移除队列中的PriorityDialog
     * @param id pageId
     */
    override fun removeById(id: String) {
        queue.removeFirstByPageId(id)
    }

    override fun addAll(dialogWrappers: List<PriorityDialog>) {
        // Example: with currentDialogId "a", the input [a, b] queues only b.
        val filtered = mutableListOf<PriorityDialog>()
        dialogWrappers.forEach { wrapper ->
            // 如果与当前弹出弹窗 id 相同，则不加入队列
            if (wrapper.id != currentDialogId) {
                filtered.add(wrapper)
            }
        }

        // When every entry is filtered out, the queue is left as it is and no show attempt is
        // made.
        if (filtered.isNotEmpty()) {
            this.queue.addAll(filtered)
            tryShowNext()
        }
    }

    override fun clear() {
        queue.clear()
    }

    override fun reset(needTriggerNext: Boolean) {
        isShowing = false
        isDismissing = false
        // Clearing the id lets a dialog with the same id be queued again.
        currentDialogId = ""
    }

    override fun tryShowNext() {
        // The checks and flag changes below run on the main thread.
        runOnMainThread {
            if (AppStatusLifecycle.isBackground()) {
                return@runOnMainThread
            }
            if (isShowing) {
                return@runOnMainThread
            }
            if (!UserManager.getInstance().isLogin) {
                return@runOnMainThread
            }
            // When nothing is returned, the flags stay unchanged and nothing is shown.
            val polled = queue.pollNextAllowed() ?: return@runOnMainThread
            // The flag is set before routing, so any tryShowNext that arrives while this dialog is
            // up returns early.
            isShowing = true
            currentDialogId = polled.id
            // 如果跳转失败没有正常打开弹窗，需要 reset
            val go = RouteBuilderFactory
                .create(polled.action, AppStatusLifecycle.getTopActivity())
                .setExtras(
                    mapOf("from" to "QUEUE", "pageId" to polled.id)
                )
                .canStart()
            // Only an explicit false counts as failure. The reset frees the queue, but the next
            // dialog is not attempted here.
            if (go == false) {
                reset()
                MDLog.i(TAG, "goto failed--:${polled.action}")
            }
            // 设定 dismiss 的逻辑
            scheduleDismissTimer()
        }
    }

    /**
     * 通过PageId前缀移除优先级弹窗
     * @param pageId PageId前缀
     * 例子：
     * PageId:popup_uidxxx_1，则pageId前缀为popup_uidxxx
     */
    override fun removeByPage(pageId: String) {
        queue.removeByPageIdPrefix(pageId)
    }

    override fun add(dialogWrapper: PriorityDialog) {
        // This is the same id filter as in addAll. A duplicate is dropped without a log line.
        if (dialogWrapper.id != currentDialogId) {
            queue.add(dialogWrapper)
            tryShowNext()
            MDLog.i(TAG, "Insert-:${dialogWrapper.id}")
        }
    }

    /**
     * 启动“关闭监听”定时器
     */
    fun scheduleDismissTimer() {
        // 超时后仍在展示且未暂停队列时，重置状态
        MainHandler.postDelayed(this, {
            // Example: a dialog launches at t=0 and pauseQueue is never called. At t=2s both
            // checks pass and reset frees the queue, though no new show attempt starts here.
            if (isShowing && !isDismissing) {
                reset()
            }
        }, 2 * 1000L)
    }

    /**
     * 暂停队列：标记为展示中并取消“关闭监听”定时器
     */
    fun pauseQueue() {
        isShowing = true
        isDismissing = true
        // This cancels what scheduleDismissTimer posted under this manager, so the two-second
        // reset does not fire.
        MainHandler.removeCallbacks(this)
    }
}
