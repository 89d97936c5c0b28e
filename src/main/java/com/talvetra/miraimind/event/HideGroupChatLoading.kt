/*
 * Data class carrying one groupId, so two instances are equal when the ids match.
 */
package com.talvetra.miraimind.event

data class HideGroupChatLoading(
    val groupId: String
)
