/*
 * Implements ICommonRouter at the ARouter path "/fundamentaltest/common". It answers questions
 * about the app name, user agent, hosts, region, environment, crash mapping, DNS setting and
 * reward config by passing them to app-level holders. Some members are fixed: getFlavor returns
 * "google", isDebug returns false, and init and startPerformance do nothing.
 */
package com.talvetra.miraimind.routerimp

import android.content.Context
import androidx.annotation.Keep
import app.diagnostics.AppContextHolder
import app.common2.nullToEmpty
import app.common4.CommonParams
import app.common4.RewardConfigHolder
import app.pay.RegionProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.dd.base.router.ICommonRouter
import com.google.gson.Gson
import com.talvetra.miraimind.EnvConfig
import com.talvetra.miraimind.R
import com.mm.rifle.CrashUtil
import com.mm.rifle.Global
import config2.ConfigPrefs
import app.util7.ResourceUtils
import push.SessionPushPermissionBanner

/**
 * 开发框架提供通用路由
 */
@Keep
@Route(path = "/fundamentaltest/common")
class CommonRouterImp : ICommonRouter {

    override fun init(context: Context?) {
    }

    override fun getAppName(): String {
        return ResourceUtils.getString(R.string.app_name)
    }

    override fun getUserAgent(): String {
        // When getApplication gives null, let skips CommonParams, and that null goes to
        // nullToEmpty.
        return AppContextHolder.getApplication()?.let { CommonParams.getUserAgent(it) }.nullToEmpty()
    }

    override fun getHostName(): String {
        return EnvConfig.hostName
    }

    override fun getWebHostName(): String {
        return EnvConfig.webHostName
    }

    override fun getRegionCode(): String {
        return RegionProvider.getRegionCode()
    }

    override fun getFlavor(): String {
        return "google"
    }

    override fun isInPublicEnv(): Boolean {
        // "Public" here means the stage environment flag is not set.
        return !EnvConfig.isStageEnvironment
    }

    /**
     * Passes the visitor guide's shown event on to SessionPushPermissionBanner.
     */
    override fun onVisitorNotificationPermissionGuideShown() {
        SessionPushPermissionBanner.markVisitorNotificationShown()
    }

    override fun switchEnvironment() {
        EnvConfig.enableStageMode()
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun startPerformance(context: Context) {
    }

    override fun getMappingMD5(): String {
        return CrashUtil.getMappingMD5(Global.context)
    }

    override fun getDnsEnable(): String {
        // Appends the fixed text "--true" to the stored value. For example, "1" becomes "1--true".
        return ConfigPrefs.getInstance().dnsEnable + "--true"
    }

    override fun getConfig(): String {
        // Makes a new Gson on each call and serialises whatever RewardConfigHolder holds at that
        // moment. The fetch started by updateConfigData does not wait here.
        return Gson().toJson(RewardConfigHolder.getConfig())
    }

    override fun updateConfigData() {
        RewardConfigHolder.fetchConfigAsync()
    }
}
