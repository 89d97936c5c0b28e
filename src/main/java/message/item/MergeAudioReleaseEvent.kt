package message.item

/** Asks the open chat to release the voice player. */
class MergeAudioReleaseEvent
