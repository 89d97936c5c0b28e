/*
 * The app implements this contract and the framework calls it. init accepts a null Context, while
 * startPerformance needs a non-null one. Every getter returns a non-null String or Boolean, so an
 * implementation must supply a value even when nothing is configured.
 */
package com.dd.base.router

import android.content.Context

/**
 * What the development framework asks of the app (registered under "/fundamentaltest/common"):
 * names, hosts, environment, config and the diagnostics hooks.
 */
interface ICommonRouter {
    fun init(context: Context?)
    fun getAppName(): String
    fun getUserAgent(): String
    fun getHostName(): String
    fun getWebHostName(): String
    fun getRegionCode(): String
    fun getFlavor(): String
    fun isInPublicEnv(): Boolean
    fun onVisitorNotificationPermissionGuideShown()
    fun switchEnvironment()
    fun isDebug(): Boolean
    fun startPerformance(context: Context)
    fun getMappingMD5(): String
    fun getDnsEnable(): String
    fun getConfig(): String
    fun updateConfigData()
}
