/*
 * Wraps one guide text string as a read-only value with data-class equality.
 */
package com.talvetra.miraimind.message.event

data class InspirationTipsBubbleEvent(val guideText: String)
