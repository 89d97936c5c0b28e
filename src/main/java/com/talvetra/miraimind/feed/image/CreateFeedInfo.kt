/*
 * Pairs a non-null creation action string with its non-null description text.
 */
package com.talvetra.miraimind.feed.image

import androidx.annotation.Keep

@Keep
data class CreateFeedInfo (
    val gotoCreationAction: String,
    val desc: String,
)
