/*
 * refresh returns at once, while a coroutine in AppScope fetches the VIP info and stores its
 * vipLevel. An exception or a null result leaves the stored status unchanged.
 */
package com.dd.base.user

import app.coroutine.AppScope
import chat.coin.ChatCoinRepository
import kotlinx.coroutines.launch

/** Re-reads the user's membership state from the server when a push says it changed. */
object UserStateRefresher {
    fun refresh() {
        AppScope.launch {
            runCatching { ChatCoinRepository().getUserVipInfo() }.getOrNull()
                ?.let { UserManager.getInstance().setVipStatus(it.vipLevel) }
        }
    }
}
