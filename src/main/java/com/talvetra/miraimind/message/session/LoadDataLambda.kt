/*
 * Loads one page of sessions from the local database into the view model's sessionMap, converts
 * each row to a Session and then signals completion. A refresh call continues from
 * viewModel.anchor and adds to the existing map. A non-refresh call passes an empty key, resets
 * the map, anchor and hasMore, and also merges sticky sessions. Both paths clear isLoading and
 * call notifyDataLoaded.
 */
package com.talvetra.miraimind.message.session

import app.message.db.SessionDbHelper
import session.Session

class LoadDataLambda(
    private val refresh: Boolean,
    private val viewModel: SessionListViewModel
) {
    suspend fun load() {
        // The key is picked before the query, so the previous load's anchor is read before it is
        // overwritten below.
        val lastSessionKey = if (refresh) {
            viewModel.anchor
        } else {
            ""
        }
        val list = SessionDbHelper.findSessionList(lastSessionKey, viewModel.pageSize)

        if (!refresh) {
            viewModel.sessionMap.clear()
            viewModel.anchor = ""
            viewModel.hasMore = false
        }

        if (list.isNotEmpty()) {
            // A row's time falls back to createTime when lastMsgTime is zero or negative; for
            // example, lastMsgTime 0 with createTime 1500 gives 1500.
            val sessionList = list.map { sessionModel ->
                val updateTime = if (sessionModel.lastMsgTime > 0) {
                    sessionModel.lastMsgTime
                } else {
                    sessionModel.createTime
                }
                Session(
                    chatType = sessionModel.chatType,
                    chatWith = sessionModel.chatWith,
                    unreadCount = sessionModel.unreadCount,
                    lastMsg = sessionModel.lastMessage,
                    lastMsgTime = updateTime,
                    sticky = sessionModel.sticky,
                    sceneId = sessionModel.sceneId,
                    sessionType = sessionModel.sessionType,
                    novelId = sessionModel.novelId,
                    lastMessageText = sessionModel.lastMessageText,
                    label = sessionModel.label,
                    gotoUrl = sessionModel.gotoUrl,
                    sessionName = sessionModel.sessionName,
                    avatarUrl = sessionModel.avatarUrl
                )
            }
            // Entries are keyed by sessionKey, so a row whose key is already present replaces the
            // old entry, and among duplicates in one page the last one wins.
            viewModel.sessionMap.putAll(
                sessionList.associate {
                    it.sessionKey to it
                }
            )

            // The anchor becomes the chatWith of the page's last row and is left unchanged when
            // the page is empty.
            val newLastSessionKey = list.lastOrNull()?.chatWith ?: ""
            viewModel.anchor = newLastSessionKey

            // With pageSize 20, a page of 12 rows sets hasMore to true, while a full page of 20
            // leaves its current value.
            if (list.size < viewModel.pageSize) {
                viewModel.hasMore = true
            }
        } else {
            viewModel.hasMore = true
        }

        if (refresh) {
            viewModel.isLoading = false
            viewModel.notifyDataLoaded()
            return
        }
        // Sticky sessions that are not on the first page are added as well.
        val stickyList = SessionDbHelper.findStickySessionList()
        // Only sticky rows whose chatType and chatWith key is missing from the map are converted,
        // so entries from the page keep their values.
        val stickySessionList = stickyList.filter {
            viewModel.sessionMap[SessionHelper.buildKey(it.chatType, it.chatWith)] == null
        }
        val stickyMapList = stickySessionList.map { sessionModel ->
            val updateTime = if (sessionModel.lastMsgTime > 0) {
                sessionModel.lastMsgTime
            } else {
                sessionModel.createTime
            }
            Session(
                chatType = sessionModel.chatType,
                chatWith = sessionModel.chatWith,
                unreadCount = sessionModel.unreadCount,
                lastMsg = sessionModel.lastMessage,
                lastMsgTime = updateTime,
                sticky = sessionModel.sticky,
                sceneId = sessionModel.sceneId,
                sessionType = sessionModel.sessionType,
                novelId = sessionModel.novelId,
                lastMessageText = sessionModel.lastMessageText,
                label = sessionModel.label,
                gotoUrl = sessionModel.gotoUrl,
                sessionName = sessionModel.sessionName,
                avatarUrl = sessionModel.avatarUrl
            )
        }
        if (stickyMapList.isNotEmpty()) {
            viewModel.sessionMap.putAll(
                stickyMapList.associate { it.sessionKey to it }
            )
        }
        viewModel.isLoading = false
        viewModel.notifyDataLoaded()
    }
}
