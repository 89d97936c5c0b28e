/*
 * Holds four integer name settings; @Keep stops code shrinkers from renaming or removing these
 * fields.
 */
package com.talvetra.miraimind.account.bean

import androidx.annotation.Keep

@Keep
data class ProfileCardNameConfigBean(
    val groupChatName: Int,
    val worldViewName: Int,
    val scenariotName: Int,
    val characterSettingName: Int
)
