/*
 * Turns a session into a sort weight and a lookup key; only Session instances supply data, and
 * every other SessionBase gets a constant.
 */
package com.talvetra.miraimind.message.session

import session.Session
import session.SessionBase

object SessionHelper {

    private const val defaultDuration: Long = 1_000_000_000_000L

    /**
     * 计算会话的时间权重，置顶时乘以 10
     */
    fun calcDuration(session: SessionBase): Long {
        return (session as? Session)?.run {
            val duration = if (lastMsgTime > 0) {
                lastMsgTime
            } else {
                defaultDuration
            }
            // For a sticky session with lastMsgTime 0, the weight is 1_000_000_000_000 × 10 =
            // 10_000_000_000_000.
            duration * if (sticky) 10 else 1
        } ?: 1_000_000_000
    }

    /**
     * For example, chatType 1 with "abc" gives "_1__abc_"; any other type gives "_unknow_", the
     * same key as a non-Session.
     */
    fun buildKey(chatType: Int, chatWith: String): String {
        return when (chatType) {
            1 -> {
                return "_${chatType}__${chatWith}_"
            }

            2 -> {
                return "_${chatType}__${chatWith}_"
            }

            else -> {
                return "_unknow_"
            }
        }
    }

    fun getSessionKey(session: SessionBase): String {
        return (session as? Session)?.let {
            buildKey(it.chatType, it.chatWith)
        } ?: "_unknow_"
    }


}
