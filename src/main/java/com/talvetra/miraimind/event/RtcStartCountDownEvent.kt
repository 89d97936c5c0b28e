/*
 * Immutable value carrying one conversation identifier; two instances with equal ids compare
 * equal.
 */
package com.talvetra.miraimind.event

data class RtcStartCountDownEvent(val conversationId: String)
