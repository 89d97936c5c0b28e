package com.dd.base.user

import android.text.TextUtils
import androidx.annotation.Keep
import app.annotations.MemberMarker
import app.analytics.PreferenceHelper
import app.common2.nullToEmpty
import app.log.Logger
import app.log3.EventTracker
import app.params.EventParams
import app.storage.KvDelegate
import app.util.JsonUtils
import com.dd.base.bean.user.LoginBean
import com.dd.base.event.LoginRefreshEvent
import com.dd.base.event.user.CompleteRegisterEvent
import com.dd.base.event.user.DeleteAccountEvent
import com.dd.base.event.user.LoginEvent
import com.dd.base.event.user.LogoutEvent
import com.dd.base.event.user.SafeEvent
import com.dd.base.im.event.AuthIMFailEvent
import com.dd.base.im.event.IMKickEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.metrics.MetricsRuntime
import prefs.KeyValueStore
import app.coroutine.AppScope

@Keep
class UserManager private constructor() {
    // Readable as properties from Kotlin; Java and getter-style callers use the functions below.
    @get:JvmName("userIdValue")
    var userId: String? = null
        private set
    @get:JvmName("loginInfoValue")
    var loginInfo: LoginBean? = null
        private set

    init {
        initData()
    }

    private fun initData() {
        // Restores the session only when both the id and its login JSON are present; either
        // missing leaves the user logged out.
        val savedUserId = safeGet(USER_ID_KEY, "")
        Logger.d(TAG, "init userid=>$savedUserId")
        if (TextUtils.isEmpty(savedUserId)) {
            return
        }
        val loginStr = safeGet(USER_LOGIN_INFO_KEY + savedUserId, "")
        Logger.d(TAG, "init loginStr length=>${loginStr.length}")
        if (TextUtils.isEmpty(loginStr)) {
            return
        }
        userId = savedUserId
        loginInfo = JsonUtils.fromJson(
            loginStr,
            LoginBean::class.java
        )
        // Registers this instance on the event bus so the @Subscribe handlers receive events.
        onLogin()
    }

    private fun onLogin() {
        try {
            // Registration errors, such as a repeat registration, are swallowed.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
        }
    }

    private fun safeRemove(key: String?) {
        KvDelegate.getInstance().remove(key)
        // Every key is mirrored in two stores; both must be cleared or safeGet would bring the
        // value back from the second one.
        PreferenceHelper.getInstance().removeSync(key)
    }

    private fun safeSave(key: String?, kvStr: String?) {
        KvDelegate.getInstance().saveValue(key, kvStr.nullToEmpty())
        PreferenceHelper.getInstance().putSync(key, kvStr.nullToEmpty())
    }

    fun deleteAccount() {
        val preUserId = userId
        safeRemove(USER_ID_KEY)
        safeRemove(USER_LOGIN_INFO_KEY + preUserId)
        safeRemove(USER_INFO_KEY + preUserId)
        // Unlike logout, deleting the account also clears the stored visitor settings.
        saveVisitorInfo("")
        userId = null
        loginInfo = null

        EventBus.getDefault().post(
            DeleteAccountEvent()
                .setUserId(preUserId)
                .setBanned(null)
        )
        // Unregisters from the bus, so IM failure or kick events no longer reach this instance.
        EventBus.getDefault().unregister(this)
    }

    val visitorId: String
        get() {
            if (loginInfo != null && loginInfo!!.isVisitor()) {
                return loginInfo?.chatUserId ?: ""
            }
            return ""
        }

    val visitorInfoStr: String
        get() {
            return KeyValueStore.getString("visitor_setting_info", "")
        }

    val isLogin: Boolean
        get() = (isUserLogin || isVisitorLogin)
    val isSVip: Boolean
        get() = (!TextUtils.isEmpty(loginInfo?.chatUserId)
                && loginInfo != null && loginInfo!!.isSVip())
    val isUserLogin: Boolean
        get() = (!TextUtils.isEmpty(loginInfo?.chatUserId)
                && loginInfo != null && loginInfo!!.isNormal())
    val isVip: Boolean
        get() = (!TextUtils.isEmpty(loginInfo?.chatUserId)
                && loginInfo != null && loginInfo!!.isVip() == true)
    val isVisitorLogin: Boolean
        get() = (!TextUtils.isEmpty(loginInfo?.chatUserId)
                && loginInfo != null && loginInfo!!.isVisitor())

    fun getLoginInfo(): LoginBean? {
        return loginInfo
    }

    fun getUserId(): String? {
        return userId
    }

    fun login(loginBean: LoginBean?): Boolean {
        if (loginBean == null || TextUtils.isEmpty(loginBean.chatUserId)) {
            return false
        }
        // Read before loginInfo is replaced; if it equals the new id, a visitor is logging in as
        // the same account, so only a refresh is sent.
        val currentId = instance.visitorId
        loginInfo = loginBean
        userId = loginInfo!!.chatUserId
        safeSave(USER_ID_KEY, userId)
        safeSave(USER_LOGIN_INFO_KEY + userId, JsonUtils.toJson(loginInfo))
        JumpActionManager.setDefaultSelectTab(loginBean.jumpAction.nullToEmpty())
        EventBus.getDefault().post(
            LoginEvent()
        )
        onLogin()
        if (currentId == userId) {
            EventBus.getDefault().post(
                LoginRefreshEvent()
            )
        } else setComplete()
        return true
    }

    fun logout(resetTask: Boolean = false) {
        val preUserId = userId
        safeRemove(USER_ID_KEY)
        safeRemove(USER_LOGIN_INFO_KEY + preUserId)
        safeRemove(USER_INFO_KEY + preUserId)
        userId = null
        loginInfo = null
        // SafeEvent is sent only when someone was actually logged in.
        if (preUserId != null) EventBus.getDefault().post(
            SafeEvent("logout", preUserId)
        )
        EventBus.getDefault().post(
            LogoutEvent()
                .setUserId(preUserId)
                .setBanned(null)
                .setClearTask(resetTask)
        )
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: AuthIMFailEvent?) {
        logout(true)
    }

    fun safeGet(key: String, default: String = ""): String {
        try {
            var kvStr = KvDelegate.getInstance().getString(
                key,
                default
            ).nullToEmpty()
            // 主存储为空时回退到备用存储，并上报不一致
            if (kvStr.isEmpty()) {
                kvStr = PreferenceHelper.getInstance().getString(key, default)
                if (kvStr.isNotEmpty()) {
                    EventTracker.create("ExampleApp-basic").setEvent("kvError").setTag(key
                    ).setExtra(EventParams.of("key:" + key + ", kvStr length:" + kvStr.length)).
                    report()
                }
            } else {
                // A value in the primary store is copied to the backup on each read to keep the
                // two in step.
                PreferenceHelper.getInstance().putSync(key, kvStr)
            }
            return kvStr
        } catch (e: Exception) {
            // Any storage failure gives the default, so callers treat it as no value.
            return default
        }
    }

    fun saveVisitorInfo(visitorJsonString: String) {
        KeyValueStore.putString("visitor_setting_info", visitorJsonString)
    }

    fun setComplete() {
        MetricsRuntime.onRegisterComplete()
        EventBus.getDefault().post(
            CompleteRegisterEvent()
        )
    }

    fun setLoginComplete(): Boolean {
        // Re-saves the current login JSON; if userId is null the key ends in "null".
        safeSave(USER_LOGIN_INFO_KEY + userId, JsonUtils.toJson(loginInfo))
        setComplete()
        return true
    }

    fun setVipStatus(status: Int) {
        if (loginInfo != null) loginInfo!!.userVipType = status
    }

    /**
     * 更新用户token
     */
    fun updateImToken(imToken: String) {
        if (loginInfo != null) {
            loginInfo!!.imToken = imToken
        }
        // Saves even when loginInfo is null.
        safeSave(USER_LOGIN_INFO_KEY + userId, JsonUtils.toJson(loginInfo))
    }

    fun updateUserInfo(loginBean: LoginBean?) {
        if (loginBean == null || TextUtils.isEmpty(loginBean.chatUserId)) {
            return
        }
        loginInfo = loginBean
        // Unlike login, this sends no events and does not change the bus registration.
        userId = loginInfo!!.chatUserId
        safeSave(USER_ID_KEY, userId)
        safeSave(USER_LOGIN_INFO_KEY + userId, JsonUtils.toJson(loginInfo))
    }

    @Subscribe
    fun onEvent(event: IMKickEvent?) {
        AppScope.launch {
            // The wait lets state settle after the kick; only a full user login is logged out,
            // never a visitor.
            delay(500)
            if (instance.isUserLogin) logout(true)
        }
    }

    companion object {
        private val TAG: String = UserManager::class.java.simpleName
        private const val USER_ID_KEY = "user_id_key"
        private const val USER_LOGIN_INFO_KEY = "user_login_info_key_"
        private const val USER_INFO_KEY = "user_info_key_"
        const val USER_AVATAR_KEY = "user_avatar_key"
        const val USER_NAME_KEY = "user_name_key"
        const val USER_REGION_NAME_KEY = "user_region_name_key"
        const val USER_REGION_CODE_KEY = "user_region_code_key"
        const val USER_LOGIN_TYPE = "loginType"
        const val USER_LOGIN_TYPE_NAME = "loginTypeName"
        const val USER_REGISTER_TIME = "user_register_time"
        private const val KEY_SKIP_AUTO_MAIN_ON_COMPLETE_REGISTER =
            "key_skip_auto_main_on_complete_register"

        val instance: UserManager by lazy {
            UserManager()
        }

        @MemberMarker
        @JvmStatic
        fun getInstance(): UserManager = instance

        fun setSkipAutoMain(skip: Boolean = true) {
            KeyValueStore.putBoolean(KEY_SKIP_AUTO_MAIN_ON_COMPLETE_REGISTER, skip)
        }

        /**
         * One-shot flag: a true value is removed when read, so it applies only once.
         */
        fun consumeSkipAutoMain(): Boolean {
            val skip = KeyValueStore.getBoolean(
                KEY_SKIP_AUTO_MAIN_ON_COMPLETE_REGISTER,
                false
            )
            if (skip) {
                KeyValueStore.remove(KEY_SKIP_AUTO_MAIN_ON_COMPLETE_REGISTER)
            }
            return skip
        }
    }
}
