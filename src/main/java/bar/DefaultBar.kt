/*
 * Builds a Toolbar for one web view and keeps a reference to update it: the title is refreshed
 * from the page on resume, and the loading title shows as a subtitle.
 */
package bar

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.normelix.mk.business.R
import com.normelix.mk.business.base.ui.MKWebView

/** The built-in bar: the page's title, and a back button that goes back in the page, else closes it. */
class DefaultBar(private val context: Context, private val webView: MKWebView, private val isLandscape: Boolean) : BarPresenter {
    private var toolbar: Toolbar? = null

    override fun createView(container: ViewGroup, appId: String, url: String): View =
        Toolbar(context).also { bar ->
            toolbar = bar
            bar.title = webView.title
            bar.setNavigationIcon(R.drawable.ic_black_back)
            bar.setNavigationOnClickListener {
                // Back walks the web history first; the screen is finished only when there is no
                // history and the context is an Activity.
                if (webView.canGoBack()) webView.goBack() else (context as? Activity)?.finish()
            }
        }

    override fun showLoading(isShow: Boolean, title: String?, animPath: String?) {
        // The subtitle shows the loading title only while isShow is true and is cleared otherwise.
        toolbar?.subtitle = if (isShow) title else null
    }

    override fun onActivityResume(activity: Activity) {
        toolbar?.title = webView.title
    }
}
