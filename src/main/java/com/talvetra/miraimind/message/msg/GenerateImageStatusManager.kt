/*
 * Keeps a set of generate IDs in KeyValueStore under one key, stored as a comma-joined string.
 * Adding or removing an ID reads the whole set, edits it and writes it back. pullOnColdStart reads
 * that set and, if it is not empty, sends it once to MainApi.pullGenerateStatus on a background
 * coroutine.
 */
package com.talvetra.miraimind.message.msg

import com.dd.base.CommonParam
import com.talvetra.miraimind.main.MainApi
import app.netlib.NetLib
import prefs.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 生图任务ID管理器（持久化 + 冷启动拉取）
 *
 * 职责：
 * 1. addGenerateId：将生图任务ID写入本地存储
 * 2. removeGenerateId：从本地存储移除生图任务ID
 * 3. pullOnColdStart：读取本地未完成的任务，异步拉取一次状态
 */
object GenerateImageStatusManager {

    const val generatingIdsKey = "generating_image_ids"
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later launches.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun addGenerateId(generateId: String) {
        if (generateId.isEmpty()) return
        val current = loadGenerateIds().toMutableSet()
        current.add(generateId)
        // Set semantics make a repeated add harmless: stored "a,b" plus "b" writes "a,b" again.
        KeyValueStore.put(generatingIdsKey, current.joinToString(","))
    }

    fun removeGenerateId(generateId: String) {
        if (generateId.isEmpty()) return
        val current = loadGenerateIds().toMutableSet()
        if (current.remove(generateId)) {
            // Once the last ID is gone, the key is deleted rather than left as an empty string.
            if (current.isEmpty()) {
                KeyValueStore.remove(generatingIdsKey)
            } else {
                KeyValueStore.put(generatingIdsKey, current.joinToString(","))
            }
        }
    }

    fun loadGenerateIds(): Set<String> {
        val json = KeyValueStore.getString(generatingIdsKey, "")
        if (json.isNullOrEmpty()) return emptySet()
        // Empty pieces from stray commas are dropped, so ",a,,b" loads as {a, b}.
        return json.split(",").filter { it.isNotEmpty() }.toSet()
    }

    /**
     * App 冷启动时调用：若本地有未完成的生图任务，异步拉一次状态。
     */
    fun pullOnColdStart() {
        val remaining = loadGenerateIds()
        if (remaining.isEmpty()) return
        scope.launch {
            // runCatching swallows any network or service error, and nothing in this method
            // removes the stored IDs.
            runCatching {
                val api = NetLib.getService(MainApi::class.java)
                val param = CommonParam(mapOf("generateIds" to remaining.joinToString(",")))
                api.pullGenerateStatus(param)
            }
        }
    }
}
