/*
 * Shows live notices one at a time: a banner inside the top activity's decor view for the
 * phoneChatProactive business id, or a system overlay window for any other id. showNext polls a
 * queued notice into currentData and shows it, trackShown starts a 4-second hide timer, and
 * scheduleRemove takes the view down and shows the next notice 200 ms later. removeFloatView
 * clears currentData along with the view, and a null currentData is what lets enqueue start the
 * next notice. Lifecycle callbacks remove the view on back and resume the queue on foreground.
 */
package app.live

import app.analytics.SensorLogger
import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.talvetra.miraimind.event.PushRequestEvent
import com.talvetra.miraimind.live.LiveRoomActivity
import com.talvetra.miraimind.live.bean.LiveFloatDataBean
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.welrenix.MomoMainThreadExecutor
import app.diagnostics.AppContextHolder
import app.util3.DensityUtils
import org.greenrobot.eventbus.EventBus
import app.lifecycle2.AppStateListener
import app.lifecycle2.AppStatusLifecycle
import com.hjq.permissions.XXPermissions
import app.util7.ResourceUtils
import app.ui.res.StatusBarUtils
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 直播浮层通知管理
 *
 * 根据业务 id 决定展示在 Activity 内部还是系统浮窗，
 * 并集中处理排队、显示、隐藏和自动消失。
 */
class LiveNoticeFloatManager private constructor() : AppStateListener {
    companion object {
        /**
         * Created on first access under a lock; creating it registers it for app lifecycle
         * callbacks.
         */
        val instance: LiveNoticeFloatManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LiveNoticeFloatManager() }
    }

    private var floatView         : View? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * True when floatView sits in an activity's decor view, false when it was added to the
     * WindowManager; removeFloatView uses it to choose how to detach.
     */
    private var attachedToActivity: Boolean = false
    /**
     * Stays false until enable is called, and enqueue drops every notice while it is false.
     */
    private var enabled           = false
    /**
     * The notice being shown or about to be shown; null means enqueue may start the next one right
     * away.
     */
    private var currentData       : LiveFloatDataBean? = null
    /** 自动隐藏任务 */
    private var hideTask          : Runnable? = null
    /** 自动删除任务 */
    private var removeTask        : Runnable? = null
    private var hideToken  : String = "LIVE_NOTICE_FLOAT_MANAGER"
    private var removeToken: String = "LIVE_NOTICE_FLOAT_MANAGER_DELAY"

    private val pendingQueue = ConcurrentLinkedQueue<LiveFloatDataBean>()

    init {
        AppStatusLifecycle.addListener(this)
    }

    /**
     * 清理浮层状态与待显示队列。
     */
    fun reset() {
        cancelRemoveTask()
        cancelHideTask()
        removeFloatView()
        currentData = null
        pendingQueue.clear()
    }

    private fun cancelRemoveTask(){
        if (removeTask != null){
            MomoMainThreadExecutor.cancelAllRunnables(removeToken)
            this.removeTask = null
        }
    }

    private fun cancelHideTask(){
        if (this.hideTask != null){
            MomoMainThreadExecutor.cancelAllRunnables(hideToken)
            hideTask = null
        }
    }

    fun onResume() {
        if (floatView == null && currentData == null) {
            showNext()
        }
    }

    override fun onForeground(activity: Activity) {
        // Resumes the queue after onBack removed the view; the notice removed there was already
        // polled, so only notices still queued are shown.
        showNext()
    }

    /**
     * 开启通知展示。
     */
    fun enable() {
        enabled = true
    }

    private fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    override fun onBack() {
        cancelRemoveTask()
        cancelHideTask()
        // 页面返回时移除浮层
        removeFloatView()
    }

    private fun isBlockingActivity(activity: Activity): Boolean {
        // 当前处于直播间、未关闭的单聊页或会话 MK 页时返回 true
        if (activity is LiveRoomActivity) {
            return true
        }
        // Any unfinished single-chat activity in the tracked stack blocks, not only one on top;
        // the forEach returns on the first match.
        AppStatusLifecycle.getActivities().filterIsInstance<SingleChatActivity>().filter { !it.isFinishing }.forEach {
            return true
        }
        // Otherwise only an MK activity whose start URL contains the phoneChat input path blocks;
        // every other activity gives false.
        return (activity as? BaseMkActivity)?.startUrl.orEmpty().contains("miraimind-mk-input/phoneChat")
    }

    fun isEnabled(): Boolean = enabled

    private fun trackShown(dataBean: LiveFloatDataBean) {
        // Example: "relationAward" logs story_push_show, "phoneChatProactive" logs
        // mobile_push_show, and any other id logs live_banner_show.
        val eventName = when (dataBean.businessId) {
            "relationAward" -> "story_push_show"
            "phoneChatProactive" -> "mobile_push_show"
            else -> "live_banner_show"
        }
        SensorLogger.logPv(HashMap(), eventName)
        // 4 秒后自动收起当前浮层
        hideTask = Runnable {
            scheduleRemove(dataBean)
        }
        MomoMainThreadExecutor.postDelayed(hideToken, hideTask!!, 4000L)
        EventBus.getDefault().post(PushRequestEvent(dataBean.gotoAction))
    }

    /**
     * 移除当前浮层，200ms 后把该条从队列中移除并展示下一条。
     */
    private fun scheduleRemove(dataBean: LiveFloatDataBean) {
        // 取消已有的计时任务并移除当前浮层
        cancelRemoveTask()
        // Cancelling both timers first keeps an earlier hide timer from calling scheduleRemove a
        // second time for the same notice.
        cancelHideTask()
        removeFloatView()
        removeTask = Runnable {
            pendingQueue.remove(dataBean)
            showNext()
        }
        // Posted under removeToken so reset and onBack can cancel it before the next notice
        // appears.
        MomoMainThreadExecutor.postDelayed(removeToken, removeTask!!, 200L)
    }

    /**
     * 底层执行显示逻辑
     */
    private fun showFloat(data: LiveFloatDataBean) {
        // While a view is still attached this call shows nothing, and currentData keeps the polled
        // notice.
        if(floatView != null){
            return
        }
        val topActivity = AppStatusLifecycle.getTopActivity() ?: return
        if (data.businessId == "phoneChatProactive") {
            // phoneChatProactive要判断当前是否正在会话页
            if (isBlockingActivity(topActivity)) {
                // The blocked notice goes back to the tail of the queue and currentData is
                // cleared, so the next enqueue, onResume or onForeground retries it; if it is the
                // only entry it is polled and re-queued again while the blocking page stays open.
                pendingQueue.offer(data)
                currentData = null
                return
            }
            showInlineBanner(topActivity, data)
            return
        }
        showWindowFloat(topActivity, data)
    }

    private fun showInlineBanner(activity: Activity, data: LiveFloatDataBean) {
        if (activity.isFinishing) {
            return
        }
        val decorView =  activity.window?.decorView as? FrameLayout ?: return
        val bannerView = PhoneChatNoticeFloatView(activity).apply {
            // A swipe cancels the 4-second hide timer so it cannot fire mid-gesture; dismissing
            // then goes through scheduleRemove as the timer would.
            bind(
                bean = data,
                onSwipeStart = {
                    cancelHideTask()
                },
                onDismiss = {
                    scheduleRemove(data)
                }
            )
        }
        // 直接添加到 decorView 顶部，不使用系统浮窗
        this.floatView = bannerView
        this.attachedToActivity = true
        this.layoutParams = null
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP
            topMargin = DensityUtils.dpToPx(56)
        }
        try {
            decorView.addView(bannerView, params)
            this.trackShown(data)
        } catch (e: Exception) {
            // The state is cleared but showNext is not called, so queued notices wait for the next
            // enqueue, onResume or onForeground.
            this.cancelRemoveTask()
            this.cancelHideTask()
            // 如果添加 View 失败，需要清理状态
            removeFloatView()
        }
    }

    private fun showWindowFloat(activity: Activity, data: LiveFloatDataBean) {
        // 缺少系统浮窗权限时直接放弃
        if (XXPermissions.getDenied(activity, Manifest.permission.SYSTEM_ALERT_WINDOW).isNotEmpty()
        ) {
            // Without overlay permission the notice is dropped and currentData is cleared, so
            // later enqueues still call showNext.
            currentData = null
            return
        }
        val application = AppContextHolder.getApplication() ?: return
        // The overlay view uses the application context and the application's WindowManager; the
        // activity serves only the permission check and status bar height.
        val noticeFloatView = LiveNoticeFloatView(application).apply {
            bind(data) {
                scheduleRemove(data)
            }
        }
        this.floatView = noticeFloatView
        this.attachedToActivity = false
        val windowManager: WindowManager  = getWindowManager(application)
        this.layoutParams = WindowManager.LayoutParams().apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                type = WindowManager.LayoutParams.TYPE_PHONE
            }
            format = PixelFormat.RGBA_8888
            flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.TOP or Gravity.LEFT
            // x is the screen width minus 85 dp, e.g. 1080 px at density 3 gives 1080 - 255 = 825;
            // y is the status bar height, so the view starts just below it.
            x = ResourceUtils.getScreenWidth() - ResourceUtils.dpToPx(85f)
            y = StatusBarUtils.getStatusBarHeight(activity)
        }
        try {
            windowManager.addView(noticeFloatView, this.layoutParams)
            trackShown(data)
        } catch (e: Exception) {
            this.cancelRemoveTask()
            this.cancelHideTask()
            // 如果添加 View 失败，需要清理状态
            removeFloatView()
        }
    }

    @Synchronized
    private fun removeFloatView(): Int {
        // Returns -1 with currentData untouched when nothing is shown; otherwise clears
        // currentData with the view and returns 0.
        val currentFloatView = floatView ?: return -1
        this.currentData = null
        // Hidden first so the notice disappears even if detaching throws; the exception is
        // swallowed and the fields are cleared regardless.
        currentFloatView.visibility = View.GONE
        try {
            if (attachedToActivity) {
                val parentView = currentFloatView.parent as? ViewGroup
                parentView?.removeView(currentFloatView)
            } else {
                val application = AppContextHolder.getApplication()
                if (application != null) {
                    getWindowManager(application).removeView(currentFloatView)
                }
            }
        } catch (e: Exception) {

        }
        this.floatView = null
        this.attachedToActivity = false
        this.layoutParams = null
        return 0
    }

    fun enqueue(bean: LiveFloatDataBean) {
        if (!enabled) {
            return
        }
        // 统一排队，同一时间只展示一个浮层
        pendingQueue.offer(bean)
        // With a notice in progress the new one only waits; scheduleRemove's delayed showNext
        // picks it up.
        if (currentData == null) {
            showNext()
        }
    }

    /**
     * 取出队列中的下一条并展示，队列为空时移除浮层。
     */
    private fun showNext() {
        val nextData = pendingQueue.poll()
        if (nextData == null) {
            removeFloatView()
            return
        }
        currentData = nextData
        showFloat(nextData)
    }

}
