/*
 * Drives the ranking header. Two tabs pick creator or character rankings, and a spinner picks the
 * sort within the active kind. Each change stores the chosen parameter and passes the pair (rank
 * type, sort parameter) to the callback given to newInstance. A tab click also logs a page-view
 * event. Gender events from the event bus only change the gender sent in character-ranking logs.
 * initView registers with the bus and onDestroy unregisters.
 */
package com.talvetra.miraimind.fragment.ranking

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.binding2.RankTagBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.RankGenderChangeEvent
import config2.ConfigPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import spinner.SpinnerConfig

class RankTagFragment : BaseFragment<RankTagBinding>() {

    /**
     * Only newInstance sets this. An instance built any other way keeps null, and refreshData then
     * does nothing.
     */
    private var refreshListener: ((String, String) -> Unit)? = null
    private var rankType = RankTypeEnum.CREATORS.httpParam
    private var characterParam = RankCharacterEnum.MESSAGES.httpParam
    /**
     * Starts from the saved creator filter and falls back to monthly when that value is null or
     * empty.
     */
    private var creatorParam = ConfigPrefs.getInstance().getDiscoveryRankCreatorFilter()
        .takeIf { !it.isNullOrEmpty() } ?: RankCreatorEnum.MONTHLY.httpParam
    /**
     * Always holds the sort parameter of the active rank kind. It is what refreshData and
     * reportRankShow send.
     */
    private var selectedTabParam = creatorParam
    /**
     * Stays "male" until a gender event arrives.
     */
    private var botGender = "male"

    companion object {
        fun newInstance(refreshData: (String, String) -> Unit): RankTagFragment {
            val fragment = RankTagFragment()
            fragment.refreshListener = refreshData
            return fragment
        }
    }

    /**
     * 排序选项（Monthly、Followers、Message、Popularity）被选中时回调
     */
    private fun onTabSelected(title: String) {
        binding.rankSortView.setTitle(title)
        // A title that matches none of the four texts changes no parameter, but the refresh below
        // still runs.
        when (title) {
            RankCreatorEnum.MONTHLY.text -> {
                creatorParam = RankCreatorEnum.MONTHLY.httpParam
                selectedTabParam = creatorParam
            }
            RankCreatorEnum.FOLLOWERS.text -> {
                creatorParam = RankCreatorEnum.FOLLOWERS.httpParam
                selectedTabParam = creatorParam
            }
            RankCharacterEnum.MESSAGES.text -> {
                characterParam = RankCharacterEnum.MESSAGES.httpParam
                selectedTabParam = characterParam
            }
            RankCharacterEnum.POPULARITY.text -> {
                characterParam = RankCharacterEnum.POPULARITY.httpParam
                selectedTabParam = characterParam
            }
        }
        refreshData()
    }

    /**
     * 上报排行榜曝光埋点
     */
    private fun reportRankShow() {
        // For example, characters sorted by popularity with gender "2" log "ranking_bot_show" with
        // sort "hot" and bot_gender "female".
        val eventName = if (rankType == RankTypeEnum.CHARACTERS.httpParam) {
            "ranking_bot_show"
        } else {
            "ranking_creator_show"
        }
        // Yields an empty sort when the parameter is unknown, such as a saved creator filter that
        // matches neither creator option.
        val sort = when (selectedTabParam) {
            RankCharacterEnum.MESSAGES.httpParam -> "message"
            RankCharacterEnum.POPULARITY.httpParam -> "hot"
            RankCreatorEnum.MONTHLY.httpParam -> "monthly"
            RankCreatorEnum.FOLLOWERS.httpParam -> "fans"
            else -> ""
        }
        val props = hashMapOf("sort" to sort)
        // Gender is attached only to character-ranking events.
        if (rankType == RankTypeEnum.CHARACTERS.httpParam) {
            props["bot_gender"] = botGender
        }
        SensorLogger.logPv(props, eventName)
    }

    fun refreshData() {
        refreshListener?.invoke(rankType, selectedTabParam)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankTagBinding {
        return RankTagBinding.inflate(inflater, container, false)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Priority 1 delivers this event ahead of lower-priority subscribers, on the main thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: RankGenderChangeEvent) {
        // "1" maps to male and "2" to female. Any other value, null included, maps to "other".
        botGender = when (event.botGender) {
            "1" -> "male"
            "2" -> "female"
            else -> "other"
        }
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Runs before any click, so the spinner already shows the creator sort options.
        updateTabTitles()
        val tabs = listOf(binding.creatorText, binding.characterText)
        tabs.forEach { tab ->
            tab.setOnClickListener {
                // Throttled clicks are ignored entirely, so neither colours, data nor logs change.
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                // All tabs are dimmed first, and then only the clicked one is highlighted.
                tabs.forEach { it.setTextColor(Color.parseColor("#66000000")) }
                tab.setTextColor(Color.parseColor("#CC000000"))
                tab.paint.isFakeBoldText = true
                rankType = if (tab == binding.creatorText) RankTypeEnum.CREATORS.httpParam else RankTypeEnum.CHARACTERS.httpParam
                // This must run before refreshData, because it resets selectedTabParam to the sort
                // of the newly chosen kind.
                updateTabTitles()
                refreshData()
                reportRankShow()
            }
        }
        // The initial highlight matches the default creator rank type, with no refresh or log.
        binding.creatorText.setTextColor(Color.parseColor("#CC000000"))
        binding.creatorText.paint.isFakeBoldText = true

        val spinnerConfig = SpinnerConfig(
            titleTextSizeSp = 13.0f,
            titleTextColor = Color.parseColor("#66000000"),
            popSelectedColor = Color.parseColor("#24B0FF"),
            popUnSelectedColor = Color.parseColor("#66000000"),
            popItemTextSizeSp = 13.0f,
            popItemGravity = Gravity.CENTER,
            arrowUpRes = R.drawable.ic_rank_arrow_up,
            arrowDownRes = R.drawable.ic_rank_arrow_down
        )
        binding.rankSortView.applyConfig(spinnerConfig)
        // 延迟后默认切换到 Character tab
        lifecycleScope.launch(Dispatchers.Default) {
            delay(500L)
            withContext(Dispatchers.Main) {
               binding.characterText.performClick()
            }
        }
    }

    private fun updateTabTitles() {
        // A creator parameter other than followers shows the Monthly title. selectedTabParam still
        // takes the raw value, though.
        var title = if (creatorParam == RankCreatorEnum.FOLLOWERS.httpParam) {
            RankCreatorEnum.FOLLOWERS.text
        } else {
            RankCreatorEnum.MONTHLY.text
        }
        var titles = listOf(
            RankCreatorEnum.MONTHLY.text,
            RankCreatorEnum.FOLLOWERS.text
        )
        selectedTabParam = creatorParam
        // For example, characters with the popularity parameter show the title Popularity and the
        // options Messages and Popularity, and send the popularity parameter.
        if (rankType == RankTypeEnum.CHARACTERS.httpParam) {
            title = when (characterParam) {
                RankCharacterEnum.MESSAGES.httpParam -> RankCharacterEnum.MESSAGES.text
                RankCharacterEnum.POPULARITY.httpParam -> RankCharacterEnum.POPULARITY.text
                else -> RankCharacterEnum.MESSAGES.text
            }
            titles = listOf(
                RankCharacterEnum.MESSAGES.text,
                RankCharacterEnum.POPULARITY.text
            )
            selectedTabParam = characterParam
        }
        // The spinner passes back the option text, and onTabSelected maps that text to a
        // parameter.
        binding.rankSortView.setOptions(title, titles) { selected ->
            onTabSelected(selected)
        }
    }
}
