// Stands in for the Kakao SDK (com.kakao.sdk, not served): its settings object. The sign-in service
// itself is absent here, so only the app key, the logging switch and the API hosts are kept.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    class Hosts(val kapi: String = "kapi.kakao.com", val kauth: String = "kauth.kakao.com")

    lateinit var appKey: String
        private set
    var appVersion = ""
        private set
    var loggingEnabled = false
    val hosts = Hosts()

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
        appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
