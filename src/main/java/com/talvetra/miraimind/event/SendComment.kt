/*
 * Immutable value bundling comment text with from and state strings, all required and non-null.
 */
package com.talvetra.miraimind.event

data class SendComment(
    val comment: String,
    val from: String,
    val state: String,
)
