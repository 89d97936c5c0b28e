package chat.viewmodel

import android.os.CountDownTimer

class FlowCountDownTimer(
    private val firstIds: List<String>,
    private val secondIds: List<String>,
    private val viewModel: MessageChatViewModel,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {
    /**
     * Ticks do nothing; all clearing happens once, when the full duration elapses.
     */
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // Tip ids are cleared before message ids, then the countdown is cancelled.
        firstIds.forEach { viewModel.clearTipsId(it) }
        secondIds.forEach { viewModel.clearMessageId(it) }
        viewModel.cancelCountDown()
    }
}
