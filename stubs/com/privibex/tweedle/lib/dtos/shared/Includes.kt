// Stands in for the tweedle Twitter API library's Includes DTO (not in the tree). The DTOs beside it
// name the type, and nothing reads a field of it, so it holds none.
package com.privibex.tweedle.lib.dtos.shared

import kotlinx.serialization.Serializable

@Serializable
class Includes
