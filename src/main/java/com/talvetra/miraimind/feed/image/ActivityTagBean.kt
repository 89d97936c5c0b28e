/*
 * Holds an activity tag's id and name, plus its background, font and border colours.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class ActivityTagBean(
    val activityId: String,
    val activityName: String,
    val bgColor: List<String>,
    val fontColor: String,
    val borderColor: String,
)
