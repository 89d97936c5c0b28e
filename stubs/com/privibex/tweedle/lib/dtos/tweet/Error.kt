// Stands in for the tweedle Twitter API library's Error DTO (not in the tree): one error a rule
// request answers with.
package com.privibex.tweedle.lib.dtos.tweet

import kotlinx.serialization.Serializable

@Serializable
data class Error(
    val title: String? = null,
    val detail: String? = null,
)
