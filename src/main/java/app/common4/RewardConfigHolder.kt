/*
 * Caches the common configuration as JSON in key-value storage and refreshes it from the server.
 * fetchConfigAsync fetches on an IO coroutine and passes the result through saveConfig. Then, on
 * the main thread, it routes the top activity to the config's gotoUrl and posts an update event.
 * getConfig and loadCommonConfigJson read back what saveConfig last wrote.
 */
package app.common4

import com.dd.base.CommonParam
import com.google.gson.Gson
import com.talvetra.miraimind.event.CommonConfigUpdateEvent
import com.talvetra.miraimind.main.MainApi
import com.talvetra.miraimind.main.bean.CommonConfigBean
import app.analytics.PageRouter
import app.common2.appendUserId
import app.common2.normalizeUrl
import app.coroutine.AppScope
import app.lifecycle2.AppStatusLifecycle
import app.net4.ApiResponses
import app.netlib.NetLib
import app.storage.KvDelegate
import app.web.WebBootstrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

object RewardConfigHolder {
    /**
     * 加载通用配置数据
     * @return CommonConfigBean 返回通用配置数据对象
     */
    fun getConfig(): CommonConfigBean {
        // With nothing stored, the default "{}" parses to an empty bean instead of null.
        val dataJson = KvDelegate.getInstance()
            .getString(appendUserId("CONFIG_DATA"), "{}")
        return Gson().fromJson(dataJson, CommonConfigBean::class.java)
    }

    fun loadCommonConfigJson(): String {
        return KvDelegate.getInstance()
            .getString(appendUserId("CONFIG_DATA"), "{}")
    }

    fun saveConfig(configData: CommonConfigBean) {
        // Allowed web hosts are registered whenever a config carrying webWhiteHost is saved,
        // before it is persisted.
        configData.webWhiteHost?.let {
            WebBootstrap.addAllowedHosts(it)
        }
        KvDelegate.getInstance()
            .saveValue(appendUserId("CONFIG_DATA"), Gson().toJson(configData))
        KvDelegate.getInstance()
            .saveValue(appendUserId("USER_SHOW_TEST_ITEM"), configData.isEvaluation == 1)
        // Unlike the other two values, this key is not passed through appendUserId.
        KvDelegate.getInstance()
            .saveValue("DEFAULT_VOICE_TEXT", configData.defaultVoiceText)
    }

    fun fetchConfigAsync() {
        AppScope.launch(Dispatchers.IO) {
            // Any failure, including a network or parse error, is swallowed, leaving the
            // previously cached config in place.
            try {
                val api = NetLib.getService(MainApi::class.java)
                val pair = ApiResponses.getDataOrThrow(
                    api.getCommonConfig(
                        CommonParam(
                            emptyMap()
                        )
                    )
                )
                // A null payload skips saving, navigation and the event.
                if (pair != null) {
                    saveConfig(pair)
                    withContext(Dispatchers.Main) {
                        AppStatusLifecycle.getTopActivity()
                            ?.let {
                                PageRouter.navigateTo(it, normalizeUrl(pair.gotoUrl))
                            }
                        EventBus.getDefault().post(
                            CommonConfigUpdateEvent()
                        )
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }
}
