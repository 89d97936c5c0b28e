package app.appconfig

import app.coroutine.ScopeContextProvider
import app.thread.AppDispatchers
import com.dd.base.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object ConfigManager {
    /**
     * SupervisorJob keeps one failed helper from cancelling the jobs of the others.
     */
    private val scope = CoroutineScope(AppDispatchers.io() + SupervisorJob() + ScopeContextProvider.provide())
    private val configs: Map<String, FilePathHelper> = mapOf(
        "v2" to FilePathHelper(),
    )

    /**
     * Cancelling the scope's Job is permanent; later launches on this scope never run.
     */
    fun cancel() {
        scope.coroutineContext.cancel()
    }

    fun refreshConfigs() {
        // Logged-out users never start config fetches.
        if (!UserManager.Companion.getInstance().isLogin) {
            return
        }
        configs.values.asSequence()
            .filter { it.isEnabled() }
            .forEach { it.start(scope) }
    }

    /**
     * Refreshes run one after another in the caller's coroutine, not on the scope.
     */
    suspend fun fetchConfigNoThread() {
        configs.values.asSequence()
            .filter { it.isEnabled() }
            .forEach { it.refresh() }
    }

    /**
     * 根据 marks 拉取配置
     *
     * @param marks 需要拉取的标识列表
     * @param localAppVersions 可选本地版本
     */
    fun fetchConfigV2(marks: Array<String>, localAppVersions: Map<String, String>? = null) {
        // Does nothing if no "v2" helper is registered; the launch returns before the fetch
        // completes.
        configs["v2"]?.let { helper ->
            scope.launch {
                helper.fetchV2(marks.toList(), localAppVersions)
            }
        }
    }

    /**
     * 根据 marks 拉取配置（阻塞方式，会等待拉取完成）
     *
     * @param marks 需要拉取的标识列表
     * @param localAppVersions 可选本地版本
     */
    @Throws(InterruptedException::class)
    fun fetchConfigV2Sync(marks: Array<String>, localAppVersions: Map<String, String>? = null) {
        // Blocks the calling thread until the fetch ends, so it must not be called on the main
        // thread.
        configs["v2"]?.let { helper ->
            runBlocking {
                helper.fetchV2(marks.toList(), localAppVersions)
            }
        }
    }
}
