/*
 * Character record whose fields all have defaults (empty strings, gender -1, sceneId "0"), so it
 * can be built with no arguments; only sceneId is non-null.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class CharactersBean(
    val storyId: String? = "",
    val characterId: String? = "",
    val lockStatus: String? = "",
    val intro: String? = "",
    val avatar: String? = "",
    val characterName: String? = "",
    val coverColor: String? = "",
    val themeColor: String? = "",
    val gender: Int? = -1,
    val chatString: String? = "",
    val sceneId: String = "0"
)
