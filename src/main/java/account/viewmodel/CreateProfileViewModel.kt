/*
 * Holds the profile-creation screen's state. Each fetch or save runs its repository call through
 * launchApi and posts the result into a LiveData for the screen to observe. Saving posts true on
 * success. An ApiException with code 100001 posts false, and other codes post nothing.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.dd.base.api.ApiException
import com.talvetra.miraimind.account.bean.ProfileCardInfoBean
import im.viewmodel.BaseViewModel

class CreateProfileViewModel : BaseViewModel() {
    private val api by lazy { createApi() }
    val profileCard = MutableLiveData<ProfileCardInfoBean>()
    var name = ""
    val saveSuccess = MutableLiveData<Boolean>()

    var position = -1

    val nameLengthLimit = MutableLiveData<Int>()

    companion object {
        private fun createApi() = MineRepository()
    }

    fun createOrSaveProfile(map: Map<String, String>) {
        launchApi({
            api.createOrSaveProfile(map)
            saveSuccess.postValue(true)
        }, ::onCreateError)
    }

    private fun onCreateError(e: ApiException) {
        when (e.errorCode) {
            100001 -> {
                saveSuccess.postValue(false)
            }
        }
    }

    fun fetchNameLengthConfig() {
        launchApi({
            val options = api.getNameLengthConfig()
            nameLengthLimit.postValue(options)
        }, ::ignoreNameLengthError)
    }

    /**
     * Failures leave nameLengthLimit unchanged, so observers keep any earlier value or never fire.
     */
    private fun ignoreNameLengthError(e: ApiException) {
    }

    fun fetchProfileCard(id: String) {
        launchApi({
            val bean = api.getProfileCardInfo(id)
            profileCard.postValue(bean)
        }, ::ignoreProfileCardError)
    }

    private fun ignoreProfileCardError(e: ApiException) {
    }
}
