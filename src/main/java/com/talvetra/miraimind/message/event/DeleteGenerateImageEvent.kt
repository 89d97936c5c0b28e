/*
 * Holds an IM message id plus a generate id, which callers may omit so that it falls back to its
 * default.
 */
package com.talvetra.miraimind.message.event

data class DeleteGenerateImageEvent(
    val imMsgId: String,
    val generateId: String = ""
)
