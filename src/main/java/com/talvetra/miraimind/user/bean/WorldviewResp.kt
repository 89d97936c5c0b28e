package com.talvetra.miraimind.user.bean

import androidx.annotation.Keep

/** The worldview a bot belongs to, as the bot info response carries it. */
@Keep
data class WorldviewResp(
    val worldviewName: String? = null,
    val gotoDetailAction: String? = null,
)
