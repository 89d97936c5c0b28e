/*
 * Carries only botGender; as a plain class it compares by reference identity.
 */
package com.talvetra.miraimind.event

class RankGenderChangeEvent(val botGender: String)
