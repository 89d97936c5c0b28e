/*
 * Fetches banner and tab data on a loading-indicator request, parses the list into themed entries
 * and publishes two typed sources. Both LiveData fields are always posted together, null when
 * absent.
 */
package app.feed.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvetra.miraimind.bean.FeedTheme13Bean
import com.talvetra.miraimind.bean.FeedTheme22Bean
import feed.FeedRepository
import im.viewmodel.BaseViewModel
import us.FeedThemeParser

class FeedContainerViewModel : BaseViewModel() {

    val theme13Live = MutableLiveData<FeedTheme13Bean?>()
    val theme22Live = MutableLiveData<FeedTheme22Bean?>()

    private val repository by lazy { FeedRepository() }

    fun getBannerAndTabData() {
        launchApi(block = {
            val response = repository.getFeedBannerAndTabData()
            val related = FeedThemeParser.parseThemes(response.list)
            var theme13: FeedTheme13Bean? = null
            var theme22: FeedTheme22Bean? = null
            related.forEach { r ->
                when (r.theme) {
                    // Theme 12 fills theme13Live and 22 fills theme22Live. A later entry of the
                    // same theme overwrites an earlier one, and a source of another type yields
                    // null.
                    12 -> theme13 = r.source as? FeedTheme13Bean
                    22 -> theme22 = r.source as? FeedTheme22Bean
                }
            }
            theme13Live.postValue(theme13)
            theme22Live.postValue(theme22)
        }, showLoading = true)
    }
}
