/*
 * Holds one feed entry's display data: group details, counts with their preformatted description
 * strings, and lists of character cards and labels; the mutable fields can be set after
 * construction.
 */
package com.talvetra.miraimind.feed.bean

import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming this class and its members. Every field after
 * labelList has a default, so callers may omit them; price and paid default to 0, not null.
 */
@Keep
data class FeedSource(
    val id: String,
    val name: String,
    val backgroundUrl: String,
    val gifBackgroundUrl: String,
    val intro: String,
    val cardDesc: String,
    val groupIntro: String,
    val groupId: String,
    val groupName: String,
    val groupAvatar: String,
    val groupDetailGoto: String,
    val characterCount: Int,
    val characterCountDescr: String,
    val fansCount: Int,
    val fansCountDescr: String,
    val connectorCount: Int,
    val connectorCountDescr: String,
    val characterList: ArrayList<FeedCardBean>,
    val labelList: ArrayList<FeedDetailLabel>,
    var inputStr:String = "",
    var msgCountDescr:String = "",
    var backgroundColor: String = "",
    var connectorNum: String? = null,
    var popularity: String? = null,
    val price: Int? = 0,
    val paid: Int? = 0,
    val labelIcon: String? = null,
    val clickGoto: String? = null,
    val characterLevelIcon: String? = null,
    val logMap: String? = null,
    var source: String? = null,
    var clickAction: String? = null,
)
