package chat.viewmodel

import android.os.CountDownTimer

class FlowCountDownTimer(
    private val firstIds: List<String>,
    private val secondIds: List<String>,
    private val viewModel: MessageChatViewModel,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {
    /**
     * Ticks do nothing; the messages are pulled once, when the full duration elapses.
     */
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // Regular messages are pulled before multi-candidate ones, then the countdown is cancelled.
        firstIds.forEach { viewModel.getAllMessage(it) }
        secondIds.forEach { viewModel.pullMultiCandidate(it) }
        viewModel.cancelCountDown()
    }
}
