/*
 * One question-and-answer entry of a pre-dialogue group, where nextGroupId points to a further
 * group so entries can chain groups together.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChatPreDialogueBeanV2(val id: String, //群组id
                                 val query: String, //问题
                                 val answer: String, //回答或者痛点
                                 val nextGroupId:String,//子群组id
) : Serializable
