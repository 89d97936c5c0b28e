/*
 * Immutable value grouping chatWith, task id and status strings, compared field by field.
 */
package com.talvetra.miraimind.event

data class StoryTaskStatusEvent(
    val chatWith: String,
    val taskId: String,
    val status: String,
)
