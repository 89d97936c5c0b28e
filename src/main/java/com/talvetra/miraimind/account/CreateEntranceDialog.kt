/*
 * Shows a full-screen bottom sheet that offers the ways to start creating: a basic or
 * quick-created character, drafts, groups, worldviews, artworks and image generation, plus a
 * rotating banner. initView wires the click handlers and asks the view model for the entry list,
 * and onViewReady observes that list so bindCharacterList can render it, choosing between the icon
 * row and the wide entry and deciding which one-time guide to show. Create and draft clicks first
 * fetch an EnterDetail through the presenter and run the page-opening callback only when it is
 * available; group clicks run a pre-check whose jump action picks a dialog or a navigation.
 * Closing the sheet or destroying its view finishes the host activity unless it is already
 * finishing.
 */
package com.talvetra.miraimind.account

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.chat.jump.HomeMainPageHandler
import app.lifecycle2.AppStatusLifecycle
import app.ui.res.UiUtils
import app.common4.RewardConfigHolder
import app.guide.GuideFlags
import app.mine.MineRepository
import app.router.RouteBuilderFactory
import app.storage.KvDelegate
import app.util3.DensityUtils
import account.viewmodel.CreateCharactersViewModel
import app.binding2.CreateEntranceDialogBinding
import app.bubble.BubbleManager
import app.bubble.GradientBubble
import app.bubble.GradientBubbleConfig
import com.bumptech.glide.Glide
import com.dd.base.dialog.NewBaseBottomSheetDialogFragment
import com.google.gson.Gson
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateCharacterListBean
import com.talvetra.miraimind.account.bean.EnterDetail
import com.talvetra.miraimind.account.bean.GenerateImageResult
import com.talvetra.miraimind.account.bean.GroupEnterPreCheckBean
import com.talvetra.miraimind.account.bean.ThemeTabsWrapper
import com.talvetra.miraimind.bean.BannerBean
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.event.CreateUpdateEvent
import com.talvetra.miraimind.main.MainActivity
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import draft.DraftManager
import draft.DraftUploadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.util7.ResourceUtils
import app.common2.appendUserId
import app.common2.dismissSafely
import app.common2.intOrDefault
import app.common2.safeInt
import app.common2.safeString
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import toast.BaseToast

class CreateEntranceDialog : NewBaseBottomSheetDialogFragment<CreateEntranceDialogBinding>() {

    /**
     * Sent to presenter.getEnterDetail for every entry check (create, draft, quick create); empty
     * unless show() supplies one.
     */
    private var source:String = ""
    /**
     * Passed to getCreateListLive in initView to pick which entry list the view model loads.
     */
    private var tagList:String = ""
    /**
     * Optional image result; openCreatePage forwards it to the create page and appends its
     * generateId and guid to the multi-role route.
     */
    private var generateResult: GenerateImageResult ?= null

    companion object {
        fun createPresenter(): MineRepository {
            return MineRepository()
        }

        /**
         * The arguments are written straight into fields on the new instance before it is shown,
         * so initView and later clicks read them from there.
         */
        fun show(fm: FragmentManager, source:String = "",tagList:String="",result: GenerateImageResult ?= null) {
            CreateEntranceDialog().apply {
                this.source = source
                this.tagList = tagList
                this.generateResult = result
            }.show(fm, "createEntrance")
        }

        /**
         * Used as the bubble id when the multi-role guide is queued in showMultiRoleGuide.
         */
        const val multiRoleBotGuideKey = "multi_role_bot_guide"
        /**
         * Stored per user through appendUserId; once true, isQuickCreateGuideNeeded returns false
         * and the quick-create overlay is not shown again.
         */
        const val quickCreateShowedKey = "KEY_QUICK_CREATE_SHOWED"

        /**
         * 渲染创建角色界面
         */
        fun bindCharacterList(dialog: CreateEntranceDialog, bean: CreateCharacterListBean) {
            // Quick create counts as enabled whenever the server sends a quickCreateBotNum block
            // at all, whatever its counts; this one flag drives both entry layouts below.
            val isQuickCreateEnabled = bean.quickCreateBotNum !=null
            // 有快速创建配置时显示图标入口，否则显示宽版创建入口
            dialog.binding.llIcons.visibility = if (isQuickCreateEnabled) View.VISIBLE else View.GONE
            dialog.binding.llCreateWide.visibility = if (isQuickCreateEnabled) View.GONE else View.VISIBLE

            // 绑定入口数据
            if (isQuickCreateEnabled) {
                val basic = bean.basic
                // 绑定数据
                dialog.binding.tvBasic.text = basic.title
                Glide.with(dialog.binding.ivBasic)
                    .load(basic.icon)
                    .into(dialog.binding.ivBasic)
            } else {
                val basic = bean.basic
                // 绑定数据
                dialog.binding.tvBasicWide.text = basic.title
                // A null or empty subtitle falls back to the design_from_scratch string.
                dialog.binding.tvBasicSubtitleWide.text = basic.subTitle?.takeIf { it.isNotEmpty() } ?: UiUtils.getString(R.string.design_from_scratch)
                Glide.with(dialog.binding.ivBasicWide)
                    .load(basic.icon)
                    .into(dialog.binding.ivBasicWide)
            }

            // Usage counter, e.g. 1 used of 3 renders as the daily title followed by (1/3);
            // without a quick-create block both counts default to 0, giving (0/0).
            dialog.binding.tvQuickCreateSubtitle.text = "${ResourceUtils.getString(R.string.daily_title)} (${bean.quickCreateBotNum?.quickCreateNumUsed.intOrDefault(0)}/${bean.quickCreateBotNum?.quickCreateNumTotal.intOrDefault(0)})"

            // INVISIBLE instead of GONE keeps the slot's space in the row, and disabling it blocks
            // clicks while quick create is off.
            dialog.binding.llQuickCreate.visibility = if (isQuickCreateEnabled) View.VISIBLE else View.INVISIBLE
            dialog.binding.llQuickCreate.isEnabled = isQuickCreateEnabled
            // The badge is only ever made visible here, never hidden, so it needs a non-empty tag
            // to appear.
            if (!TextUtils.isEmpty(bean.quickCreateBotNum?.tag)) {
                dialog.binding.tvQuickCreateBadge.text = bean.quickCreateBotNum?.tag.safeString()
                dialog.binding.tvQuickCreateBadge.visibility = View.VISIBLE
            }
            // 底部入口
            dialog.binding.llGuide.visibility = if (bean.createGuide != null) View.VISIBLE else View.GONE
            dialog.binding.llLimit.visibility = if (bean.createLimit != null) View.VISIBLE else View.GONE
            // 绑定数据
            dialog.binding.tvGuide.text = bean.createGuide?.title.safeString()
            dialog.binding.tvLimit.text = bean.createLimit?.title.safeString()
            // Listeners are attached again on every rebind, each reading the latest bean's goto
            // url.
            dialog.binding.llGuide.setSafeClickListener(onClick = { onCreateGuideClick(dialog, bean, it) })
            dialog.binding.llLimit.setSafeClickListener(onClick = { onCreateLimitClick(dialog, bean, it) })

            // 初始化显示轮播数据
            if (!bean.bannerList.isNullOrEmpty()) {
                // The banner is configured once list data exists; the lifecycle registry is set
                // only when the context is an AppCompatActivity, and looping runs every 5000 ms.
                dialog.binding.vpBanner.setAdapter(dialog.BannerAdapter())
                val activity = dialog.binding.vpBanner.context as? AppCompatActivity
                activity?.let { dialog.binding.vpBanner.setLifecycleRegistry(it.lifecycle) }
                dialog.binding.vpBanner.setIndicatorSlideMode(4)
                dialog.binding.vpBanner.setIndicatorSliderRadius(DensityUtils.dpToPx(3))
                dialog.binding.vpBanner.setIndicatorSliderColor(Color.parseColor("#66FFFFFF"), Color.parseColor("#FFFFFF"))
                dialog.binding.vpBanner.create()
                dialog.binding.vpBanner.refreshData(bean.bannerList)
                dialog.binding.vpBanner.setInterval(5000)
                dialog.binding.vpBanner.startLoop()
            } else {
                // With no banners the whole banner container is removed from layout.
                dialog.binding.flBanner.visibility = View.GONE
            }

            // 多角色气泡引导：首次进入 + 后端开关开启 + 快速创建引导未触发时显示
            val isGuideShown = GuideFlags.INSTANCE.isMultiRoleBubbleGuideShown()
            val isQuickCreateGuideNeeded = dialog.isQuickCreateGuideNeeded()
            val showMultiRoleGuide = RewardConfigHolder.getConfig().showMultiRoleCreatePageGuide == true
            if (!isGuideShown && !isQuickCreateGuideNeeded && showMultiRoleGuide) {
                SensorLogger.logPv(HashMap(), "multi_character_half_screen")
                // The hop from Default back to Main runs the bubble in a later main-thread turn,
                // after this binding has finished.
                dialog.lifecycleScope.launch(Dispatchers.Default) {
                    withContext(Dispatchers.Main) {
                        dialog.showMultiRoleGuide()
                    }
                }
            }
            // 新用户快速创建引导
            if (bean.quickCreateBotNum != null) {
                dialog.showQuickCreateGuide()
            }
            // Total shown is local drafts plus the server's draftCount, e.g. 2 local and 3 remote
            // gives Draft 5; a total of 0 shows the bare label.
            val draftNum = DraftManager.getLocalDrafts().size + bean.draftCount.safeInt()
            dialog.binding.tvDraft.text = if (draftNum > 0) UiUtils.getString(R.string.Draft) + " " + draftNum  else UiUtils.getString(R.string.Draft)
        }

        /**
         * Opens the create-guide target from the current bean; a null url is passed through
         * safeString.
         */
        private fun onCreateGuideClick(dialog: CreateEntranceDialog, bean: CreateCharacterListBean, it: View?) {
            PageRouter.navigateTo(dialog.hostContext, bean.createGuide?.gotoUrl.safeString())
        }
        /**
         * Same as the guide entry, but for the create-limit target.
         */
        private fun onCreateLimitClick(dialog: CreateEntranceDialog, bean: CreateCharacterListBean, it: View?) {
            PageRouter.navigateTo(dialog.hostContext, bean.createLimit?.gotoUrl.safeString())
        }

        /**
         * 将快速创建入口截图，并把引导层各元素定位到入口所在位置
         */
        private fun positionGuideOverlay(dialog: CreateEntranceDialog) {
            // 截取目标区域位图
            val bitmap = try {
                // drawToBitmap throws when the view has not been laid out yet; any failure leaves
                // the overlay hidden and returns early.
                dialog.binding.llQuickCreate.drawToBitmap()
            } catch (e: Exception) {
                null
            } ?: return

            dialog.binding.ivGuideTarget.setImageBitmap(bitmap)

            // 获取目标在窗口中的位置
            val targetLoc = IntArray(2)
            // Both positions are taken in window coordinates so their difference becomes a margin
            // inside the overlay.
            dialog.binding.llQuickCreate.getLocationInWindow(targetLoc)

            // overlay 在窗口中的位置
            val overlayLoc = IntArray(2)
            dialog.binding.flGuideOverlay.getLocationInWindow(overlayLoc)

            // Example: target at y=900 and overlay at y=100 gives topMargin 800 for the pieces
            // placed at the target.
            val topOffset = targetLoc[1] - overlayLoc[1]
            val leftOffset = targetLoc[0] - overlayLoc[0]

            // 渐变背景：比目标四周各扩大 15dp
            dialog.binding.bgGuideGradient.layoutParams = (dialog.binding.bgGuideGradient.layoutParams as FrameLayout.LayoutParams).apply {
                // NO_GRAVITY makes the margins count from the overlay's top-left corner, which the
                // offsets assume.
                gravity = Gravity.NO_GRAVITY
                // Shifting by 15dp and growing by 30dp extends the gradient 15dp past every edge
                // of the target.
                this.topMargin = topOffset - DensityUtils.dpToPx(15)
                this.leftMargin = leftOffset - DensityUtils.dpToPx(15)
                width = dialog.binding.llQuickCreate.width + DensityUtils.dpToPx(30)
                height = dialog.binding.llQuickCreate.height + DensityUtils.dpToPx(30)
            }

            // 截图：与目标区域位置、尺寸一致
            dialog.binding.ivGuideTarget.layoutParams = (dialog.binding.ivGuideTarget.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.NO_GRAVITY
                this.topMargin = topOffset
                this.leftMargin = leftOffset
                width = dialog.binding.llQuickCreate.width
                height = dialog.binding.llQuickCreate.height
            }

            // 描边：与目标区域位置、尺寸一致
            dialog.binding.bgGuideStroke.layoutParams = (dialog.binding.bgGuideStroke.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.NO_GRAVITY
                this.topMargin = topOffset
                this.leftMargin = leftOffset
                width = dialog.binding.llQuickCreate.width
                height = dialog.binding.llQuickCreate.height
            }

            // 手势图：右对齐在目标下方
            dialog.binding.ivGuideHand.layoutParams = (dialog.binding.ivGuideHand.layoutParams as FrameLayout.LayoutParams).apply {
                // The hand is pinned 30dp from the end edge and starts 15dp above the target's
                // bottom, so it overlaps the entry.
                gravity = Gravity.END
                this.topMargin = topOffset + dialog.binding.llQuickCreate.height - DensityUtils.dpToPx(15)
                this.marginEnd = DensityUtils.dpToPx(30)
            }

            // 引导文案：水平居中在目标下方
            dialog.binding.tvGuideText.layoutParams = (dialog.binding.tvGuideText.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                // The text is centered horizontally and placed 70dp below the target's bottom
                // edge.
                this.topMargin = topOffset + dialog.binding.llQuickCreate.height + DensityUtils.dpToPx(70)
            }

            // The overlay becomes visible only after every piece has been positioned.
            dialog.binding.flGuideOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * The sheet is sized to the full screen height.
     */
    override fun getDialogHeight(): Int = ResourceUtils.getScreenHeight()

    fun enableBackground(): Boolean = false

    override fun onViewReady() {
        super.onViewReady()
        // Null emissions are ignored; each non-null list rebinds the whole sheet, including
        // listeners and guide checks.
        viewModel.createListLive.observe(viewLifecycleOwner) { bindCharacterList(this, it ?: return@observe) }
    }

    /**
     * Created lazily on first use, by the first entry check or group pre-check.
     */
    private val presenter by lazy { createPresenter() }
    private val viewModel by viewModels<CreateCharactersViewModel>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CreateEntranceDialogBinding.inflate(inflater)

    /**
     * Binds each banner page to one image that loads its icon and routes to its goto url when
     * clicked.
     */
    inner class BannerAdapter : BaseBannerAdapter<BannerBean>() {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_banner_image

        override fun bindData(holder: BaseViewHolder<BannerBean>, data: BannerBean?, position: Int, pageSize: Int) {
            // The item layout must contain ivBanner; the non-null assertion throws otherwise.
            val ivBanner = holder.findViewById<ImageView>(R.id.ivBanner)!!
            ivBanner.setSafeClickListener(onClick = {
                onBannerClick(position, data, ivBanner, it)
            })
            Glide.with(ivBanner).load(data?.iconUrl.safeString()).into(ivBanner)
        }

        private fun onBannerClick(position: Int, data: BannerBean?, ivBanner: ImageView, it: View?) {
            // Positions are reported 1-based: the first page (position 0) logs page_type 1.
            SensorLogger.logPv(
                hashMapOf(
                    "page_type" to (position + 1).toString(),
                    "page_goto" to (data?.gotoUrl.safeString())
                ), "create_banner_click"
            )
            PageRouter.navigateTo(ivBanner.context, data?.gotoUrl.safeString())
        }
    }

    override fun initView() {
        // Registered here and unregistered in onDestroyView; the two must stay paired.
        EventBus.getDefault().register(this)
        binding.ivClose.setSafeClickListener(onClick = {
            dismissSafely()
        })
        // Without a host activity the click does nothing; otherwise it opens picture generation
        // with source create_image and closes the sheet.
        binding.llAdvancedImage.setSafeClickListener(onClick = {
            val activity = hostActivity ?: return@setSafeClickListener
            PageRouter.navigateTo(activity, PageRouter.buildPageJson("PictureGeneration", mapOf("source" to "create_image")))
            dismissSafely()
        })
        binding.llCreate.setSafeClickListener(onClick = {
            onCreateClick()
        })
        binding.llCreateWide.setSafeClickListener(onClick = {
            onCreateClick()
        })
        // Logs whether the user is a novice from the quick-create reward config, then runs the
        // availability check in gotoQuickCreate.
        binding.llQuickCreate.setSafeClickListener(onClick = {
            val rewardConfig = RewardConfigHolder.getConfig().quickCreateUgc
            SensorLogger.logMc(hashMapOf("is_newbie" to rewardConfig?.noviceUser.safeInt().toString()), "quickcreate_panel_click")
            gotoQuickCreate()
        })
        // 新用户引导点击
        binding.ivGuideTarget.setSafeClickListener(onClick = {
            binding.flGuideOverlay.visibility = View.GONE
            gotoQuickCreate()
        })
        // These entries use the raw listener with manual tracking and a fast-click guard instead
        // of setSafeClickListener.
        binding.llDraft.setOnClickListener {
            AutoTrackerHelper.onViewClick(it)
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // 草稿同步中时提示拦截
            if (DraftUploadManager.isUploading()) {
                BaseToast.show(UiUtils.getString(R.string.toast_draft_syncing))
                return@setOnClickListener
            }
            // The draft page opens only after the entry check reports it available.
            requestLimit(::openDraftPage)
        }
        binding.llGroup.setOnClickListener {
            AutoTrackerHelper.onViewClick(it)
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onGroupClick()
        }

        binding.llWorld.setOnClickListener {
            AutoTrackerHelper.onViewClick(it)
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The sheet is dismissed even when there is no creation action to start, but only
            // while a context is attached; dismiss() here also logs the leave event through the
            // override below.
            context?.let {
                viewModel.createListLive.value?.worldviewNum?.apply {
                    if(!TextUtils.isEmpty(gotoCreationAction))
                        RouteBuilderFactory.create(gotoCreationAction,it).start()
                }
                dismiss()
            }
        }
        binding.llCreateArt.setSafeClickListener(onClick = {
            onCreateArtClick()
        })

        // The result arrives through createListLive, which onViewReady observes.
        viewModel.getCreateListLive(tagList)
        SensorLogger.logPv(HashMap(), "create_page_enter")

        // onDismiss 回调关闭 Activity
        dialog?.setOnDismissListener { onDialogDismissed() }

        // 本地草稿标记为本地数据
        val localDrafts = DraftManager.getAllDrafts()
        // Every draft from DraftManager is flagged local before the count is shown.
        for (it in localDrafts) it.isLocal = true
        // 先按本地数量初始化角标
        binding.tvDraft.text = if (localDrafts.isEmpty()) UiUtils.getString(R.string.Draft)
            else UiUtils.getString(R.string.Draft) + " " + DraftManager.getLocalDrafts().size

        // Each page change reports a banner impression for the page now showing.
        binding.vpBanner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                reportBannerShow()
            }
        })

        // 点击遮罩关闭引导
        binding.flGuideOverlay.setSafeClickListener(onClick = {
            binding.flGuideOverlay.visibility = View.GONE
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun groupCreateNumChange(event: CreateUpdateEvent) {
        event.numUsed
    }

    private fun reportBannerShow() {
        // Impressions are reported only while the fragment is resumed, so setup or background page
        // changes are not counted.
        if (!isResumed) return
        // getOrNull returns null for an index outside the banner list, and the goto url then goes
        // through safeString.
        val data = viewModel.createListLive.value?.bannerList
            ?.getOrNull(binding.vpBanner.currentItem.safeInt())
        SensorLogger.logPv(
            hashMapOf(
                "page_type" to (binding.vpBanner.currentItem.safeInt() + 1).toString(),
                "page_goto" to data?.gotoUrl.safeString()
            ), "create_banner_show"
        )
    }

    override fun dismiss() {
        super.dismiss()
        // The leave event is logged after the base dismissal on every dismiss() call.
        SensorLogger.logPd(HashMap(), "create_page_leave")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 弹层销毁时同时结束宿主 Activity
        activity?.takeIf { !it.isFinishing }?.finish()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fetches the entry detail on the IO dispatcher, then on the main thread runs callBack only
     * when the detail says it is available; if the fetch throws, neither the callback nor a toast
     * follows.
     */
    fun requestLimit(callBack: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val detail = presenter.getEnterDetail(source)
                withContext(Dispatchers.Main) {
                    handleEnterDetail(detail, callBack)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 是否需要显示快速创建引导：仅新用户且尚未展示过
     */
    private fun isQuickCreateGuideNeeded(): Boolean {
        // Only users whose quick-create config has noviceUser equal to 1 can get the guide, and
        // only until the per-user shown flag is stored.
        val rewardConfig = RewardConfigHolder.getConfig().quickCreateUgc
        if (rewardConfig ==null || rewardConfig.noviceUser != 1) return false
        return !KvDelegate.getInstance().getBoolean(quickCreateShowedKey.appendUserId(), false)
    }

    private fun showMultiRoleGuide() {
        val content = ResourceUtils.getString(
            R.string.new_upgrade_you_can_now_create_multiple_characters_at_the_same_time
        )
        // With duration 0L the bubble stays until it is tapped or the user touches outside it.
        val config = BubbleConfig(
            id = multiRoleBotGuideKey,
            text = content,
            cancelOnBubbleClick = true,
            cancelOnTouchOutside = true,
            duration = 0L,
            arrowDirection = ArrowDirection.DOWN,
            arrowAlign = ArrowAlign.LEFT,
            verticalSpacing = DensityUtils.dpToPx(20),
        )
        BubbleManager.enqueueBubble(
            GradientBubble(
                context = hostContext,
                targetView =  if(binding.llCreateWide.visibility ==View.VISIBLE) binding.llCreateWide else binding.llCreate,
                config = config,
                gradientConfig = GradientBubbleConfig(arrowDownRes = R.drawable.ic_arrow_left_down, textSizeDp = 14f, isShowClose = false),
            ), config
        )
    }

    private fun showQuickCreateGuide() {
        // The shown flag is saved before the overlay is positioned, so the guide counts as shown
        // even if the screenshot fails.
        if (!isQuickCreateGuideNeeded()) return
        KvDelegate.getInstance().saveValue(quickCreateShowedKey.appendUserId(), true)
        // Read once here; the click below uses this captured value.
        val quickCreateTag = viewModel.createListLive.value?.quickCreateBotNum

        // Posting waits until the entry is laid out, so its size and window position are real when
        // measured.
        binding.llQuickCreate.post {
            positionGuideOverlay(this)
        }
        // This handler hides the overlay and, only when the quick-create url is non-empty,
        // navigates to it and closes the sheet.
        binding.ivGuideTarget.setSafeClickListener(onClick = {
            binding.flGuideOverlay.visibility = View.GONE
            if(!TextUtils.isEmpty(quickCreateTag?.gotoUrl)){
                PageRouter.navigateTo(hostContext, quickCreateTag?.gotoUrl.safeString())
                dismissSafely()
            }
        })
    }

    private fun handleEnterDetail(detail: EnterDetail, callBack: () -> Unit) {
        // Availability gate shared by requestLimit's callers.
        available(detail, callBack)
    }

    private fun gotoQuickCreate() {
        // Runs on lifecycleScope, so the fetch is cancelled when the fragment's lifecycle ends;
        // the main-thread part is handleQuickCreateDetail.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val detail = presenter.getEnterDetail(source)
                withContext(Dispatchers.Main) {
                    handleQuickCreateDetail(detail)
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 可用时执行回调，否则提示不可用原因
     */
    private fun available(detail: EnterDetail, callBack: () -> Unit) {
        if (detail.isAvailable) {
            callBack()
        } else {
            // When not available the detail must carry a reason; the non-null assertion throws
            // otherwise.
            BaseToast.show(detail.notAvailableReason!!)
        }
    }

    /**
     * 发起群组创建前校验是否有权限
     */
    private fun requestCreateGroupLimit() {
        // Same fetch-then-main pattern as requestLimit, using the group pre-check.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val snap = presenter.groupEnterPreCheck()
                withContext(Dispatchers.Main) {
                    checkGroupEnterLimit(snap)
                }
            } catch (e: Throwable) {
            }
        }
    }

    private fun gotoCreateGroup(){
        // Without a live MainActivity, it is relaunched with CLEAR_TOP and the extra that selects
        // the message tab. Otherwise the create page is opened by route.
        if (AppStatusLifecycle.getActivities().none { it is MainActivity }) {
            val intent = Intent(requireActivity(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(MainActivity.EXTRA_TAB, HomeMainPageHandler.TAB_MESSAGE)
            }
            startActivity(intent)
        } else {
            PageRouter.navigateTo(hostContext, "app://sample.example/forum/create?groupType=2&chatJump=${1}")
        }
        // The sheet is closed in both branches.
        dismissSafely()
    }

    private fun onGroupClick() {
            requestCreateGroupLimit()

    }


    private fun onCreateClick() {
        requestLimit(::openCreatePage)
    }


    /**
     * Without a jump block nothing happens. When popupShow allows creation, an empty popup text
     * goes straight to group creation and a non-empty one asks the user to acknowledge first;
     * otherwise the jump action chooses the flow.
     */
    private fun checkGroupEnterLimit(snap: GroupEnterPreCheckBean) {
        val popupText = snap.popupShow?.text.safeString()
        val jump = snap.jump ?: return
        if (snap.popupShow?.allow == true) {
            if(popupText.isEmpty()) gotoCreateGroup()
             else GroupLimitContent.showDialogAndToKnow(childFragmentManager,popupText){
                gotoCreateGroup()
            }

        } else {
            when (jump.action) {
                // Invite actions: with no popup text the invite dialog opens right away with the
                // snapshot; otherwise the limit dialog with that text comes first and its action
                // opens the invite dialog.
                GroupJump.INVITE_FRIEND_HALL_SOURCE, "2" -> {
                    if (snap.popupShow?.allow == true) {
                        if (!popupText.isEmpty()) {
                            binding.llQuickCreate.post {
                                GroupLimitContent.showDialog(childFragmentManager){
                                    InviteFriendDialog.show(childFragmentManager)
                                }
                            }
                        } else
                            InviteFriendDialog.show(childFragmentManager)
                    } else {
                        if(popupText.isEmpty()) InviteFriendDialog.show(childFragmentManager,snap)
                        else GroupLimitContent.showDialog(childFragmentManager,snap.popupShow?.text.safeString(),false){
                            InviteFriendDialog.show(childFragmentManager,snap,false)
                        }
                    }


                }

                // Shows the upgrade dialog, then follows the deeplink when one is present;
                // gotoUpgrade closes the sheet only if the navigation succeeds.
                GroupJump.UPGRADE_PROMOTION -> {
                    GroupLimitContent.UpgradeAppDialog(childFragmentManager).show("")

                    if (snap.popupShow?.allow == true) {
                        if (!popupText.isEmpty()) {
                            GroupLimitContent.showDialog(childFragmentManager){}

                        }
                        jump.deeplinkUrl.takeIf { it != null }?.let {
                            gotoUpgrade(it)
                        }
                    } else {
                        if (jump.deeplinkUrl != null) {
                            gotoUpgrade(jump.deeplinkUrl.safeString())
                        }
                    }

                }

                // Normal, empty or missing action: the limit text must be acknowledged, and
                // acknowledging goes on to group creation.
                GroupJump.NORMAL, "", null -> {
                    GroupLimitContent.showDialogAndToKnow(childFragmentManager,snap.popupShow?.text.safeString()){
                        gotoCreateGroup()
                    }

                }

                // Both forced-invite actions show the limit dialog first; its action opens the
                // invite dialog with the snapshot, the second variant passing false.
                GroupJump.FORCE_INVITE_FRIOND -> {
                    GroupLimitContent.showDialog(childFragmentManager) {
                        InviteFriendDialog.show(childFragmentManager,snap)
                    }
                }
                GroupJump.FORCE_INVITE_FRIOND_2 -> {
                    GroupLimitContent.showDialog(childFragmentManager) {
                        InviteFriendDialog.show(childFragmentManager,snap,false)
                    }
                }

                else -> {// 其他的跳转类型待定
                }
            }
        }
    }

    /**
     * Branches are tested in order and the first match wins: available without a url, available
     * with a main-page url, any other available case, unavailable without a url, and finally
     * unavailable with a url.
     */
    private fun handleQuickCreateDetail(detail: EnterDetail) {

        // Navigates only for a non-empty url.
        fun goto(url:String?){
            if(!TextUtils.isEmpty(url)){
                PageRouter.navigateTo(hostContext, url.safeString())
            }
        }

        when{
            // The plain case: close the sheet and start the quick-create screen directly.
            detail.isAvailable && detail.gotoUrl.isNullOrEmpty() -> {
                dismissSafely()
                QuickCreateActivity.startCreate(context)
            }
            // A url containing the app's main route is opened directly with no confirmation and
            // without closing the sheet.
            detail.isAvailable && detail.gotoUrl.safeString().contains("app://sample.example/main") -> {
                goto(detail.gotoUrl)
            }
            detail.isAvailable ->{
                // Confirming opens the quick-create url from the loaded list, not the one from
                // this detail.
                QuickCreateUpgradeConfirmDialog.show(childFragmentManager, dialogType = QuickCreateUpgradeConfirmDialog.TYPE_QUICK_CREATE , noView =false, detail) {
                    PageRouter.navigateTo(hostContext, viewModel.createListLive.value?.quickCreateBotNum?.gotoUrl.safeString())
                }
            }

            !detail.isAvailable && detail.gotoUrl.isNullOrEmpty() -> {
                // noView is true and the confirm action is empty, so this dialog only informs.
                QuickCreateUpgradeConfirmDialog.show(childFragmentManager, dialogType = QuickCreateUpgradeConfirmDialog.TYPE_QUICK_CREATE , noView =true, detail){
                }
            }
            else -> {
                QuickCreateUpgradeConfirmDialog.show(childFragmentManager, dialogType = QuickCreateUpgradeConfirmDialog.TYPE_QUICK_CREATE , noView =false, detail) {
                    goto(detail.gotoUrl)
                }
            }
        }
    }

    /**
     * A non-empty multi-role route takes precedence over the single-character create screen and
     * returns early.
     */
    private fun openCreatePage() {
        val multiRoleGoto = viewModel.createListLive.value?.basic?.multiRoleCreateGoto
        if (!multiRoleGoto.isNullOrEmpty()) {
            val generateId = generateResult?.generateId.safeString()
            val imageGuid = generateResult?.guid.safeString()
            // Example: with param.url "page/create" and generateId g1, guid i1, the url becomes
            // page/create?generateId=g1&imageGuid=i1; if the url already has a query, & is used
            // instead of ?.
            val gotoUrl = if (generateId.isNotEmpty()) {
                try {
                    val json = JSONObject(multiRoleGoto)
                    val param = json.optJSONObject("param")
                    if (param != null) {
                        val url = param.optString("url", "")
                        if (url.isNotEmpty()) {
                            val separator = if (url.contains("?")) "&" else "?"
                            param.put("url", "$url${separator}generateId=$generateId&imageGuid=$imageGuid")
                        }
                    }
                    json.toString()
                } catch (e: Exception) {
                    // If the route is not valid JSON, it is used unchanged.
                    multiRoleGoto
                }
            } else {
                multiRoleGoto
            }
            PageRouter.navigateTo(hostContext, gotoUrl)
            dismissSafely()
            return
        }

        val themes = viewModel.createListLive.value?.basic
        // Tabs are serialized only when present and non-empty; otherwise userCreatedMap is null.
        val tabsJson = themes?.themeTabs?.takeIf { it.isNotEmpty() }?.let {
            Gson().toJson(ThemeTabsWrapper(it))
        }

        // Starts the create screen with the basic entry's id, warning text, themes, character
        // config and the optional image result.
        CreateCharactersActivity.startCreate(
            hostContext, themes?.id.safeString(),
            UiUtils.getString(R.string.CharacterInformation),
            themes?.warningText.stringOrDefault(""),
            ArrayList(themes?.themes.orEmpty()),
            config = themes?.characterConfig,
            result = generateResult,
            userCreatedMap = tabsJson
        )
        dismissSafely()
    }

    /** The draft list, with the same tab data the create page gets, so a reopened draft keeps its tabs. */
    private fun openDraftPage() {
        val tabs = viewModel.createListLive.value?.basic?.themeTabs?.takeIf { it.isNotEmpty() }
        // With no tabs an empty string is passed.
        DraftActivity.start(hostContext, tabs?.let { Gson().toJson(ThemeTabsWrapper(it)) }.orEmpty())
        dismissSafely()
    }

    private fun gotoUpgrade(url: String?) {
        // A null or empty url does nothing; the sheet stays open when navigation reports failure.
        if (url.isNullOrEmpty()) return
        if (PageRouter.navigateTo(hostContext, url)) {
            dismissSafely()
        }
    }

    private fun onDialogDismissed() {
        // Runs from the dismiss listener set in initView, finishing the host activity unless it is
        // already finishing.
        activity?.takeIf { !it.isFinishing }?.finish()
    }

    private fun onCreateArtClick() {
        // Opens the artwork create/edit page and closes the sheet.
        PageRouter.navigateTo(hostContext, PageRouter.buildPageJson("CreateOrEditArtworks"))
        dismissSafely()
    }
}
