/*
 * Exposes two album-background operations to a screen through LiveData.
 * checkPermissionForSettingBackground fills albumInfo and may raise permissionRequired, and
 * setAlbumAsBackground reports its outcome in backgroundSet.
 */
package multiimage.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.multiimage.bean.AlbumsPreviewInfo
import im.viewmodel.BaseViewModel
import multiimage.repository.MultiImageRepository

class MultiImagePreviewViewModel : BaseViewModel() {

    var albumInfo: MutableLiveData<AlbumsPreviewInfo> = MutableLiveData()
    var backgroundSet: MutableLiveData<Boolean> = MutableLiveData()
    var permissionRequired: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Built on first use.
     */
    private val repository: MultiImageRepository by lazy { createRepository() }

    // 检查权限用于设置图集为背景 - 使用kotlin协程
    fun checkPermissionForSettingBackground(botId: String, albumId: String, source: String) {
        // Any failure posts null to albumInfo, so observers must handle null; error code 80003
        // also posts true to permissionRequired.
        launchApi({
            val info = repository.checkBackgroundPermission(botId, albumId, source)
            albumInfo.postValue(info)
        }, {
            if (it.errorCode == 80003) {
                permissionRequired.postValue(true)
            }
            albumInfo.postValue(null)
        })
    }

    // 设置图集为背景 - 使用kotlin协程
    fun setAlbumAsBackground(botId: String, albumId: String) {
        // backgroundSet receives the repository's result on success and false on any failure.
        launchApi({
            val result = repository.setAlbumAsBackground(botId, albumId)
            backgroundSet.postValue(result)
        }, {
            backgroundSet.postValue(false)
        })
    }

    private fun createRepository(): MultiImageRepository {
        return MultiImageRepository()
    }
}
