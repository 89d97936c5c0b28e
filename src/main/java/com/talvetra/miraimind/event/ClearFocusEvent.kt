/*
 * Carries input text, a type, an argument list and a key; as a plain class, instances with equal
 * fields still compare unequal.
 */
package com.talvetra.miraimind.event

class ClearFocusEvent(
    val inputContent: String,
    val type: String,
    val args: List<String>,
    val key: String
)
