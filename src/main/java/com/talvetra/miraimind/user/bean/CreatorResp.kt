/*
 * Pairs an optional CreatorBean, null by default, with a nullable goto action string.
 */
package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.user.CreatorBean

@Keep
data class CreatorResp(
    val userInfoResp: CreatorBean? =null,
    val userGotoAction: String?
)
