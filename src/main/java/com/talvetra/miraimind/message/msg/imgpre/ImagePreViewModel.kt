/*
 * Loads one conversation's image messages from the local database and keeps those whose sceneId
 * matches. The result is published through imageList.
 */
package com.talvetra.miraimind.message.msg.imgpre

import androidx.lifecycle.MutableLiveData
import com.galravan.photon.im.PhotonIMDatabase
import com.talvetra.miraimind.message.msg.message.ImageMessage
import app.im.bridge.MessageConverterProxy
import im.viewmodel.BaseViewModel

class ImagePreViewModel : BaseViewModel() {

    /** 当前场景下所有图片消息 */
    val imageList = MutableLiveData<List<ImageMessage>>()

    /**
     * 加载当前 chatWith 下同一 sceneId 的所有图片消息
     */
    fun getImageList(chatWith: String, sceneId: String) {
        // The query runs inside launchApi with a loading indicator. Its time range runs from 0 to
        // now and its limit is Int.MAX_VALUE.
        launchApi({
            // 从数据库查询图片类型消息
            val messages = PhotonIMDatabase.getInstance().findMessageListByMsgType(
                1,
                chatWith,
                listOf(3),
                0L,
                System.currentTimeMillis(),
                "",
                Int.MAX_VALUE
            )

            // 转换并过滤同一场景
            val list = mutableListOf<ImageMessage>()
            messages.forEach {
                val baseMessage = MessageConverterProxy.toBaseMessage(it)
                // Messages that convert to another type or belong to a different scene are
                // dropped. The kept ones stay in query order.
                if (baseMessage is ImageMessage && baseMessage.sceneId == sceneId) {
                    list.add(baseMessage)
                }
            }

            // If nothing matches, an empty list is posted, so observers still receive a value.
            imageList.postValue(list)
        }, showLoading = true)
    }
}
