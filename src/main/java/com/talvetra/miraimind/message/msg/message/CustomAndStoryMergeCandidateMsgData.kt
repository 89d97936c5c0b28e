/*
 * Holds the same candidate fields as CandidateMsgData plus a model type and name and an optional
 * list of InnerMsgData segments, all mapped by their Gson names. It shares no supertype with
 * CandidateMsgData, so code written for one type cannot take the other.
 */
package com.talvetra.miraimind.message.msg.message

import android.text.SpannableString

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CustomAndStoryMergeCandidateMsgData(
    @SerializedName("modelType") var modelType: Int = 0,
    @SerializedName("modelName") var modelName: String? = null,
    @SerializedName("index") var index: Int? = 0,
    @SerializedName("text") var text: String? = null,
    @SerializedName("contentSpannableString") var contentSpannableString: SpannableString? = null,

    @SerializedName("id") var id: String? = null,
    @SerializedName("status") var status: String? = null,

    @SerializedName("voice") var voice: String? = null,
    @SerializedName("voiceTimeLength") var voiceTimeLength: Int = 0,
    @SerializedName("voiceType") var voiceType: Int = 0,
    @SerializedName("supportVoice") var supportVoice: Int = 1, // int 1:support

    @SerializedName("segMsgList") var segMsgList: List<InnerMsgData>? = null,
)
