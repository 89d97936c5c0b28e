/*
 * Pages through the generated-image list from MineRepository, using transmit as the cursor.
 * getMineImageGenerateList restarts from an empty cursor and posts to imageList, while
 * getLoadMoreMineImageGenerateList continues from the stored cursor and posts to moreImageList.
 */
package com.talvetra.miraimind.advancedimage

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean
import im.viewmodel.BaseViewModel

class GenerateDetailViewModel : BaseViewModel() {
    private val service: MineRepository by lazy { MineRepository() }
    var hasMore = false
    var transmit = ""
    val imageList = MutableLiveData<MineImageGeneratedBean>()
    val moreImageList = MutableLiveData<MineImageGeneratedBean>()

    fun getLoadMoreMineImageGenerateList() {
        launchApi({
            val imageGeneratedData = service.getImageGeneratedList(transmit)
            moreImageList.postValue(imageGeneratedData)
            transmit = imageGeneratedData.pageInfo?.transmit ?: ""
            // hasMore is true only when pageInfo.remain equals 1. A missing pageInfo resets
            // transmit to empty and hasMore to false.
            hasMore = imageGeneratedData.pageInfo?.remain == 1
        })
    }

    fun getMineImageGenerateList() {
        launchApi({
            val imageGeneratedData = service.getImageGeneratedList("")
            transmit = imageGeneratedData.pageInfo?.transmit ?: ""
            imageList.postValue(imageGeneratedData)
            hasMore = imageGeneratedData.pageInfo?.remain == 1
        })
    }
}
