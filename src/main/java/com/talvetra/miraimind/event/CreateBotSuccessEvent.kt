/*
 * Carries a bot id; as a plain class, two instances are equal only if they are the same object.
 */
package com.talvetra.miraimind.event

class CreateBotSuccessEvent(val botId: String)
