/*
 * Exposes bot profile data to the UI through LiveData: chat settings, basic bot info, extra
 * information, and three paged lists (albums, scenarios, group chats). Each public method starts a
 * request through launchApi and posts the result. Each paged list keeps a transmit cursor and a
 * has-more flag. A first-page call resets them, and a load-more call reads them, so the first-page
 * call for a list must run before its load-more call.
 */
package com.talvetra.miraimind.profile

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.multiimage.bean.BotInfoInformationBean
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumsBean
import com.talvetra.miraimind.profile.bean.BotInfoContentLevelBean
import com.talvetra.miraimind.profile.bean.BotInfoGroupChatListBean
import com.talvetra.miraimind.profile.bean.BotInfoScenarioListBean
import com.talvetra.miraimind.user.bean.BotInfoBean
import multiimage.repository.MultiImageRepository
import app.user.UserRepository
import im.viewmodel.BaseViewModel

/**
 * Holds three data sources: BotRepository for scenarios, group chats and chat settings,
 * UserRepository for basic info, and MultiImageRepository for albums and information.
 */
class BotInfoViewModel : BaseViewModel() {
    private val repository = BotRepository()

    private fun createBotInfoApi(): UserRepository {
        return UserRepository()
    }
    /**
     * Both lazy repositories are built on first use, so a screen that never loads albums or bot
     * info never creates them.
     */
    private val botInfoApi: UserRepository by lazy { createBotInfoApi() }

    private fun createAlbumApi(): MultiImageRepository {
        return MultiImageRepository()
    }
    private val albumApi: MultiImageRepository by lazy { createAlbumApi() }


    // 机器人配置的LiveData
    var botLiveData = MutableLiveData<BotBean>()

    // 加载状态
    var loadingLiveData = MutableLiveData<Boolean>()

    // 保存聊天设置后触发事件
    var chatSetSavedLiveData = MutableLiveData<Boolean>()

    // 机器人信息的LiveData
    var botInfoLiveData = MutableLiveData<BotInfoBean>()

    // 相册更新操作的成功/失败LiveData
    var albumUpdateLiveData = MutableLiveData<Boolean>()

    // LiveData 用于存储场景列表
    val scenarioListLiveData = MutableLiveData<BotInfoScenarioListBean>()
    val loadMoreScenarioListLiveData = MutableLiveData<BotInfoScenarioListBean>()
    // LiveData 用于存储群聊列表
    val groupChatListLiveData = MutableLiveData<BotInfoGroupChatListBean>()
    val loadMoreGroupChatListLiveData = MutableLiveData<BotInfoGroupChatListBean>()
    // LiveData 用于存储相册列表
    val albumListLiveData = MutableLiveData<MultiImageAlbumsBean>()

    /**
     * Receives only the list field of the information response, not the whole bean.
     */
    val informationListLiveData = MutableLiveData<List<BotInfoInformationBean>>()
    val loadMoreAlbumListLiveData = MutableLiveData<MultiImageAlbumsBean>()
    // 标志位，标记是否还有更多数据
    var scenarioHasMore = false
    var groupChatHasMore = false
    var albumHasMore = false

    // 分页标志（用于加载更多）
    var scenarioTransmit = ""
    var groupChatTransmit = ""
    var albumTransmit = ""

    // 加载第一页相册数据
    fun getFirstPageAlbumList(originalBotId: String) {
        launchApi({
            // 调用 getBotAlbums 函数并传入 transmit 参数
            val page = albumApi.getBotAlbums("", originalBotId, "bot")
            albumListLiveData.postValue(page)

            // The album response is treated as nullable. A null page or pageInfo leaves the cursor
            // empty, so a later load-more would repeat the first-page request.
            albumTransmit = page?.pageInfo?.transmit ?: ""
            albumHasMore = page?.pageInfo?.remain == 1
        })
    }
    // 加载第一页场景数据
    fun getFirstPageBotInfoScenarioList(originalBotId: String) {
        launchApi({
            val page = repository.getBotInfoScenarioList("", originalBotId)
            scenarioListLiveData.postValue(page)
            scenarioTransmit = page.pageInfo?.transmit ?: ""
            scenarioHasMore = page.pageInfo?.remain == 1
        })
    }

    // 加载第一页群聊数据
    fun getFirstPageGroupChatInfoList(originalBotId: String) {
        launchApi({
            val page = repository.getGroupChatList("", originalBotId)
            groupChatListLiveData.postValue(page)
            groupChatTransmit = page.pageInfo?.transmit ?: ""
            groupChatHasMore = page.pageInfo?.remain == 1
        })
    }


    // 加载更多相册数据
    fun getLoadMoreAlbumList(originalBotId: String) {
        // Reads albumTransmit when the request body runs. Callers should check albumHasMore first,
        // because an empty cursor fetches page one again.
        launchApi({
            // 调用 getBotAlbums 函数并传入 transmit 参数
            val page = albumApi.getBotAlbums(albumTransmit, originalBotId, "bot")
            // Posts to a separate LiveData from the first page, so observers can append these
            // items instead of replacing the list.
            loadMoreAlbumListLiveData.postValue(page)
            albumTransmit = page?.pageInfo?.transmit ?: ""
            albumHasMore = page?.pageInfo?.remain == 1
        })
    }
    // 加载更多场景数据
    fun getLoadMoreBotInfoScenarioList(originalBotId: String) {
        launchApi({
            val page = repository.getBotInfoScenarioList(scenarioTransmit, originalBotId)
            loadMoreScenarioListLiveData.postValue(page)
            scenarioTransmit = page.pageInfo?.transmit ?: ""
            scenarioHasMore = page.pageInfo?.remain == 1
        })
    }

    // 加载更多群聊数据
    fun getLoadMoreGroupChatInfoList(originalBotId: String) {
        launchApi({
            val page = repository.getGroupChatList(groupChatTransmit, originalBotId)
            loadMoreGroupChatListLiveData.postValue(page)
            groupChatTransmit = page.pageInfo?.transmit ?: ""
            groupChatHasMore = page.pageInfo?.remain == 1
        })
    }

    // 对指定条目执行更多操作
    val contentLevelLiveData = MutableLiveData<BotInfoContentLevelBean>()

    /**
     * Posts the content level returned for the given item. This path gives no failure callback.
     */
    fun operationMore(itemId: String) {
        launchApi({
            val response = repository.operationMore(itemId)
            contentLevelLiveData.postValue(response)
        })
    }


    // 更新相册
    fun updateAlbum(action: String, albumId: String) {
        launchApi({
            val result = albumApi.updateAlbum(action, albumId, 0)
            // 根据结果更新 LiveData
            albumUpdateLiveData.postValue(result as? Boolean ?: false)
        }, {
            albumUpdateLiveData.postValue(false) // 失败时返回 false
        })
    }

    /**
     * 更新聊天设置
     */
    fun updateChatSet(botId: String, sceneId: String, userName: String, type: Int, intro: String) {
        // Loading is raised before the request starts, and both branches lower it again.
        loadingLiveData.postValue(true)
        launchApi({
            repository.updateChatSet(botId, sceneId, userName, type, intro)
            loadingLiveData.postValue(false)  // 处理成功
            // The saved flag is posted only on success. A failure clears loading but leaves
            // chatSetSavedLiveData untouched.
            chatSetSavedLiveData.postValue(true) // 传递保存成功标志
        }, {
            loadingLiveData.postValue(false) // 处理失败
        })
    }

    // 获取机器人基础信息
    fun getBotInfo(uid: String) {
        launchApi({
            val botInfoData = botInfoApi.getBotInfo(uid)
            botInfoLiveData.postValue(botInfoData)
        }, {
            // 错误时，传递一个 null 值
            botInfoLiveData.postValue(null)
        })
    }

    fun getBotInformation(botId: String) {
        launchApi({
            // Reuses the album repository for bot information, keyed by botId rather than by uid.
            val botInfoData = albumApi.getBotInformation(botId)
            informationListLiveData.postValue(botInfoData.list)
        })
    }


    /**
     * 获取聊天设置信息
     */
    fun getChatSetInfo(botId: String, sceneId: String) {
        loadingLiveData.postValue(true)
        launchApi({
            // Chat settings are posted before loading is cleared, so observers see the data no
            // later than the loading change.
            botLiveData.postValue(repository.getChatSetInfo(botId, sceneId))
            loadingLiveData.postValue(false) // 处理成功
        }, {
            loadingLiveData.postValue(false) // 处理失败
        })
    }


}
