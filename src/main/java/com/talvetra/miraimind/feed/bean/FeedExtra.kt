/*
 * Group details, with character and connector counts each paired with a description string.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

/**
 * Only groupLabelMsgCntDescr is a var and defaults to empty, so it can be set after construction.
 */
@Keep
data class FeedExtra(
    val groupId: String,
    val groupName: String,
    val groupBackgroundImg: String,
    val groupCharacterCount: Int,
    val groupCharacterCountDescr: String,
    val groupConnectorCount: Int,
    val groupConnectorCountDescr: String,
    var groupLabelMsgCntDescr: String = ""
)
