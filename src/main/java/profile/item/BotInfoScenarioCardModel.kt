/*
 * Renders one scenario card in a list. The view holder creator sizes each card to the screen width
 * less 20dp per side and a fixed 206dp height, and bindHolder fills the card from a
 * UserScenarioInfo bean. A scenario of type "3" with isUnlocked false is treated as locked: the
 * open button is dimmed, the level badge is shown, and a click shows a toast naming the required
 * level instead of navigating. Other clicks route to the paid, restart or chat link, in that order
 * of preference.
 */
package profile.item

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.MineUserScenarioCardBinding
import app.common2.ensureLoggedIn
import app.common2.orDefault
import app.common2.parseColorOrDefault
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.Glide
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserScenarioInfo
import toast.BaseToast

class BotInfoScenarioCardModel(
    val context: Context,
    val bean: UserScenarioInfo
) : CementModel<BotInfoScenarioCardModel.ScenarioCardHolder>() {

    override fun getLayoutId(): Int = R.layout.item_mine_user_scenario_card

    override fun getViewHolderCreator(): ViewHolderCreator<ScenarioCardHolder> =
        object : ViewHolderCreator<ScenarioCardHolder> {
            override fun create(view: View): ScenarioCardHolder {
                // Card width is the screen width minus a 20dp margin on each side; for example, a
                // 1080px screen at density 3 gives 1080 - 60 * 2 = 960px.
                val itemWidth = ResourceUtils.getScreenWidth() - (UiUtils.dpToPx(
                    context,
                    20f
                )) * 2
                view.layoutParams = StaggeredGridLayoutManager.LayoutParams(
                    itemWidth,
                    UiUtils.dpToPx(context, 206f)
                )
                return ScenarioCardHolder(view)
            }
        }

    /**
     * Overwritten on every bindHolder call, so it only ever refers to the views of the holder
     * bound last.
     */
    private var binding: MineUserScenarioCardBinding? = null

    inner class ScenarioCardHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: MineUserScenarioCardBinding = MineUserScenarioCardBinding.bind(itemView)
    }

    override fun bindHolder(holder: ScenarioCardHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // Marks the holder as not recyclable, so RecyclerView does not hand these card views to
        // another position while the flag is set.
        holder.setIsRecyclable(false)
        this.binding = binding
        binding.root.setPadding(0, 0, 0, UiUtils.dpToPx(context, 12f))
        binding.title.text = bean.scenarioTitle
        Glide.with(binding.ivScenario)
            .load(bean.scenarioImage)
            .into(binding.ivScenario)
        binding.botName.text = bean.linkCreatorName
        binding.botStated.text = bean.started
        binding.ivMore.visibility = View.GONE

        // TextUtils.isEmpty treats null and "" alike, so the plot text is shown whenever the intro
        // is missing or blank.
        binding.botIntro.text =
            if (!TextUtils.isEmpty(bean.scenarioIntro)) bean.scenarioIntro
            else bean.scenarioPlot

        // Comparing with == false means only an explicit false counts as locked; a null isUnlocked
        // leaves the button fully opaque.
        binding.open.alpha = if (bean.scenarioType ==
            "3" && bean.isUnlocked == false) 0.2f else 1f
        binding.root.setOnClickListener {
            // Rapid repeat taps are dropped before any branch runs, so one tap cannot start two
            // navigations.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (bean.scenarioType == "3" &&
                bean.isUnlocked == false
            ) {
                // A locked card never navigates; it fills the level name into the string resource,
                // using orDefault when levelName is null.
                BaseToast.show(
                    String.format(
                        UiUtils.getString(R.string.unlock_when_character_reaches_level_s),
                        bean.levelName.orDefault()
                    )
                )
            } else {
                // A paid link takes priority over every other route, and it is opened only if
                // ensureLoggedIn returns true.
                if (bean.paidBotGotoUrl.isNullOrEmpty().not()) {
                    if (ensureLoggedIn()) {
                        RouteBuilderFactory.create(bean.paidBotGotoUrl, binding.root.context)
                            .start()
                    }
                } else {
                    // The restart link is used only for a logged-in user; a guest gets the plain
                    // chat link even when a restart link exists.
                    if (bean.relationRestartGotoUrl.isNullOrEmpty().not()) {
                        //重聊
                        if (UserManager.getInstance().isUserLogin) {
                            RouteBuilderFactory.create(
                                bean.relationRestartGotoUrl,
                                binding.root.context
                            ).start()
                        } else {
                            RouteBuilderFactory.create(
                                bean.scenarioChatGotoUrl,
                                binding.root.context
                            ).start()
                        }
                    } else {
                        //没有关系
                        RouteBuilderFactory.create(
                            bean.scenarioChatGotoUrl,
                            binding.root.context
                        ).start()
                    }
                }
            }
        }
        binding.statusIcon.isVisible = false
        // The badge uses the same lock test as the dimmed button, so a null isUnlocked hides both
        // the badge and the collect row below.
        binding.levelLl.isVisible =
            bean.scenarioType ==
                    "3" && bean.isUnlocked == false //是否显示
        // The gradient needs at least two colors; with zero or one color the badge keeps the
        // background it already has.
        if (bean.colors?.isNotEmpty() == true && bean.colors.size > 1) {
            binding.levelLl.shapeDrawableBuilder
                .setSolidGradientColors(*bean.colors.map { it.parseColorOrDefault() }.toIntArray())
                .intoBackground()
        }
        Glide.with(binding.levelIv).load(bean.levelIcon.orDefault()).into(binding.levelIv)
        binding.levelTv.text = bean.levelName.orDefault()
        //是否显示收藏
        binding.llCollect.isVisible = bean.scenarioType == "3" && bean.isUnlocked == true
        binding.tvCollect.text = ResourceUtils.getString(R.string.collected)
    }

}
