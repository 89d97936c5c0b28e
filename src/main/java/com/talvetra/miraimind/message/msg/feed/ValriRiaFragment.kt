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
import valriria.ValriRiaMorePopup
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
import com.talvetra.miraimind.account.fragment.mine.AlbumPagerAdapter
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.dialog.GenericActionSheetDialog
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.FeedFeedbackGuideEvent
import com.talvetra.miraimind.fragment.home.MainFragment
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.message.msg.feed.fragment.ValriRiaContentFragment
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.SamplingLabels
import devtools.ActivityHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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
        @JvmField
        var pendingBotId: String = ""
        const val KEY_CONTENT_TYPE = "content_type"
        const val KEY_CONTENT_ID = "content_id"
        @JvmField
        val KEY_NOT_INTERESTED_TIPS = "has_show_not_interested_tips"
        const val KEY_MULTI_GUIDE_SHOW_COUNT = "new_multi_guide_show_count"
        const val KEY_MULTI_GUIDE_LAST_DATE = "new_multi_guide_last_date"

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

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentValriRiaBinding {
        return FragmentValriRiaBinding.inflate(inflater)
    }

    val contentFragmentTag: String
        get() = "bot_feed_content_$instanceKey"

    val contentIdArg: String
        get() = arguments?.getString(KEY_CONTENT_ID).safe()
            .ifEmpty { (activity as? SingleValriRiaActivity)?.intent?.getStringExtra("contentId").safe() }
    val contentTypeArg: String
        get() = arguments?.getString(KEY_CONTENT_TYPE).safe()
            .ifEmpty { (activity as? SingleValriRiaActivity)?.intent?.getStringExtra("contentType").safe() }
    private var feedViewModel: FavoriteViewModel? = null
    private var feedActionViewModel: ChatViewModel? = null
    private var contentFragment: ValriRiaContentFragment? = null
    private var needsPicShowReport = true
    private var pendingHelloVoiceResume: Boolean = false
    private var albumAdapter: AlbumPagerAdapter? = null
    private var guideStep = 0
    private var animatorSet: AnimatorSet? = null
    private val audioPlayerLazy = lazy { AudioPlayer() }

    fun getVoicePlayer(): VoicePlayer = audioPlayerLazy.value

    /**
     * The album pager and the multi-image guide are turned off below API 26. Those devices get the
     * single background image.
     */
    fun isOldAndroid(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O

    private val isHelloVoiceReady: Boolean
        get() {
            val info = getCurrentUser() ?: return false
            return info.playHelloVoice == 1 &&
                    info.helloText.safe().isNotEmpty() &&
                    info.helloVoice.safe().isNotEmpty() &&
                    info.helloVoiceTimeLength.safeInt() > 0
        }

    private fun getOrCreateContentFragment(): ValriRiaContentFragment {
        // Looks the fragment up by its per-instance tag first, so a config change or a second data
        // update reuses the existing child instead of stacking another one.
        val existing = childFragmentManager.findFragmentByTag(contentFragmentTag) as? ValriRiaContentFragment
        return (existing ?: ValriRiaContentFragment().also { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.fcvValriRiaContent, fragment, contentFragmentTag)
                .commitAllowingStateLoss()
            // The transaction runs immediately so the new child is attached before bindData is
            // called on it.
            childFragmentManager.executePendingTransactions()
        }).also { contentFragment = it }
    }

    private var instanceKey: String = ""

    override fun initViewModels() {
        setViewModel(obtainViewModel(ValriRiaViewModel::class.java))
        feedViewModel = obtainViewModel(FavoriteViewModel::class.java)
        feedActionViewModel = obtainViewModel(ChatViewModel::class.java)
    }

    override fun initViews() {
        // hashCode gives each instance its own key. It names the content fragment tag and marks
        // pending navigations in pendingBotId.
        instanceKey = hashCode().toString()
        EventBus.getDefault().register(this)
        updateFavoriteInfo(friendInfo)
        binding.tvChat.setSafeClickListener {
            SensorLogger.logMc(
                mapOf(
                    "bot_id" to getCurrentUser()?.botId.safe(),
                    "type" to "bot",
                    "role_num" to getCurrentUser()?.roleCount.safe(),
                    "if_chargebot" to getCurrentUser()?.paid.orDefault("0"),
                    "source" to if (pageSource == ChatSourcePage.MAIN.page) "sampling" else pageSource
                ),
                "character_chat_click"
            )
            ReportHelper.markChatClick()
            // Uses the same main-to-"sampling" source mapping as the click log, so the server and
            // the callback see one source value.
            getViewModel()?.fetchSelectedCard(getCurrentUser()?.botId.safe(), if (pageSource == ChatSourcePage.MAIN.page) "sampling" else pageSource)
            (requireActivity() as? BaseActivity<*>)?.showProgressDialog()
        }
        binding.ivPaidBotTag.setSafeClickListener {
            val popupView = ValriRiaMorePopup(mContext)
            popupView.showAsDropDown(binding.ivPaidBotTag)
        }
        if (options.isRequestBotInfo) {
            feedActionViewModel?.loadUserInfo(chatWith, sceneId, "ValriRiaFragment-init-$pageSource")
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
                // While the guide is on step 2, each page change shows the left guide again.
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
            // With no user or no albums the bound is -1, so the tap does nothing.
            if (binding.viewPager.currentItem < (getCurrentUser()?.albums?.size ?: (-1))) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
        binding.flGuideRightLL.setOnClickListener {
            binding.flGuideRight.isVisible = false
            guideStep = 2
            // Advances only up to the last album index, size - 1. With no albums the bound is -2
            // and nothing moves.
            if (binding.viewPager.currentItem < (getCurrentUser()?.albums?.size ?: (-1)) - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            }
        }
        binding.flGuideLeftLL.setOnClickListener {
            // Finishing the left guide ends the sequence at step 3 and gives swiping back to the
            // parent MainFragment.
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            }
            binding.flGuideLeft.isVisible = false
            guideStep = 3
            (parentFragment as? MainFragment)?.setSwipeEnabled(true)
        }

        binding.ivReport.setSafeClickListener {
            val list = ArrayList<ActionSheetItem>()
            if (options.isShowFeedback) {
                list.add(ActionSheetItem(ResourceUtils.getString(R.string.dislike)) {
                    findAncestorFragment(MainFragment::class.java)?.dislikeBot(getCurrentUser()?.botId.orEmpty())
                    EventBus.getDefault().post(FeedFeedbackGuideEvent("main", chatWith))
                })
            }
            list.add(ActionSheetItem(UiUtils.getString(R.string.report)) {
                val realBotId = getCurrentUser()?.botId.orEmpty().ifEmpty { chatWith }
                MkPageNavigator.openBotFeedback(
                    context = mContext,
                    botId = realBotId,
                    relationId = "",
                    taskType = if (EvaluationStats.isTaskRunning()) 1 else 0,
                    taskId = "",
                    resource = "report",
                    scene = getCurrentUser()?.sceneId?.toString().orEmpty().ifEmpty { sceneId },
                    contentType = contentTypeArg.ifEmpty { AdminPatrolSession.ContentType.BOT_CARD.value },
                    contentId = contentIdArg.ifEmpty { realBotId }
                )
            })
            GenericActionSheetDialog.show(childFragmentManager, list)
        }
    }

    fun setupHelloVoice() {
        binding.clAutoPlay.isVisible = isHelloVoiceReady
        if (isHelloVoiceReady) {
            val maxLine = ConfigPrefs.getInstance().getHomePrologueMaxLine()
            // A configured value of 0 means unset and falls back to 2 lines.
            binding.tvPrologue.maxLines = if (maxLine == 0) 2 else maxLine
            binding.tvPrologue.text = getCurrentUser()?.helloText.safe()
            binding.tvAudioDuration.text = "${getCurrentUser()?.helloVoiceTimeLength}\""
            binding.llayoutAudio.setSafeClickListener { toggleHelloVoice() }
            getVoicePlayer().setOnCompleteListener { stopHelloVoice() }
        }
    }

    fun updateFavoriteInfo(info: FriendUserInfo?) {
        getViewModel()?.updateFriendInfo(info)
    }

    override fun observeViewModels() {
        getViewModel()?.getFriendInfo()?.observe(viewLifecycleOwner, Observer { info ->
            lifecycleScope.launch(Dispatchers.IO) {
                SamplingLabels.preload(mContext, info.samplingLabels)
                withContext(Dispatchers.Main) {
                    binding.debugDataTv.isVisible = ActivityHelper.isDebuggable() || EnvConfig.isStageEnvironment
                    binding.debugDataTv.text = "BotId: ${info.botId}\nRatingLevel: ${info.ratingLevel}"
                    Glide.with(requireContext().applicationContext).load(info.reportIcon).into(
                        binding.ivReport
                    )
                    if (!info.albums.isNullOrEmpty() && !isOldAndroid()) {
                        val fragmentManager = childFragmentManager
                        binding.flViewPager.visibility = View.VISIBLE
                        // 每个页面的 viewPager 使用不同的 id
                        binding.viewPager.id = pageIndex + System.currentTimeMillis().toInt()
                        albumAdapter = AlbumPagerAdapter(mContext, fragmentManager)
                        binding.viewPager.adapter = albumAdapter
                        albumAdapter?.setAlbums(info.albums ?: arrayListOf())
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
                    // The badge offset depends on the same album check as the pager, so it moves
                    // only when the pager layout is shown.
                    updatePaidBadge(info.albums?.isNotEmpty() == true && !isOldAndroid())
                    binding.videoBg.setScalableType(25)

                    val contentFragment = getOrCreateContentFragment()
                    contentFragment.bindData(info, {}, options.isShowChatBtn, options, feedViewModel) { becomeLighterHeight, maxLayoutChange, anim ->
                        val shadow = binding.flShadow
                        val lp = shadow.layoutParams
                        val voiceHeight = if (isHelloVoiceReady) binding.clAutoPlay.height else 0;
                        // The shadow height is the collapsed 342dp plus the hello-voice bar height
                        // when the bar is shown. Without animation the shadow snaps back to that
                        // height.
                        if (!anim && !becomeLighterHeight) {
                            lp.height = DensityUtils.dpToPx(342) + voiceHeight
                        } else {
                            val maxHeight = binding.fcvValriRiaContent.height
                            val anim = if (becomeLighterHeight) {
                                val startHeight = DensityUtils.dpToPx(342) + voiceHeight
                                // With density 1, no voice bar, maxLayoutChange 200 and maxHeight
                                // 1000: min(250, 1000) = 250 and max(342, 250) = 342, so the end
                                // height is 342 + 100 = 442. The end height is never below the
                                // start height.
                                val endHeight = maxOf(
                                    startHeight, minOf(
                                        maxLayoutChange + DensityUtils.dpToPx(50), maxHeight
                                    ) + voiceHeight
                                ) + DensityUtils.dpToPx(100)
                                ValueAnimator.ofInt(startHeight, endHeight)
                            } else {
                                // When shrinking, the start height is capped by the content
                                // container's height. The end height is at most the collapsed
                                // height, so the animation never grows.
                                val startHeight = minOf(maxLayoutChange + DensityUtils.dpToPx(50), maxHeight) + voiceHeight
                                val endHeight = minOf(startHeight, DensityUtils.dpToPx(342) + voiceHeight)
                                ValueAnimator.ofInt(startHeight, endHeight)
                            }
                            anim.addUpdateListener { valueAnimator ->
                                lp.height = valueAnimator.animatedValue as Int
                            }
                            anim.start()
                        }
                        // Each animator frame writes lp.height directly. This assignment applies
                        // the first value. Later frames change the same params object.
                        shadow.layoutParams = lp
                    }

                    reportPicShow()
                }
            }
        })

        feedViewModel?.getFavoriteResult()?.observe(viewLifecycleOwner, Observer { count ->
            getViewModel()?.getFriendInfo()?.value?.favorite = count
            contentFragment?.updateFavorite(count)
        })

        feedViewModel?.getUpdateDone()?.observe(viewLifecycleOwner, Observer {
            onFavoriteUpdated()
        })

        feedActionViewModel?.getUserInfo()?.observe(viewLifecycleOwner, Observer {
            updateFavoriteInfo(it)
        })

        getViewModel()?.getSelectedCard()?.observe(viewLifecycleOwner, EventObserver<ChatSelectCardBean> {
            // The chat button is disabled for 500 ms after a card result to stop repeated taps
            // from opening two chats.
            binding.tvChat.isEnabled = false
            binding.tvChat.postDelayed({
                binding.tvChat.isEnabled = true
            }, 500)
            (requireActivity() as? BaseActivity<*>)?.dismissProgressDialog()
            // Without a clickGoto target the chat opens directly with the bot from the server.
            // Otherwise routing goes through the link, and the result comes back via onMkEvent.
            if (it.clickGoto.isNullOrEmpty()) {
                openChat(it.lastChatBotId.safe())
            } else {
                // Records which instance started the navigation. onMkEvent in a
                // SingleValriRiaActivity uses this key to ignore callbacks that belong to another
                // feed page.
                pendingBotId = instanceKey
                PageRouter.navigateTo(mContext, it.clickGoto)
            }
        })

        getViewModel()?.getStatusText()?.observe(viewLifecycleOwner, Observer {
            (requireActivity() as? BaseActivity<*>)?.dismissProgressDialog()
        })

        getViewModel()?.getRealTimeStatus()?.observe(viewLifecycleOwner, Observer {
            val f = it.favorite.toInt()
            getCurrentUser()?.apply {
                favorite = f
            }
            contentFragment?.updateFavorite(f)
        })
    }

    fun setupBackgroundVideo() {
        val videoUrl = getCurrentUser()?.backgroundVideoUrl
        if (videoUrl.isNullOrEmpty()) {
            return
        }

        binding.videoBg.apply {
            setDataSource(videoUrl)
            setLooping(true)
            setOnPlayerPreparedListener {
               startPlay()
            }
        }
    }

    fun playHelloVoice() {
        if (isHelloVoiceReady) {
            val voiceUrl = getCurrentUser()?.helloVoice.safe()
            if (voiceUrl.isEmpty()) return

            kotlin.runCatching {
                // Reset before play lets a replay start from the beginning. Player errors are
                // swallowed so a bad URL cannot crash the page.
                getVoicePlayer().reset()
                getVoicePlayer().play(voiceUrl)
            }
            binding.svgaPlaying.isVisible = true
            binding.svgaPlaying.startSVGAAnim("voice.svga", -1)
            binding.ivAudioState.isVisible = false
        }
    }

    fun stopHelloVoice() {
        if (isHelloVoiceReady) {
            binding.svgaPlaying.isVisible = false
            binding.svgaPlaying.stopAnimCompletely()
            binding.ivAudioState.isVisible = true
            kotlin.runCatching { getVoicePlayer().reset() }
        }
    }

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
        binding.videoBg.stopPlay()
        stopHelloVoice()
    }

    override fun onResume() {
        super.onResume()
        // Resuming shows the guide step that was showing before the pause. Step 0 checks again
        // whether the guide should start.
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
        // Handles a card selection or paid unlock that arrived while the page was paused. The flag
        // is cleared after the chat opens, so it opens only once per event.
        if (pendingHelloVoiceResume) {
            openChat()
            pendingHelloVoiceResume = false
        }

        playHelloVoice()
        if (options.isShowFavorite) {
            val topic = getViewModel()
            topic?.fetchRealTimeStatus(chatWith, sceneId)
        }
        binding.ivReport.postDelayed({ maybeShowReportGuide() }, 500)
    }

    fun maybeShowReportGuide() {
        // The tip key defaults to true, meaning not yet shown. It is set to false after the bubble
        // is shown, so the bubble appears at most once per install.
        if (!KvDelegate.getInstance().getBoolean(KEY_NOT_INTERESTED_TIPS, true)) return
        if (!NewUserPolicy.canSendMessage()) return
        if (!KvDelegate.getInstance().getBoolean("HOME_GUIDE_HAS_SHOW", false)) return
        val mainFragment = parentFragment as? MainFragment
        if (mainFragment?.isGuideShowing() == true) return
        // The report bubble is shown only when no multi-image guide has started on this page.
        if (guideStep != 0) return
        // The bubble runs after layout so the anchor has its size. The isAdded check covers the
        // fragment being removed before the post runs.
        binding.ivReport.post {
            if (!isAdded) return@post
            BubbleManager.showBubble(
                context = mContext,
                anchorView = binding.ivReport,
                config = BubbleConfig(
                    key = "ivReport",
                    text = ResourceUtils.getString(R.string.if_you_don_t_like_it_click_feedback),
                    arrowDirection = ArrowDirection.UP,
                    arrowAlign = ArrowAlign.RIGHT,
                    offsetY = DensityUtils.dpToPx(4),
                    offsetX = DensityUtils.dpToPx(20),
                    autoDismissMs = 5000L,
                    isShowClose = false,
                    isShowArrow = true,
                    isOutSide = true
                )
            )
            SensorLogger.logMv(HashMap(), "guide_dislike_show")
            KvDelegate.getInstance().saveValue(KEY_NOT_INTERESTED_TIPS, false)
        }
    }

    private fun reportPicShow() {
        // The show event is logged once per instance and never for the main page.
        if (needsPicShowReport && pageSource != ChatSourcePage.MAIN.page) {
            SensorLogger.logPv(
                mapOf(
                    "bot_id" to chatWith.safe(),
                    "source" to pageSource,
                    "role_num" to getCurrentUser()?.roleCount.safe(),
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

    private var guideEligible = true

    fun showMultiGuideIfNeeded() {
        // A global cap of two shows is applied before the per-day limits below.
        if (KvDelegate.getInstance().getInt("HOME_CARD_MULTI_GUIDE_SHOW", 0) >= 2) return
        if (!NewUserPolicy.canSendMessage()) return
        val mainFragment = parentFragment as? MainFragment
        if (mainFragment?.isGuideShowing() == true) return
        if (ConfigPrefs.getInstance().getHomeCardMultiImageGuide() != 1) return
        if (!KvDelegate.getInstance().getBoolean("HOME_GUIDE_HAS_SHOW", false)) return
        if ((getCurrentUser()?.albums?.size ?: 0) < 2) return
        if (isOldAndroid()) {
            return
        }

        // 每个实例只展示一次
        if (!guideEligible) return

        // The stored count is shared across instances. After one show, a second show needs a
        // different day and a page other than index 0. After two shows the guide never appears
        // again.
        val today = KvDelegate.getInstance().getInt(KEY_MULTI_GUIDE_SHOW_COUNT, 0)
        if (today >= 2) return
        if (today == 1 && NewUserPolicy.isTimestampToday(KvDelegate.getInstance().getLong(KEY_MULTI_GUIDE_LAST_DATE, 0L))) return
        if (today == 1 && pageIndex == 0) return

        // Count and time are saved before the guide appears, so a crash or an exit during the
        // guide still counts as a show.
        KvDelegate.getInstance().saveValue(KEY_MULTI_GUIDE_SHOW_COUNT, today + 1)
        KvDelegate.getInstance().saveValue(KEY_MULTI_GUIDE_LAST_DATE, System.currentTimeMillis())
        guideEligible = false
        guideStep = 1
        binding.flGuideRight.isVisible = true
        (parentFragment as? MainFragment)?.setSwipeEnabled(false)
    }

    fun setupSwipeGuide() {
        AdClickListener.cancelAnimator(animatorSet)
        animatorSet = null
        AdClickListener.startSwipeGuide(binding.flSwipeGuide, binding.ivSwipeArrow, { set -> animatorSet = set }, { isAdded && isPageVisible() })
    }

    fun reportSearchResult() {
        kotlin.runCatching {
            if (options.getSearchLogMap().isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val map: HashMap<String, Any?>? = JsonUtils.fromJson(options.getSearchLogMap(), HashMap::class.java) as HashMap<String, Any?>?
                val map2 = map.apply {
                    map?.put("if_chargebot", getCurrentUser()?.paid.orDefault("0"))
                }
                SensorLogger.logPv(map2, "search_result_enterchat")
            }
        }
    }

    /**
     * Swipe state and the guide animator are reset before super.onDestroyView, while the parent
     * and the views can still be reached.
     */
    override fun onDestroyView() {
        // Steps 1 and 2 are the states in which swiping was turned off. Leaving the view then
        // would otherwise leave the parent unable to swipe.
        if (guideStep in 1..2) {
            (parentFragment as? MainFragment)?.setSwipeEnabled(true)
        }
        AdClickListener.cancelAnimator(animatorSet)
        animatorSet = null
        super.onDestroyView()
        binding.videoBg.stopPlay()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateBotSuccessEvent) {
        // Events can arrive after the fragment has left the screen. Refreshes run only for a live
        // page inside MainFragment and only for the matching bot.
        if (!isAdded || isDetached || isRemoving) return
        if (activity?.isFinishing == true) return
        if (parentFragment !is MainFragment) return
        if (event.botId.isNotEmpty() && chatWith == event.botId) {
            getViewModel()?.refreshNow(event.botId, sceneId.safe())
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMkEvent(event: AllEvent) {
        // 独立页面中只处理本实例发起跳转后的回调
        if (activity is SingleValriRiaActivity && pendingBotId.isNotEmpty() && pendingBotId != instanceKey) {
            return
        }
        if (event.name == "ProfileCardSelectAction") {
            event.msg?.let {
                val result = Gson().fromJson(it, Map::class.java)
                val botId = result["id"] as? String
                // The callback reports the main page as "sampling", the same value the click
                // logging sends. Mapping it back to ChatSourcePage.MAIN.page lets it compare equal
                // to pageSource.
                val source = (result["source"] as? String).let { s -> if (s == "sampling") ChatSourcePage.MAIN.page else s }
                if (botId == getCurrentUser()?.botId && source == pageSource) {
                    // Starting a chat while not resumed is postponed. The flag makes onResume open
                    // the chat once the page is back in front.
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

    fun openChat(chatWith: String = "") {
        SingleChatActivity.startSingleChatWithoutShare(
            mContext,
            chatWith.ifEmpty { this.chatWith },
            sceneId,
            pageSource,
            ActivityOptions.makeSceneTransitionAnimation(activity, binding.flBgRoot, "botBg")
                .toBundle(),
            autoPlay = autoPlay
        )

        // The host is faded at 450 ms and finished at 500 ms, giving the shared-element transition
        // to the chat time to start first.
        binding.root.postDelayed({
            (activity as? SingleValriRiaActivity)?.rootLayout?.alpha = 0f
        }, 450)
        binding.root.postDelayed({
            (activity as? SingleValriRiaActivity)?.finish()
        }, 500)

        reportSearchResult()
    }
}
