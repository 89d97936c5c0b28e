/*
 * Runs config fetches through one ConfigTaskV2, registered under "v2". refreshConfigs and
 * fetchConfigV2 launch work on a shared IO scope. fetchConfigNoThread suspends the caller, and
 * fetchConfigV2Sync blocks it.
 */
package app.appconfig

import app.coroutine.AppScope
import com.dd.base.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object ConfigManager {
    /**
     * SupervisorJob stops one failed fetch from cancelling the others. After cancel(), later
     * launches on this scope never run.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + AppScope.exceptionHandler)
    private val configs: Map<String, ConfigTaskV2> = mapOf(
        "v2" to ConfigTaskV2(),
    )

    fun cancel() {
        scope.coroutineContext.cancel()
    }

    fun refreshConfigs() {
        if (!UserManager.Companion.getInstance().isLogin) {
            return
        }
        // This path checks login first, and then only tasks whose isEnabled returns true are
        // started.
        configs.values.asSequence()
            .filter { it.isEnabled() }
            .forEach { it.startPost(scope) }
    }

    /**
     * There is no login check here, and the enabled tasks run one after another in the caller's
     * coroutine.
     */
    suspend fun fetchConfigNoThread() {
        configs.values.asSequence()
            .filter { it.isEnabled() }
            .forEach { it.startPostNoThread() }
    }

    /**
     * 根据 marks 拉取配置
     *
     * @param marks 需要拉取的标识列表
     * @param localAppVersions 可选本地版本
     */
    fun fetchConfigV2(marks: Array<String>, localAppVersions: Map<String, String>? = null) {
        // If "v2" were absent, the call would do nothing.
        configs["v2"]?.let { helper ->
            scope.launch {
                helper.getConfigV2(marks.toList(), localAppVersions)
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
        // runBlocking runs on the caller's thread outside the shared scope, so cancel() does not
        // stop it.
        configs["v2"]?.let { helper ->
            runBlocking {
                helper.getConfigV2(marks.toList(), localAppVersions)
            }
        }
    }
}
