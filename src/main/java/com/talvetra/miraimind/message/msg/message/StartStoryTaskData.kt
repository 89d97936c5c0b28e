/*
 * Holds the opening state of a story task as Gson maps it from JSON, and missing keys stay null.
 */
package com.talvetra.miraimind.message.msg.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves the fields that Gson fills by reflection.
 */
@Keep
data class StartStoryTaskData(
    // ID
    @SerializedName("taskId")
    var taskId: String? = null,
    // 状态
    @SerializedName("status")
    var status: String? = null,
    // 任务名字
    @SerializedName("name")
    var name: String? = null,
    // 任务描述
    @SerializedName("introduction")
    var introduction: String? = null,
)
