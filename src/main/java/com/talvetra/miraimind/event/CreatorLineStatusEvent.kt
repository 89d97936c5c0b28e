/*
 * Wraps one show Boolean; as a data class, events with the same value compare equal.
 */
package com.talvetra.miraimind.event

data class CreatorLineStatusEvent(val show: Boolean)
