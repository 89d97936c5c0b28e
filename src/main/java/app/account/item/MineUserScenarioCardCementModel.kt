/*
 * Renders one scenario card in a staggered grid and routes a tap on it to a chat or paid-bot page.
 * The creator forces each card to full screen width less side gutters. bindHolder fills the text
 * and image, the lock, level and collect labels and the review-status badge from one
 * UserScenarioInfo. It also installs two click listeners. The type string picks the analytics
 * source and whether the more button shows. The locked test, scenarioType "3" with isUnlocked
 * false, drives the dimmed open button, the blocked click and the level label alike.
 */
package app.account.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.MineUserScenarioCardBinding
import app.common2.ensureLoggedIn
import app.common2.parseColorOrDefault
import app.common2.stringOrDefault
import app.router.RouteBuilderFactory
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.user.UserManager
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserScenarioInfo
import com.talvetra.miraimind.profile.MiraiMindWebRouter
import app.util7.ResourceUtils
import toast.BaseToast

/**
 * 剧情卡片
 * @param type 取值 home 或 detail
 */
class MineUserScenarioCardCementModel(
    val context: Context,
    val type: String,
    val scenario: UserScenarioInfo
) : CementModel<MineUserScenarioCardCementModel.CardViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_mine_user_scenario_card

    /**
     * Holds the binding from the most recent bindHolder call.
     */
    private var cardBinding: MineUserScenarioCardBinding? = null

    private val holderCreator = object : ViewHolderCreator<CardViewHolder> {
        override fun create(itemView: View): CardViewHolder {
            // Leaves 20dp on each side. For example, a 1080px screen at density 3 gives 1080 - 120
            // = 960px.
            val itemWidth = ResourceUtils.getScreenWidth() - UiUtils.dpToPx(context, 20f) * 2
            itemView.layoutParams =
                StaggeredGridLayoutManager.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            return CardViewHolder(itemView)
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<CardViewHolder> {
        return holderCreator
    }

    override fun bindHolder(holder: CardViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding.apply {
            // Marks the holder non-recyclable, so RecyclerView will not reuse this card's views
            // for another item while the flag is false.
            holder.setIsRecyclable(false)
            cardBinding = this
        }

        // Sets a 12dp bottom gap between cards and zeroes the other three paddings.
        binding.root.setPadding(0, 0, 0, UiUtils.dpToPx(context, 12f))

        // bind data
        binding.title.text = scenario.scenarioTitle
        Glide.with(binding.ivScenario).load(scenario.scenarioImage).into(binding.ivScenario)

        binding.botName.text = scenario.linkCreatorName
        binding.botStated.text = scenario.started
        // Falls back to the plot when the intro is null or empty.
        binding.botIntro.text = if (!TextUtils.isEmpty(scenario.scenarioIntro)) {
            scenario.scenarioIntro
        } else scenario.scenarioPlot

        if (scenario.scenarioType == "3" && scenario.isUnlocked == false) {
            binding.open.alpha = 0.2F
        } else {
            binding.open.alpha = 1f
        }

        binding.root.setOnClickListener(object :View.OnClickListener{
            @MATInstrumented
            override fun onClick(v: View?) {
                // Drops repeated taps that ClickThrottle reports as too fast.
                if (ClickThrottle.isFastClick()) return

                // A locked card only shows a toast naming the required level; it logs no event and
                // navigates nowhere.
                if (scenario.scenarioType == "3" && scenario.isUnlocked == false) {
                    val text = UiUtils.getString(R.string.unlock_when_character_reaches_level_s)
                    val toast = String.format(text, scenario.levelName.stringOrDefault())
                    BaseToast.show(toast)
                    return
                }

                // The event is logged before any navigation, with source "creator_infopage" for
                // type home and "profile" otherwise.
                SensorLogger.logMc(
                    mapOf(
                        "bot_id" to (scenario.character?.botId ?: ""),
                        "scenario_id" to scenario.scenarioId.orEmpty(),
                        "source" to if (type == "home") "creator_infopage" else "profile"
                    ), "scenario_start_click"
                )
                // The paid-bot URL takes priority. Logged out, the click asks for a login and does
                // not fall back to the other URLs.
                if (!scenario.paidBotGotoUrl.isNullOrEmpty()) {
                    if (ensureLoggedIn()) {
                        RouteBuilderFactory.create(scenario.paidBotGotoUrl, binding.root.context).navigate()
                    }
                } else if (!scenario.relationRestartGotoUrl.isNullOrEmpty()) {
                    // The restart URL is used only for a logged-in user; a logged-out user goes to
                    // the plain chat URL instead.
                    if (UserManager.getInstance().isUserLogin) {
                        RouteBuilderFactory.create(scenario.relationRestartGotoUrl, binding.root.context).navigate()
                    } else {
                        RouteBuilderFactory.create(scenario.scenarioChatGotoUrl, binding.root.context).navigate()
                    }
                } else {
                    RouteBuilderFactory.create(scenario.scenarioChatGotoUrl, binding.root.context).navigate()
                }
            }
        })

        // bottom
        binding.statusIcon.isVisible = scenario.scenarioVisibility == 2

        // The badge shows when auditStatus is 3, or when visibility is not 2 and auditStatus is
        // not 2. For example, auditStatus 1 with visibility 2 hides it, while auditStatus 3 with
        // visibility 2 shows it.
        binding.reviewStatusFl.isVisible = !(
                scenario.auditStatus != 3
                        && (
                        scenario.scenarioVisibility == 2
                                || scenario.auditStatus == 2
                        )
                )

        // Only statuses 1, 4 and 3 set the badge text and icon; any other value leaves them as
        // they were.
        when (scenario.auditStatus) {
            1 -> {
                binding.includeMineListStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.system_review)
                binding.includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_reviewing)
            }
            4 -> {
                binding.includeMineListStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.rejected)
                binding.includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_fail)
            }
            3 -> {
                binding.includeMineListStatus.tvReviewStatus.text = ResourceUtils.getString(R.string.taken_down)
                binding.includeMineListStatus.ivReviewStatus.setImageResource(R.drawable.ic_mine_list_offline)
            }
        }

        // The more button shows only for type detail; the menu gets "0" when canEdit is true and
        // "1" otherwise, including null.
        binding.ivMore.apply {
            isVisible = type == "detail"
            setOnClickListener(object :View.OnClickListener{
                @MATInstrumented
                override fun onClick(v: View?) {
                    if (ClickThrottle.isFastClick()) return
                    MiraiMindWebRouter.openScenarioMenu(this@MineUserScenarioCardCementModel.context, scenario.scenarioId.stringOrDefault(), if (scenario.canEdit == true) "0" else "1")
                }
            })
        }

        //剧情关卡标签是否展示
        binding.levelLl.isVisible =
            scenario.scenarioType == "3" && scenario.isUnlocked == false

        // The gradient is applied only when there are at least two colours; with one or none the
        // label keeps its existing background.
        if (scenario.colors != null && scenario.colors?.isNotEmpty() == true && scenario.colors?.size!! > 1) {
            binding.levelLl.shapeDrawableBuilder
                .setSolidGradientColors(*scenario.colors!!.map { c ->
                    parseColorOrDefault(c)
                }.toIntArray()).intoBackground()
        }
        //剧情关卡标签icon
        Glide.with(binding.levelIv).load(scenario.levelIcon.stringOrDefault())
            .into(binding.levelIv)

        //剧情关卡标签名
        binding.levelTv.text = scenario.levelName.stringOrDefault()

        //剧情收藏标签
        binding.llCollect.isVisible =
            scenario.scenarioType == "3" && scenario.isUnlocked == true

        //剧情收藏标签值
        binding.tvCollect.text = ResourceUtils.getString(
            R.string.s_achieved,
            scenario.levelName.stringOrDefault()
        )

    }

    inner class CardViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = MineUserScenarioCardBinding.bind(itemView)
    }
}
