/*
 * Holds back the login page until its offline package is unzipped or a short delay runs out.
 * startWithDelay stores a listener and then takes one of two paths. It notifies the listener at
 * once when an unzip is already recorded, in preferences or in memory. Otherwise it starts an
 * RxJava timer that notifies the listener on the main thread. A successful unzip sets both flags,
 * cancels that timer and notifies. finish reports the in-memory flag and clears the listener, so a
 * later finish does nothing until a new listener is set.
 */
package app.ui

import android.os.SystemClock
import app.mk.AppInfo
import app.update.UnzipError
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import app.analytics.PreferenceHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 登录页离线包解包: 解包完成或延迟到期后通知listener
 */
object LoginPkgUnzipper {

    const val KEY_UNZIP_CHECK = "key_login_unzip_check"
    const val TAG = "LoginLaunchLanviDexUtil"

    /**
     * In-memory unzip flag; only a successful onUnzipped sets it, and finish reports its value.
     */
    private val unzipped = AtomicBoolean(false)
    /**
     * Delay subscription, disposed on a successful unzip so the timer cannot call finish a second
     * time.
     */
    private var pendingTask: Disposable? = null

    @Volatile
    var listener: VisibilityListener? = null

    fun start(listener: VisibilityListener) {
        startWithDelay(listener)
    }

    // 已解包过则立即回调, 否则等待解包完成或延迟到期
    fun startWithDelay(listener: VisibilityListener, delay: Long = 300L) {
        // A stored flag from an earlier run wins over the in-memory state, so the listener is
        // notified without waiting; finish() here uses the listener passed in.
        LoginPkgUnzipper.listener = listener
        if (PreferenceHelper.getInstance().getBoolean(KEY_UNZIP_CHECK, false)) {
            finish()
        } else {
            if (unzipped.get()) {
                finish()

            } else {
                LoginPkgUnzipper.listener = listener
                // With the default 300 ms delay, an unzip done at 200 ms cancels this and the
                // listener gets true; otherwise at 300 ms the listener gets false.
                pendingTask = Single.just(true)
                        .delay(delay, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SkipDelayConsumer, DelayErrorConsumer)
            }
        }
    }

    private object SkipDelayConsumer : Consumer<Boolean> {
        override fun accept(t: Boolean?) {
            finish()
            "300毫秒跳过=${Thread.currentThread()}"
        }
    }

    /**
     * A timer error is handled like the timer running out.
     */
    private object DelayErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            finish()
        }
    }

    private fun finish() {
        LoginPkgUnzipper.listener?.onVisibilityChanged(unzipped.get())
        LoginPkgUnzipper.listener = null // 释放掉listener
    }

    private class UnzipCallback(val startTime: Long) : app.update.UnzipCallback {

        // 解压失败
        override fun onError(error: UnzipError) {
            // onError never calls finish, so the pending timer alone notifies the listener.
            error.run {
                if (this is UnzipError.Duplicate) {
                    val objects = this.fileName
                    "ERROR.Duplicate$objects"
                }
                if (this is UnzipError.InvalidName) {
                    val objects = this.fileName
                    "ERROR.InvalidName$objects"
                }
                if (this is UnzipError.InstallFail) {
                    val objects = this.message
                    "ERROR.UnzipFail$objects"
                }
            }
        }

        // 解压成功
        override fun onUnzipped(info: List<String>?) {
            val costTime = SystemClock.uptimeMillis() - startTime
            "costTime=$costTime     info=${info?.toString()}"

            // Both flags are set before finish runs, so the listener receives true; any exception
            // here is swallowed and finish still runs.
            try {
                PreferenceHelper.getInstance().put(KEY_UNZIP_CHECK, true) // 解包完成
                unzipped.set(true) // 解包完成
                val task = pendingTask
                if (task != null && !task.isDisposed) {
                    task.dispose()
                }

            } catch (e: Throwable) {
            }
            finish()
        }

    }

    /**
     * 解压离线包, 完成后回调
     */
    fun unzip(fullPathList: List<String>) {
        // uptimeMillis is the same clock that onUnzipped uses to compute costTime.
        val startTime = SystemClock.uptimeMillis()

        AppInfo.unzip(fullPathList, UnzipCallback(startTime))

    }

}
