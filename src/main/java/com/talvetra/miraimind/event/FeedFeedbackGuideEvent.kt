/*
 * Data class pairing a source string with a botId, both required.
 */
package com.talvetra.miraimind.event

data class FeedFeedbackGuideEvent(
    val source: String,
    val botId: String,
)
