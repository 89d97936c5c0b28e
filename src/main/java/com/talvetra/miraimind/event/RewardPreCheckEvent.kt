/*
 * Immutable payload holding one string parameter, compared by value as a data class.
 */
package com.talvetra.miraimind.event

data class RewardPreCheckEvent(val param: String)
