/*
 * Gson-mapped data holder for one candidate reply: its text with an optional styled
 * SpannableString, identity and status strings, and voice attachment details. @Keep stops code
 * shrinking from removing or renaming these members.
 */
package com.talvetra.miraimind.message.msg.message

import android.text.SpannableString

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CandidateMsgData(
    @SerializedName("index") var index: Int? = 0,
    @SerializedName("text") var text: String? = null,
    @SerializedName("contentSpannableString") var contentSpannableString: SpannableString? = null,

    @SerializedName("id") var id: String? = null,
    @SerializedName("status") var status: String? = null,

    @SerializedName("voice") var voice: String? = null,
    @SerializedName("voiceTimeLength") var voiceTimeLength: Int = 0,
    @SerializedName("voiceType") var voiceType: Int = 0,
    @SerializedName("supportVoice") var supportVoice: Int = 1, // int 1:support
)
