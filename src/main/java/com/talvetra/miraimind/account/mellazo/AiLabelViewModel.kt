/*
 * Keeps the personality labels the user has picked and fetches label lists and generated intros,
 * publishing each result through LiveData. Label fetches run through launchApi with a loading
 * indicator and are cached by label type. Fetches of type "tag" with a positive page number are
 * cached per page. A repeated request posts the cached bean without calling the repository again.
 * Selections are keyed by tagName, and each select or deselect posts true on changedLiveData.
 */
package com.talvetra.miraimind.account.mellazo

import androidx.lifecycle.MutableLiveData
import app.mellazo.CharactersRepository
import com.talvetra.miraimind.account.bean.GenerateIntroBean
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.account.bean.PersionLabelBean
import com.talvetra.miraimind.account.bean.PersonalityLabelBean
import im.viewmodel.BaseViewModel

class AiLabelViewModel : BaseViewModel() {
    // 标签相关
    var personalityLabelLiveData = MutableLiveData<PersonalityLabelBean>()
    var introLiveData = MutableLiveData<GenerateIntroBean>()
    // 已选标签变化通知
    var changedLiveData = MutableLiveData<Boolean>()

    /**
     * A second label with the same tagName replaces the first but keeps its original position in
     * the LinkedHashMap's insertion order.
     */
    val selectedLabels: MutableMap<String, PersionLabel> = LinkedHashMap()
    private val labelCache: MutableMap<String, PersonalityLabelBean> = LinkedHashMap()

    private val api by lazy { CharactersRepository() }

    val selectedCount: Int
        get() = selectedLabels.size

    fun selectLabel(isSelect: Boolean, bean: PersionLabel, listBean: PersionLabelBean?) {
        if (isSelect) {
            selectedLabels[bean.tagName] = bean
        } else {
            selectedLabels.remove(bean.tagName)
        }
        markChanged()
    }

    /**
     * Unlike selectLabel, this does not post on changedLiveData.
     */
    fun clearSelected() {
        selectedLabels.clear()
    }

    /**
     * 拉取标签，已缓存时直接返回缓存结果
     */
    fun fetchLabel(type: String, templateId: String, tagPage: Int? = null) {
        launchApi({
            val cacheKey = buildCacheKey(type, tagPage)
            if (labelCache.containsKey(cacheKey)) {
                personalityLabelLiveData.postValue(labelCache[cacheKey])
            } else {
                val labelItemBean = api.fetchLabel(type, templateId, tagPage)
                // A null result is still posted but is not cached, so the next call with the same
                // key fetches again.
                labelItemBean?.let { labelCache[cacheKey] = it }
                personalityLabelLiveData.postValue(labelItemBean)
            }
        }, showLoading = true)
    }

    fun geIntroPrompt(listSize: Int, guid: String, generateId: String, labels: String) {
        // On failure, null is posted to introLiveData so observers still learn that the request
        // ended.
        launchApi({
            val bean = api.geIntroPrompt(listSize, guid, generateId, labels)
            introLiveData.postValue(bean)
        }, onError = { introLiveData.postValue(null) })
    }

    fun containsLabel(type: String, tagPage: Int? = null): Boolean =
        labelCache.containsKey(buildCacheKey(type, tagPage))

    fun markChanged() = changedLiveData.postValue(true)

    // "tag" 类型按页码分别缓存
    private fun buildCacheKey(labelType: String, tagPage: Int?): String {
        // For example, ("tag", 2) gives "tag:2", while ("tag", 0), ("tag", null) and ("mood", 3)
        // all use just the type, so those pages share one cache entry.
        return if (labelType == "tag" && tagPage != null && tagPage > 0) {
            "$labelType:$tagPage"
        } else {
            labelType
        }
    }
}
