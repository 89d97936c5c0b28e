/*
 * Event carrying the id of a message whose rewrite list needs fetching, plus a merge flag.
 */
package message.item

data class NeedFetchRewriteListEvent(val messageId: String, val isMerge: Boolean)
