/*
 * Wraps a single visibility flag, and equality, hashing and copy come from the data class.
 */
package com.talvetra.miraimind.message.event

data class InspirationReplyVisibilityEvent(val visible: Boolean)
