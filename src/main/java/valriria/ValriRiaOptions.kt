/*
 * Holds display and request switches as private constructor values, each exposed read-only through
 * a getter; by default favorite and chat button show, the other flags are off and the search-log
 * map is empty.
 */
package valriria

data class ValriRiaOptions(
    private val hasRequestBotInfo: Boolean = false,
    private val hasShowFavorite: Boolean = true,
    private val hasShowChatBtn: Boolean = true,
    private val fromSearchLogMap :String = "",
    private val hasShowNotInterestedTips: Boolean = false,
    private val hasShowFeedback: Boolean = false,
) {

    val isRequestBotInfo: Boolean
        get() = hasRequestBotInfo

    val isShowFavorite: Boolean
        get() = hasShowFavorite

    val isShowNotInterestedTips: Boolean
        get() = hasShowNotInterestedTips
    val isShowChatBtn: Boolean
        get() = hasShowChatBtn

    /**
     * Passed through exactly as given.
     */
    val searchLogMap: String
        get() = fromSearchLogMap

    val isShowFeedback: Boolean
        get() = hasShowFeedback
}
