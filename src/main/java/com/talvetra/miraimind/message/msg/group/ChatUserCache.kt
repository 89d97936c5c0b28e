/*
 * Fetches a friend's profile on a two-thread background pool and hands the result, possibly null,
 * to a one-shot callback on the main thread. Callers register a callback under a tag, then call
 * loadUserInfo with the same tag. After delivery the callback is removed, so each registration
 * fires at most once.
 */
package com.talvetra.miraimind.message.msg.group

import app.user.FriendUserManager
import com.talvetra.miraimind.user.FriendUserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

object ChatUserCache {

    private val userCallbacks = ConcurrentHashMap<String, suspend (FriendUserInfo?) -> Unit>()

    private val dispatcherHolder = lazy { createDispatcher() }

    /**
     * Creating the scope forces the lazy dispatcher while the object initialises, so
     * dispatcherHolder must stay declared above this line. SupervisorJob keeps one failed load
     * from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + getDispatcher())

    private fun createDispatcher() = AtomicInteger(0).let {
        Executors.newFixedThreadPool(2) { r ->
            Thread(r, "__ChatUserCache__${it.incrementAndGet()}").apply {
                priority = Thread.NORM_PRIORITY
            }
        }
    }.asCoroutineDispatcher()

    fun registerCallback(tag: String, callback: suspend (user: FriendUserInfo?) -> Unit) {
        userCallbacks[tag] = callback
    }

    fun clearCallbacks() {
        userCallbacks.clear()
    }

    private fun getDispatcher(): CoroutineDispatcher {
        return dispatcherHolder.value
    }

    fun loadUserInfo(userId: String?, sceneId: String, tag: String) {

        // Returns without launching, and any callback registered under this tag stays in the map.
        if (userId.isNullOrEmpty()) return

        scope.launch {
            val user = FriendUserManager.getFriend(userId, sceneId, "ChatInfoCache-getUserInfo")
            withContext(Dispatchers.Main) {
                // The callback is looked up only at delivery time, so the last one registered
                // under the tag wins. With none registered, the result is dropped.
                userCallbacks[tag]?.invoke(user)
                removeCallback(tag)
            }
        }

    }

    fun removeCallback(tag: String) {
        if (userCallbacks.containsKey(tag)) {
            userCallbacks.remove(tag)
        }
    }

}
