/*
 * Pairs an item and its bot, by id and name, with a category, image and content level.
 */
package com.talvetra.miraimind.profile.bean

import androidx.annotation.Keep
import com.talvetra.miraimind.user.bean.ContentLevelBean

/**
 * Every field is required and non-null.
 */
@Keep
data class BotInfoContentLevelBean (
    val category: String,
    val contentLevel: ContentLevelBean,
    val image: String,
    val itemId: String,
    val botId: String,
    val botName: String,
    val itemName: String,
)
