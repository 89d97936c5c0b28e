/*
 * Wraps an AppConfig as a Task2 that consults an update checker from TaskRunner before falling
 * back. Nearly every member forwards to Task2's defaults; the exceptions return the stored config,
 * report readiness as always true, and route checkUpdate.
 */
package app.task

import android.util.Pair
import app.config8.AppConfig
import app.config.log.ConfigListener
import runner.TaskRunner

/**
 * BaseTask - 执行前先检查更新的任务。
 */
class BaseTask(mkBaseTaskRequest: AppConfig) : Task2 {

    override fun reset() { super.reset() }
    override fun getResult(): ConfigListener? = super.getResult()
    override fun getCode(): Int = super.getCode()
    override fun getSource(): String? = super.getSource()
    /**
     * Final, and reads the stored field directly, whereas getRequest goes through Task2's default.
     */
    final override fun getRequestBase(): AppConfig = request
    override fun isReady(): Boolean = true
    override fun dispatch() { super.dispatch() }
    override fun getBid(): String? = super.getBid()
    override fun getRequest(): AppConfig = super.getRequest()
    override fun getUrl(): String? = super.getUrl()
    override fun getPriority(): Int = super.getPriority()
    override fun restart() { super.restart() }
    override fun getTag(): String? = super.getTag()
    override fun getCheckResult(): Pair<Boolean, String> = super.getCheckResult()

    /**
     * Without a checker it calls skipToFallback at once; otherwise the checker receives the URL,
     * bid, the config's isEnabled flag and the listener, plus a callback that also calls
     * skipToFallback.
     */
    override fun checkUpdate(listener: ConfigListener?) {
        val taskRunner = TaskRunner.getUpdateChecker()
        if (taskRunner != null) {
            val url = getUrl()
            "开始执行任务MKTaskByCheckUpdate=$url"
            taskRunner.checkUpdate(url, getBid(), getRequestBase().isEnabled, listener) {
                skipToFallback()
            }
        } else {
            skipToFallback()
        }
    }

    override fun skipToFallback() { super.skipToFallback() }
    override fun execute(listener: ConfigListener?, interceptor: Pair<Boolean, String>) {
        super.execute(listener, interceptor)
    }

    private val request: AppConfig = mkBaseTaskRequest

    companion object {
        fun create(requestBase: AppConfig): BaseTask = BaseTask(requestBase)
    }
}
