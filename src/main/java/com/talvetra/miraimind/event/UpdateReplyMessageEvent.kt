/*
 * Wraps one VoiceStreamMessage; as a plain class, equality is by instance identity.
 */
package com.talvetra.miraimind.event

import app.chat.message.VoiceStreamMessage

class UpdateReplyMessageEvent(val message: VoiceStreamMessage)
