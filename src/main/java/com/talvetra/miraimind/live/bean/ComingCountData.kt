/*
 * Holds an audience count as a String, default empty, and a nullable ComingUserData list.
 */
package com.talvetra.miraimind.live.bean

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
class ComingCountData : Serializable {
    var audienceCount: String = ""
    var top3Users: ArrayList<ComingUserData>? = null
}
