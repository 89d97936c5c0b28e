// Stands in for the tweedle Twitter API library's Meta DTO of post and rule responses (not in the
// tree): the result count, as user/follows Meta has it, and a rule deletion's Summary.
package com.privibex.tweedle.lib.dtos.tweet

import com.privibex.tweedle.lib.dtos.tweet.rules.Summary
import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val result_count: Int? = null,
    val summary: Summary? = null,
)
