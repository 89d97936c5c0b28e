/*
 * A singleton entry point for the priority dialog queue. It forwards queue operations to one
 * PriorityDialogManager and adds an enable switch, server fetching and action rewriting. Fetched
 * dialogs get their JSON action rewritten with the dialog id and scene lists before they are
 * queued. tryShowNext is suppressed during a delayTryShow window. Each call that gets through
 * first re-attaches the listeners' queue-changed callbacks. Network calls run as coroutines on the
 * main dispatcher, and any failure is printed and dropped.
 */
package app.dialogqueue

import app.common2.orDefault
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.dd.base.user.UserManager
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.dialogqueue.DialogApi
import com.talvetra.miraimind.dialogqueue.PriorityDialog
import com.talvetra.miraimind.dialogqueue.PriorityDialogWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

object PriorityDialogProxy : DialogQueue {
    /**
     * This is false only during a delayTryShow window. While it is false, tryShowNext returns
     * before notifying listeners or the manager.
     */
    private var enabled: Boolean = true
    private val manager = PriorityDialogManager()

    private val listeners: MutableList<DialogQueueListener> = mutableListOf()

    // 为首次请求打标
    @Volatile
    private var fetchState = "1"

    /**
     * 通过pageId移除队列中的PriorityDialog
     * @param id pageId
     */
    override fun removeById(id: String) {
        manager.removeById(id)
    }

    override fun addAll(dialogWrappers: List<PriorityDialog>) {
        manager.addAll(dialogWrappers)
    }

    override fun clear() {
        manager.clear()
    }

    /**
     * This clears the manager's showing state. With needTriggerNext true, the next queued dialog
     * is tried at once. Otherwise it waits for the next resume, foreground event or add.
     */
    override fun reset(needTriggerNext: Boolean) {
        manager.reset()
        // 需要时继续展示下一个弹窗
        if (needTriggerNext) {
            tryShowNext()
        }
    }

    override fun tryShowNext() {
        if (!enabled) {
            return
        }
        notifyListeners()
        manager.tryShowNext()
    }

    /**
     * 通过PageId前缀移除优先级弹窗
     * @param pageId PageId前缀
     * 例子：
     * PageId:popup_uidxxx_1，则pageId前缀为popup_uidxxx
     */
    override fun removeByPage(pageId: String) {
        manager.removeByPage(pageId)
    }

    override fun add(dialogWrapper: PriorityDialog) {
        manager.add(dialogWrapper)
    }

    /**
     * 暂停弹窗队列
     */
    fun pauseManager() {
        manager.pauseQueue()
    }

    /**
     * 延迟展示弹窗：一段时间内暂时停止展示弹窗，之后再尝试展示
     * @param delayMillis 延迟毫秒数
     */
    fun delayTryShow(delayMillis: Long = 3_000) {
        // Overlapping calls are not extended: the first coroutine to finish re-enables showing.
        // Example: calls at t=0 and t=2s with 3000 ms make showing available again at t=3s, not at
        // t=5s.
        enabled = false
        // A new scope is created on each call and is not tied to any activity, so the delay
        // outlives page changes.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            enabled = true
            tryShowNext()
        }
    }

    /**
     * 获取弹窗队列（仅首次请求标记 firstRequest 为 1）
     */
    fun fetchDialogQueue() {
        if (!UserManager.getInstance().isLogin) {
            return
        }
        // The flag is read and flipped before the launch, so a quick foreground event followed by
        // a second fetch cannot both send "1".
        val firstRequest = fetchState
        fetchState = "0"
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val service = NetLib.getService(DialogApi::class.java)

                val params = mapOf(
                    "firstRequest" to firstRequest,
                )

                val result: ApiResponseEntity<PriorityDialogWrapper> = service.pullDialog(
                    CommonParam(params)
                )

                val data = result.data
                // Actions are rewritten in place before queueing, so the manager only ever routes
                // rewritten actions.
                data.queue.forEach {
                    it.action = buildActionWithScenes(it.action, it.id, it.allowScenes, it.disallowScenes)
                }
                data.queue?.let {
                    // The manager's id filter and show attempt then apply to the fetched list.
                    manager.addAll(it)
                }
            } catch (e: Throwable) {
                // Any failure, including a JSON error from rewriting one action, drops the whole
                // batch and leaves the queue unchanged.
                e.printStackTrace()
            }
        }
    }

    /**
     * 请求接口标记弹窗已查看
     * @param id 优先级弹窗ID
     */
    fun lookDialog(id: String) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val api = NetLib.getService(DialogApi::class.java)
                val params = mapOf("id" to id)
                api.lookDialog(CommonParam(params))
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * @return 解析扩展参数后返回的新Action
     * @param id 优先级弹窗ID
     * @param allowScenes 允许弹窗的场景
     * @param disallowScenes 不允许弹窗的场景
     */
    private fun buildActionWithScenes(
        action: String, id: String, allowScenes: List<String>? = null, disallowScenes: List<String>? = null
    ): String {
        // The JSONObject constructor throws when the action is not a JSON object. That exception
        // is caught by the caller's catch.
        val proto = JSONObject(action)
        proto.put(
            "param",
            proto.optJSONObject("param")?.run {
                // Example: with url "page?a=1" and id "p7", the url becomes
                // "page?a=1&popupAlertConfigId=p7".
                put("url", "${optString("url")}&popupAlertConfigId=$id")
                put("priority_dialog_id", id)
                put("is_priority_dialog", "1")
                // Scene lists are joined with commas, so ["home","mine"] becomes "home,mine".
                put("priority_dialog_allow_scenes", allowScenes?.joinToString(",").orDefault())
                put("priority_dialog_disallow_scenes", disallowScenes?.joinToString(",").orDefault())
            }
        )
        return proto.toString()
    }

    /**
     * 通知各个监听器，收到的弹窗队列会加入本地队列
     */
    fun notifyListeners() {
        listeners.forEach {
            // The callbacks are set again on every tryShowNext that gets through. Lists delivered
            // through them go to manager.addAll, which filters them and tries to show one.
            it.setOnQueueChanged { list ->
                manager.addAll(list)
            }
        }
    }
}
