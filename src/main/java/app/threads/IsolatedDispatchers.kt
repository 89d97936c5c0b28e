/*
 * Exposes one coroutine dispatcher per ThreadPools holder, plus the Android main dispatcher. Each
 * pool getter asks its holder again on every read, so a caller gets a rebuilt dispatcher once that
 * holder's executor has changed.
 */
package app.threads

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * 该类主要暴露所有协程的分发器
 */
internal object IsolatedDispatchers {
    /**
     * 立即执行类型
     */
    val rightNowDispatcher: CoroutineDispatcher
        get() = ThreadPools.rightNowType.getDispatcher()

    /**
     * 内部业务类型
     */
    val innerDispatcher: CoroutineDispatcher
        get() = ThreadPools.innerType.getDispatcher()

    /**
     * 独立业务类型
     */
    val isolatedDispatcher: CoroutineDispatcher
        get() = ThreadPools.isolatedType.getDispatcher()

    /**
     * Update UI
     */
    val mainDispatcher: CoroutineDispatcher by lazy { Dispatchers.Main }

    /**
     * 立即执行本地类型
     */
    val rightNowLocalDispatcher: CoroutineDispatcher
        get() = ThreadPools.rightNowLocalType.getDispatcher()

    /**
     * 消息类型
     */
    val messageDispatcher: CoroutineDispatcher
        get() = ThreadPools.messageType.getDispatcher()

    /**
     * Like the other pool getters, it is looked up on each read rather than stored.
     */
    val statisticsDispatcher: CoroutineDispatcher
        get() = ThreadPools.statisticsType.getDispatcher()
}
