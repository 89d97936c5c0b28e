/*
 * Immutable character record; characterId and coverColor default to empty strings and sceneId to
 * "0" when omitted, while the other fields must be passed.
 */
package com.talvetra.miraimind.world.bean

import androidx.annotation.Keep

@Keep
data class CharacterInfoBean(
    val characterName: String,
    val characterId: String? = "",
    val avatar: String,
    val lockStatus: String?,
    val lockDesc: String?,
    val intro: String?,
    val themeColor: String?,
    val coverColor: String? = "",
    val gender: Int,
    val sceneId: String = "0"
)
