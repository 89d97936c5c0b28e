package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallCheckBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import im.viewmodel.BaseViewModel

/**
 * Chat page state holder.
 */
class ChatComposeViewModel : BaseViewModel() {

	companion object {
		const val BUSI_CHAT_SCENE = "busi_chat"
		const val BUSI_HOME_SCENE = "busi_home"
	}

	// region State

	/** Scene identifier (busi_chat or busi_home). */
	var scene: String = BUSI_CHAT_SCENE

	/** Unread goto count. */
	var unreadCount = MutableLiveData<Int>()

	/** Enabled state — true when the posted value is 1. */
	var enabled = MutableLiveData<Boolean>()

	/** Internal repository for chat data operations. */
	private val chatRepository = MessageChatRepository()

	// Outbound LiveData — fed by network calls.
	val selectCardData = MutableLiveData<ChatSelectCardBean>()
	val voiceCallPrepareData = MutableLiveData<VoiceCallPrepareBean>()
	val voiceCallCheckData = MutableLiveData<VoiceCallCheckBean>()
	val errorEvent = MutableLiveData<Boolean>()

	// endregion

	fun isHomeScene(): Boolean = scene == BUSI_HOME_SCENE

	/**
	 * Only the value 1 counts as enabled. Zero, negative numbers and any other value all post
	 * false.
	 */
	fun updateEnabled(value: Int) {
		enabled.postValue(value == 1)
	}

	// region Network

	/** Fetch select card data. */
	fun loadSelectCard(chatWith: String) {
		// With no error handler, a failed load leaves selectCardData unchanged.
		launchApi(
			block = {
				val result = chatRepository.getSelectCard(chatWith)
				selectCardData.postValue(result)
			}
		)
	}

	/** Fetch voice call data. On error, posts true to [errorEvent]. */
	fun loadVoiceCallData(botId: String, roleId: String = "") {
		// Both voice call loads share errorEvent, which only ever receives true. Observers can't
		// tell which call failed from the value alone.
		launchApi(
			block = {
				val result = chatRepository.getVoiceCallData(botId, "im", roleId)
				voiceCallPrepareData.postValue(result)
			},
			onError = { errorEvent.postValue(true) }
		)
	}

	/**
	 * Pre-call check for voice call.
	 * On error, posts true to [errorEvent].
	 */
	fun checkVoiceCall(botId: String) {
		launchApi(
			block = {
				val result = chatRepository.checkVoiceCall(botId)
				voiceCallCheckData.postValue(result)
			},
			onError = { errorEvent.postValue(true) }
		)
	}

	// endregion

	// region Goto state

	fun postUnreadCount(count: Int) { unreadCount.postValue(count) }

	// endregion

	/** Set 4005 goto for the given chat. */
	fun setGoto4005(chatWith: String) {
		// The call returns no data, so nothing is posted on success. Failures go through the
		// launchApi error display instead of errorEvent.
		launchApi(
			block = {
				chatRepository.set4005Goto(chatWith)
			},
			silent = false
		)
	}

}
