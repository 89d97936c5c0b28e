/*
 * Hosts a ViewPager2 of chat pages, one ChatComposeFragment per bot id, starting from the bot in
 * the launching Intent and growing as the ChatViewModel publishes more bot lists. init runs
 * shared-element setup, then reads extras, then builds the adapter, then restores recreate state,
 * then registers on EventBus; the adapter reads the extras and must exist before the posted
 * restore runs. onPageSelected keeps currentPosition, currentBotId and currentFragment in step,
 * and most other methods read them. A login refresh or server theme change writes the pager
 * contents into the Intent and recreates; the new instance reads those extras and then removes
 * them.
 */
package com.talvetra.miraimind.message.activity

import app.analytics.SensorLogger
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.Transition
import android.transition.TransitionInflater
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.event.AllEvent
import com.dd.base.event.LoginRefreshEvent
import com.dd.base.im.base.BaseActivity
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.DismissChatPageEvent
import com.talvetra.miraimind.event.RemoveBotFromSingleChatEvent
import com.talvetra.miraimind.event.SingleChatCommonGotoEvent
import com.talvetra.miraimind.event.ThemeModeChangedFromServerEvent
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean
import com.talvetra.miraimind.message.bean.ChatSwitchBotListBean
import com.talvetra.miraimind.message.msg.FlowMessageManager
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import app.common2.safeString
import app.chat.util.BgVoicePlayHelper
import com.talvetra.miraimind.message.event.ResetChatEvent
import app.common4.NewUserPolicy
import guide.SwipeGuideHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.params.EventParams
import app.router.RouteBuilderFactory
import app.storage.KvDelegate
import toast.BaseToast
import app.log3.EventTracker
import app.util3.DensityUtils
import app.util7.ResourceUtils
import app.binding2.SingleChatBinding
import chat.viewmodel.ChatViewModel

class SingleChatActivity : BaseActivity<SingleChatBinding>() {

    /**
     * True only when the launch Intent carried KEY_HAS_SHARE_ELEMENT. It gates postponing the
     * enter transition, the adapter's transition offset and the card-radius change on back.
     */
    private var sharedElementEnabled = false
    /**
     * The bot the page was opened for. It never changes after readIntentExtras, while currentBotId
     * follows the selected page. Comparing the two limits the shared transition, the swipe guide
     * and the back radius to the originating page.
     */
    private var chatWithBotId = ""
    private var fromValriRia = false
    /**
     * Set in onPause and cleared in onResume. A DismissChatPageEvent for the same bot finishes
     * this page only while this flag is set.
     */
    private var paused = false
    private var viewModel: ChatViewModel? = null
    /**
     * Defaults to true. saveRecreateState forces the extra to false, so a recreated instance gets
     * a null shared-element return transition.
     */
    private var showReturnAnim = true
    /**
     * Makes tryStartEnterTransition start the postponed transition at most once per instance.
     */
    private var sharedTransitionDone = false

    /**
     * swipeGuideShown limits the guide to one show per instance. swipeGuideActive is driven by
     * SwipeGuideHelper's callback and cleared in onPause.
     */
    private var swipeGuideShown = false
    private var swipeGuideActive = false

    fun isSwipeGuideActive(): Boolean = swipeGuideActive
    private var preFilledBotList: ArrayList<String>? = null
    private var labelId: String = ""
    private var transmit: String? = null
    private var currentFragment: ChatComposeFragment? = null
    private var pagerAdapter: ChatComposePagerAdapter? = null
    /**
     * Stays -1 until the first onPageSelected. Both the leaving-page refresh and the switch
     * logging skip that first selection.
     */
    private var currentPosition = -1
    /**
     * Set when a user drag starts and reset on every selection. A setCurrentItem call without a
     * drag is therefore never logged as a switch.
     */
    private var pageChanging = false
    /**
     * A page index carried across recreate(), or -1 when none was saved.
     */
    private var pendingRecreatePosition = -1

    // 重建时跳过首次 SwitchBotList 事件，避免覆盖 recreate 状态
    private var skipNextBotListUpdate = false

    /**
     * postponeEnterTransition holds the window's entry until tryStartEnterTransition calls
     * startPostponedEnterTransition. When the transition ends, the corner radius of the fragment
     * current at that moment drops to 0 and its relation level is republished.
     */
    fun setupSharedElementTransition() {
        sharedElementEnabled = intent.getBooleanExtra(KEY_HAS_SHARE_ELEMENT, false)
        if (sharedElementEnabled) {
            postponeEnterTransition()
            val window = window
            val enterTransition = TransitionInflater.from(this)
                .inflateTransition(R.transition.center_scale_transition)
            enterTransition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) = Unit
                override fun onTransitionEnd(transition: Transition) {
                    currentFragment?.setCardRadius(DensityUtils.dpToPx(0))
                    currentFragment?.republishRelationLevel()
                }

                override fun onTransitionCancel(transition: Transition) = Unit
                override fun onTransitionPause(transition: Transition) = Unit
                override fun onTransitionResume(transition: Transition) = Unit
            })
            window.sharedElementEnterTransition = enterTransition
            // With showReturnAnim false the return transition is null, so leaving the page plays
            // no shared-element return.
            val returnTransition = if (showReturnAnim) TransitionInflater.from(this)
                .inflateTransition(R.transition.center_scale_transition) else null
            window.sharedElementReturnTransition = returnTransition
        }
    }

    private var currentBotId = ""
    private var sourceFrom = ""
    /**
     * Replaced in readIntentExtras; an empty extra falls back to DEFAULT_SCENE_ID.
     */
    private var sceneId = "0"

    override fun createBinding(inflater: LayoutInflater): SingleChatBinding {
        return SingleChatBinding.inflate(inflater)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun init() {
        setupSharedElementTransition()
        // This must precede setupViewPager, because the adapter is built from chatWithBotId,
        // sourceFrom, sceneId and preFilledBotList.
        readIntentExtras()
        setupViewPager()
        restoreRecreateState()
        // This activity is registered before the post, so it receives its own
        // DismissChatPageEvent. Its currentBotId equals the posted id and paused is still false,
        // so it stays open. Another registered instance showing a different bot, or the same bot
        // while paused, finishes.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(DismissChatPageEvent(chatWithBotId, sourceFrom))
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(ChatViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Goto beans are consumed once by handleGotoBean, which clears the value after reading it.
        viewModel?.chatGoto?.observe(this) { bean ->
            handleGotoBean(bean)
        }
        // Bot-list updates append pages through handleSwitchBotList.
        viewModel?.switchBotList?.observe(this) { bean ->
            handleSwitchBotList(bean)
        }
    }

    private fun readIntentExtras() {
        // A missing "chat_with" gives an empty id. That empty id then becomes the only page when
        // no list extra is present.
        chatWithBotId = intent.getStringExtra("chat_with") ?: ""
        currentBotId = chatWithBotId
        sceneId = intent.getStringExtra("key_sceneId").safeString()
            .ifEmpty { DEFAULT_SCENE_ID }
        sourceFrom = intent.getStringExtra(KEY_SOURCE) ?: ""
        fromValriRia =
            intent.getBooleanExtra("key_from_bot_feed_activity", false)
        showReturnAnim = intent.getBooleanExtra(KEY_HAS_SHOW_RETURN_ANIM, true)
        preFilledBotList =
            intent.getSerializableExtra(KEY_PRE_FILLED_BOT_LIST) as? ArrayList<String>
        labelId = intent.getStringExtra(KEY_LABEL_ID).safeString()
        transmit = intent.getStringExtra(KEY_TRANSMIT).safeString()
        // Read here but acted on in restoreRecreateState, which clears it before posting the
        // restore.
        pendingRecreatePosition = intent.getIntExtra(KEY_RECREATE_POSITION, -1)
    }

    private fun restoreRecreateState() {
        // The presence of the transmit extra marks this instance as created by saveRecreateState;
        // a normal launch takes the session id from KEY_TRANSMIT instead.
        val recreateTransmit = intent.getStringExtra(KEY_RECREATE_TRANSMIT)
        if (recreateTransmit != null) {
            viewModel?.sessionId = recreateTransmit
            val noMore = intent.getBooleanExtra(KEY_RECREATE_NO_MORE, false)
            viewModel?.postChatEnded(noMore)
            // LiveData redelivers its latest value to a new observer. The skip is armed only when
            // a value is already held, so that stale list cannot overwrite the restored pages.
            skipNextBotListUpdate = viewModel?.switchBotList?.value != null
        } else {
            viewModel?.sessionId = transmit
        }
        // setupViewPager has already read KEY_RECREATE_BOT_LIST by this point, so it can be
        // removed. Swapping the order in init would lose the saved pages.
        intent.removeExtra(KEY_RECREATE_BOT_LIST)
        intent.removeExtra(KEY_RECREATE_POSITION)
        intent.removeExtra(KEY_RECREATE_TRANSMIT)
        intent.removeExtra(KEY_RECREATE_NO_MORE)

        viewModel?.logEnterExitEvent(
            sourceFrom, "bot", "page_enter", chatWithBotId
        )
        if (pendingRecreatePosition >= 0) {
            val pos = pendingRecreatePosition
            pendingRecreatePosition = -1
            // Posted so it runs after the pager has its adapter. setCurrentItem then fires
            // onPageSelected, which sets currentFragment.
            binding.viewPagerChat.post { restorePosition(pos) }
        }
        // Queued after the restore above, so it reports the restored page. It falls back to the
        // pager's current item when no selection has set currentFragment yet.
        binding.viewPagerChat.post { notifyFragmentEnter() }
    }

    private fun handleGotoBean(bean: ChatGotoBeanBean?) {
        if (bean == null || TextUtils.isEmpty(bean.getClickGoto())) {
            return
        }
        // The value is cleared before navigating, so a later redelivery of this bean cannot
        // navigate twice. The resulting null reaches this method and returns at the check above.
        viewModel?.chatGoto?.value = null
        RouteBuilderFactory.create(bean.clickGoto, this).navigate()
    }

    /**
     * A non-empty incoming list is filtered against ids already paged. For example, adapter [a,b]
     * and list [b,c] append [c], while list [a,b] ends the chat with postChatEnded(true). A null
     * list also ends it, since filtering leaves nothing.
     */
    private fun handleSwitchBotList(bean: ChatSwitchBotListBean) {
        val adapter = pagerAdapter ?: return
        if (skipNextBotListUpdate) {
            skipNextBotListUpdate = false
            return
        }
        // The session id is updated before the emptiness checks, so it changes even when no pages
        // are added.
        viewModel?.sessionId = bean.transmit
        val botList = bean.list
        if (botList != null && botList.isEmpty()) {
            viewModel?.postChatEnded(true)
            return
        }
        val existing = adapter.botIds.toSet()
        val filtered = bean.list.orEmpty().filter { it !in existing }
        if (filtered.isEmpty()) {
            viewModel?.postChatEnded(true)
            return
        }
        adapter.appendBotIds(filtered)
    }

    private fun finishFromEvent() {
        finish()
    }

    /**
     * Runs 100 ms after removeBotAndSwitch has moved the pager off the bot. It does nothing if the
     * activity is closing or if removeBot reports the id was absent (a negative result). The index
     * is clamped to 0 or more.
     */
    private fun selectPageIfNeeded(adapter: ChatComposePagerAdapter, botId: String, newPosition: Int) {
        if (isFinishing || isDestroyed) return
        val removedPosition = adapter.removeBot(botId)
        if (removedPosition < 0) return
        // fake drag 中不修改当前页
        if (binding.viewPagerChat.isFakeDragging) return
        binding.viewPagerChat.setCurrentItem(newPosition.coerceAtLeast(0), false)
    }

    private fun setupViewPager() {
        // This call must run after readIntentExtras: at this point currentBotId still equals
        // chatWithBotId, which is the fallback single page.
        val botIds = getRecreateBotList()
        pagerAdapter = ChatComposePagerAdapter(
            activity = this,
            firstBotId = chatWithBotId,
            botList = botIds.toMutableList(),
            shareElementEnabled = sharedElementEnabled,
            source = sourceFrom,
            transitionIndex = if (sharedElementEnabled) swipeGuideOffsetPx else 0,
            sceneId = sceneId,
            startShareElementCallback = ::onEnterTransitionReady,
            onShareElementCallback = ::scheduleCheckSwitch,
        )
        // Keeps up to two pages on each side alive, so getFragmentAt can usually find the
        // neighbours of the selected page.
        binding.viewPagerChat.offscreenPageLimit = 2
        binding.viewPagerChat.adapter = pagerAdapter
        binding.viewPagerChat.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    pageChanging = true
                }
            }

            // Updates the shared page state and drives the per-page side effects. The leaving
            // fragment's input is refreshed before currentFragment is replaced.
            override fun onPageSelected(position: Int) {
                val adapter = pagerAdapter ?: return
                val newBotId = adapter.getBotIdAt(position) ?: return
                val oldBotId = currentBotId

                // 处理离开的旧 Fragment
                if (currentPosition >= 0 && currentPosition != position) {
                    getFragmentAt(currentPosition)?.refreshInputFragment()
                }

                // For example, a drag from position 0 to 1 with different bots logs type "right".
                // A programmatic move logs nothing.
                val isCrossBotSwitch =
                    pageChanging && currentPosition >= 0 && oldBotId != newBotId
                if (isCrossBotSwitch) {
                    val swipePtype = if (position > currentPosition) "right" else "left"
                    SensorLogger.logPv(
                        mapOf(
                            "type" to swipePtype,
                            "from_bot_id" to oldBotId,
                            "to_bot_id" to newBotId,
                            "label_id" to labelId
                        ), "chatpage_switch_success"
                    )
                }
                pageChanging = false

                currentPosition = position
                currentBotId = newBotId
                currentFragment = getFragmentAt(position)
                // The result comes back through the chatGoto LiveData to handleGotoBean.
                viewModel?.getChatGoto(currentBotId)
                currentFragment?.reportChatPageShow()

                // 尝试按需拉取更多轮次的 bots
                val totalCount = pagerAdapter?.itemCount ?: 0
                // Any bots loaded here arrive through switchBotList and are appended by
                // handleSwitchBotList.
                viewModel?.tryLoadMoreBots(
                    position,
                    totalCount,
                    viewModel?.sessionId ?: "",
                    chatWithBotId,
                    labelId
                )

                if (viewModel?.isLastRoundBeforeLimit(position, totalCount) == true) {
                    // The toast text is taken from the latest bot-list bean; an empty string is
                    // shown when it is missing.
                    BaseToast.show(viewModel?.switchBotList?.value?.extra?.toast ?: "")
                }

            }
        })
    }

    private fun scheduleCheckSwitch() {
        // Passed to the adapter as its share-element callback. The 150 ms delay lets the page
        // settle before the guide checks its position.
        binding.viewPagerChat.postDelayed({ checkSwipeGuide() }, 150)
    }

    private fun checkSwipeGuide() {
        // The guide is only considered while the originating bot is selected.
        if (isFinishing || chatWithBotId != currentBotId) return
        showSwipeGuideIfNeeded()
    }

    private fun onEnterTransitionReady() {
        tryStartEnterTransition()
    }

    /**
     * The saved recreate list wins, then the pre-filled list, then a single page for currentBotId.
     * distinct keeps the first occurrence of each id, so [a,b,a,c] becomes [a,b,c].
     */
    fun getRecreateBotList(): List<String> {
        val recBotIds = intent.getSerializableExtra(KEY_RECREATE_BOT_LIST) as? ArrayList<String>
        if (!recBotIds.isNullOrEmpty()) {
            return ArrayList(recBotIds.distinct())
        }
        if (!preFilledBotList.isNullOrEmpty()) {
            return ArrayList(preFilledBotList!!.distinct())
        }
        return listOf(currentBotId)
    }

    /**
     * These values are written into this activity's Intent, which recreate() hands to the new
     * instance for readIntentExtras and restoreRecreateState. The chat-started flag is stored as
     * the no-more flag.
     */
    fun saveRecreateState() {
        pagerAdapter?.let { adapter ->
            val botIds = ArrayList(adapter.botIds)
            val position = binding.viewPagerChat.currentItem
            intent.putExtra(KEY_RECREATE_BOT_LIST, botIds)
            intent.putExtra(KEY_RECREATE_POSITION, position)
            intent.putExtra(KEY_RECREATE_TRANSMIT, viewModel?.sessionId ?: "")
            intent.putExtra(KEY_RECREATE_NO_MORE, viewModel?.isChatStarted ?: false)
        }
        // This extra is written even when no adapter exists, so every recreated instance skips the
        // return animation.
        intent.putExtra(KEY_HAS_SHOW_RETURN_ANIM, false)
        recreate()
    }

    private fun restorePosition(position: Int) {
        val adapterCount = pagerAdapter?.itemCount ?: 0
        // A saved index at or beyond the current page count is ignored, leaving the pager on page
        // 0.
        if (position < adapterCount) {
            binding.viewPagerChat.setCurrentItem(position, false)
        }
    }

    private fun notifyFragmentEnter() {
        if (currentFragment == null) {
            currentFragment = getFragmentAt(binding.viewPagerChat.currentItem)
        }
        currentFragment?.reportChatPageShow()
    }

    /**
     * Does nothing after the first success, for non-shared launches, or when another bot is
     * selected. The adapter is marked pending before the postponed transition is released.
     */
    fun tryStartEnterTransition() {
        if (sharedTransitionDone || !sharedElementEnabled) return
        if (chatWithBotId != currentBotId) return

        pagerAdapter?.setShareTransitionPending(true)
        startPostponedEnterTransition()
        sharedTransitionDone = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(event: DismissChatPageEvent) {
        if (event.botId != currentBotId) {
            EventTracker.create("MiraiMind-basic").type("edit_msg_interrupt")
                .action("dismiss_chat_page_finish").extra(
                    EventParams.fromText(
                        "eventBotId:" + event.botId + ",eventSource:" + event.source + ",chatWith:" + currentBotId + ",isOnPause:" + paused
                                + ",reason:" + "botIdDiff"
                    )
                ).commit()
            finish()
        } else if (paused) {
            EventTracker.create("MiraiMind-basic").type("edit_msg_interrupt")
                .action("dismiss_chat_page_finish").extra(
                    EventParams.fromText(
                        "eventBotId:" + event.botId + ",eventSource:" + event.source + ",chatWith:" + currentBotId + ",isOnPause:" + paused
                                + ",reason:" + "sameBotPaused"
                    )
                ).commit()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        swipeGuideActive = false
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    /**
     * Priority 1 is higher than the default 0, so within this thread mode this subscriber is
     * called before default-priority ones. It rebuilds the activity with the pager state
     * preserved.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginRefreshEvent) {
        saveRecreateState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThemeModeChangedFromServer(event: ThemeModeChangedFromServerEvent) {
        saveRecreateState()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMkEvent(event: AllEvent) {
        when (event.name) {
            "BotLeavePopupConfirm" -> {
                val msg = event.msg
                if (msg != null) {
                    // Gson turns the JSON object into a Map. A string value is compared with the
                    // current bot, and the page finishes 200 ms later on a match.
                    val map = Gson().fromJson(msg, Map::class.java)
                    if ((map["botSessionId"] as? String) == currentBotId) {
                        binding.viewPagerChat.postDelayed({
                            finishFromEvent()
                        }, 200)
                    }
                }
            }

            // isReset 为 true 时重置当前会话
            "ProfileCardSelectAction" -> {
                val msg = event.msg
                if (msg != null) {
                    val map = Gson().fromJson(msg, Map::class.java)
                    // Gson yields JSON booleans as Boolean, so only a literal true triggers the
                    // reset. A missing key or any other value takes the else branch.
                    if ((map["isReset"] as? Boolean) == true) {
                        currentFragment?.enableNotifyRefresh()
                        EventBus.getDefault().post(ResetChatEvent())
                        if (currentFragment?.isInputVisible() == true) {
                            currentFragment?.requestSendMessage()
                        }
                    } else {
                        // 不重置
                        currentFragment?.showInputIfAllowed()
                    }
                }
            }

            "PAY_COMPLETE" -> {
                // A completed payment resends only when the current page's input is visible.
                if (currentFragment?.isInputVisible() == true) {
                    currentFragment?.requestSendMessage()
                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveBotFromSingleChat(event: RemoveBotFromSingleChatEvent) {
        // Blank or whitespace-only ids are ignored. Removal through this event never shows the
        // last-page toast or finishes.
        val botId = event.botId.trim()
        if (botId.isEmpty()) return
        removeBotAndSwitch(botId, showToast = false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSingleChatCommonGotoEvent(event: SingleChatCommonGotoEvent) {
        // An event without a bot id navigates from any page; otherwise it navigates only when it
        // names the selected bot.
        if (TextUtils.isEmpty(event.botId) || event.botId == currentBotId) {
            RouteBuilderFactory.create(event.goto, this).navigate()
        }
    }

    fun getFragmentAt(position: Int): ChatComposeFragment? {
        val adapter = pagerAdapter ?: return null
        val itemId = adapter.getItemId(position)
        // Matches the "f" plus item id tag under which ViewPager2's FragmentStateAdapter adds its
        // fragments. It returns null for pages that have not been created or were released beyond
        // the offscreen limit.
        return supportFragmentManager.findFragmentByTag("f$itemId") as? ChatComposeFragment
    }

    fun hasPreFilledBotList(): Boolean = !preFilledBotList.isNullOrEmpty()

    /**
     * Removes the given bot from the pager with the toast enabled, following removeBotAndSwitch.
     */
    fun switchToBot(targetBotId: String) {
        removeBotAndSwitch(targetBotId, showToast = true)
    }

    /**
     * For ids [a,b,c] with b selected: toIdx is 2, the pager jumps to c, and 100 ms later b is
     * removed and index 1 (now c) is selected. Removing the last page c gives toIdx 1 and
     * selectIdx 1. If the page is not selected, it is removed at once; with c selected at 2,
     * removing a moves the pager to 1 so c stays shown.
     */
    fun removeBotAndSwitch(botId: String, showToast: Boolean) {
        val adapter = pagerAdapter ?: return
        val currentIds = adapter.botIds
        val currentIdx = currentIds.indexOf(botId)
        if (currentIdx < 0) return

        val remainingAfter = currentIds.size - 1
        // With a single page left, a call with the toast enabled shows the toast and finishes. A
        // call without the toast changes nothing.
        if (remainingAfter <= 0) {
            if (showToast) {
                BaseToast.show(
                    ResourceUtils.getString(R.string.feedback_successful_recommendations_for_this_type_of_character_will_be_reduced)
                )
                finish()
            }
        } else {
            // fake drag 中不能修改页面
            val curPos = binding.viewPagerChat.currentItem
            // The bot counts as selected when either the tracked bot id or the pager index matches
            // it.
            if(currentBotId == botId || curPos == currentIdx) {
                val newIdx = currentIdx + 1
                val toIdx = if (newIdx < currentIds.size) newIdx else currentIdx - 1
                // 删除后后面的页面前移一位
                val selectIdx = if (toIdx == newIdx) currentIdx else toIdx
                if (!binding.viewPagerChat.isFakeDragging) {
                    binding.viewPagerChat.setCurrentItem(toIdx, false)
                }
                // 切页后延迟执行删除
                binding.viewPagerChat.postDelayed(
                    { selectPageIfNeeded(adapter, botId, selectIdx) }, 100
                )
            }else {
                val deletePos = adapter.removeBot(botId)
                if (deletePos >= 0) {
                    if (curPos > deletePos && !binding.viewPagerChat.isFakeDragging) {
                        binding.viewPagerChat.setCurrentItem(curPos - 1, false)
                    }
                }
            }
        }
    }

    private fun setSwipeGuideActive(active: Boolean) {
        swipeGuideActive = active
    }

    fun showSwipeGuideIfNeeded() {
        // The checks run in order: once per instance, more than one page, first page selected, the
        // stored enter-count limit, the new-user period, at most two shows, and the cooldown
        // before the second show.
        if (swipeGuideShown) return
        val adapter = pagerAdapter ?: return
        if (adapter.itemCount <= 1) return
        if (binding.viewPagerChat.currentItem != 0) return

        // 总进入次数限制
        val totalEnterCount =
            KvDelegate.getInstance().getInt(KEY_SWIPE_GUIDE_ENTER_COUNT, 0)
        // setOf keeps insertion order, so first() is 1 and any stored enter count of 1 or more
        // blocks the guide.
        val maxTotal = SWIPE_GUIDE_ENTER_COUNTS.first()
        if (totalEnterCount >= maxTotal) return

        // 新用户期过滤
        if (!NewUserPolicy.isInNewUserPeriod()) return

        // 新用户引导 2 次限制
        val guideShowCount = KvDelegate.getInstance().getInt(KEY_NEW_SWIPE_GUIDE_SHOW_COUNT, 0)
        if (guideShowCount >= 2) return

        // 第 2 次需与上次展示有间隔
        if (guideShowCount == 1) {
            val lastDate = KvDelegate.getInstance().getLong(KEY_NEW_SWIPE_GUIDE_LAST_DATE, 0L)
            if (NewUserPolicy.isWithinCooldown(lastDate)) return
        }

        // If SwipeGuideHelper declines to show, no counter or date is saved, so a later call can
        // try again.
        if (!SwipeGuideHelper.show(
                binding.viewPagerChat,
                onActiveChanged = this::setSwipeGuideActive
            )
        ) {
            return
        }

        swipeGuideShown = true
        KvDelegate.getInstance().saveValue(KEY_NEW_SWIPE_GUIDE_SHOW_COUNT, guideShowCount + 1)
        KvDelegate.getInstance().saveValue(KEY_NEW_SWIPE_GUIDE_LAST_DATE, System.currentTimeMillis())

        SensorLogger.logMv(
            HashMap(), "guide_chatpage_switch_show"
        )
        // The guide only runs on page 0, so that page's fragment is bound to the slide view.
        getFragmentAt(0)?.bindSlideView()
    }

    override fun onBackPressed() {
        // Before the shared-element return, the originating card gets back the 36 dp radius it had
        // when the transition began.
        if (sharedElementEnabled && chatWithBotId == currentBotId) {
            currentFragment?.setCardRadius(swipeGuideOffsetPx)
        }
        currentFragment?.stopBackgroundSound()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Active message streams are cleared and the EventBus subscription is removed before the
        // exit is logged.
        FlowMessageManager.clearAllStreams()
        EventBus.getDefault().unregister(this)
        BgVoicePlayHelper.release2()
        viewModel?.logExitEvent(
            sourceFrom, "bot", "page_exit", chatWithBotId
        )
        super.onDestroy()
    }

    companion object {
        const val KEY_SOURCE = "source"
        const val KEY_HAS_SHOW_RETURN_ANIM = "hasShowReturnAnim"
        const val KEY_SWIPE_GUIDE_ENTER_COUNT =
            "single_chat_viewpager_swipe_guide_enter_count"
        const val KEY_NEW_SWIPE_GUIDE_SHOW_COUNT = "new_swipe_guide_show_count"
        const val KEY_NEW_SWIPE_GUIDE_LAST_DATE = "new_swipe_guide_last_date"
        const val KEY_HAS_SHARE_ELEMENT = "hasShareElement"
        const val KEY_PRE_FILLED_BOT_LIST = "preFilledBotList"
        const val KEY_LABEL_ID = "labelId"
        const val KEY_TRANSMIT = "key_transmit"
        const val KEY_RECREATE_BOT_LIST = "key_recreate_bot_list"
        const val KEY_RECREATE_POSITION = "key_recreate_position"
        const val KEY_RECREATE_TRANSMIT = "key_recreate_transmit"
        const val KEY_RECREATE_NO_MORE = "key_recreate_no_more"
        private const val DEFAULT_SCENE_ID = "0"

        /**
         * Converted to pixels once, when the companion object is first initialised.
         */
        private val swipeGuideOffsetPx = DensityUtils.dpToPx(36)

        private val SWIPE_GUIDE_ENTER_COUNTS: Set<Int> = setOf(1, 3, 6)

        fun getSwipeGuideOffset(): Int = swipeGuideOffsetPx

        /**
         * The shared-element extra and the options bundle are used only when a bundle is given on
         * API 26 or later; otherwise the bundle is ignored and a plain start is made. The
         * pre-filled list and label are written only when non-null.
         */
        fun startSingleChat(
            context: Context, chatWith: String,
            sceneId: String = "0", source: String = "", bundle: Bundle? = null,
            preFilledBotList: ArrayList<String>? = null, labelId: String? = null,
            transmit: String? = null, hasShowReturnAnim: Boolean = true,
            fromValriRiaActivity: Boolean = false
        ) {
            val intent = Intent(context, SingleChatActivity::class.java)
            intent.putExtra("chat_with", chatWith)
            intent.putExtra("key_sceneId", sceneId)
            intent.putExtra("key_from_bot_feed_activity", fromValriRiaActivity)
            intent.putExtra(KEY_SOURCE, source)
            intent.putExtra(KEY_HAS_SHOW_RETURN_ANIM, hasShowReturnAnim)
            intent.putExtra(KEY_TRANSMIT, transmit)
            if (preFilledBotList != null) {
                intent.putExtra(KEY_PRE_FILLED_BOT_LIST, preFilledBotList)
            }
            if (labelId != null) {
                intent.putExtra(KEY_LABEL_ID, labelId)
            }
            if (bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(KEY_HAS_SHARE_ELEMENT, true)
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * Takes the same shared-element path as startSingleChat when a bundle is given on API 26
         * or later, but never writes a pre-filled list, label or transmit extra.
         */
        fun startSingleChatWithoutShare(
            context: Context, chatWith: String,
            sceneId: String = "0", source: String = "", bundle: Bundle? = null,
            hasShowReturnAnim: Boolean = true,
            fromValriRiaActivity: Boolean = false
        ) {
            val intent = Intent(context, SingleChatActivity::class.java)
            intent.putExtra("chat_with", chatWith)
            intent.putExtra("key_sceneId", sceneId)
            intent.putExtra("key_from_bot_feed_activity", fromValriRiaActivity)
            intent.putExtra(KEY_SOURCE, source)
            intent.putExtra(KEY_HAS_SHOW_RETURN_ANIM, hasShowReturnAnim)
            if (bundle != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(KEY_HAS_SHARE_ELEMENT, true)
                context.startActivity(intent, bundle)
            } else {
                context.startActivity(intent)
            }
        }

    }
}
