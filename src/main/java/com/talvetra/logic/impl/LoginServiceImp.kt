/*
 * Implements LoginService, registered with ARouter under "/login/service", mostly by forwarding to
 * the UserManager singleton. Login-state checks and token getters read UserManager directly.
 * Logout is asynchronous: it calls the server through LoginRepository and then clears local state.
 * Device info reporting is delegated to DeviceInfo2.
 */
package com.talvetra.logic.impl

import android.content.Context
import androidx.annotation.Keep
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.base.api.ApiException
import com.dd.base.user.UserManager
import com.talvetra.vchat.module_login_api.login.LoginService
import app.common2.DeviceInfo2
import app.log.Logger
import toast.BaseToast
import go.LoginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
@Route(path = "/login/service")
class LoginServiceImp : LoginService {
    /**
     * Only reads UserManager.instance; applicationContext is never used.
     */
    override fun init(applicationContext: Context?) {
        UserManager.instance
    }

    override fun initDeviceInfo(context: Context) {
        DeviceInfo2.instance.reportLocation(context)
    }

    /**
     * Returns an empty string rather than null when there is no loginInfo or no token.
     */
    override val imToken: String
        get() = UserManager.instance.loginInfo?.imToken ?: ""
    override val session: String
        get() = UserManager.instance.loginInfo?.sessionId ?: ""

    /**
     * 是否已经登陆
     */
    override fun isLogin(): Boolean {
        return UserManager.instance.isLogin
    }

    /** 是否是账号登录  */
    override fun isUserLogin(): Boolean {
        return UserManager.instance.isUserLogin
    }

    /** 是否游客登录  */
    override fun isVisitorLogin(): Boolean {
        return UserManager.instance.isVisitorLogin
    }

    /**
     * 登出
     */
    override fun logout(immediately: Boolean) {
        // The new scope is not tied to any lifecycle, and the method returns before logout
        // finishes. Local logout runs only if the server call returns without throwing, so on
        // failure the user stays logged in locally.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                LoginRepository.logout()
                UserManager.instance.logout(immediately)
            } catch (t: Throwable) {
                Logger.error("logout t=>$t")
                // Only ApiException shows a toast; every other throwable is just logged.
                if (t is ApiException) {
                    BaseToast.show(t.errorMessage)
                }
            }
        }
    }

    override fun renewInfo() {
        UserManager.instance.setComplete()
    }
}
