/*
 * Keeps experiment settings as a string-to-string map with a version, in memory and in the
 * key-value store. reload() first restores the stored copy and then subscribes to login events.
 * fetchOnColdStart() and both login events start a background request when a user is logged in. A
 * successful response goes through saveConfigs, which replaces the in-memory map before it writes
 * the store. Callers read the current map snapshot through getConfig and isInGroup.
 */
package com.talvetra.miraimind.main

import com.galravan.mdlog.MDLog
import com.dd.base.CommonParam
import com.dd.base.event.LoginRefreshEvent
import com.dd.base.event.user.LoginEvent
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.main.bean.AbConfigBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.netlib.NetLib
import org.greenrobot.eventbus.ThreadMode
import prefs.KeyValueStore
import app.net4.ApiResponses

/**
 * AB 实验统一配置管理器。
 * 登录后请求配置并缓存。
 * 通过 [getConfig] / [isInGroup] 等方式读取实验配置。
 */
object AbConfigManager {

    private const val TAG = "AbConfigManager"
    private const val KEY_VERSION = "ab_experiment_version"
    private const val KEY_CONFIGS = "ab_experiment_configs"

    /**
     * SupervisorJob means one failed child coroutine does not cancel the scope, so later fetches
     * can still start; Default keeps the network work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val gson = Gson()

    /** 当前缓存的版本号 */
    @Volatile
    var configVersion: Long = 0L
        private set

    /**
     * 当前实验配置缓存 key -> value（volatile）。
     */
    @Volatile
    var configs: Map<String, String> = emptyMap()
        private set

    /**
     * 初始化：从本地缓存读取配置，注册 EventBus。
     */
    fun reload() {
        loadFromCache()
        registerEventBus()
    }

    /**
     * 已登录时请求最新实验配置。
     */
    fun fetchOnColdStart() {
        // When no user is logged in, no request is made and the cached values stay in use.
        if (!UserManager.getInstance().isLogin) return
        scope.launch { fetchRemote() }
    }

    /**
     * 请求接口获取实验配置。
     */
    private suspend fun fetchRemote() {
        try {
            val api = NetLib.getService(MainApi::class.java)
            val resp = api.getAbConfig(CommonParam(emptyMap()))
            // If anything throws before saveConfigs, the catch below only logs it and the current
            // configs remain.
            val config: AbConfigBean = ApiResponses.unwrap(resp)
            // A response with null configs becomes an empty map, which clears every experiment; a
            // null version is stored as 0.
            val map = config.configs ?: emptyMap()
            val version = config.version ?: 0L
            saveConfigs(version, map)
            MDLog.d(TAG, "fetchRemote success: version=$version, configs=$map")
        } catch (e: Throwable) {
            MDLog.e(TAG, "fetchRemote failed", e)
        }
    }

    /**
     * 根据 key 获取实验配置值。
     */
    fun getConfig(key: String, defaultValue: String = ""): String = configs[key] ?: defaultValue

    /**
     * 判断 key 是否命中指定实验组。
     */
    fun isInGroup(key: String, group: String): Boolean = configs[key] == group

    /**
     * 从本地缓存读取配置。
     */
    private fun loadFromCache() {
        // The version is restored even if the stored map is missing or fails to parse.
        configVersion = KeyValueStore.getLong(KEY_VERSION, 0L)
        KeyValueStore.getString(KEY_CONFIGS, "")?.takeIf { it.isNotEmpty() }?.let {
            // If the JSON is malformed, runCatching swallows the error and configs keeps its
            // previous value; a JSON null becomes an empty map.
            runCatching {
                val type = object : TypeToken<Map<String, String>>() {}.type
                configs = gson.fromJson(it, type) ?: emptyMap()
            }
        }
    }

    /**
     * 注册 EventBus 监听登录事件。
     */
    private fun registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so this check lets reload()
        // run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun saveConfigs(version: Long, configMap: Map<String, String>) {
        configVersion = version
        configs = configMap
        KeyValueStore.put(KEY_VERSION, version)
        KeyValueStore.put(KEY_CONFIGS, gson.toJson(configMap))
    }

    /**
     * Both handlers only run the logged-in check and start a fetch; the network work happens in
     * scope, not on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        fetchOnColdStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginRefresh(event: LoginRefreshEvent) {
        fetchOnColdStart()
    }
}
