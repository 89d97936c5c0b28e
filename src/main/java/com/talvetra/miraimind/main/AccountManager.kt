/*
 * Receives AllEvent through EventBus after register() and acts on three event names, ignoring all
 * others. Each branch parses event.msg as a JSON object and acts only when its "source" field
 * equals "flutter". Those actions are: opening the system notification settings on the resumed
 * activity, clearing the session, or deleting the account in an IO coroutine. Priority 1 gives
 * this subscriber a higher delivery order than default-priority MAIN subscribers.
 */
package com.talvetra.miraimind.main

import app.analytics.NotificationStatusProvider
import com.dd.base.api.ApiException
import com.dd.base.event.AllEvent
import com.dd.base.user.UserManager
import com.google.gson.Gson
import app.common2.safeString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.lifecycle2.AppStatusLifecycle
import go.LoginRepository
import org.greenrobot.eventbus.ThreadMode
import app.params.EventParams
import session.SessionStore
import toast.BaseToast
import app.log3.EventTracker
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Flutter -> Android 账号相关事件路由
 */
object AccountManager {
    private val registered = AtomicBoolean(false)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun register() {
        // The flag stops repeated register() calls from subscribing again.
        if (registered.get()) return
        EventBus.getDefault().register(this)
        registered.set(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onEvent(event: AllEvent) {
        when (event.name) {
            "openSystemSetting" -> {
                event.msg?.let {
                    // A missing or non-string "source" gives null, and the event is then ignored.
                    val src = Gson().fromJson<Map<*, *>>(it, Map::class.java as Type)["source"] as? String
                    val activity = AppStatusLifecycle.resumedActivity
                    // Nothing happens when there is no resumed activity, because the settings
                    // screen is opened from that activity.
                    if (src == "flutter" && activity != null) {
                        NotificationStatusProvider.openSystemSetting(activity)
                    }
                }
            }

            "logOut" -> {
                // 退出登录
                val src = event.msg?.let { Gson().fromJson<Map<*, *>>(it, Map::class.java as Type)["source"] }
                // src is an untyped value from Gson, so this equality check passes only for the
                // string "flutter".
                if (src == "flutter") {
                    SessionStore.clearSession(true)
                }
            }

            "deleteAccount" -> {
                // The event is tracked for every deleteAccount message, before the source is
                // checked.
                EventTracker.get("MiraiMind-basic").category("loginError").action("deleteAccount")
                    .params(EventParams.create("event.msg:" + safeString(event.msg))).track()
                val src = event.msg?.let { Gson().fromJson<Map<*, *>>(it, Map::class.java as Type)["source"] }
                if (src == "flutter") {
                    scope.launch {
                        try {
                            // Local account data is deleted only after the server call returns
                            // without throwing.
                            LoginRepository.deleteAccount()
                            UserManager.getInstance().deleteAccount()
                        } catch (e: Exception) {
                            // Only ApiException shows its message to the user; every other
                            // exception is just printed.
                            if (e is ApiException) {
                                BaseToast.show(e.errorMessage)
                            }
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
