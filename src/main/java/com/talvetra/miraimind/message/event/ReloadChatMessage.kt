/*
 * Pairs a chat partner with a scene id, and two instances are equal only when both fields match.
 */
package com.talvetra.miraimind.message.event

data class ReloadChatMessage(val chatWith: String, val sceneId: String)
