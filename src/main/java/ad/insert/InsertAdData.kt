/*
 * Mutable holder pairing an optional chat view holder with four insert-related strings, all
 * defaulting to empty.
 */
package ad.insert

import app.chat.holder.BaseChatViewHolder

data class InsertAdData(
    var interstitialAd: BaseChatViewHolder? = null,
    var curInsetSource: String = "",
    var curInsetUniqueId: String = "",
    var curInsetAdSource: String = "",
    var curInsetUnitId: String = "",
)
