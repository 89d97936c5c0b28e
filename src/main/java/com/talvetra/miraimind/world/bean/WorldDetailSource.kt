/*
 * Carries the display data of one card or chapter, from names and cover image to a zip link and
 * goto target.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

/**
 * Only backgroundColor has no default; every other field accepts null and defaults to an empty
 * string, zero or a new empty list for each instance.
 */
@Keep
data class WorldDetailSource(
    val chapterId: String? = "",
    val backgroundColor: String, //背景色
    val readStatus: String? = "", //章节已读状态
    val storyName: String? = "", //所属故事名
    val name: String? = "", //卡片名
    val chapterOrderDesc: String? = "", //章节顺序倒叙
    val coverImageUrl: String? = "",
    val intro: String? = "",
    val cardColor: String? = "",
    val zipUrl: String? = "",
    val zipSize: Int? = 0,
    val gotoUrl: String? = "", //类似scheme 跳转用 "gotoUrl": "homepage:/mainSearch"
    val labels: ArrayList<String>? = ArrayList(),
    val characters: ArrayList<CharactersBean>? = ArrayList(),
)
