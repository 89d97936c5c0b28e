/*
 * Exposes friend info, the selected card, bot real-time status and a status text as LiveData,
 * which coroutine work started through launchApi fills with postValue. Both data sources are built
 * lazily and reached through companion helpers. Status and friend refreshes run with silent set,
 * while a failed card fetch posts "1" to statusText instead of a card.
 */
package valriria

import androidx.lifecycle.MutableLiveData
import app.widget.Resource
import app.user.FriendUserManager
import app.user.UserRepository
import com.dd.base.api.ApiException
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import com.talvetra.miraimind.message.msg.bean.BotRealTimeStatus
import com.talvetra.miraimind.user.FriendUserInfo
import im.viewmodel.BaseViewModel

class ValriRiaViewModel : BaseViewModel() {
    /**
     * Built on the first card fetch only, so a view model that never loads a card never creates
     * it.
     */
    private val repository by lazy {
        createRepository()
    }

    /**
     * Built on the first real-time status fetch.
     */
    private val service by lazy {
        createFeedService()
    }
    var friendInfo: MutableLiveData<FriendUserInfo> = MutableLiveData()
    var selectedCard: MutableLiveData<Resource<ChatSelectCardBean>> = MutableLiveData()
    var statusText: MutableLiveData<String> = MutableLiveData()
    var flag: MutableLiveData<Boolean> = MutableLiveData()
    var realTimeStatus: MutableLiveData<BotRealTimeStatus> = MutableLiveData()

    private companion object {
        private fun createRepository(): ValriRiaRepository = ValriRiaRepository()
        private fun createFeedService(): UserRepository = UserRepository()
        private fun repositoryOf(viewModel: ValriRiaViewModel): ValriRiaRepository = viewModel.repository
        private fun serviceOf(viewModel: ValriRiaViewModel): UserRepository = viewModel.service
        // The exception is not inspected, and selectedCard keeps its last value.
        private fun onSelectCardError(viewModel: ValriRiaViewModel, it: ApiException) {
            viewModel.statusText.postValue("1")
        }
    }

    /**
     * A null argument is ignored, so friendInfo keeps its previous value.
     */
    fun updateFriendInfo(friendUserInfo: FriendUserInfo?) {
        friendUserInfo?.let {
            friendInfo.postValue(it)
        }
    }

    /**
     * The status returned for this bot and scene is posted as is.
     */
    fun fetchRealTimeStatus(botId: String, sceneId: String) {
        this.launchApi(block = {
            realTimeStatus.postValue(
                serviceOf(this).getBotRealTimeStatus(
                    botId,
                    sceneId
                )
            )
        }, silent = true)
    }

    /**
     * A successful result is wrapped in Resource before it is posted to selectedCard.
     */
    fun fetchSelectedCard(botId: String, source: String) {
        val viewModel = this
        this.launchApi(block = {
            selectedCard.postValue(
                Resource(
                    repositoryOf(viewModel).getSelectedCard(
                        botId,
                        source
                    )
                )
            )
        }, onError = { onSelectCardError(viewModel, it) })

    }

    /**
     * Fetches the friend again by uid and scene, with a caller label; a null result leaves
     * friendInfo unchanged.
     */
    fun refreshNow(uid: String, sceneId: String) {
        this.launchApi(block = {
            FriendUserManager.fetchFriend(uid, sceneId, "ValriRiaViewModel-refreshNow")?.let {
                friendInfo.postValue(it)
            }
        }, silent = true)
    }

}
