/*
 * Loads a voice list for a given type and confirms a chosen voice for a model and bot through
 * MineRepository, publishing the outcomes as LiveData.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.VoiceResBean
import im.viewmodel.BaseViewModel

class SelectVoiceViewModel : BaseViewModel() {
    private val repository by lazy {
        MineRepository()
    }

    val voiceResult = MutableLiveData<VoiceResBean>()
    val confirmState = MutableLiveData<Any>()

    fun loadVoiceList(type: Int) {
        launchApi({
            val bean = repository.getVoiceList(type)
            voiceResult.postValue(bean)
        })
    }

    fun confirmVoice(voiceId: String, modelId: String, botId: String) {
        launchApi({
            repository.confirmVoice(voiceId, modelId, botId)
            // Posts a constant 1, so observers learn only that confirmation finished and receive
            // no returned data.
            confirmState.postValue(1)
        })
    }
}
