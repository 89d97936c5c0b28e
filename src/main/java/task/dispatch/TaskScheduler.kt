/*
 * Queues Task2 objects in a pending list, moves them into a running list up to a fixed cap, and
 * launches each moved batch on a coroutine. addTask rejects url duplicates unless repeatMode is 0,
 * and flags a sort when a higher-priority task arrives. finishTask frees a running slot and calls
 * dispatch again, so the queue drains as tasks complete. recordUrl stamps urls with uptime, and
 * dispatch holds off while any stamp younger than TIMEOUT_MS remains, unless removeRepeat is true.
 */
package task.dispatch

import android.os.SystemClock
import app.task.Task2
import app.thread.IsolateDispatchers
import app.util3.StringUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

object TaskScheduler {
    const val TIMEOUT_MS = 5 * 1000
    const val MAX_RUNNING = 5
    @Volatile
    var recentUrls: LinkedHashMap<String, Long> = LinkedHashMap()
    @Volatile
    var pendingTasks: MutableList<Task2> = mutableListOf()
    @Volatile
    var runningTasks: MutableList<Task2> = mutableListOf()
    /**
     * Set by addTask and cleared by dispatch after sorting, so the pending list is sorted only
     * when needed.
     */
    private val needSort = AtomicBoolean(false)
    /**
     * Parent Job shared by every scope from getScope, so all launched batches hang under it.
     */
    private val scope = Job()
    @Synchronized
    fun addTask(task: Task2?) {
        if (task != null && shouldEnqueue(task)) {
            if (pendingTasks.size > 0) {
                // Only the last pending task is compared: with priorities [5, 3], adding 4 sets
                // the flag, while adding 2 just appends in order.
                if (task.priority > pendingTasks.last().priority) {
                    needSort.set(true)
                }
            }
            pendingTasks.add(task)
        }
    }

    fun shouldEnqueue(task: Task2?): Boolean {
        if (task != null) {
            val url = task.url
            // Any repeatMode other than 0 rejects a task whose url matches a pending or running
            // task.
            if (task.repeatMode == 0) {
                return true
            }
            if (!containsUrl(runningTasks, url) && !containsUrl(pendingTasks, url)) {
                return true
            }
        }
        return false
    }


    @Synchronized
    fun clearPending() {
        try {
            if(hasPending()){
                pendingTasks.clear()
            }
        } catch (e: Throwable) {
        }

    }

    @Synchronized
    fun pruneExpired(): Boolean {
        if (hasRecentUrls()) {
            val it = recentUrls.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                // Recorded at 1000 and checked at 7000 gives 6000 > 5000, so the entry is removed;
                // checked at 6000 it is kept.
                val exp = SystemClock.uptimeMillis() - entry.value > TIMEOUT_MS
                if (exp) {
                    it.remove()
                }
            }
        }
        return hasRecentUrls()
    }

    @Synchronized
    fun dispatch(removeRepeat: Boolean = false) {
        try {
            // Dispatch goes ahead when no unexpired url remains or removeRepeat forces it, but is
            // still blocked by an empty pending list or a full running list.
            var canDis = !pruneExpired() || removeRepeat
            if (!canDis || !hasPending() || isRunningFull()) {
                canDis = false
            }
            if (canDis) {
                val diffList = mutableListOf<Task2>()

                if (needSort.get()) {
                    if (pendingTasks.size > 1) {
                        pendingTasks.sortWith(PriorityComparator())
                    }
                    needSort.set(false)
                }

                val taskIt = pendingTasks.iterator()
                // Fills free slots only: with 3 running and 4 pending, 2 tasks move and 2 stay
                // pending.
                while (taskIt.hasNext() && !isRunningFull()) {
                    val task = taskIt.next()
                    diffList.add(task)
                    runningTasks.add(task)

                }
                // Moved tasks are removed after the loop, not through the iterator.
                pendingTasks.removeAll(diffList)
                if (diffList.size > 0) {
                    // A batch runs in one coroutine, so its tasks execute one after another.
                    getScope().launch(IsolateDispatchers.rightNowDispatcher()) {
                        diffList.forEach { task ->
                            task.execute()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }

    }

    fun getDispatchContext(): CoroutineContext = IsolateDispatchers.spDispatcher().plus(scope)
    fun getScope(): CoroutineScope = CoroutineScope(getDispatchContext())
    fun getRunningCount(): Int = runningTasks.size
    fun hasPending(): Boolean = pendingTasks.size > 0
    fun hasRecentUrls(): Boolean = recentUrls.size > 0
    fun containsUrl(
        list: List<Task2>,
        url: String? = null
    ): Boolean {
        for (task in list) {
            if (StringUtils.equals(task.url, url)) {
                return true
            }
        }
        return false
    }

    fun removeUrlAndDispatch(removeRepeat: Boolean = false, url: String?) {
        removeUrl(url)
        dispatch(removeRepeat)
    }

    @Synchronized
    fun finishTask(task: Task2?) {
        if (task != null) {
            task.onFinished()
            if (runningTasks.contains(task)) {
                runningTasks.remove(task)
            }
            // The freed slot lets dispatch start the next pending task.
            dispatch()
        }
    }

    @Synchronized
    fun removeUrl(url: String?) {
        if (url != null) {
            if (hasRecentUrls()) {
                recentUrls.remove(url)
            }
        }

    }

    @Synchronized
    fun recordUrl(url: String?, result: String?) {
        if (url != null && !url.isBlank()) {
            if(result!=null && !result.isBlank()){
                // only http(s) targets are remembered
                if (result.startsWith("https://")
                    || result.startsWith(
                        "http://"
                    )
                ) {
                    // Only http(s) results are stamped; the stamp blocks dispatch until it expires
                    // or removeUrl drops it.
                    recentUrls[url] = SystemClock.uptimeMillis()
                }
            }

        }
    }

    fun isRunningFull(): Boolean = getRunningCount() >= MAX_RUNNING
    /**
     * Orders by descending priority, so higher-priority tasks move to running first.
     */
    class PriorityComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int =
            compareValues((o2 as Task2).priority, (o1 as Task2).priority)

    }
}
