/*
 * Creator entry in search results; fansCount and followStatus are its only mutable fields.
 */
package com.talvetra.miraimind.search

import androidx.annotation.Keep

@Keep
data class SearchCreator(
    val id: String,
    val name: String,
    val avatar: String,
    val avatarFrame: String,
    val vipIcon: String,
    var fansCount: String,
    var followStatus: String,
    val sign: String,
    val clickGoto: String
)
