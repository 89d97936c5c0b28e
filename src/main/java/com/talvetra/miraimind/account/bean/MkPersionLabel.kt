/*
 * Pairs an activity tag id with its name and can be Java-serialized.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MkPersionLabel(
    var activityTagId: String,
    var activityName: String
) : Serializable
