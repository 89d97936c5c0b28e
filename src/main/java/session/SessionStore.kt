/*
 * A static facade over UserManager, CommonParams, LoginRepository and LoginActivity. Reads come
 * straight from UserManager's login info and give an empty string when none is stored. Server
 * calls (logout, visitor login) run in AppScope coroutines and return immediately; their results
 * reach UserManager only on success, and failures are only logged. clear and logoutVisitor both
 * blank the request cookie first, then either open the login screen or log in again as a visitor.
 */
package session

import app.common4.CommonParams
import app.coroutine.AppScope
import app.log3.EventTracker
import app.params.EventParams
import app.util.JsonUtils
import com.dd.base.user.UserManager
import com.galravan.mdlog.MDLog
import app.diagnostics.AppContextHolder
import com.talvetra.logic.LoginActivity
import com.talvetra.logic.VisitorInfoBean
import go.LoginRepository
import kotlinx.coroutines.launch

/**
 * The login session: its state is [UserManager]'s, requests carry its id through [CommonParams];
 * visitor login runs here; the login screen is [LoginActivity].
 */
object SessionStore {
    private const val TAG = "SessionStore"

    @JvmStatic fun isLoggedIn(): Boolean = UserManager.instance.isLogin

    /**
     * Empty when no login info is stored, and refresh then sends that empty value as the cookie.
     */
    @JvmStatic fun getSessionId(): String = UserManager.instance.getLoginInfo()?.sessionId ?: ""

    @JvmStatic fun sessionId(): String = getSessionId()

    /** The IM key of the session (its IM token). */
    @JvmStatic fun appKey(): String = UserManager.instance.getLoginInfo()?.imToken ?: ""

    /** Requests carry the stored session's id again. */
    @JvmStatic fun refresh() = CommonParams.setCookie(getSessionId())

    /** Logs out at the server; the local session is dropped only when that succeeds. */
    @JvmStatic
    fun logout(resetTask: Boolean) {
        // Returns at once, so the caller can't tell when, or whether, the local session was
        // dropped.
        AppScope.launch {
            runCatching { LoginRepository.logout() }
                .onSuccess { UserManager.instance.logout(resetTask) }
                .onFailure { MDLog.e(TAG, "logout failed: $it") }
        }
    }

    /** Drops the local session (the server side already ended it). */
    @JvmStatic fun clearSession(resetTask: Boolean) = UserManager.instance.logout(resetTask)

    /** After a logout: requests lose the session id and the login screen is asked for. */
    @JvmStatic
    fun clear() {
        CommonParams.setCookie("")
        startLogin()
    }

    /** After a visitor's logout: requests lose the session id and the visitor logs in again. */
    @JvmStatic
    fun logoutVisitor(clearTask: Boolean = false) {
        CommonParams.setCookie("")
        visitorLogin()
    }

    /** Logs in again as the visitor whose settings are stored; without them, asks for the login screen. */
    @JvmStatic
    fun visitorLogin() {
        // A missing or unreadable stored visitor string gives null here instead of throwing.
        val info = runCatching {
            JsonUtils.fromJson(UserManager.instance.visitorInfoStr, VisitorInfoBean::class.java)
        }.getOrNull()
        if (info == null) {
            startLogin()
            return
        }
        AppScope.launch {
            // On success, the returned login info goes to UserManager.login. On failure, only a
            // log line is written and the session stays as it was.
            runCatching { LoginRepository.loginByVisitor(info.age, info.preference) }
                .onSuccess { UserManager.instance.login(it) }
                .onFailure { MDLog.e(TAG, "visitor login failed: $it") }
        }
    }

    @JvmStatic
    fun startLogin(onlyLogin: Boolean = false, from: String? = null) {
        MDLog.i(TAG, "login screen requested: onlyLogin=$onlyLogin from=$from")
        // A login asked for on the way (onlyLogin) can be closed again; the first one can't.
        LoginActivity.start(AppContextHolder.getContext(), showBackButton = onlyLogin)
    }

    @JvmStatic
    fun openLogin(showBackButton: Boolean, source: String) {
        MDLog.i(TAG, "login screen requested: showBackButton=$showBackButton source=$source")
        // Unlike startLogin, this lets the caller choose the back button directly.
        LoginActivity.start(AppContextHolder.getContext(), showBackButton)
    }

    @JvmStatic
    fun recordLoginTipsClick(isLogin: Boolean, sourceOverride: String? = null) {
        val source = sourceOverride ?: "visitor_tips"
        // The source defaults to visitor_tips. The event carries both values in one comma-joined
        // string, and the login screen then opens with a back button.
        EventTracker.create("MiraiMind-basic").action("loginTipsClick")
            .addParams(EventParams.of("isLogin:$isLogin,source:$source")).send()
        openLogin(showBackButton = true, source = source)
    }
}
