/*
 * Data class with one required generateId string, equal when the ids match.
 */
package com.talvetra.miraimind.event

data class GenerateImageChange(
    val generateId: String,
)
