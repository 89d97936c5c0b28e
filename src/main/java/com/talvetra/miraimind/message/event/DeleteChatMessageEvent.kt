/*
 * Groups a chat partner, a scene id and a message id as one value with read-only fields.
 */
package com.talvetra.miraimind.message.event

data class DeleteChatMessageEvent(
    val chatWith: String,
    val sceneId: String,
    val msgId: String
)
