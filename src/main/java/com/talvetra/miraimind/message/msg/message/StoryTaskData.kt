/*
 * Carries a story task card's display text and icons plus its backend stage, parsed by Gson from
 * JSON.
 */
package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every field let Gson build an instance without arguments and leave absent keys null.
 */
@Keep
data class StoryTaskData(
    // 任务id
    @SerializedName("taskId")
    var taskId: String? = null,
    // 后台任务阶段
    @SerializedName("taskStatus")
    var taskStatus: String? = null,
    // 卡片icon
    @SerializedName("icon")
    var icon: String? = null,
    // 卡片标题
    @SerializedName("title")
    var title: String? = null,
    // 卡片副标题
    @SerializedName("subtitle")
    var subtitle: String? = null,
    // 副标题图标
    @SerializedName("subtitleIcon")
    var subtitleIcon: String? = null
)
