/*
 * Wraps one generate id, which may be null, in a value with data-class equality.
 */
package com.talvetra.miraimind.message.event

data class InspirationGenerateIdEvent(val generateId: String?)
