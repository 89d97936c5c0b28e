/*
 * Drives a login and onboarding screen by exposing LiveData that the UI observes while network
 * work runs through LoginModel callbacks or launchApi blocks calling LoginRepository. Every action
 * that starts a request first returns early if loading is true, then sets it to true, and its
 * success or failure path sets it back to false, so loading acts as a shared busy flag that blocks
 * overlapping requests. Successful sign-ins publish the result to loginBean, and most of them also
 * record which provider was used under one key in KeyValueStore. Preference and gender-label
 * updates report completion through preferenceFlag and refreshSignal rather than returning data.
 */
package app.login2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dd.base.api.ApiException
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.talvetra.logic.AgeTipsListData
import com.talvetra.logic.bean.VisitorPreferenceLabelBean
import com.talvetra.logic.fragments.PreferenceData
import com.talvetra.logic.model.LoginModel
import com.talvetra.vchat.module_login_logic.R
import app.ui.res.UiUtils
import com.google.android.gms.common.GoogleApiAvailability
import go.LoginRepository
import im.viewmodel.BaseViewModel
import com.dd.base.event.user.LoginEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import toast.BaseToast
import prefs.KeyValueStore
import config.AppConfig

class LoginViewModel : BaseViewModel() {
    val loginBean = MutableLiveData<LoginBean>()

    /**
     * Built on first use and bound to viewModelScope, so work it launches in that scope is
     * cancelled when this ViewModel is cleared.
     */
    val loginModel: LoginModel by lazy {
        LoginModel(viewModelScope)
    }

    var loading = MutableLiveData<Boolean>()

    var preferenceList = MutableLiveData<List<PreferenceData>>()

    //性别标签
    var visitorLabels = MutableLiveData<List<VisitorPreferenceLabelBean>>()

    //刷新额外数据
    var refreshSignal = MutableLiveData<Unit>()

    //选择性取向
    var preferenceFlag = MutableLiveData<Any>()

    val ageTips = MutableLiveData<AgeTipsListData>()

    var position: Int = 0

    fun loadAgeRangeTips() {
        launchApi(block = {
            val ageRangeTips = LoginRepository.ageRangeTips()
            ageTips.postValue(ageRangeTips)
        }, showLoading = true, onError = ::onAgeTipsFailed)
    }

    /**
     * Posting null lets observers of ageTips tell a failed load apart from no response, since
     * ageTips otherwise only receives the fetched list.
     */
    private fun onAgeTipsFailed(throwable: ApiException) {
        ageTips.postValue(null)
    }

    fun deleteAccount2() {
        if (loading.value == true) return
        // Clearing loginBean first means observers do not act on a previous login result while the
        // deletion is in progress.
        loginBean.value = null
        loading.value = true
        // The server deletion runs before the local UserManager deletion, so a failed request
        // leaves the local account untouched and only resets loading.
        launchApi(block = {
            LoginRepository.deleteAccount()
            UserManager.getInstance().deleteAccount()
            withContext(Dispatchers.Main) {
                // setValue must be called on the main thread, so the block switches to
                // Dispatchers.Main before clearing the flag instead of posting it.
                loading.value = false
            }
        }, onError = {
            onDeleteAccountFailed(it)
        })
    }

    private fun onDeleteAccountFailed(throwable: ApiException) {
        loading.value = false
    }

    fun loadGenderPreferenceLabels(preference: String) {
        launchApi(block = {
            val list = LoginRepository.getGenderPreferenceLabelList(preference)
            visitorLabels.postValue(list)
        })
    }

    fun loadSexList() {
        launchApi(block = {
            val list = LoginRepository.getSexList()
            preferenceList.postValue(list)
        })
    }

    fun loginWithApple(ctx: Context) {
        if (loading.value == true) return
        loading.value = true
        loginModel.loginByApple(ctx, ::onAppleLoginSuccess, ::onAppleLoginFailed)
    }

    private fun onAppleLoginFailed(throwable: Throwable?) {
        loading.value = false
    }

    private fun onAppleLoginSuccess(loginBean: LoginBean) {
        this@LoginViewModel.loginBean.postValue(loginBean)
        loading.value = false
        saveLoginType("APPLE")
    }

    //google登录成功
    private fun onGoogleLoginSuccess(loginBean: LoginBean) {
        this@LoginViewModel.loginBean.postValue(loginBean)
        loading.value = false
        saveLoginType("GOOGLE")
    }

    private fun onGoogleLoginFailed(throwable: Throwable?) {
        loading.value = false
    }

    fun loginWithGoogle(ctx: Context) {
        if (loading.value == true) return
        // The existing check below treats any non-zero result as unavailable, so the Google flow
        // is never started on such devices.
        val isGoogleResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx)

        // 0 means Google Play services are available on the device
        if (isGoogleResult == 0) {
            loading.value = true
            loginModel.loginWithGoogle(ctx, ::onGoogleLoginSuccess, ::onGoogleLoginFailed)
        } else {
            // Nothing has set loading to true on this path, so this only makes sure the flag reads
            // false after the toast.
            loading.value = false
            BaseToast.show(
                UiUtils.getString(R.string.login_need_google_server)
            )
        }

    }

    fun loginWithLine(ctx: Context) {
        if (loading.value == true) return
        loading.value = true
        loginModel.loginWithLine(ctx, ::onLineLoginSuccess, ::onLineLoginFailed)
    }

    private fun onLineLoginSuccess(loginBean: LoginBean) {
        this@LoginViewModel.loginBean.postValue(loginBean)
        loading.value = false
        saveLoginType("LINE")
    }

    private fun onLineLoginFailed(throwable: Throwable?) {
        loading.value = false
    }

    fun loginWithPhone(ctx: Context, phone: String) {
        if (loading.value == true) return
        loading.value = true
        // The third argument is a fixed value chosen by AppConfig.isDebug(), not user input;
        // unlike the provider logins, phone login records no login type.
        loginModel.loginByPhone(
            ctx,
            phone,
            if (AppConfig.isDebug()) "111111" else "000000",
            ::onPhoneLoginSuccess,
            ::onPhoneLoginFailed
        )
    }

    private fun onPhoneLoginSuccess(loginBean: LoginBean) {
        this@LoginViewModel.loginBean.postValue(loginBean)
        loading.value = false
    }

    private fun onPhoneLoginFailed(throwable: Throwable?) {
        loading.value = false
    }


    fun loginWithPlatform(
        ctx: Context,
        loginEnum: LoginModel.LoginEnum,
        extra: Map<String, String> = emptyMap()
    ) {
        if (loading.value == true) return
        loading.value = true
        // The lambda captures loginEnum so the success handler knows which provider finished,
        // because LoginModel only hands back the LoginBean.
        loginModel.login(
            ctx,
            loginEnum,
            extra,
            { onPlatformLoginSuccess(loginEnum, it) },
            ::onPlatformLoginFailed
        )
    }

    private fun onPlatformLoginSuccess(loginEnum: LoginModel.LoginEnum, loginBean: LoginBean) {
        this@LoginViewModel.loginBean.postValue(loginBean)
        // postValue is used on this path, so clearing the busy flag works whichever thread
        // LoginModel calls back on.
        loading.postValue(false)
        // Only X and KAKAO record a login type; X is stored as TWITTER, and any other LoginEnum
        // value leaves the stored type unchanged.
        if (loginEnum == LoginModel.LoginEnum.X) {
            saveLoginType("TWITTER")
        } else if (loginEnum == LoginModel.LoginEnum.KAKAO) {
            saveLoginType("KAKAO")
        }
    }

    private fun onPlatformLoginFailed(throwable: Throwable?) {
        loading.postValue(false)
    }

    fun updateAgeRange(ageRange: String, preference: String) {
        if (loading.value == true) return
        loading.postValue(true)
        // On success the visitor LoginBean is both posted to observers and passed to
        // UserManager.login, so the session and the UI receive the same object.
        launchApi(block = {
            val loginBean = LoginRepository.loginByVisitor(ageRange, preference)
            this@LoginViewModel.loginBean.postValue(loginBean)
            UserManager.getInstance().login(loginBean)
            loading.postValue(false)
        }, onError = {
            onAgeRangeUpdateFailed(it)
        })
    }

    private fun onAgeRangeUpdateFailed(throwable: ApiException) {
        loading.postValue(false)
    }

    /**
     * Despite its name this calls loginModel.logout; loginBean is cleared first, and both
     * callbacks only reset loading, so the returned string is discarded.
     */
    fun fetchVisitorInfo() {
        if (loading.value == true) return
        loginBean.value = null
        loading.value = true

        loginModel.logout(::onVisitorInfoSuccess, ::onVisitorInfoFailed)
    }

    private fun onVisitorInfoSuccess(string: String) {
        loading.value = false
    }

    private fun onVisitorInfoFailed(throwable: Throwable) {
        loading.value = false
    }

    /**
     * Each call overwrites the single LOGIN_TYPE entry, so only the most recent provider that
     * records a type is kept.
     */
    fun saveLoginType(type: String) {
        KeyValueStore.instance.putString("LOGIN_TYPE", type)
    }

    fun setPreference(preference: String, showLoginBangSendLiveHotEvent: Boolean) {
        if (loading.value == true) return
        loading.postValue(true)

        launchApi(block = {
            LoginRepository.setPreference(preference)
            loading.postValue(false)
            preferenceFlag.postValue(1)
            if (showLoginBangSendLiveHotEvent) {
                EventBus.getDefault().post(LoginEvent())
            }
        }, onError = {
            onSetPreferenceFailed(it)
        })
    }

    private fun onSetPreferenceFailed(throwable: ApiException) {
        loading.postValue(false)
    }

    fun updateGenderPreference(preference: String, labelIds: List<String>) {
        if (loading.value == true) return
        loading.postValue(true)

        launchApi(block = {
            LoginRepository.updateGenderPreference(preference, labelIds)
            loading.postValue(false)
            refreshSignal.postValue(Unit)
        }, onError = {
            onGenderPreferenceFailed(it)
        })
    }

    private fun onGenderPreferenceFailed(throwable: ApiException) {
        loading.postValue(false)
    }


}
