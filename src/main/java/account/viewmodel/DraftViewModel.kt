/*
 * Supplies the draft screen with one list of drafts held on the device and on the server.
 * getDraftList posts the local drafts first, then replaces them with both sets merged, newest
 * first. deleteApiDraft removes a server draft and then reruns getDraftList.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.ApiDraftItem
import com.talvetra.miraimind.account.bean.DraftBean
import draft.DraftManager
import im.viewmodel.BaseViewModel

class DraftViewModel : BaseViewModel() {

    val drafts = MutableLiveData<List<DraftBean>>()
    private val repository = MineRepository()

    fun deleteApiDraft(draftId: String) {
        launchApi({
            repository.deleteApiDraft(draftId)
            getDraftList()
        })
    }

    fun getDraftList() {
        // Local drafts are posted before the network call so the screen fills at once; if the
        // remote request fails, this list stays the last value posted.
        val list = DraftManager.getAllDrafts()
        list.forEach {
            it.isLocal = true
        }
        drafts.postValue(list)
        launchApi({
            // 远程草稿（取list，可能 null）
            val remote: List<DraftBean> = repository.getApiDraftList().list
                ?.map { it.toDraftBean() } ?: emptyList()

            // 本地草稿
            val local: List<DraftBean> = DraftManager.getLocalDrafts()

            // 合并 + 按创建时间倒序排列
            val merged = (remote + local).sortedWith(compareByDescending { it.draftCreateTime })

            drafts.postValue(merged)
        }, null, true)
    }


    /**
     * Null text fields become empty strings, and updateTime fills draftCreateTime, so remote
     * drafts are ordered by update time in the merged list.
     */
    private fun ApiDraftItem.toDraftBean(): DraftBean {
        return DraftBean(
            title = this.botName ?: "",
            backgroundColor = this.backgroundColor ?: "",
            draftCreateTime = this.updateTime,
            avatarUrl = this.avatar ?: "",
            isLocal = false,
            action = this.action,
            draftId = this.draftId
        )
    }
}
