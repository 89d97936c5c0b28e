/*
 * Gives app code one shared thread pool plus main-thread helpers. The companion lazily builds a
 * single instance sized from the CPU count and routes named jobs to it through submit. It also
 * runs, delays or cancels Runnables on the main looper through a WeakHandler, with a token used to
 * match them for cancellation. Instance methods pause or resume that shared pool and run Rx
 * streams on the io scheduler, delivering results on the Android main thread.
 */
package com.talvetra.module_thread.task

import android.os.Looper
import app.log.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import app.annotations.MemberMarker

class ThreadPoolExecutor2 internal constructor(
    corePoolSize: Int, maxPoolSize: Int, keepAliveTime: Long, queueSize: Int
) : BaseThreadPool(corePoolSize, maxPoolSize, keepAliveTime, queueSize) {

    companion object {
        const val NAME = "ThreadPool"
        /**
         * Read once, when the companion is first initialised, so later changes in processor count
         * do not resize the pool.
         */
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        /**
         * One thread more than the processor count, for example 4 processors give 5.
         */
        private val CORE_POOL_SIZE = CPU_COUNT + 1
        /**
         * Core and max are equal, so the pool size is fixed at CPU_COUNT + 1.
         */
        private val MAX_POOL_SIZE = CORE_POOL_SIZE
        private const val KEEP_ALIVE_TIME = 60L
        /**
         * The lazy delegate creates the pool only on the first getInstance call, with a queue size
         * of 8, and every later call returns that same object.
         */
        private val LAZY_INSTANCE = lazy { ThreadPoolExecutor2(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, 8) }
        private val mainHandler = WeakHandler(Looper.getMainLooper())

        /**
         * 取消 用mainHandler 执行的runnable
         * @param token  取消token
         */
        @MemberMarker
        @JvmStatic
        fun cancelByToken(token: Any?) {
            mainHandler.removeCallbacksAndMessages(token)
        }

        /**
         * 取消 用mainHandler 执行的runnable
         * @param token  取消token
         * @param runnable 要取消的runnable
         */
        @JvmStatic
        @MemberMarker
        fun cancelByTokenAndRunnable(token: Any?, runnable: Runnable?) {
            // Both checks throw IllegalArgumentException before the handler is touched, so a null
            // argument never reaches removeCallbacks.
            require(token != null) { "tag is null" }
            requireNotNull(runnable) { "runnable is null" }
            // removeCallbacks 按引用比较 token，数字或字符串 token 用 intern 取得同值的同一个 String 对象
            val tag =
                if (token !is Number && token !is CharSequence) token else token.toString().intern()
            mainHandler.removeCallbacks(runnable, tag)
        }

        /**
         * 实例对象  single instance
         */
        @JvmStatic
        fun getInstance(): ThreadPoolExecutor2 {
            return LAZY_INSTANCE.value
        }

        /**
         * 是否在主线程
         */
        @MemberMarker
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.getMainLooper() == Looper.myLooper()
        }

        /**
         * 延迟在主线程中执行
         *
         * @param token    取消标志
         * @param runnable 延迟执行的任务
         * @param delayed  延迟执行的时间
         *
         */
        @MemberMarker
        @JvmStatic
        fun postDelayedTask(token: Any?, runnable: Runnable, delayed: Long) {
            mainHandler.postDelayed(token, runnable, delayed)
        }

        /**
         * 取消主线程中某一个runnable
         */
        @JvmStatic
        @MemberMarker
        fun removeRunnable(runnable: Runnable?) {
            mainHandler.removeCallbacks(runnable)
        }

        /**
         * 在主线程中执行
         *
         * @param runnable 要执行的任务
         */
        @MemberMarker
        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // Same test as isMainThread: on the main thread the runnable runs at once and
            // synchronously, otherwise it is queued to run later on the main looper.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }

        /**
         *  提交 job
         */
        @JvmStatic
        @MemberMarker
        fun submit(job: AbstractJob, name: String?) {
            // The name and the pool's tag are set before the job is handed over, so both are
            // present once it is queued on the shared instance.
            job.setName2(name)
            job.tag = getInstance().getName()
            getInstance().submit(job)
        }
    }

    override fun getName(): String? {
        return NAME
    }

    fun pauseQueue() {
        // Acts on the shared singleton rather than on this, so calling it on any instance pauses
        // the same pool.
        getInstance().pause()
    }

    fun resumeQueue() {
        // Lets the shared instance's workers take queued work again.
        getInstance().resume()
    }

    fun subscribe(observable: Observable<*>) {
        // Values are dropped and errors go to the logger; onTerminateDetach lets go of upstream
        // and downstream references once the stream ends or is disposed.
        observable.onTerminateDetach()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any?> { }, Consumer<Throwable> { error -> Logger.error(error) })
    }

    /**
     * A null observer fails with NullPointerException at the !! before anything is subscribed.
     */
    fun <T> subscribeWithObserver(observable: Observable<T>, observer: DisposableObserver<T>?) {
        observable.onTerminateDetach()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer!!)
    }

    fun <T> subscribeSingle(single: Single<T>, disposableObserver: DisposableSingleObserver<T>) {
        // Unlike the Observable versions, there is no onTerminateDetach here, so the chain keeps
        // its references until it is disposed.
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(disposableObserver)
    }

}
