/*
 * Loads a signed-in user's profile, coin balance, share channels and several paged lists, and
 * publishes each result through LiveData for the screen to observe. Each list has a first-page
 * loader that sends an empty cursor and a load-more loader that sends the stored transmit cursor.
 * Both loaders then replace that cursor and the matching hasMore flag from the response's
 * pageInfo. The remembered sort fields are written by the first-page group-chat and scenario
 * loaders and read again by their load-more calls, so the first page must load before the later
 * ones. The profile is served from the key-value cache first, then fetched and written back to the
 * cache.
 */
package account.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common2.appendUserId
import app.common2.getUserIdOrEmpty
import app.common2.nullToEmpty
import app.gif.ImageUploader
import app.mine.MineRepository
import app.storage.KvDelegate
import valriria.ValriRiaRepository
import chat.coin.ChatCoinRepository
import com.dd.base.api.ApiException
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.talvetra.miraimind.account.bean.GroupChatListBean
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean
import com.talvetra.miraimind.account.bean.ShareChannelBean
import com.talvetra.miraimind.account.bean.UserBean
import com.talvetra.miraimind.account.bean.UserBotData
import com.talvetra.miraimind.account.bean.UserScenarioListBean
import com.talvetra.miraimind.account.bean.WorldViewListBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import im.viewmodel.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.BaseToast

/**
 * Instance state is kept in pairs per list, a transmit cursor and a hasMore flag, and only the
 * loaders for that list read or write them.
 */
class UserProfileViewModel : BaseViewModel() {
    var coinLeftLiveData = MutableLiveData<PayCoinLeftBean>()
    private val payRepository by lazy {
        ChatCoinRepository()
    }

    private val cardRepository by lazy {
        ValriRiaRepository()
    }
    private val repository by lazy {
        MineRepository()
    }
    val user = MutableLiveData<UserBean>()
    val updateResult = MutableLiveData<Boolean>()
    val profileUpdated = MutableLiveData<Boolean>()
    val userBots = MutableLiveData<UserBotData>()
    val loadMoreUserBots = MutableLiveData<UserBotData>()
    val worldViews = MutableLiveData<WorldViewListBean>()
    val loadMoreWorldViews = MutableLiveData<WorldViewListBean>()
    val groupChats = MutableLiveData<GroupChatListBean>()
    val loadMoreGroupChats = MutableLiveData<GroupChatListBean>()
    val mineImages = MutableLiveData<MineImageGeneratedBean>()
    val loadMoreMineImages = MutableLiveData<MineImageGeneratedBean>()
    val userScenarios = MutableLiveData<UserScenarioListBean>()
    val loadMoreUserScenarios = MutableLiveData<UserScenarioListBean>()
    var errorFlag = MutableLiveData<Boolean>()
    val shareChannels = MutableLiveData<List<ShareChannelBean>>()
    var botTransmit = ""
    /**
     * Both bot loaders send this value as it is, and nothing in this class assigns it.
     */
    var pageSize = 0
    var worldViewTransmit = ""
    var mineImageTransmit = ""
    var groupChatTransmit = ""
    var userScenarioTransmit = ""
    var hasMoreUserBots = false
    var hasMoreWorldViews = false
    var hasMoreGroupChats = false
    var hasMoreMineImages = false
    var hasMoreUserScenarios = false
    var profileLoading = false

    fun getSelectedCard(
        botId: String,
        source: String,
        callBack: (String) -> Unit,
    ) {
        // The callback gets lastChatBotId on success, or "" when that field is null, and the
        // literal "error" on failure, so callers must tell these three cases apart by string.
        launchApi({
            val selectedCardBean = cardRepository.getSelectedCard(
                botId, source,
            )
            val lastChatBotId = selectedCardBean.lastChatBotId
            callBack.invoke(lastChatBotId ?: "")
        }, {
            handleSelectedCardError(callBack, it)
        })
    }

    private fun handleSelectedCardError(
        callBack: (String) -> Unit,
        it: ApiException,
    ) {
        callBack.invoke("error")
    }

    /**
     * botSort feeds the default sort for both the group-chat loaders; only a successful
     * loadGroupChats changes it.
     */
    var botSort = "Trend"
    var scenarioSort = "Trend"

    /**
     * For example, type "detail" gives "", and any other type gives the remembered sort, "Trend"
     * until something assigns a new one.
     */
    private fun getBotSortFor(type: String): String = when (type) {
        "detail" -> ""
        else -> botSort
    }

    private fun getScenarioSortFor(type: String): String = when (type) {
        "detail" -> ""
        else -> scenarioSort
    }

    fun loadUserBots(
        type: String,
        sortType: String,
        remoteUserId: String,
        visibleType: String = "",
    ) {
        // A "detail" request while logged out returns without posting anything, so observers keep
        // their old value and errorFlag stays unset.
        if (type == "detail" && !UserManager.getInstance().isUserLogin) {
            return
        }

        launchApi({
            val data = repository.getUserBotList(
                "",
                type,
                sortType,
                remoteUserId,
                pageSize,
                visibleType,
            )
            userBots.postValue(data)
            // If pageInfo is null, the cursor becomes "" and hasMore becomes false; only remain ==
            // 1 means another page exists, so remain 0 or 2 both stop paging.
            botTransmit = data.pageInfo?.transmit ?: ""
            hasMoreUserBots = data.pageInfo?.remain == 1
        }, {
            handleUserBotError(it)
        })
    }

    fun loadWorldViews(remoteUserId: String, type: String) {
        launchApi({
            val feed = repository.getWorldViewList("", remoteUserId, type)
            worldViewTransmit = feed.pageInfo?.transmit ?: ""
            worldViews.postValue(feed)
            hasMoreWorldViews = feed.pageInfo?.remain == 1
        })
    }

    /**
     * The default is evaluated at each call, so it picks up whatever botSort holds at that moment.
     */
    fun loadGroupChats(
        remoteUserId: String,
        type: String,
        sort: String = getBotSortFor(type),
    ) {
        launchApi({
            val list = repository.getGroupChatList("", remoteUserId, type, sort)
            groupChats.postValue(list)
            groupChatTransmit = list.pageInfo?.transmit ?: ""
            hasMoreGroupChats = list.pageInfo?.remain == 1
            // The sort is stored only after the request succeeds, so a failed load leaves the
            // previous sort in place for loadMoreGroupChats.
            botSort = sort
        }, {
            handleGroupChatError(it)
        })
    }

    fun loadUserScenarios(
        remoteUserId: String,
        type: String,
        sort: String = getScenarioSortFor(type),
    ) {
        launchApi({
            val list = repository.getUserScenarioList("", remoteUserId, type, sort)
            userScenarios.postValue(list)
            userScenarioTransmit = list.pageInfo?.transmit ?: ""
            hasMoreUserScenarios = list.pageInfo?.remain == 1
            scenarioSort = sort
        }, {
            handleUserScenarioError(it)
        })
    }

    fun updateScenarioVisibility(
        scenarioId: String,
        visibility: Int,
        callBack: (String, Int) -> Unit,
    ) {
        launchApi({
            val ret = repository.updateScenarioVisibility(scenarioId, visibility)
            // The callback runs only on success, with the repository's returned Int, and no error
            // lambda is passed.
            callBack.invoke(scenarioId, ret)
        })
    }

    fun loadMineImages() {
        launchApi({
            val list = repository.getImageGeneratedList("")
            mineImageTransmit = list.pageInfo?.transmit ?: ""
            mineImages.postValue(list)
            hasMoreMineImages = list.pageInfo?.remain == 1
        })
    }

    fun loadMoreMineImages() {
        launchApi({
            // If this runs before loadMineImages, the cursor is still "", so the request asks for
            // the first page again.
            val list = repository.getImageGeneratedList(mineImageTransmit)
            loadMoreMineImages.postValue(list)
            mineImageTransmit = list.pageInfo?.transmit ?: ""
            hasMoreMineImages = list.pageInfo?.remain == 1
        })
    }

    fun loadMoreUserBots(
        type: String,
        sortType: String,
        remoteUserId: String,
        visibleType: String = "",
    ) {
        // No error lambda is passed here, so a failed page does not post errorFlag, unlike
        // loadUserBots.
        launchApi({
            val data = repository.getUserBotList(
                botTransmit,
                type,
                sortType,
                remoteUserId,
                pageSize,
                visibleType,
            )
            loadMoreUserBots.postValue(data)
            botTransmit = data.pageInfo?.transmit ?: ""
            hasMoreUserBots = data.pageInfo?.remain == 1
        })
    }

    fun loadMoreUserScenarios(remoteUserId: String, type: String) {
        launchApi({
            // The sort comes from scenarioSort, which loadUserScenarios stored, so later pages
            // keep the order of the first page unless type is "detail".
            val list = repository.getUserScenarioList(
                userScenarioTransmit,
                remoteUserId,
                type,
                getScenarioSortFor(type),
            )
            loadMoreUserScenarios.postValue(list)
            userScenarioTransmit = list.pageInfo?.transmit ?: ""
            hasMoreUserScenarios = list.pageInfo?.remain == 1
        })
    }

    fun loadMoreWorldViews(remoteUserId: String, type: String) {
        launchApi({
            val feed = repository.getWorldViewList(worldViewTransmit, remoteUserId, type)
            loadMoreWorldViews.postValue(feed)
            worldViewTransmit = feed.pageInfo?.transmit ?: ""
            hasMoreWorldViews = feed.pageInfo?.remain == 1
        })
    }

    fun loadMoreGroupChats(remoteUserId: String, type: String) {
        launchApi({
            val list = repository.getGroupChatList(
                groupChatTransmit,
                remoteUserId,
                type,
                getBotSortFor(type),
            )
            loadMoreGroupChats.postValue(list)
            groupChatTransmit = list.pageInfo?.transmit ?: ""
            hasMoreGroupChats = list.pageInfo?.remain == 1
        })
    }

    /**
     * All three list error handlers ignore the exception and post the same flag, so observers
     * cannot tell which list failed.
     */
    private fun handleUserBotError(it: ApiException) {
        errorFlag.postValue(true)
    }

    private fun handleGroupChatError(it: ApiException) {
        errorFlag.postValue(true)
    }

    private fun handleUserScenarioError(it: ApiException) {
        errorFlag.postValue(true)
    }

    val titleLink: String
        get() = user.value?.titleInfo?.gotoUrl.nullToEmpty()

    private val resolveAvatar: String
        get() {
            // A value sent by postValue but not yet dispatched is not visible here, so the
            // fallback may run even when an update is pending.
            var a = user.value?.avatar.nullToEmpty()
            if (a.isEmpty()) {
                // Fall back to the avatar of the locally stored user info
                val userJson = KvDelegate.getInstance().getString(
                    "user_info_key".appendUserId(),
                    "",
                )
                // If nothing is cached, fromJson yields null and the avatar resolves to "".
                a = Gson().fromJson(userJson, UserBean::class.java)?.avatar.nullToEmpty()
            }
            return a
        }

    fun loadProfile(notifyProfileUpdated: Boolean = false) {
        if (!UserManager.getInstance().isUserLogin) return
        // The flag is raised before the launch and cleared in invokeOnCompletion, so it resets on
        // success, failure and cancellation alike.
        profileLoading = true
        launchApi({
            val userJson =
                KvDelegate.getInstance().getString("user_info_key".appendUserId(), "")!!
            // Observers usually see the cached user first, then the fresh one; if both posts
            // happen before the main thread dispatches, LiveData delivers only the second.
            if (userJson.isNotEmpty()) {
                val cachedUser = Gson().fromJson(userJson, UserBean::class.java)
                user.postValue(cachedUser)
            }
            val u = repository.getUserInfo()
            // The cache is rewritten before posting, so the next loadProfile and resolveAvatar
            // read the fresh data.
            KvDelegate.getInstance().saveValue("user_info_key".appendUserId(), Gson().toJson(u))
            user.postValue(u)

            // profileUpdated fires only when the caller asked for it, and only after the fetch and
            // the cache write both succeeded.
            if (notifyProfileUpdated) {
                profileUpdated.postValue(true)
            }
        }).invokeOnCompletion { profileLoading = false }
    }

    fun getCoinLeftCount() {
        launchApi({
            val left = payRepository.getCoinLeftCount()
            coinLeftLiveData.postValue(left)
        }, null, true)
    }

    fun loadShareChannels() {
        launchApi({
            val data = repository.getShareChannels()
            // A null links field becomes an empty list, so observers always receive a list.
            shareChannels.postValue(data.links ?: emptyList())
        }, null, true)
    }

    fun updateProfile(
        file: File?,
        name: String,
        gender: Int,
        bio: String,
    ) {
        launchApi({
            val url: String
            // With no new file, the current avatar URL is sent back unchanged; with a file, the
            // upload's thumbnail URL replaces it.
            if (file == null) {
                url = this.resolveAvatar
            } else {
                val uploadBean = ImageUploader.uploadImage(file.path)
                url = uploadBean.thumbnail
            }
            val userBean = repository.uploadUserInfo(
                url,
                name,
                gender,
                bio,
            )
            if (!TextUtils.isEmpty(userBean.em)) {
                // The message is shown on the main dispatcher, while updateResult uses postValue,
                // which needs no dispatcher switch.
                withContext(Dispatchers.Main) {
                    BaseToast.show(userBean.em)
                }
            }
            // The result is true even when a message was shown, because the em text alone does not
            // count as failure here.
            updateResult.postValue(true)
        }, {
            handleUpdateProfileError(it)
        })
    }

    private fun handleUpdateProfileError(it: ApiException) {
        // Failures post false, so the observer of updateResult sees true or false for each
        // updateProfile call that completes.
        updateResult.postValue(false)
    }
}
