/*
 * Immutable value pairing a bot id with a source string.
 */
package app.favorite

data class UpdateFavoriteEvent(val from: String, val botId: String)
