/*
 * List item that opens the friend's scenario list and shows the scenario count plus a red dot
 * until the item is first tapped. The dot's state is stored under one constant key, so every
 * instance of this model shares it, whichever friend it shows. A tap clears the dot, posts an
 * event for other listeners and navigates.
 */
package profile.item

import android.view.View
import app.analytics.PageRouter
import app.binding2.ItemScenarioEnterBinding
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.storage.KvDelegate
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.event.ScenarioEntranceRedPointClickEvent
import com.talvetra.miraimind.user.FriendUserInfo
import org.greenrobot.eventbus.EventBus

class ScenarioInfoListModel(val info: FriendUserInfo) : CementModel<ScenarioInfoListModel.ScenarioInfoViewHolder>() {

    private val viewHolderFactory = object : ViewHolderCreator<ScenarioInfoViewHolder> {
        override fun create(view: View) = ScenarioInfoViewHolder(view)
    }

    override fun bindHolder(holder: ScenarioInfoViewHolder) {
        super.bindHolder(holder)

        // When the key has never been saved, the dot defaults to visible.
        holder.binding.flScenarioRed.visibility = if (KvDelegate.getInstance().getBoolean(SCENARIO_INFO_RED, true)) View.VISIBLE else View.GONE
        // A missing scenario info or total becomes intOrDefault's default. For example, a total of
        // 3 shows "3", while 0 or below hides the count.
        holder.binding.tvScenarioCount.text = info.scenarioInfo?.total.intOrDefault().toString()
        holder.binding.tvScenarioCount.visibility = if (info.scenarioInfo?.total.intOrDefault() <= 0) View.GONE else View.VISIBLE

        holder.binding.root.setSafeClickListener {
            // Storage is written before the view is hidden, so any later bind of any instance
            // keeps the dot hidden.
            KvDelegate.getInstance().saveValue(SCENARIO_INFO_RED, false)
            holder.binding.flScenarioRed.visibility = View.GONE
            EventBus.getDefault().post(ScenarioEntranceRedPointClickEvent())
            PageRouter.navigateTo(holder.binding.root.context, info.scenarioInfo?.scenarioListGoto)
        }
    }

    companion object{
        private const val SCENARIO_INFO_RED = "scenario_info_red_key"
    }

    override fun getLayoutId(): Int = R.layout.item_scenario_enter

    override fun getViewHolderCreator(): ViewHolderCreator<ScenarioInfoViewHolder> {
        return viewHolderFactory
    }

    inner class ScenarioInfoViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemScenarioEnterBinding = ItemScenarioEnterBinding.bind(itemView)
    }
}
