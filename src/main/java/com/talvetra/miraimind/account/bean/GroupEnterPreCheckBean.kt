package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

/**
 * Kept for parsing; both fields are required, with no defaults for absent values.
 */
@Keep
data class GroupEnterPreCheckBean (val createGroupChatGoto: String, val groupChatNum: GroupChatNumBean)
