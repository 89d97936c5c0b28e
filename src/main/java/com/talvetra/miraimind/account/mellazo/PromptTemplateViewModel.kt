/*
 * Loads prompt templates page by page using a server-issued transmit token as a cursor.
 * fetchTemplates resets the token and publishes to templates. loadMore reuses the stored page and
 * token and publishes to appendedTemplates, so fetchTemplates should run first. hasMore becomes
 * true only when the response reports a positive remain.
 */
package com.talvetra.miraimind.account.mellazo

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.account.bean.PromptTemplateItem
import app.mine.MineRepository
import im.viewmodel.BaseViewModel

class PromptTemplateViewModel : BaseViewModel() {
    private val repository: MineRepository by lazy { MineRepository() }

    val templates = MutableLiveData<List<PromptTemplateItem>>()
    val appendedTemplates = MutableLiveData<List<PromptTemplateItem>>()
    val hasMore = MutableLiveData<Boolean>()

    private var page = 1
    private var transmitToken: String? = null

    fun fetchTemplates(page: Int) {
        this.page = page
        // Clearing the token makes this request start from the beginning.
        this.transmitToken = null
        launchApi(block = {
            val result = repository.getTemplatePage(
                gender = page,
                count = PAGE_SIZE
            )
            transmitToken = result.transmit
            hasMore.postValue((result.remain ?: 0) > 0)
            templates.postValue(result.list ?: emptyList())
        }, showLoading = true)
    }

    fun loadMore() {
        // Each response replaces transmitToken, so overlapping loadMore calls can read the same
        // token.
        launchApi(block = {
            val result = repository.getTemplatePage(
                gender = page,
                count = PAGE_SIZE,
                transmit = transmitToken
            )
            transmitToken = result.transmit
            hasMore.postValue((result.remain ?: 0) > 0)
            appendedTemplates.postValue(result.list ?: emptyList())
        }, showLoading = true)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
