/*
 * Wraps a single actionId string, so two events with the same actionId compare equal.
 */
package com.talvetra.miraimind.event

data class ChatSettingToolGuideEvent(val actionId: String)
