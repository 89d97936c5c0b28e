/*
 * Caches group details as JSON in the key-value store, keyed by a per-user prefix plus the group
 * id. When nothing is stored, it falls back to the network through GroupRepository. Beans read
 * from storage are tagged LOCAL, so callers can tell them from freshly fetched ones.
 */
package com.talvetra.miraimind.message.msg.group

import app.common2.appendUserId
import app.storage.KvDelegate
import com.google.gson.Gson

object GroupInfoCache {

    const val CACHE_KEY_PREFIX = "GROUP_INFO_CACHE"

    private val repositoryHolder = lazy { createRepository() }

    private fun createRepository() = GroupRepository()

    fun getLocalInfo(groupId: String): GroupInfoBean? {
        val beanString =
            KvDelegate.getInstance().getString(getKeyPrefix() + groupId, "")
        // An empty string is the lookup default and means there is no stored entry.
        return if (beanString.isNotEmpty()) {
            val bean = Gson().fromJson(beanString, GroupInfoBean::class.java)
            bean.dataType = GroupInfoDataType.LOCAL
            bean
        } else null
    }

    private fun getKeyPrefix() = appendUserId(CACHE_KEY_PREFIX)

    suspend fun getOrRefresh(groupId: String): GroupInfoBean? {
        getLocalInfo(groupId)?.let {
            return it
        }
        // Any exception from the refresh yields null, the same as having no data.
        return try { getRefresh(groupId) }catch(e:Exception) { null }
    }

    suspend fun getRefresh(groupId: String): GroupInfoBean {
        val bean = getRepository().groupInfo(groupId)
        // Overwrites any stored copy, so the next getLocalInfo call returns this bean.
        saveLocalInfo(bean)
        return bean
    }

    fun getRepository(): GroupRepository {
        return repositoryHolder.value
    }

    fun hasLocalInfo(groupId: String) =
            KvDelegate.getInstance().getString(getKeyPrefix() + groupId, "").isNotEmpty()


    fun saveLocalInfo(groupInfoBean: GroupInfoBean) {
        KvDelegate.getInstance().saveValue(getKeyPrefix() + groupInfoBean.groupId, Gson().toJson(groupInfoBean))
    }

}
