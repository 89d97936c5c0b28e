/*
 * Carries only chatWith; as a plain class, equality is reference identity.
 */
package com.talvetra.miraimind.event

class RefreshCardInfoEvent(val chatWith: String)
