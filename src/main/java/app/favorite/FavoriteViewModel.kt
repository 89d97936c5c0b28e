/*
 * Posts the requested action to favoriteResult before the server call. The second launchApi block
 * reverts the value and sets updateDone to 1.
 */
package app.favorite

import androidx.lifecycle.MutableLiveData
import im.viewmodel.BaseViewModel

class FavoriteViewModel : BaseViewModel() {
    private val favoriteRepository by lazy { FavoriteRepository() }
    val favoriteResult = MutableLiveData<Int>()
    val updateDone = MutableLiveData<Int>()

    fun updateFavorite(botId: String, action: Int) {
        launchApi({
            favoriteResult.postValue(action)
            favoriteRepository.updateFavorite(botId, action)
        }, {
            // This flips the value back: action 1 becomes 0, and any other action becomes 1.
            favoriteResult.postValue(if (action == 1) 0 else 1)
            updateDone.postValue(1)
        })
    }
}
