/*
 * Fetches the talk-style categories from the repository inside launchApi and posts their list to
 * categories once the call returns.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.CateListBean
import im.viewmodel.BaseViewModel

class SelectDialogueStyleViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }

    val categories = MutableLiveData<List<CateListBean>>()

    fun loadCategories() {
        launchApi({
            val data = repository.getTalkStyleList()
            categories.postValue(data.list)
        })
    }
}
