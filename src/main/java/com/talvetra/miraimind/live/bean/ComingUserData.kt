/*
 * Serializable mutable holder for avatar, name and id strings, each defaulting empty.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ComingUserData : Serializable {
    var avatar: String = ""
    var userName: String = ""
    var userId: String = ""
}
