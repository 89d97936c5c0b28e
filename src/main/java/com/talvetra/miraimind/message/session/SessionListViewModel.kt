/*
 * Sessions live in sessionMap, and each change (pin, delete, rename, novel update) edits the map
 * and then calls notifyDataLoaded, which sorts a copy and posts it to the observed list.
 * syncSessions copies the server's pages into the local store through save and then reloads from
 * the store. isLoading keeps loads from overlapping.
 */
package com.talvetra.miraimind.message.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.evaluation.EvaluationStats
import app.message.db.SessionDbHelper
import app.user.FriendUserManager
import com.talvetra.miraimind.bean.NoticeInfoBean
import com.talvetra.miraimind.message.session.sessionbean.ApiSessionListBean
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.ImSessionModel
import session.Session
import session.SessionBase
import session.repository.SessionRepository

/**
 * The conversation list: sessions read from the local store a page at a time, pinned ones first
 * and then the latest ([SessionDescendingComparator]); the server's list is saved into the store
 * on sync.
 */
class SessionListViewModel : BaseViewModel() {

    val sessionRepository = SessionRepository()
    /**
     * Keys come from SessionHelper.buildKey(chatType, chatWith); insertion order does not matter
     * because every post is sorted.
     */
    val sessionMap = LinkedHashMap<String, Session>()
    var anchor = ""
    val pageSize = 20
    /** Set by [LoadDataLambda] once a short or empty page has ended the list. */
    var hasMore = false
    /**
     * Set before a load starts and reset by the block passed alongside that load to launchApi.
     */
    var isLoading = false

    private val sessionList = MutableLiveData<List<SessionBase>>()
    private val noticeInfo = MutableLiveData<NoticeInfoBean?>()

    fun getSessionList(): LiveData<List<SessionBase>> = sessionList

    /** Asks the server for the notices entry's counts and returns the data that receives them. */
    fun getNoticeInfo(): LiveData<NoticeInfoBean?> {
        // Every call sends a new request; all callers share the same LiveData.
        launchApi({ noticeInfo.postValue(sessionRepository.getNoticeInfoResult()) }, silent = true)
        return noticeInfo
    }

    fun notifyDataLoaded() {
        // postValue lets this run from a background block, and sortedWith builds a new list, so
        // later map edits do not change what was posted.
        sessionList.postValue(sessionMap.values.sortedWith(SessionDescendingComparator()))
    }

    fun loadSessions(from: String) = load(false)

    fun reloadSessions() = load(false)

    private fun load(refresh: Boolean) {
        // A second call while a load is running returns here and does nothing.
        if (isLoading) return
        isLoading = true
        launchApi({ LoadDataLambda(refresh, this).load() }, { isLoading = false }, silent = true)
    }

    /** Loads the next page once the last visible row is near the end of the list. */
    fun onVisibleRangeChanged(lastVisiblePosition: Int, itemCount: Int) {
        if (!hasMore && lastVisiblePosition >= itemCount - 3) load(true)
    }

    /** Fills in the session's friend or group, then runs [function] on the main thread. */
    fun performOperation(session: Session, function: () -> Unit) {
        launchApi({ SetFriendUserToSessionLambda(session, function).run() }, silent = true)
    }

    fun pinSession(chatType: Int, session: Session) {
        launchApi({
            // If the server call throws, the lines after it do not run, so the local pin flag only
            // flips once the call returns.
            StickySessionLambda(session, this, chatType).run()
            session.sticky = !session.sticky
            // Posting after the flip lets the comparator move the session into or out of the
            // pinned group.
            notifyDataLoaded()
        })
    }

    fun deleteSession(chatType: Int, chatWith: String) {
        launchApi({
            // The session is removed from the page, then from the store, then from the map before
            // the list is posted again.
            RemoveSessionFromPageLambda(chatWith, chatType, this).run()
            SessionDbHelper.deleteSession(chatWith, chatType)
            sessionMap.remove(SessionHelper.buildKey(chatType, chatWith))
            notifyDataLoaded()
        })
    }

    fun renameSession(chatType: Int, chatWith: String, name: String) {
        launchApi({
            sessionRepository.setSessionName(chatWith, name)
            SessionDbHelper.updateSessionName(chatType, chatWith, name)
            // Only a session whose friendUser is set gets its shown alias changed here; the store
            // is updated either way.
            sessionMap[SessionHelper.buildKey(chatType, chatWith)]?.friendUser?.aliasName = name
            notifyDataLoaded()
        })
    }

    /** Saves every page of the server's session list into the local store, then reloads. */
    fun syncSessions() {
        launchApi({
            var transmit = ""
            // Pages are fetched by cursor: the first uses "", each next one uses the previous
            // page's transmit. With remain 3 it continues; it stops at remain 0, or at an empty
            // page even if remain is still positive.
            do {
                val page = sessionRepository.getSessionList(transmit)
                page.list.forEach { save(it) }
                // Only bot sessions update FriendUserManager.
                FriendUserManager.update(page.list.filter { it.sessionType == ApiSessionListBean.SESSION_BOT }
                    .map { it.convertFriendUserInfo() })
                transmit = page.transmit
            } while (page.remain > 0 && page.list.isNotEmpty())
            // Marks a load as running so a load() call during this reload returns early.
            isLoading = true
            LoadDataLambda(false, this).load()
        }, { isLoading = false }, silent = true)
    }

    /** Keeps the local last message and unread count of a session the store already holds. */
    private suspend fun save(bean: ApiSessionListBean) {
        // A group session is stored with chatType 2; every other type uses 1.
        val chatType = if (bean.sessionType == ApiSessionListBean.SESSION_GROUP) 2 else 1
        val model = SessionDbHelper.findSession(bean.sessionId, chatType) ?: ImSessionModel().apply {
            chatWith = bean.sessionId
            this.chatType = chatType
            createTime = bean.lastChatTime
        }
        // With a stored time of 500, a server time of 400 keeps 500 and the local text, while 600
        // gives 600 and the server's text; equal times take the server's text.
        val serverIsNewer = bean.lastChatTime >= model.lastMsgTime
        model.lastMsgTime = maxOf(model.lastMsgTime, bean.lastChatTime)
        // Pin state always follows the server, overriding any local value.
        model.sticky = bean.ontop == 1
        model.sceneId = bean.sceneId
        model.sessionType = bean.sessionType
        model.novelId = bean.novelId.orEmpty()
        if (serverIsNewer) model.lastMessageText = bean.lastMessageText.orEmpty()
        model.label = bean.label.orEmpty()
        model.gotoUrl = bean.goto.orEmpty()
        model.sessionName = bean.sessionName
        model.avatarUrl = bean.avatar
        SessionDbHelper.saveSession(model)
    }

    /** Refreshes a novel's session from the server and shows it. */
    fun onNovelMsgChanged(novelId: String) {
        launchApi({
            val info = sessionRepository.getNovelSessionInfo(novelId)
            val session = Session(
                chatWith = info.sessionId.orEmpty().ifEmpty { novelId },
                lastMsgTime = info.lastChatTime,
                sticky = info.ontop == 1,
                sessionType = info.sessionType.orEmpty(),
                novelId = novelId,
                lastMessageText = info.lastMessageText.orEmpty(),
                label = info.label.orEmpty(),
                gotoUrl = info.goto.orEmpty(),
                sessionName = info.sessionName.orEmpty(),
                avatarUrl = info.avatar.orEmpty()
            )
            // Kept only in memory, not saved to the store; it replaces any entry with the same
            // key.
            sessionMap[session.sessionKey] = session
            notifyDataLoaded()
        }, silent = true)
    }

    /** Records the test evaluation's counts, then runs [callback] on the main thread. */
    fun setTestResultCallback(callback: () -> Unit) {
        launchApi({
            EvaluationStats.INSTANCE.recordStatistics(sessionRepository.getEvaluationResult())
            // Statistics are recorded before the switch, so the callback runs only after recording
            // finished.
            withContext(Dispatchers.Main) { GetEvaluationResultLambda(callback).run() }
        }, silent = true)
    }
}
