/*
 * Describes one draft, with defaults so that DraftBean() with no arguments is valid; the id pair,
 * extra data, action and draft id start as null.
 */
package com.talvetra.miraimind.account.bean

import com.talvetra.miraimind.account.draft.DraftExtra

/**
 * A plain class, not a data class, so equals compares identity and there is no copy().
 */
class DraftBean (
    var title: String = "",
    var backgroundColor: String = "",
    var botOrTempleId: Pair<Boolean,String>? = null,
    var draftCreateTime: Long = 0,
    var avatarUrl: String = "",
    var tabDataMap:String = "",
    var draftExtra: DraftExtra? = null,
    var themes: ArrayList<CreateTheme> = arrayListOf(),
    var isLocal:Boolean = false,
    var action:String? = null,
    var draftId:String? = null
)
