/*
 * Renders the empty state of a scenario list: an icon pushed down by a caller-given top margin, a
 * tip text and a button whose texts come from the optional ScenarioInfo. Tapping the button routes
 * to the info's target page through PageRouter.
 */
package app.account.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.binding2.ScenarioListEmptyBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ScenarioInfo

class ScenarioEmptyModel(val context: Context, val topMargin: Int, private var scenarioInfo: ScenarioInfo?) :
    CementModel<ScenarioEmptyModel.ScenarioEmptyHolder>() {

    private val viewCreator = object : ViewHolderCreator<ScenarioEmptyHolder> {
        override fun create(view: View): ScenarioEmptyHolder {
            return ScenarioEmptyHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_scenario_list_empty
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ScenarioEmptyHolder> {
        return viewCreator
    }

    override fun bindHolder(holder: ScenarioEmptyHolder) {
        super.bindHolder(holder)
        val xd = holder.binding
      
        
        // The cast requires the icon's parent to give MarginLayoutParams; setting the params back
        // afterwards makes the new margin take effect.
        val layoutParams = xd.icon.layoutParams  as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        xd.icon.layoutParams = layoutParams


        // With a null scenarioInfo both texts are set to null and show nothing.
        xd.tvTips.text = scenarioInfo?.noScenarioText
        xd.btn.text = scenarioInfo?.noScenarioButtonText
        xd.btn.setOnClickListener {
            // Rapid repeat taps are dropped, and navigation only happens when the context is a
            // FragmentActivity; otherwise the tap does nothing.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            (context as? FragmentActivity)?.let { activity ->
                PageRouter.navigateTo(activity, scenarioInfo?.scenarioTipsGoto ?: "")
            }
        }
        
    }

    inner class ScenarioEmptyHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ScenarioListEmptyBinding = ScenarioListEmptyBinding.bind(itemView)
    }
}
