/*
 * Holds ranking results: a default gender code, optional creator and character lists, and one
 * creator entry; absent fields default to 0 or null.
 */
package com.talvetra.miraimind.fragment.ranking

import androidx.annotation.Keep

/**
 * Keeps code shrinkers from removing or renaming this class and its fields.
 */
@Keep
data class RankingData(
    val userDefaultGender: Int = 0,
    val creatorList: List<RankingCreatorItem>? = null,
    val characterList: List<RankingCharacterItem>? = null,
    val creatorInfo: RankingCreatorItem? = null
)
