/*
 * Shows one bot card, either in the home feed or in a standalone SingleValriRiaActivity. It loads
 * the bot's data through three view models and renders either a photo album pager or a static
 * background. It also hosts a child content fragment, plays a greeting voice clip and a looping
 * background video, and runs a two-step album swipe guide. Control flows from initView, which
 * pushes friendInfo into ValriRiaViewModel, to the friendInfo observer in observeViewModel, which
 * builds the UI. A chat tap calls fetchSelectedCard; the selectedCard observer then either opens
 * chat or routes to a page whose result returns later as an EventBus AllEvent. EventBus
 * registration in initView is paired with unregistration in onDestroyView, and guideStep is shared
 * state that onResume, the click handlers and onDestroyView all read.
 */
package com.talvetra.miraimind.message.msg.feed

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.FragmentValriRiaBinding
import app.bubble.BubbleManager
import app.chat.dialog.ActionSheetItem
import app.common2.*
import app.common4.AdClickListener
import app.common4.NewUserPolicy
import app.common4.ReportHelper
import app.evaluation.EvaluationStats
import app.favorite.FavoriteViewModel
import app.storage.KvDelegate
import app.util3.DensityUtils
import app.util.JsonUtils
import app.util7.ResourceUtils
import app.widget.EventObserver
import audio.AudioPlayer
import audio.VoicePlayer
import valriria.PaidBotTipPopup
import valriria.ValriRiaOptions
import valriria.ValriRiaViewModel
import chat.viewmodel.ChatViewModel
import chat.webjump.MkPageNavigator
import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.google.gson.Gson
import com.talvetra.miraimind.EnvConfig
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.mine.MultiImageCardPagerAdapter
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.dialog.GenericActionSheetDialog
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.FeedFeedbackGuideEvent
import com.talvetra.miraimind.fragment.home.HomeFragment
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.fragment.ValriRiaContentFragment
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.SamplingLabels
import config.AppConfig
import config2.ConfigPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * chatWith is the bot id used for analytics, favorites and opening chat. options switches optional
 * parts such as the chat button, the feedback entry, the favorite refresh and the initial bot info
 * request. pageIndex feeds the album pager id and the guide rule for the first page.
 */
class ValriRiaFragment(
    val chatWith: String,
    val sceneId: String,
    val source: String,
    val pageSource: String = ChatSourcePage.MAIN.page,
    private val friendInfo: FriendUserInfo? = null,
    private val options: ValriRiaOptions,
    private val pageIndex: Int = -1,
    private val autoPlay: Boolean = false
) : BaseHomeBotFragment<FragmentValriRiaBinding>(friendInfo) {

    companion object {
        /**
         * Lives in the companion object, so every instance shares it. It holds the instanceKey of
         * the instance that last navigated through clickGoto. In this class it is only ever
         * assigned, never reset.
         */
        @JvmField
        var pendingBotId: String = ""
        const val KEY_CONTENT_TYPE = "content_type"
        const val KEY_CONTENT_ID = "content_id"
        /**
         * KvDelegate flag that defaults to true and is saved as false once the report bubble has
         * been shown, which makes that bubble one-time.
         */
        @JvmField
        val KEY_NOT_INTERESTED_TIPS = "has_show_not_interested_tips"
        /**
         * Counter and timestamp behind showMultiGuideIfNeeded's limit of two guide showings, at
         * most one per day.
         */
        const val KEY_MULTI_GUIDE_SHOW_COUNT = "new_multi_guide_show_count"
        const val KEY_MULTI_GUIDE_LAST_DATE = "new_multi_guide_last_date"

        /**
         * contentId defaults to empty, so contentIdArg then falls back to the hosting activity's
         * intent extra.
         */
        fun buildArgs(contentType: String, contentId: String = ""): Bundle {
            return Bundle().apply {
                putString(KEY_CONTENT_TYPE, contentType)
                putString(KEY_CONTENT_ID, contentId)
            }
        }

        fun createArgs(contentType: String): Bundle {
            return buildArgs(contentType)
        }
    }

    /**
     * Inflates without attaching to the container; the base class is expected to place the root
     * view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentValriRiaBinding {
        return FragmentValriRiaBinding.inflate(inflater)
    }

    /**
     * Includes instanceKey, which is empty until initView runs. Any earlier read therefore yields
     * just the prefix.
     */
    val contentFragmentTag: String
        get() = "bot_feed_content_$instanceKey"

    /**
     * Looks up values in order: fragment arguments, then the SingleValriRiaActivity intent extra,
     * then an empty string. Both getters use the same chain.
     */
    val contentIdArg: String
        get() = arguments?.getString(KEY_CONTENT_ID).safeString()
            .ifEmpty { (activity as? SingleValriRiaActivity)?.intent?.getStringExtra("contentId").safeString() }
    val contentTypeArg: String
        get() = arguments?.getString(KEY_CONTENT_TYPE).safeString()
            .ifEmpty { (activity as? SingleValriRiaActivity)?.intent?.getStringExtra("contentType").safeString() }
    private var feedViewModel: FavoriteViewModel? = null
    private var feedActionViewModel: ChatViewModel? = null
    private var contentFragment: ValriRiaContentFragment? = null
    /**
     * One-shot flag, so the character_pic_show event is logged at most once per instance.
     */
    private var needsPicShowReport = true
    /**
     * Set when a select or unlock event arrives while the fragment is not resumed. onResume then
     * opens chat once and clears it.
     */
    private var pendingHelloVoiceResume: Boolean = false
    private var albumAdapter: MultiImageCardPagerAdapter? = null
    /**
     * Guide progress. 0 means not started, 1 means the right guide is showing, 2 means the left
     * guide is pending or showing, and 3 means the guide is finished.
     */
    private var guideStep = 0
    private var animatorSet: AnimatorSet? = null
    /**
     * The player is created on the first getVoicePlayer call, not when the fragment is built.
     */
    private val audioPlayerLazy = lazy { AudioPlayer() }

    fun getVoicePlayer(): VoicePlayer = audioPlayerLazy.value

    /**
     * Below API 26 the album pager and the multi-image guide are both skipped, so the static
     * background is used instead.
     */
    fun isOldAndroid(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    /**
     * All four checks must pass. For example, a helloVoiceTimeLength of 0 makes this false, so the
     * voice panel stays hidden and play, stop and toggle do nothing.
     */
    private val isHelloVoiceReady: Boolean
        get() {
            val info = getCurrentUser() ?: return false
            return info.playHelloVoice == 1 &&
                    info.helloText.safeString().isNotEmpty() &&
                    info.helloVoice.safeString().isNotEmpty() &&
                    info.helloVoiceTimeLength.safeInt() > 0
        }

    /**
     * Reuses a child already registered under the tag, for example after recreation. Otherwise it
     * adds one and caches the result in contentFragment for the favorite observers.
     */
    private fun getOrCreateContentFragment(): ValriRiaContentFragment {
        val existing = childFragmentManager.findFragmentByTag(contentFragmentTag) as? ValriRiaContentFragment
        return (existing ?: ValriRiaContentFragment().also { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.fcvValriRiaContent, fragment, contentFragmentTag)
                .commitAllowingStateLoss()
            // Runs the transaction now, so a later call made within the same observer pass finds
            // the fragment by tag instead of adding a second one.
            childFragmentManager.executePendingTransactions()
        }).also { contentFragment = it }
    }

    private var instanceKey: String = ""

    /**
     * All three view models are scoped to this fragment, so each card on the feed has its own
     * state.
     */
    override fun initViewModel() {
        viewModel = getFragmentViewModel(ValriRiaViewModel::class.java)
        feedViewModel = getFragmentViewModel(FavoriteViewModel::class.java)
        feedActionViewModel = getFragmentViewModel(ChatViewModel::class.java)
    }

    override fun initView() {
        // Must be set before any navigation, because pendingBotId copies this key and onMkEvent
        // compares against it.
        instanceKey = hashCode().toString()
        EventBus.getDefault().register(this)
        // Seeds the view model with the constructor data. The friendInfo observer then draws the
        // card.
        updateFavoriteInfo(friendInfo)
        binding.tvChat.setSafeClickListener {
            // Analytics report the MAIN page as "sampling"; any other source passes through
            // unchanged.
            SensorLogger.logMc(
                mapOf(
                    "bot_id" to getCurrentUser()?.botId.safeString(),
                    "type" to "bot",
                    "role_num" to getCurrentUser()?.roleCount.safeString(),
                    "if_chargebot" to getCurrentUser()?.paid.orDefault("0"),
                    "source" to if (pageSource == ChatSourcePage.MAIN.page) "sampling" else pageSource
                ),
                "character_chat_click"
            )
            ReportHelper.report()
            // The progress dialog shown next is dismissed by the selectedCard or statusText
            // observer.
            viewModel?.fetchSelectedCard(getCurrentUser()?.botId.safeString(), if (pageSource == ChatSourcePage.MAIN.page) "sampling" else pageSource)
            (requireActivity() as? BaseActivity<*>)?.showProgressDialog()
        }
        binding.ivPaidBotTag.setSafeClickListener {
            val popupView = PaidBotTipPopup(mContext)
            popupView.showAsDropDown(binding.ivPaidBotTag)
        }
        // The result arrives through the userInfo observer, which feeds updateFavoriteInfo and so
        // redraws the card.
        if (options.isRequestBotInfo) {
            feedActionViewModel?.getUserInfo(chatWith, sceneId, "ValriRiaFragment-init-$pageSource")
        }
        binding.chatFl.isVisible = options.isShowChatBtn
        setupHelloVoice()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                SensorLogger.logMc(mapOf(
                    "bot_id" to chatWith,
                    "source" to if (pageSource == ChatSourcePage.MAIN.page) "sampling" else pageSource,
                    "type" to "bot",
                    "if_chargebot" to getCurrentUser()?.paid.orDefault("0"),
                ), "character_pic_switch")
                // Once the right guide is done (step 2), any page change reveals the left guide.
                if (guideStep == 2) {
                    binding.flGuideLeft.isVisible = true
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.vLeft.setOnClickListener {
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
        }
        binding.vRight.setOnClickListener {
            // When the user or the album list is missing, the bound is -1, so the tap does
            // nothing.
            if (binding.viewPager.currentItem < (getCurrentUser()?.albums?.size ?: (-1))) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
        // Tapping the right guide hides it, moves to step 2 and advances one page unless the pager
        // is on the last one. For example, with 3 albums and current item 0, 0 < 2 holds, so the
        // pager goes to page 1.
        binding.flGuideRightLL.setOnClickListener {
            binding.flGuideRight.isVisible = false
            guideStep = 2
            if (binding.viewPager.currentItem < (getCurrentUser()?.albums?.size ?: (-1)) - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
        binding.flGuideLeftLL.setOnClickListener {
            // Finishing the left guide ends the sequence at step 3 and gives swiping back to the
            // parent HomeFragment.
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
            binding.flGuideLeft.isVisible = false
            guideStep = 3
            (parentFragment as? HomeFragment)?.setSwipeEnabled(true)
        }

        // Builds the action sheet on every tap. "Dislike" is included only when
        // options.isShowFeedback is set; "report" is always included.
        binding.ivReport.setSafeClickListener {
            val list = ArrayList<ActionSheetItem>()
            if (options.isShowFeedback) {
                list.add(ActionSheetItem(ResourceUtils.getString(R.string.dislike)) {
                    findParentFragment(HomeFragment::class.java)?.dislikeBot(getCurrentUser()?.botId.orEmpty())
                    EventBus.getDefault().post(FeedFeedbackGuideEvent("main", chatWith))
                })
            }
            list.add(ActionSheetItem(UiUtils.getString(R.string.report)) {
                // Falls back to the constructor bot id when the loaded user has no botId.
                // contentId below uses this same value as its last fallback.
                val realBotId = getCurrentUser()?.botId.orEmpty().ifEmpty { chatWith }
                MkPageNavigator.openBotFeedback(
                    context = mContext,
                    botId = realBotId,
                    msgId = "",
                    evaluation = if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0,
                    groupId = "",
                    type = "report",
                    sceneId = getCurrentUser()?.sceneId?.toString().orEmpty().ifEmpty { sceneId },
                    contentType = contentTypeArg.ifEmpty { AdminPatrolSession.ContentType.BOT_CARD.value },
                    contentId = contentIdArg.ifEmpty { realBotId }
                )
            })
            GenericActionSheetDialog.show(childFragmentManager, list)
        }
    }

    /**
     * Hides the voice panel when the clip is not ready. A configured max line count of 0 means 2
     * lines.
     */
    fun setupHelloVoice() {
        binding.clAutoPlay.isVisible = isHelloVoiceReady
        if (isHelloVoiceReady) {
            val maxLine = ConfigPrefs.getInstance().getHomePrologueMaxLine()
            binding.tvPrologue.maxLines = if (maxLine == 0) 2 else maxLine
            binding.tvPrologue.text = getCurrentUser()?.helloText.safeString()
            binding.tvAudioDuration.text = "${getCurrentUser()?.helloVoiceTimeLength}\""
            binding.llayoutAudio.setSafeClickListener { toggleHelloVoice() }
            // When the clip finishes playing, the playing animation is turned back into the idle
            // icon.
            getVoicePlayer().setOnCompleteListener { stopHelloVoice() }
        }
    }

    fun updateFavoriteInfo(info: FriendUserInfo?) {
        viewModel?.updateFriendInfo(info)
    }

    override fun observeViewModel() {
        // Each new info first preloads the sampling label icons on the IO dispatcher. All view
        // work then runs on Main.
        viewModel?.friendInfo?.observe(viewLifecycleOwner, Observer { info ->
            lifecycleScope.launch(Dispatchers.IO) {
                SamplingLabels.preloadIcons(mContext, info.samplingLabels)
                withContext(Dispatchers.Main) {
                    binding.debugDataTv.isVisible = AppConfig.isDebug() || EnvConfig.isStageEnvironment
                    binding.debugDataTv.text = "BotId: ${info.botId}\nRatingLevel: ${info.ratingLevel}"
                    Glide.with(requireContext().applicationContext).load(info.reportIcon).into(
                        binding.ivReport
                    )
                    // The album pager is used only when albums exist and the API level is 26 or
                    // higher. Otherwise the static background image is shown.
                    if (!info.albums.isNullOrEmpty() && !isOldAndroid()) {
                        val fragmentManager = childFragmentManager
                        binding.flViewPager.visibility = View.VISIBLE
                        // 每个页面的 viewPager 使用不同的 id
                        binding.viewPager.id = pageIndex + System.currentTimeMillis().toInt()
                        // A new adapter is built on every info update. It uses the child fragment
                        // manager, so the pages belong to this fragment.
                        albumAdapter = MultiImageCardPagerAdapter(mContext, fragmentManager)
                        binding.viewPager.adapter = albumAdapter
                        albumAdapter?.loadPages(info.albums ?: arrayListOf())
                        val indicator = binding.indicator
                        indicator.setIndicatorCount(info.albums?.size ?: 0)
                        indicator.setupWithPager(binding.viewPager)
                        indicator.setSelectedIndex(0)
                        binding.viewPager.setCurrentItem(0, false)
                        binding.ivBg.visibility = View.GONE
                        (activity as? SingleValriRiaActivity)?.adjustCloseButtonMargin()
                        val lp = binding.ivReport.layoutParams as ViewGroup.MarginLayoutParams
                        lp.topMargin = UiUtils.dpToPx(mContext, 29f)
                        binding.ivReport.layoutParams = lp
                    } else {
                        binding.flViewPager.visibility = View.GONE
                        binding.ivBg.visibility = View.VISIBLE
                        Glide.with(requireContext().applicationContext).load(info.backgroundPicUrl)
                            .placeholder(R.drawable.ic_bot_placeholder)
                            .into(binding.ivBg)
                    }
                    // Passes true only in the album case, which moves the paid tag down.
                    updatePaidBadge(info.albums?.isNotEmpty() == true && !isOldAndroid())
                    binding.videoBg.setScalableType(25)

                    val contentFragment = getOrCreateContentFragment()
                    // The callback resizes the shadow behind the content. For example, at density
                    // 1 with no voice panel, maxLayoutChange 400 and a content height of 600,
                    // expanding animates from 342 to max(342, min(450, 600)) + 100 = 550, and
                    // collapsing animates from min(450, 600) = 450 to min(450, 342) = 342.
                    contentFragment.bind(info, {}, options.isShowChatBtn, options, feedViewModel) { becomeLighterHeight, maxLayoutChange, anim ->
                        val shadow = binding.flShadow
                        val lp = shadow.layoutParams
                        val voiceHeight = if (isHelloVoiceReady) binding.clAutoPlay.height else 0;
                        // With neither animation nor expansion requested, the collapsed height is
                        // set directly without an animator.
                        if (!anim && !becomeLighterHeight) {
                            lp.height = DensityUtils.dpToPx(342) + voiceHeight
                        } else {
                            val maxHeight = binding.fcvValriRiaContent.height
                            val anim = if (becomeLighterHeight) {
                                val startHeight = DensityUtils.dpToPx(342) + voiceHeight
                                val endHeight = maxOf(
                                    startHeight, minOf(
                                        maxLayoutChange + DensityUtils.dpToPx(50), maxHeight
                                    ) + voiceHeight
                                ) + DensityUtils.dpToPx(100)
                                ValueAnimator.ofInt(startHeight, endHeight)
                            } else {
                                val startHeight = minOf(maxLayoutChange + DensityUtils.dpToPx(50), maxHeight) + voiceHeight
                                val endHeight = minOf(startHeight, DensityUtils.dpToPx(342) + voiceHeight)
                                ValueAnimator.ofInt(startHeight, endHeight)
                            }
                            anim.addUpdateListener { valueAnimator ->
                                lp.height = valueAnimator.animatedValue as Int
                            }
                            anim.start()
                        }
                        shadow.layoutParams = lp
                    }

                    // Runs after the UI is bound, so the log reads the updated user's role count
                    // and paid flag.
                    reportPicShow()
                }
            }
        })

        // Keeps the cached info and the child fragment's display in line with the new favorite
        // count.
        feedViewModel?.favoriteResult?.observe(viewLifecycleOwner, Observer { count ->
            viewModel?.friendInfo?.value?.favorite = count
            contentFragment?.updateFavorite(count)
        })

        // Once the update is done, onFavoriteUpdated re-fetches the server count, which arrives
        // through realTimeStatus.
        feedViewModel?.updateDone?.observe(viewLifecycleOwner, Observer {
            onFavoriteUpdated()
        })

        feedActionViewModel?.userInfo?.observe(viewLifecycleOwner, Observer {
            updateFavoriteInfo(it)
        })

        // EventObserver is used here, presumably so each card result is handled once. The button
        // is disabled for 500 ms to absorb a double tap.
        viewModel?.selectedCard?.observe(viewLifecycleOwner, EventObserver<ChatSelectCardBean> {
            binding.tvChat.isEnabled = false
            binding.tvChat.postDelayed({
                binding.tvChat.isEnabled = true
            }, 500)
            (requireActivity() as? BaseActivity<*>)?.dismissProgressDialog()
            // With no clickGoto, chat opens directly. An empty lastChatBotId falls back to
            // chatWith inside openChat.
            if (it.clickGoto.isNullOrEmpty()) {
                openChat(it.lastChatBotId.safeString())
            } else {
                // Records which instance started the navigation. onMkEvent in a
                // SingleValriRiaActivity uses this key to ignore callbacks that belong to another
                // feed page.
                pendingBotId = instanceKey
                PageRouter.navigateTo(mContext, it.clickGoto)
            }
        })

        // Any status update ends the wait started by the chat click.
        viewModel?.statusText?.observe(viewLifecycleOwner, Observer {
            (requireActivity() as? BaseActivity<*>)?.dismissProgressDialog()
        })

        // The server count overwrites the cached favorite value and the child's display.
        viewModel?.realTimeStatus?.observe(viewLifecycleOwner, Observer {
            val f = it.favorite.toInt()
            getCurrentUser()?.apply {
                favorite = f
            }
            contentFragment?.updateFavorite(f)
        })
    }

    /** After a favorite change settles, the count is read again from the server. */
    private fun onFavoriteUpdated() {
        viewModel?.fetchRealTimeStatus(chatWith, sceneId)
    }

    /**
     * Called on every resume. It does nothing when there is no URL; otherwise the video loops and
     * starts once the async prepare completes. onPause stops it.
     */
    fun setupBackgroundVideo() {
        val videoUrl = getCurrentUser()?.backgroundVideoUrl
        if (videoUrl.isNullOrEmpty()) {
            return
        }

        binding.videoBg.apply {
            setDataSource(videoUrl)
            setLooping(true)
            prepareAsync { start() }
        }
    }

    /**
     * The player is reset before each play. Player exceptions are swallowed, and the playing
     * animation is shown whether or not play succeeded.
     */
    fun playHelloVoice() {
        if (isHelloVoiceReady) {
            val voiceUrl = getCurrentUser()?.helloVoice.safeString()
            if (voiceUrl.isEmpty()) return

            kotlin.runCatching {
                getVoicePlayer().reset()
                getVoicePlayer().play(voiceUrl)
            }
            binding.svgaPlaying.isVisible = true
            binding.svgaPlaying.startSVGAAnim("voice.svga", -1)
            binding.ivAudioState.isVisible = false
        }
    }

    /**
     * The UI returns to the idle icon first, and then the player is reset. Errors from that reset
     * are ignored.
     */
    fun stopHelloVoice() {
        if (isHelloVoiceReady) {
            binding.svgaPlaying.isVisible = false
            binding.svgaPlaying.stopAnimCompletely()
            binding.ivAudioState.isVisible = true
            kotlin.runCatching { getVoicePlayer().reset() }
        }
    }

    /**
     * Uses the player's own isPlaying state, so the UI and the audio are toggled together.
     */
    fun toggleHelloVoice() {
        if (isHelloVoiceReady) {
            if (getVoicePlayer().isPlaying()) {
                stopHelloVoice()
            } else {
                playHelloVoice()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoBg.stop()
        stopHelloVoice()
    }

    /**
     * Restores the guide for the current step; step 3 shows nothing. Chat deferred while paused
     * opens here once. The hello voice also auto-plays on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (guideStep == 0) {
            // 多图引导
            showMultiGuideIfNeeded()
        } else if (guideStep == 1) {
            binding.flGuideRight.isVisible = true
        } else if (guideStep == 2) {
            binding.flGuideLeft.isVisible = true
        }
        binding.tvChat.isEnabled = true
        setupBackgroundVideo()
        if (pendingHelloVoiceResume) {
            openChat()
            pendingHelloVoiceResume = false
        }

        playHelloVoice()
        if (options.isShowFavorite) {
            val topic = viewModel
            topic?.fetchRealTimeStatus(chatWith, sceneId)
        }
        // Delayed by 500 ms so the guide checks run after the resume work has settled.
        binding.ivReport.postDelayed({ maybeShowReportGuide() }, 500)
    }

    /**
     * Shows the report bubble only if it has not been shown before, the user is in the new-user
     * period, the home guide was already shown, the parent guide is not showing and the album
     * guide never started. The flag is saved as false after display.
     */
    fun maybeShowReportGuide() {
        if (!KvDelegate.getInstance().getBoolean(KEY_NOT_INTERESTED_TIPS, true)) return
        if (!NewUserPolicy.isInNewUserPeriod()) return
        if (!KvDelegate.getInstance().getBoolean("HOME_GUIDE_HAS_SHOW", false)) return
        val mainFragment = parentFragment as? HomeFragment
        if (mainFragment?.isGuideShowing() == true) return
        if (guideStep != 0) return
        binding.ivReport.post {
            // Checked again inside the posted runnable, because the fragment may have been removed
            // in the meantime.
            if (!isAdded) return@post
            BubbleManager.showBubble(
                context = mContext,
                target = binding.ivReport,
                config = BubbleConfig(
                    id = "ivReport",
                    text = ResourceUtils.getString(R.string.if_you_don_t_like_it_click_feedback),
                    arrowDirection = ArrowDirection.UP,
                    arrowAlign = ArrowAlign.RIGHT,
                    verticalSpacing = DensityUtils.dpToPx(4),
                    horizontalSpacing = DensityUtils.dpToPx(20),
                    duration = 5000L,
                    hasShowArrow = true,
                    cancelOnTouchOutside = true
                )
            )
            SensorLogger.logMv(HashMap(), "guide_dislike_show")
            KvDelegate.getInstance().saveValue(KEY_NOT_INTERESTED_TIPS, false)
        }
    }

    /**
     * Logs only for sources other than the MAIN page, and at most once per instance.
     */
    private fun reportPicShow() {
        if (needsPicShowReport && pageSource != ChatSourcePage.MAIN.page) {
            SensorLogger.logPv(
                mapOf(
                    "bot_id" to chatWith.safeString(),
                    "source" to pageSource,
                    "role_num" to getCurrentUser()?.roleCount.safeString(),
                    "if_chargebot" to getCurrentUser()?.paid.orDefault("0"),
                ),
                "character_pic_show"
            )
            needsPicShowReport = false
        }
    }

    // 付费bot的标识和背景
    // isNew 是否展示多图相册
    private fun updatePaidBadge(isNew: Boolean) {
        if (getCurrentUser()?.paid == "1") {
            Glide.with(binding.ivPaidBotTag).load(getCurrentUser()?.labelIcon).into(binding.ivPaidBotTag)
            binding.flPaidBotStroke.isVisible = true
            binding.ivPaidBotTag.isVisible = true
            binding.chatBotPaidBg.isVisible = true
            if (isNew) {
                val lp = binding.ivPaidBotTag.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = UiUtils.dpToPx(mContext, (31f))
                binding.ivPaidBotTag.layoutParams = lp
            }
        } else {
            binding.flPaidBotStroke.isVisible = false
            binding.ivPaidBotTag.isVisible = false
            binding.chatBotPaidBg.isVisible = false
        }
    }

    /**
     * Per-instance guard, so one card shows the album guide at most once even if it is resumed
     * many times.
     */
    private var guideEligible = true

    /**
     * Several gates must all pass: the global cap, new-user period, no parent guide, remote switch
     * set to 1, home guide already shown, at least two albums and API 26 or higher. Then a daily
     * counter applies. A count of 0 shows the guide. A count of 1 skips if the last showing was
     * today or if this is card 0; otherwise the guide shows and the count becomes 2, after which
     * it never shows again.
     */
    fun showMultiGuideIfNeeded() {
        if (KvDelegate.getInstance().getInt("HOME_CARD_MULTI_GUIDE_SHOW", 0) >= 2) return
        if (!NewUserPolicy.isInNewUserPeriod()) return
        val mainFragment = parentFragment as? HomeFragment
        if (mainFragment?.isGuideShowing() == true) return
        if (ConfigPrefs.getInstance().getHomeCardMultiImageGuide() != 1) return
        if (!KvDelegate.getInstance().getBoolean("HOME_GUIDE_HAS_SHOW", false)) return
        if ((getCurrentUser()?.albums?.size ?: 0) < 2) return
        if (isOldAndroid()) {
            return
        }

        // 每个实例只展示一次
        if (!guideEligible) return

        val today = KvDelegate.getInstance().getInt(KEY_MULTI_GUIDE_SHOW_COUNT, 0)
        if (today >= 2) return
        if (today == 1 && NewUserPolicy.isTimestampToday(KvDelegate.getInstance().getLong(KEY_MULTI_GUIDE_LAST_DATE, 0L))) return
        if (today == 1 && pageIndex == 0) return

        KvDelegate.getInstance().saveValue(KEY_MULTI_GUIDE_SHOW_COUNT, today + 1)
        KvDelegate.getInstance().saveValue(KEY_MULTI_GUIDE_LAST_DATE, System.currentTimeMillis())
        guideEligible = false
        // Entering step 1 shows the right guide and disables swiping in the parent, so the user
        // goes through the album first.
        guideStep = 1
        binding.flGuideRight.isVisible = true
        (parentFragment as? HomeFragment)?.setSwipeEnabled(false)
    }

    /**
     * Cancels any running swipe animation before starting a new one. The new set is stored through
     * the callback so that onDestroyView can cancel it.
     */
    fun setupSwipeGuide() {
        AdClickListener.cancelAnimator(animatorSet)
        animatorSet = null
        AdClickListener.startSwipeGuide(binding.flSwipeGuide, binding.ivSwipeArrow, { set -> animatorSet = set }, { isAdded && isResumed })
    }

    /**
     * Parses options.searchLogMap as JSON, adds the paid flag and logs the result. Parse errors
     * are swallowed by runCatching.
     */
    fun reportSearchResult() {
        kotlin.runCatching {
            if (options.searchLogMap.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val map: HashMap<String, String>? = JsonUtils.fromJson(options.searchLogMap, HashMap::class.java) as HashMap<String, String>?
                val map2 = map.apply {
                    map?.put("if_chargebot", getCurrentUser()?.paid.orDefault("0"))
                }
                SensorLogger.logPv(map2, "search_result_enterchat")
            }
        }
    }

    /**
     * Re-enables parent swiping if the view is destroyed mid-guide; otherwise swiping would stay
     * disabled after this card is gone.
     */
    override fun onDestroyView() {
        if (guideStep in 1..2) {
            (parentFragment as? HomeFragment)?.setSwipeEnabled(true)
        }
        AdClickListener.cancelAnimator(animatorSet)
        animatorSet = null
        super.onDestroyView()
        binding.videoBg.stop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateBotSuccessEvent) {
        // Events can arrive after the fragment has left the screen. Refreshes run only for a live
        // page inside HomeFragment and only for the matching bot.
        if (!isAdded || isDetached || isRemoving) return
        if (activity?.isFinishing == true) return
        if (parentFragment !is HomeFragment) return
        // An empty botId never matches, so no refresh runs for it.
        if (event.botId.isNotEmpty() && chatWith == event.botId) {
            viewModel?.refreshNow(event.botId, sceneId.safeString())
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMkEvent(event: AllEvent) {
        // 独立页面中只处理本实例发起跳转后的回调
        if (activity is SingleValriRiaActivity && pendingBotId.isNotEmpty() && pendingBotId != instanceKey) {
            return
        }
        // Both handled events carry JSON. A "sampling" source is mapped to the MAIN page value
        // before being compared with pageSource, and a match opens chat now or defers it to
        // onResume.
        if (event.name == "ProfileCardSelectAction") {
            event.msg?.let {
                // Gson produces a Map, so the fields are read with safe casts; a missing or
                // non-string value becomes null and fails the match.
                val result = Gson().fromJson(it, Map::class.java)
                val botId = result["id"] as? String
                val source = (result["source"] as? String).let { s -> if (s == "sampling") ChatSourcePage.MAIN.page else s }
                if (botId == getCurrentUser()?.botId && source == pageSource) {
                    if (isResumed) {
                        openChat()
                    } else {
                        pendingHelloVoiceResume = true
                    }
                }
            }
        } else if (event.name == "PAID_BOT_UNLOCKED") {
            event.msg?.let {
                val result = Gson().fromJson(it, Map::class.java)
                val botId = result["botId"] as? String
                val source = (result["source"] as? String).let { s -> if (s == "sampling") ChatSourcePage.MAIN.page else s }
                if (botId == getCurrentUser()?.botId && source == pageSource) {
                    if (isResumed) {
                        openChat()
                    } else {
                        pendingHelloVoiceResume = true
                    }
                }
            }
        }
    }

    /**
     * Opens chat with a shared-element transition from flBgRoot named "botBg". Inside
     * SingleValriRiaActivity, the root fades out at 450 ms and the activity finishes at 500 ms.
     * Inside the home feed, both casts yield null, so only the chat opens.
     */
    fun openChat(chatWith: String = "") {
        SingleChatActivity.startSingleChatWithoutShare(
            mContext,
            chatWith.ifEmpty { this.chatWith },
            sceneId,
            pageSource,
            ActivityOptions.makeSceneTransitionAnimation(activity, binding.flBgRoot, "botBg")
                .toBundle(),
            fromValriRiaActivity = autoPlay
        )

        binding.root.postDelayed({
            (activity as? SingleValriRiaActivity)?.getRootLayout()?.alpha = 0f
        }, 450)
        binding.root.postDelayed({
            (activity as? SingleValriRiaActivity)?.finish()
        }, 500)

        // Logs the search entry every time chat opens. The log is sent only when options carry a
        // search map.
        reportSearchResult()
    }
}
