/*
 * Immutable value carrying only a bot identifier string, with value-based equals and hashCode.
 */
package com.talvetra.miraimind.event

data class VoiceCallConfirmEvent(val botId: String)
