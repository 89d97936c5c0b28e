/*
 * Loads ranking data and a gender option list through launchApi and publishes the results as
 * LiveData for observers.
 */
package app.ranking

import androidx.lifecycle.MutableLiveData
import com.dd.base.api.ApiException
import com.talvetra.logic.fragments.PreferenceData
import com.talvetra.miraimind.fragment.ranking.RankingData
import go.LoginRepository
import im.viewmodel.BaseViewModel

class RankingViewModel : BaseViewModel() {
    private val repository by lazy { createRepository() }
    /**
     * Each post carries the genderId, the data (or null after an ApiException) and the rankId to
     * tabsId pair, so observers can match a result to its request.
     */
    val rankData = MutableLiveData<Triple<String, RankingData?, Pair<String, String>>>() //genderId to rankData
    var sexList: MutableLiveData<List<PreferenceData>> = MutableLiveData()

    var currentTabId = "1"
    fun loadRankData(rankId: String, tabsId: String, genderId: String) {
        launchApi({
            val data = repository.getRankData(rankId, tabsId, genderId)
            rankData.postValue(Triple(genderId, data, rankId to tabsId))
        }, { _: ApiException ->
            rankData.postValue(Triple(genderId, null, rankId to tabsId))
        })
    }

    fun loadSexList() {
        launchApi({
            sexList.postValue(LoginRepository.getSexList())
        })
    }

    /**
     * Called only once, on the first access to the lazy repository.
     */
    private fun createRepository(): RankingRepository {
        return RankingRepository()
    }
}
