/*
 * Fetches a character's info for a story through WorldDetailRepository and publishes it on
 * characterInfo. The second launchApi block posts null instead, so observers still get a value.
 */
package app.jaltenia

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.world.bean.CharacterInfoBean
import im.viewmodel.BaseViewModel
import world.repository.WorldDetailRepository

class JalteNiaInfoViewModel : BaseViewModel() {
    var characterInfo = MutableLiveData<CharacterInfoBean?>()

    private val repository by lazy { WorldDetailRepository() }

    fun getCharacterInfo(storyId: String, characterId: String) {
        launchApi({
            characterInfo.postValue(repository.getCharacterInfo(storyId, characterId))
        }, {
            characterInfo.postValue(null)
        })
    }
}
