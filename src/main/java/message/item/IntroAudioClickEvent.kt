package message.item

/**
 * Fields are private; callers read them through the Ref getters.
 */
data class IntroAudioClickEvent(
    private val model: IntroModel,
    private val mergeIntroModel: MergeIntroModel
) {
    val modelRef: IntroModel get() = model
    val mergeIntroModelRef: MergeIntroModel get() = mergeIntroModel
}
