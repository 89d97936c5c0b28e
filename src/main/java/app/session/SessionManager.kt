/*
 * A singleton that creates the shared session repository on first use, then refreshes the session
 * whenever that repository reports it has expired, ignoring any exception.
 */
package app.session

import androidx.annotation.VisibleForTesting
import repository.SharedSessionRepository

/**
 * 会话管理器
 *
 * 负责在会话过期时刷新会话
 */
object SessionManager {

    /**
     * Assigning this before the first call skips create(), because the isInitialized check then
     * passes.
     */
    @VisibleForTesting
    lateinit var sharedSessionRepository: SharedSessionRepository

    /**
     * 按需刷新会话
     * 1、会话仓库尚未初始化时先创建
     * 2、会话过期时刷新，异常时忽略
     */
    @JvmStatic
    fun refreshSessionIfNeeded() {
        try {
            if (!::sharedSessionRepository.isInitialized) {
                sharedSessionRepository = SharedSessionRepository.create()
            }
            if (sharedSessionRepository.isExpired()) {
                sharedSessionRepository.refresh()
            }
        } catch (e: Exception) {
        }
    }

}
