/*
 * Loads a creator's profile and bot list for a paged, tabbed screen, and posts the results into
 * LiveData. fetchCreatorBots starts a list from an empty page token at the stored offset and
 * tabType. fetchMoreCreatorBots continues that list with the transmit token from the previous
 * response. hasMore follows the response's remain flag. The info and bot-list error paths share
 * loadFailed and unavailable, and code 40002 marks the creator unavailable.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.dd.base.api.ApiException
import com.talvetra.miraimind.account.bean.CreatorInfo
import com.talvetra.miraimind.account.bean.FollowBean
import com.talvetra.miraimind.account.bean.UserBotBean
import com.talvetra.miraimind.account.bean.UserBotData
import im.viewmodel.BaseViewModel

class CreatorViewModel : BaseViewModel() {
    private val api by lazy { createApi() }
    val creatorInfo = MutableLiveData<CreatorInfo>()
    val userBotData = MutableLiveData<UserBotData>()
    var unavailable = MutableLiveData<Boolean>()
    var loadFailed = MutableLiveData<Boolean>()
    var followState = MutableLiveData<FollowBean>()
    var botList = MutableLiveData<List<UserBotBean>>()
    val blockSuccess = MutableLiveData<Boolean>()
    /**
     * Empty means start from the first page. Each response replaces it with pageInfo.transmit, or
     * with empty when pageInfo or transmit is null.
     */
    private var pageToken = ""
    var hasMore = false
    var offset = 0
    var tabType = "Trend" // tab类型

    /**
     * trend数据缓存下来
     */
    val loadedBots: MutableList<UserBotBean> = ArrayList()

    companion object {
        private fun createApi() = MineRepository()
    }

    fun fetchMoreCreatorBots(botId: String) {
        launchApi({
            val userBot =
                api.getUserBotList(
                    pageToken,
                    "home",
                    tabType,
                    botId,
                    offset
                )
            pageToken = userBot.pageInfo?.transmit ?: ""
            // Only remain == 1 counts as more, and a null pageInfo gives false.
            hasMore = userBot.pageInfo?.remain == 1
            // botList gets only the new page, not an accumulated list.
            botList.postValue(userBot.botList ?: emptyList())
        })
    }

    fun loadBots(botId: String, offset: Int = 0) {
        // Stored so that the first fetch and later fetchMoreCreatorBots calls send the same
        // offset.
        this.offset = offset
        fetchCreatorBots(botId)
    }


    fun blockUser(userId: String) {
        launchApi({
            api.blockCreator(userId)
            blockSuccess.postValue(true)
        })
    }

    fun followUser(userId: String, follow: Boolean) {
        launchApi({
            val followState = api.follow(userId, follow, "creator_infopage")
            // loadFailed is posted as false on success and as true on error.
            loadFailed.postValue(false)
            this.followState.postValue(followState)
        }, ::onFollowError)
    }

    private fun onFollowError(e: ApiException) {
        loadFailed.postValue(true)
    }

    fun fetchCreatorBots(botId: String) {
        launchApi({
            // The token is reset and an empty list is posted before the request, so a new tab or
            // offset starts from page one and observers clear the old rows.
            pageToken = ""
            botList.postValue(ArrayList())
            val userBot = api.getUserBotList("", "home", tabType, botId, offset)
            if (tabType == "Trend") {
                loadedBots.clear()
                val datas = userBot.botList ?: emptyList()
                // Keeps at most the first three Trend bots. For example, 5 returned gives 3
                // cached, and 2 returned keeps both.
                loadedBots.addAll(if (datas.size > 3) datas.subList(0, 3) else datas)
            }
            pageToken = userBot.pageInfo?.transmit ?: ""
            userBotData.postValue(userBot)
            hasMore = userBot.pageInfo?.remain == 1
        }, ::onBotListError)
    }

    private fun onBotListError(e: ApiException) {
        loadFailed.postValue(true)
        when (e.errorCode) {
            40002 -> {
                unavailable.postValue(true)
            }
        }
    }

    fun fetchCreatorInfo(botId: String) {
        launchApi({
            val metaInfo = api.getCreatorInfo(botId)
            creatorInfo.postValue(metaInfo)
        }, ::onCreatorInfoError)
    }

    private fun onCreatorInfoError(e: ApiException) {
        loadFailed.postValue(true)
        when (e.errorCode) {
            40002 -> {
                unavailable.postValue(true)
            }
        }
    }
}
