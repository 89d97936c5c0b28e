package app.chat.dialog

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.account.bean.ImageSelectBean
import com.talvetra.miraimind.account.bean.PrivateImageList
import app.mine.MineRepository
import im.viewmodel.BaseViewModel

/**
 * 图片编辑视图模型
 *
 * 管理图片编辑相关的数据和操作，包括：
 * - 加载背景图片列表
 * - 保存背景图片
 * - 更新私有图片
 *
 * @property backgroundImages 背景图片列表LiveData
 * @property selectedImage 选中的图片LiveData
 * @property saveResult 保存结果LiveData
 */
class ImageEditViewModel : BaseViewModel() {

    /**
     * 懒加载的API仓库实例（委托属性）
     */
    private val api by lazy { MineRepository() }

    // ========== LiveData状态 ==========

    /** 背景图片列表LiveData */

    val backgroundImages = MutableLiveData<PrivateImageList?>()

    /** 选中的图片LiveData */
    val selectedImage = MutableLiveData<ImageSelectBean?>()

    /** 保存结果LiveData */
    val saveResult = MutableLiveData<Any?>()

    /**
     * 加载背景图片列表
     *
     * 根据机器人ID加载背景图片，失败时发布null
     *
     * @param botId 机器人ID
     *
     * @apiNote 数据将保存到[backgroundImages]
     */
    fun getAllBackgroundImage(botId: String) {
        // On failure null is posted, so observers must handle null as the error case.
        launchApi({
            val response = api.getAllBackgroundImage(botId)
            backgroundImages.postValue(response)
        }, { e ->
            backgroundImages.postValue(null)
        })
    }

    /**
     * 保存背景图片
     *
     * @param botId 机器人ID
     * @param url 背景图片URL
     *
     * @apiNote 结果将保存到[saveResult]
     */
    fun saveBackgroundImage(botId: String, id: Int, url: String, order: Int) {
        launchApi({
            // The result is posted whatever its type; on failure null is posted instead.
            var response = api.saveBackgroundImage(botId, id, url, order)
            saveResult.postValue(response)
        }, { e ->
            saveResult.postValue(null)
        })
    }

    /**
     * 更新私有图片
     *
     * 更新私有图片信息，并将请求参数写回返回的对象
     *
     * @param botId 机器人ID
     * @param url 图片URL
     * @param order 图片顺序
     *
     * @apiNote 数据将保存到[selectedImage]
     */
    fun updatePrivateImage(botId: String, url: String, order: Int) {
        launchApi({
            val response = api.updatePrivateImage(botId, url, order)
            // The request's botId, url and order are copied onto the response, so observers see
            // the values that were sent.
            response.botId = botId
            response.url = url
            response.order = order
            // postValue is used because the block may run off the main thread; null here means the
            // update failed.
            selectedImage.postValue(response)
        }, { e ->
            selectedImage.postValue(null)
        })
    }
}
