/*
 * Loads the dislike-bot option list for one bot into a LiveData that the UI observes, and
 * separately submits dislike-bot feedback in the background. Loading goes through the instance's
 * repository. Submission lives in the companion object, needs no ViewModel instance, and builds a
 * new submit repository for each call on a shared scope.
 */
package com.talvetra.miraimind.common.report

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import im.viewmodel.BaseViewModel

/**
 * 通用举报/反馈 ViewModel
 *
 * 拉取"不喜欢的Bot"选项列表，并提供静默提交反馈的 [submitDislikeBotFeedback]。
 */
class CommonReportViewModel : BaseViewModel() {

    private val repository = DislikeBotOptionsRepository()

    /**
     * Written with postValue, so it can be set from a background thread; a failed load posts an
     * empty list instead of leaving the previous value.
     */
    val optionsLiveData = MutableLiveData<List<DislikeBotOptionsResponseBean>>()

    companion object {
        /** 提交用独立 scope，不绑定 ViewModel 生命周期 */
        private val scope = CoroutineScopeOf()

        // SupervisorJob keeps one failed submission from cancelling the shared scope, so later
        // submissions can still launch; nothing here ever cancels this scope.
        @Suppress("FunctionName")
        private fun CoroutineScopeOf() = CoroutineScope(
            SupervisorJob() + Dispatchers.IO)

        /**
         * 后台提交 dislikeBot 反馈
         * 使用独立 scope，不绑定 UI，静默提交，失败忽略
         */
        fun submitDislikeBotFeedback(
            source: String?,
            botId: String,
            reasons: List<String>? = null,
            labels: List<String>? = null
        ) {
            // Returns at once; the request itself runs on Dispatchers.IO.
            scope.launch {
                // runCatching swallows any exception, including a failed unwrap, so the caller
                // never learns whether the submission succeeded.
                runCatching {
                    DislikeBotSubmitRepository().submitDislikeBotFeedback(
                        DislikeBotSubmitRequestBean(
                            source = source,
                            botId = botId,
                            reasons = reasons,
                            labels = labels
                        )
                    )
                }
            }
        }
    }

    /**
     * 拉取"不喜欢的Bot"选项列表
     * 结果推送到 [optionsLiveData]；失败时推送空列表
     */
    fun loadDislikeBotOptions(botId: String) {
        // Both the success block and onError post to optionsLiveData, so an observer sees an empty
        // list for a failed load and for an empty result alike.
        launchApi(
            block = {
                val list = repository.getDislikeBotOptions(botId)
                optionsLiveData.postValue(list)
            },
            onError = { optionsLiveData.postValue(emptyList()) },
            silent = true
        )
    }

}
