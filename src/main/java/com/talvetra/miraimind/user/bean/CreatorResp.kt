package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

/**
 * Kept so field names survive minification; userInfoResp defaults to null, so callers must handle
 * its absence.
 */
@Keep
data class CreatorResp(
    val userInfoResp: UserInfoResp? =null,
    val userGotoAction: String?
)
