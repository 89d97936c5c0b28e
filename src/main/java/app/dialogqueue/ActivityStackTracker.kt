/*
 * Keeps a list of created activities, oldest first, so the topmost live page can be found, and
 * uses lifecycle events to drive the priority dialog queue. onActivityCreated appends an activity
 * and onActivityDestroyed removes it, so findTopActivity scans from the end for the newest usable
 * page. Resuming any activity asks PriorityDialogProxy to show the next dialog. Returning to the
 * foreground onto any page except WelcomeActivity also fetches a fresh queue. The foreground
 * listener is registered with AppStatusLifecycle when an instance is constructed.
 */
package app.dialogqueue

import android.app.Activity
import android.os.Bundle
import app.lifecycle2.ActivityLifecycleObserver
import app.lifecycle2.AppStateListener
import app.lifecycle2.AppStatusLifecycle
import com.talvetra.miraimind.WelcomeActivity
import com.talvetra.miraimind.mk.activity.BaseMkActivity

/**
 * 管理应用内Activity生命周期，用于判断顶部页面
 */
class ActivityStackTracker : ActivityLifecycleObserver {

    companion object {
        /**
         * This list lives in the companion, so every instance shares it. The last element is the
         * most recently created activity that has not been destroyed.
         */
        private val activities: MutableList<Activity> = mutableListOf<Activity>()

        /**
         * 查找栈顶未结束且不是优先级弹窗的页面
         */
        fun findTopActivity(): Activity? {
            // Any exception thrown during the scan returns null, the same result as when no
            // activity qualifies.
            return try {
                activities.findLast {
                    // Example: for the list [Main, Detail (finishing), Popup (isPriorityDialog
                    // true)], Popup and Detail are skipped and Main is returned.
                    !it.isFinishing && (it !is BaseMkActivity || !it.isPriorityDialog())
                }
            } catch (ignore: Exception) {
                null
            }
        }
    }

    private val lifecycleListener = LifecycleListener()

    init {
        AppStatusLifecycle.addListener(lifecycleListener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        // The activity is appended in creation order, which is what makes findLast return the
        // newest page.
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Every resume gives the queue a chance to show a dialog that was held back while the app
        // was in the background or a dialog was up.
        PriorityDialogProxy.tryShowNext()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        super.onActivitySaveInstanceState(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
    }

    class LifecycleListener : AppStateListener {
        override fun onBack() {

        }

        override fun onForeground(activity: Activity) {
            // 不在加载页获取队列和展示优先弹窗
            if (activity is WelcomeActivity) {
                return
            }
            // The show attempt runs before the fetch, so dialogs already queued can appear before
            // the response arrives. Fetched dialogs then trigger another attempt through addAll.
            PriorityDialogProxy.tryShowNext()
            PriorityDialogProxy.fetchDialogQueue()
        }

    }
}
