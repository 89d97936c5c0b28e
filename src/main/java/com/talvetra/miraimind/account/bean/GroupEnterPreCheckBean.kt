package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.account.GroupJump
import com.talvetra.miraimind.account.GroupLimitContent

/**
 * Kept for parsing; the first two fields are required, with no defaults for absent values. The
 * popup and jump blocks are optional.
 */
@Keep
data class GroupEnterPreCheckBean (val createGroupChatGoto: String, val groupChatNum: GroupChatNumBean,
    val popupShow: GroupLimitContent? = null, val jump: GroupJump? = null)
