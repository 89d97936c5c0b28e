/*
 * Fetches server configuration and user state and publishes the results through LiveData fields
 * that the screen observes. Most methods wrap their work in launchApi from the base class, passing
 * a block, sometimes an onError handler, and a loading flag, and the block sets results with
 * postValue. fetchRedPoint and fetchUserVipInfo share loadFinished and post true on both success
 * and error. Some calls also change app-wide state: the VIP level in UserManager, the stored
 * reward config, the theme, and EventBus events.
 */
package com.talvetra.miraimind.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.analytics.StorageUtils
import app.common2.normalizeUrl
import app.common4.RewardConfigHolder
import app.lifecycle2.AppStatusLifecycle
import app.live.LiveGiftManager
import app.mine.MineRepository
import ad.insert.SplashAdHelper
import ad.insert.SplashAdRepository
import chat.coin.ChatCoinRepository
import com.dd.base.theme.ThemeManager
import com.dd.base.user.UserManager
import com.talvetra.miraimind.event.CommonConfigUpdateEvent
import com.talvetra.miraimind.event.ThemeModeChangedFromServerEvent
import com.talvetra.miraimind.main.bean.GoogleAdBean
import com.talvetra.miraimind.pay.bean.UserVipInfoBean
import com.talvetra.miraimind.pay.bean.VipDiscountInfoBean
import config2.ConfigPrefs
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.hjq.permissions.XXPermissions

class MainViewModel : BaseViewModel() {

    /**
     * Used for the goto address, Google ad config, enter/exit and page logging, push requests,
     * red-dot dismissal and the common config.
     */
    private val repository = MainRepository()
    private val adRepository = SplashAdRepository()

    //跳转地址的配置
    private val gotoUrl = MutableLiveData<String>()

    //谷歌广告的配置
    val googleAdBean = MutableLiveData<GoogleAdBean>()

    /** 存储空间不足的提示事件 */
    val storageWarning = MutableLiveData<Unit>()

    //接口返回领取金币数量
    val chatCoinNum = MutableLiveData<Int>()
    //接口加载完成的标记
    val loadFinished = MutableLiveData<Boolean>()
    //红点、vip、金币相关的接口
    private val getApi by lazy { ChatCoinRepository() }

    val userVipInfo = MutableLiveData<UserVipInfoBean>()

    val vipDiscountInfo = MutableLiveData<VipDiscountInfoBean>()

    //钱包红点是否显示
    var walletDot = MutableLiveData<Boolean>()



    //是否显示引导弹框
    var guideVisible = MutableLiveData<Boolean>()
    //是否显示首页弹窗
    var dialogVisible = MutableLiveData<Boolean>()
    //是否显示快捷创角完成的弹窗
    val warningVisible = MutableLiveData<Boolean>()
    /**
     * desc : 获取谷歌广告的配置
     */
    fun fetchGoogleAdBean() {
        launchApi(
            block = {
                val ugcBean = repository.getGoogleAdBean()
                googleAdBean.postValue(ugcBean)
            },
            showLoading = true
        )
    }

    /**
     * desc : 获取到接口中跳转的地址
     */
    fun fetchGotoUrl(index: String) {
        launchApi(
            block = {
                val rsp = repository.getGoto(index)
                gotoUrl.postValue(rsp)
            },
            showLoading = true
        )
    }

    /**
     * Returns the private mutable object itself, so callers can observe it and can also set it.
     */
    fun getGotoUrl(): MutableLiveData<String> {
        return gotoUrl
    }

    /**
     * walletDot is only updated when the response is non-null, but loadFinished is posted whether
     * the response is null, valid or failed.
     */
    fun fetchRedPoint() {
        launchApi(
            block = {
                val res = getApi.getRedPoint()
                res?.let { walletDot.postValue(it.walletDot) }
                loadFinished.postValue(true)
            },
            onError = {
                loadFinished.postValue(true)
            },
            showLoading = true
        )
    }

    /**
     * loadFinished is posted before the null check, so observers see the load as finished even
     * when no VIP info arrives; on success the VIP level is also written to UserManager.
     */
    fun fetchUserVipInfo(){
        launchApi(
            block = {
                val bean = getApi.getUserVipInfo()
                loadFinished.postValue(true)
                if (bean == null){
                    return@launchApi
                }
                userVipInfo.postValue(bean)
                //更新本地的vip状态
                UserManager.getInstance().setVipStatus(bean.vipLevel)
            },
            onError = {loadFinished.postValue(true)},
            showLoading = true
        )
    }

    /**
     * 用户的vip折扣信息
     */
    fun fetchVipDiscountInfo() {
        // On error null is posted, so observers of vipDiscountInfo must treat null as no discount
        // data.
        launchApi(
            block = {
                val discountInfo = getApi.getVipDiscountInfo()
                vipDiscountInfo.postValue(discountInfo)
            },
            onError = {
                vipDiscountInfo.postValue(null)
            },
            showLoading = true
        )
    }

    fun logAppEnterOrExit(
        type: String,
        tag: String,
        language: String,
        ifCold: String
    ) {
        launchApi(
            block = {
                repository.logAppEnterOrExit(type, tag, language, ifCold)
            },
            showLoading = true
        )

    }

    /**
     * 上报通知权限的状态
     */
    fun logNotice(context: Context) {
        launchApi({
            val requestPermission = XXPermissions.getDenied(context, "android.permission.NOTIFICATION_SERVICE")
            // getDenied lists the permissions still denied: an empty list is reported as "1", and
            // any denied entry as "0".
            val res = if (requestPermission.isEmpty()) "1" else "0"
            SensorLogger.logPv(
                mapOf("notification_permissions" to res),
                "status_information"
            )
        }, showLoading = true)
    }

    //页面曝光事件
    fun reportPageExposure(page: String) {
        launchApi(
            block = {
                repository.pageExposure(page)
            },
            showLoading = true
        )
    }

    /**
     * Runs without a loading indicator and only clears the gifts held by LiveGiftManager.
     */
    fun refreshGiftList() {
        launchApi(
            block = {
                LiveGiftManager.clearGifts()
            },
            showLoading = false
        )
    }

    /**
     * 请求推送，参数为跳转动作
     */

    fun requestPush(gotoAction: String) {
        launchApi(
            block = {
                repository.requestPush(gotoAction)
            },
            showLoading = false
        )
    }

    /**
     * 检查存储空间，满足配置条件时发出空间不足的提示。
     */
    fun checkStorageAfterLoad(context: Context) {
        // The check needs all three conditions. For example, memoryWarningTips 1 with a limit of
        // 500 calls isStorageLow with 500L, while a limit of 0 or a switch other than 1 skips the
        // storage query entirely.
        launchApi({
            val config = ConfigPrefs.getInstance()
            // memoryWarningTips == 1 为开关打开；memoryWarningLimit 为空间阈值
            if (config.memoryWarningTips == 1 &&
                config.memoryWarningLimit > 0 &&
                StorageUtils.isStorageLow(context, config.memoryWarningLimit.toLong())
            ) {
                storageWarning.postValue(Unit)
            }
        }, showLoading = true)
    }

    /** 清空待弹快捷创角 */
    fun clearQuickCreateUgc() {
        // Uses setValue, not postValue, so it must be called on the main thread; it then saves the
        // reward config back with quickCreateUgc cleared.
        warningVisible.value = false
        val rewardBean = RewardConfigHolder.getConfig()
        rewardBean.quickCreateUgc = null
        RewardConfigHolder.saveConfig(rewardBean)
    }

    /**
     * 消除红点
     */
    fun dismissRedDot(type:String) {
        launchApi(
            block = {
                repository.dismissRedDot(type)
            },
            showLoading = true
        )
    }

    /**
     * 拉取开屏广告配置并缓存。
     */
    fun fetchAndCacheSplashAd(context: Context) {
        launchApi(
            block = {
                val adRspBean = adRepository.getStartAppAdConfig() ?: return@launchApi
                SplashAdHelper.refreshConfig(context, adRspBean)
            },
            showLoading = true
        )
    }

    /**
     * 已登录时拉取用户详情。
     */
    fun fetchUserProfile() {
        // Logged-out users cause no request at all; the fetched profile is not used here.
        if (!UserManager.getInstance().isUserLogin) {
            return
        }
        launchApi({
            MineRepository().getUserInfo()
        }, showLoading = true)
    }

    /**
     * 拉取通用配置
     */
    fun getCommonConfig() {
        // Order matters: the config is saved and the theme updated in the background first, then
        // the block switches to the main thread for the events and navigation.
        launchApi(
            block = {
                val res = repository.getCommonConfig() ?: return@launchApi
                RewardConfigHolder.saveConfig(res)
                val changed = ThemeManager.updateThemeByName(res.colorMode)

                withContext(Dispatchers.Main) {
                    // 主题切换了才发事件
                    if (changed) {
                        // Posted only when updateThemeByName reports an actual theme change.
                        EventBus.getDefault().post(ThemeModeChangedFromServerEvent())
                    }
                    // With no top activity, navigation is skipped, but CommonConfigUpdateEvent is
                    // still posted afterwards.
                    AppStatusLifecycle.getTopActivity()?.let {
                        PageRouter.navigateTo(it, res.gotoUrl.normalizeUrl())
                    }
                    EventBus.getDefault().post(CommonConfigUpdateEvent())
                }
            },
            showLoading = true
        )
    }

    /**
     * 领取金币数量
     */
    fun fetchGoldCoin() {
        // A null response posts null, so observers of chatCoinNum must handle a missing count.
        launchApi(
            block = {
                val res = getApi.getGoldCoin()
                chatCoinNum.postValue(res?.receiveChatCoinNum)
            },
            showLoading = true
        )
    }
}
