package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData

// 复用助手选项bean
@Keep
data class MultiCandidateItemBean (
    val index: Int = 0,
    val id: String? = null,
    val seq: Int = 0,
    val text: String? = null,
    val status: String? = null,
    val supportVoice:Int=0,
    var voice: String? = null,
    val voiceTimeLength : Int= 0,
    val voiceType : Int= 0,
    val segMsgList: List<MergeMsgInnerData>? = null,
    val modelType: Int? = null,
    val modelName: String? = null
)
