/*
 * Signs a user in through Kakao, Google, LINE, X, Apple or a phone code, and signs them out. Each
 * provider path first gets credentials from its SDK or from the caller, then launches a coroutine
 * in the shared scope that sends them with DeviceInfo2 device parameters to a LoginRepository
 * method. A returned LoginBean is stored in UserManager, a register or login SafeEvent is posted
 * on EventBus, and success runs. Failures pass through toNetError(true) and then reach error.
 * Every coroutine is launched in the scope given to the constructor.
 */
package com.talvetra.logic.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dd.base.api.ApiException
import com.dd.base.bean.user.LoginBean
import com.dd.base.event.user.SafeEvent
import com.dd.base.user.UserManager
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import com.talvetra.vchat.module_login_logic.R
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import app.common2.DeviceInfo2
import app.common2.stringOrEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.metadata.ManifestMetaData
import app.net4.toNetError
import com.talvetra.biz.loginlib.LoginCallback
import com.talvetra.biz.loginlib.LoginResult
import com.talvetra.biz.loginlib.LoginSdk
import org.greenrobot.eventbus.EventBus
import go.LoginRepository
import app.util7.ResourceUtils
import toast.BaseToast
import app.analytics.AppsFlyerLogger
import app.analytics.findActivity

class LoginModel(viewModelScope: CoroutineScope) {

    /**
     * Declared var, so assigning a new scope changes where every later login or logout coroutine
     * is launched.
     */
    var scope = viewModelScope

    /**
     * type is the label passed to AppsFlyer registration logging, and loginCode is what loginWeb
     * sends to LoginRepository.login, so KAKAO sends "12". The Apple path calls appleLogin
     * instead, so only APPLE's type is used.
     */
    enum class LoginEnum(val type: String, val loginCode: String) {
        EMAIL("email", "13"),
        KAKAO("kakao", "12"),
        X("X", "11"),
        GOOGLE("Google", "1"),
        LINE("LINE", "10"),
        APPLE("APPLE", "0")
    }


    fun login(
        context: Context, loginType: LoginEnum, extra: Map<String, String> = emptyMap(),
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        // EMAIL has an empty branch, so neither callback fires for it. extra is passed on only for
        // X.
        when (loginType) {
            LoginEnum.EMAIL -> {}
            LoginEnum.KAKAO -> {
                loginWithKakao(context, success, error)
            }

            LoginEnum.GOOGLE -> {
                loginWithGoogle(context, success, error)
            }

            LoginEnum.LINE -> {
                loginWithLine(context, success, error)
            }

            LoginEnum.APPLE -> {
                loginByApple(context, success, error)
            }

            LoginEnum.X -> {
                loginByX(context, extra, success, error)
            }
        }


    }

    private fun loginByX(
        context: Context, map: Map<String, String>,
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        // code and challenge come from the caller's extra map, not from an SDK callback.
        val code = map["code"].stringOrEmpty()
        val challenge = map["challenge"].stringOrEmpty()
        // loginWeb launches its own coroutine and catches its own errors, so this try only sees
        // exceptions thrown before that launch. X sends an empty token and "-1" as the secret, and
        // the real credentials travel as oauthCode and oauthCodeVerifier.
        scope.launch(Dispatchers.IO) {
            try {
                loginWeb(context, LoginEnum.X, "", "-1", mapOf(
                    "oauthCode" to code,"oauthCodeVerifier" to challenge,
                ), success, error)

            } catch (e: Exception) {
                error(e)
            }
        }
    }


    /**
     * Unlike loginWeb, this path logs nothing to AppsFlyer.
     */
    fun loginByPhone(
        context: Context,
        phone: String,
        code: String,
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        scope.launch {
            try {

                val map = DeviceInfo2.instance.getDeviceParams(context)
                val loginBean = LoginRepository.loginByPhone(phone, code, map)
                UserManager.instance.login(loginBean)
                // register is compared with true, so a null register is handled as a plain login.
                if (loginBean.register == true) {
                    //  激活
                    EventBus.getDefault().post(SafeEvent("register", loginBean.chatUserId))
                } else {
                    // Only this login event passes chatUserId through orEmpty(); the other paths
                    // post it as is.
                    EventBus.getDefault().post(SafeEvent("login", loginBean.chatUserId.orEmpty()))
                }
                success(loginBean)
            } catch (t: Throwable) {
                // The result of toNetError is discarded, and error still receives the original
                // throwable.
                t.toNetError(true)
                error(t)
            }
        }
    }

    private fun loginWithKakao(
        context: Context,
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        // Any Kakao error shows the app-not-installed toast, whatever its cause.
        UserApiClient.instance.loginWithKakaoTalk(context) { oAuthToken: OAuthToken?, th: Throwable? ->
            if (th != null) {
                BaseToast.show(ResourceUtils.getString(R.string.application_not_installed))
                error(th)
            } else if (oAuthToken != null) {
                // The Kakao id token is sent as the token and the access token as the secret. If the
                // callback gives neither a token nor an error, neither callback fires.
                loginWeb(
                    context,
                    LoginEnum.KAKAO,
                    oAuthToken.idToken.stringOrEmpty(),
                    oAuthToken.accessToken,
                    emptyMap(),
                    success,
                    error
                )
            }
        }
    }


    fun loginWithGoogle(
        context: Context,
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        // Type 0 selects Google in LoginSdk, and the key is read from the GOOGLE_KEY manifest
        // meta-data.
        LoginSdk.get(context)//添加配置
            .builder()
            .setType(0)
            .setKey(ManifestMetaData.readMetaData("GOOGLE_KEY"))
            .setCallback(object : LoginCallback {
                override fun onSuccess(loginResult: LoginResult?) {
                    // Only a result with code 0 goes on to the server. A null result or any other
                    // code fires neither callback, and the result's uid is sent as the token and
                    // its token as the secret.
                    if (loginResult != null && loginResult.code == 0) {
                        //Google登录回调
                        loginWeb(
                            context,
                            LoginEnum.GOOGLE,
                            loginResult.uid,
                            loginResult.token,
                            emptyMap(),
                            success,
                            error
                        )
                    }
                }

                override fun onFailure(
                    requestCode: Int,
                    resultCode: Int,
                    message: String?
                ) {
                    error(Exception(message))
                }

                // A cancel only shows a toast, so the caller gets neither success nor error.
                override fun onCancel(requestCode: Int) {
                    BaseToast.show("cancel login")
                }

            })
            .start()
    }


    fun loginWithLine(
        context: Context,
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {

        // LINE uses type 3, no key, and accepts only a result whose code is also 3.
        LoginSdk.get(context)//添加配置
            .builder()
            .setType(3)
            .setCallback(object : LoginCallback {
                override fun onSuccess(loginResult: LoginResult?) {
                    if (loginResult != null && loginResult.code == 3) {
                        //LINE登录回调
                        loginWeb(
                            context,
                            LoginEnum.LINE,
                            loginResult.uid,
                            loginResult.token,
                            emptyMap(),
                            success,
                            error
                        )
                    }
                }

                override fun onFailure(
                    requestCode: Int,
                    resultCode: Int,
                    message: String?
                ) {
                    //登录异常的回调
                    error(Exception(message))
                }

                override fun onCancel(requestCode: Int) {
                    BaseToast.show("cancel login")
                }

            })
            .start()
    }

    fun loginByApple(
        context: Context,
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        // Apple sign-in runs through Firebase with the "apple.com" OAuth provider, not through
        // LoginSdk.
        val provider = OAuthProvider.newBuilder("apple.com")
        val firebaseAuth = FirebaseAuth.getInstance()
        val activity = findActivity(context)
        // If no Activity can be found from context, the block is skipped and neither callback
        // fires.
        activity?.apply {
            // This view intent is built only to ask the package manager whether some Activity can
            // open it. The Firebase flow starts only when one resolves.
            val viewIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://")
            )
            val packageManager = packageManager
            val resolveInfo = packageManager.resolveActivity(viewIntent, 0)
            if (resolveInfo == null) {
                error(Exception("No browser available"))
            } else {
                firebaseAuth.startActivityForSignInWithProvider(this, provider.build())
                    .addOnSuccessListener {
                        onAppleAuthResult(error, context, success, it)
                    }
                    .addOnFailureListener {
                        error(it)
                    }
            }

        }
    }

    /**
     * Runs after Firebase sign-in succeeds and turns its AuthResult into a server login.
     */
    private fun onAppleAuthResult(
        error: (Throwable?) -> Unit,
        context: Context,
        success: (LoginBean) -> Unit,
        authResult: AuthResult
    ) {
        val firebaseUser = authResult.user
        val credential: OAuthCredential? = authResult.credential as OAuthCredential?

        val openId = firebaseUser?.uid.orEmpty()
        // The token is the credential's id token and the open id from the Firebase user; if
        // either is empty, error gets a bare Exception and no server call is made.
        val token = credential?.idToken.orEmpty()
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            error(Exception())
        } else {
            // This calls LoginRepository.appleLogin with the open id and token, not loginWeb, and
            // a registration is logged to AppsFlyer as "APPLE".
            scope.launch {
                try {
                    val map = DeviceInfo2.instance.getDeviceParams(context)
                    val loginBean = LoginRepository.appleLogin(openId, token, map)
                    UserManager.instance.login(loginBean)
                    if (loginBean.register == true) {
                        //  激活
                        EventBus.getDefault().post(SafeEvent("register", loginBean.chatUserId))
                        AppsFlyerLogger.logRegistration(context, LoginEnum.APPLE.type)
                    } else {
                        EventBus.getDefault().post(SafeEvent("login", loginBean.chatUserId))
                        AppsFlyerLogger.logLogin(context, loginBean.chatUserId)
                    }
                    success(loginBean)
                } catch (t: Throwable) {
                    t.toNetError(true)
                    error(t)
                }
            }
        }
    }

    /**
     * 第三方账号登录
     * */
    private fun loginWeb(
        context: Context,
        loginType: LoginEnum,
        token: String,
        tokenSecret: String,
        extra: Map<String, String> = emptyMap(),
        success: (LoginBean) -> Unit,
        error: (Throwable?) -> Unit
    ) {
        scope.launch {
            try {

                val loginCode = loginType.loginCode
                val map = DeviceInfo2.instance.getDeviceParams(context)
                val loginBean =
                    LoginRepository.login(loginCode, token, tokenSecret, extra = extra, map)
                UserManager.instance.login(loginBean)
                // A Google registration posts "register" and logs "Google" to AppsFlyer. A
                // returning user posts "login" and is logged by chatUserId.
                if (loginBean.register == true) {
                    //  激活
                    EventBus.getDefault().post(SafeEvent("register", loginBean.chatUserId))
                    AppsFlyerLogger.logRegistration(context, loginType.type)
                } else {
                    EventBus.getDefault().post(SafeEvent("login", loginBean.chatUserId))
                    AppsFlyerLogger.logLogin(context, loginBean.chatUserId)
                }
                success(loginBean)
            } catch (t: Throwable) {
                t.toNetError(true)
                error(t)
            }
        }
    }


    /**
     * success runs before UserManager.logout, so the callback still sees the local user as signed
     * in. If the server call or success throws, UserManager.logout is skipped, error runs, and an
     * ApiException's message is then shown as a toast.
     */
    fun logout(success: (String) -> Unit, error: (Throwable) -> Unit) {
        scope.launch {
            try {
                LoginRepository.logout()
                success("success")
                UserManager.instance.logout()
            } catch (e: Throwable) {
                error(e)
                if (e is ApiException) {
                    BaseToast.show(e.errorMessage)
                }
            }
        }
    }


}
