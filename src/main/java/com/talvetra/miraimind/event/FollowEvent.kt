/*
 * Holds userId, a follow flag and fansCount, with the count kept as a String.
 */
package com.talvetra.miraimind.event

data class FollowEvent(
    val userId: String,
    val isFollow: Boolean,
    val fansCount: String
)
