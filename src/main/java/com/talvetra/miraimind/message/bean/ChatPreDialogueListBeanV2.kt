/*
 * Pairs a groupId with its list of entries, and is Serializable so the card that holds it can be
 * serialized.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChatPreDialogueListBeanV2(val groupId:String,//群组id
                                     val list:List<ChatPreDialogueBeanV2>) : Serializable
