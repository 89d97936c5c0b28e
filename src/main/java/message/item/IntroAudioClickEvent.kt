package message.item

/**
 * Fields are private; callers read them through replyItem and introItem.
 */
data class IntroAudioClickEvent(
    private val model: ReplyTextDotsItemModel,
    private val mergeIntroModel: MergeIntroItem
) {
    val replyItem: ReplyTextDotsItemModel get() = model
    val introItem: MergeIntroItem get() = mergeIntroModel
}
