/*
 * Wraps one chat mode name in a Serializable value so Java serialization can write and restore it.
 */
package com.talvetra.miraimind.user

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserChatModelSetting(val chatModeName:String) : Serializable {
}
