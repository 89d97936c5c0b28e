/*
 * Shows a creator's profile page: a collapsing header, five tabbed lists in a ViewPager2, block
 * and share actions, and page-view tracking. CreatorViewModel loads the profile and reports
 * results through LiveData observers, which fill in the header, the tab counts and the blocked
 * state. Shares from another user's profile run through a hidden MKWebView page. The activity asks
 * that page for an image by posting an AllEvent, waits up to 10 seconds, and then shows the
 * returned file in ShareMediaDialog. EventBus subscribers refetch the profile when follow or
 * unbind events for this creator arrive.
 */
package com.talvetra.miraimind.account

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.dd.base.user.UserManager
import com.dd.base.weight.BaseTextView
import com.dd.base.weight.BottomSheetActionDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotBean
import com.talvetra.miraimind.account.fragment.CreatorCharactersFragment
import com.talvetra.miraimind.account.fragment.creator.CreatorArtworksFragment
import com.talvetra.miraimind.account.fragment.mine.GroupChatListFragment
import com.talvetra.miraimind.account.fragment.mine.UserScenarioListFragment
import com.talvetra.miraimind.account.fragment.mine.WorldViewListFragment
import com.talvetra.miraimind.account.fragment.mine.MineTabAdapter
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.RefreshHomeCardsEvent
import com.talvetra.miraimind.share.ShareEntryDialog
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.CardShareData
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareCard
import app.chat.dialog.BtnStyle
import app.common2.showDialogSafely
import app.common2.stringOrDefault
import app.common2.getUserIdOrEmpty
import app.common2.textOrDefault
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.ui.res.UiUtils.getString
import app.widget.BottomSheetActionItem
import app.jsbridge.WebBridgeInstaller
import app.mk.bridge.UiBridge
import app.mk.bridge.AnalyzeBridge
import app.mk.bridge.MkActionBridge
import bridgehandler.BridgeHandler
import app.util7.ResourceUtils
import app.util3.DensityUtils
import app.ui.res.StatusBarUtils
import app.web.WebUtils
import app.lifecycle2.AppStatusLifecycle
import app.binding2.ActivityCreatorBinding
import account.viewmodel.CreatorViewModel
import toast.BaseToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.HashMap

class CreatorActivity : BaseActivity<ActivityCreatorBinding>() {
    private var viewModel: CreatorViewModel? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Full measured header height, used as the point where the tab background becomes opaque; it
     * stays 0 until the first layout pass gives the header a positive height.
     */
    private var maxHeaderHeight = 0
    /**
     * Last header height seen by the layout listener, so maxHeaderHeight is only rewritten when
     * the height really changes.
     */
    private var lastHeaderHeight = 0

    private var webView: MKWebView? = null
    private var webBridge: BridgeHandler? = null
    /**
     * Set by the hidden page's onPageFinished; it decides whether a share request goes out at once
     * or waits.
     */
    private var pageLoaded = false
    /**
     * True while a share request is waiting for the hidden page to finish loading; the timeout, a
     * delivered request and releaseWebView all clear it.
     */
    private var pendingShare = false
    /**
     * Kept so that a successful image result can dismiss the entry dialog before the media dialog
     * opens.
     */
    private var shareDialog: ShareEntryDialog? = null

    private var creatorId = ""
    private var source = ""
    /**
     * Tab order is fixed by setupViewPager; index 0 is assumed to be CreatorCharactersFragment by
     * getCharacterListOrEmpty.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Posts and cancels shareTimeoutRunnable on the main thread; the same runnable instance is
     * always used, so removeCallbacks cancels a pending timeout.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Runs when no share image result arrives in time, so the progress dialog
    // does not stay on screen.
    private val shareTimeoutRunnable = Runnable {
        pendingShare = false
        dismissProgressDialog()
        BaseToast.show(getString(R.string.generation_failed_please_try_again))
    }

    override fun onViewReady() {
        super.onViewReady()
        // Every later use goes through viewModel?., so nothing loads if this is not set before
        // init.
        viewModel = getActivityViewModel(CreatorViewModel::class.java)
    }

    override fun init() {

        creatorId = intent.getStringExtra(EXTRA_CREATOR_ID) ?: ""
        source = intent.getStringExtra(EXTRA_CREATOR_SOURCE) ?: ""

        if (TextUtils.isEmpty(creatorId)) {
            BaseToast.show("data error")
            finish()
        }

        // Order matters: pages and tabs must exist before observeViewModel can set tab titles, and
        // the observers are attached before loadCreatorInfo starts the fetch.
        adjustTopMargins()
        setupClickListeners()
        setupViewPager()
        setupTabs()
        setupScrollListeners()
        observeViewModel()
        loadCreatorInfo()
        EventBus.getDefault().register(this)

        // 页面启动埋点
        trackPageShow()
    }

    /**
     * Pushes the title bar below the status bar, and the root content below the status bar plus
     * the 44dp title bar; layoutParams are reassigned so the view re-lays out.
     */
    private fun adjustTopMargins() {
        (binding.flTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.flTitleBar.layoutParams = it
        }
        (binding.root_.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin =
                StatusBarUtils.getStatusBarHeight(this) + UiUtils.dpToPx(this, 44f)
            binding.root_.layoutParams = it
        }
    }

    private fun setupViewPager() {
        fragments.add(CreatorCharactersFragment(creatorId))
        fragments.add(CreatorArtworksFragment.newInstance(creatorId))
        fragments.add(UserScenarioListFragment("home", creatorId))
        fragments.add(GroupChatListFragment("home", creatorId))
        fragments.add(WorldViewListFragment("home", creatorId))
        // With a limit of 3, up to three pages on each side of the current one stay created, so
        // switching among the five tabs rarely recreates a list.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = MineTabAdapter(this, fragments)
        binding.viewPager.isNestedScrollingEnabled = true
        // Keeps the tab strip in step when the user swipes pages; tab clicks drive the opposite
        // direction in setupTabs.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabLayout.getTabAt(position)?.select()
                (binding.viewPager.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // Only page 2 (the scenario list) gets a 3dp top margin; every other page
                    // resets it to 0.
                    it.topMargin = if (position == 2) UiUtils.dpToPx(this@CreatorActivity,3f) else 0
                    binding.viewPager.layoutParams = it
                }
            }
        })
    }

    private fun setupTabs() {
        // Each base title ends with a space; observeViewModel later replaces these with titles
        // that carry counts.
        val tabTitles = listOf(
            "${ResourceUtils.getString(R.string.Characters)} ",
            "${ResourceUtils.getString(R.string.Image)} ",
            "${ResourceUtils.getString(R.string.scenario_title)} ",
            "${ResourceUtils.getString(R.string.setting_my_group_chat)} ",
            "${ResourceUtils.getString(R.string.setting_my_world_view)} "
        )

        tabTitles.forEachIndexed { index, title ->
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabTitles, index)))
        }

        // Selected and reselected tabs turn black; unselected tabs go back to the translucent gray
        // set in createTabView.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position, true)
                (tab.customView as? TextView)?.setTextColor(ContextCompat.getColor(this@CreatorActivity, R.color.black))
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.setTextColor(Color.parseColor("#66000000"))
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.setTextColor(ContextCompat.getColor(this@CreatorActivity, R.color.black))
            }
        })
    }

    /**
     * Links the app bar scroll offset to the tab background alpha, the collapsed title and the
     * header divider.
     */
    private fun setupScrollListeners() {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        val titleBarHeight = UiUtils.dpToPx(this, 44f)

        offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = if (verticalOffset >= 0) {
                0f
            } else if (Math.abs(verticalOffset) >= maxHeaderHeight) {
                1f
            } else {
                (Math.abs(verticalOffset) - statusBarHeight - titleBarHeight) * 1f / (maxHeaderHeight - statusBarHeight - titleBarHeight)
            }
            binding.tabBgView.setAlpha(alpha)
            // The collapsed title appears once the content has scrolled past the 44dp title bar
            // height.
            binding.tvTitle.visibility = if (titleBarHeight + verticalOffset < 0) View.VISIBLE else View.GONE
            // The header's line shows only while the app bar is fully expanded.
            binding.headerView.setLineVisible(verticalOffset >= 0)
        }
        binding.appbar.addOnOffsetChangedListener(offsetListener)

        // The header height can change after data binds, so it is re-measured on every global
        // layout.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (binding.headerView.measuredHeight > 0 && lastHeaderHeight != binding.headerView.measuredHeight) {
                maxHeaderHeight = binding.headerView.measuredHeight
                lastHeaderHeight = binding.headerView.measuredHeight
            }
        }
        binding.headerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            // Throttled clicks are ignored so a double tap does not open two screens or dialogs.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            finish()
        }
        binding.ivMore.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val blockAction = BottomSheetActionItem(
                getString(R.string.block_this_user),
                "#000000",
                "block"
            )
            // The callback matches the chosen item by its displayType, which is "block" for the
            // only item offered.
            BottomSheetActionDialog.show(supportFragmentManager, listOf(blockAction)){
                when (it?.displayType) {
                    "block" -> {
                        // Reads the cached profile; blockSuccess sets this status to 1, so a
                        // second block attempt only shows a toast.
                        if(viewModel?.creatorInfo?.value?.userBlockStatus == 1){
                            BaseToast.show(getString(R.string.this_user_has_been_blocked))
                        }else{
                            doBlock()
                        }
                    }
                }
            }
        }
        binding.ivShare.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The hidden share page is only prepared on other users' profiles.
            if (!isSelf()) {
                initWebView()
            }
            // The share card is built from whatever profile is cached at click time; fields that
            // are absent go through textOrDefault.
            val info = viewModel?.creatorInfo?.value
            val creatorInfo = info?.creatorInfo
            val followInfo = info?.followInfo
            val vipInfo = info?.vipInfo
            val titleInfo = info?.titleInfo
            val shareInfo = info?.shareInfo
            val shareCard = ShareCard(
                avatar = creatorInfo?.avatar.textOrDefault(),
                avatarFrameUrl = creatorInfo?.avatarFrameUrl.textOrDefault(),
                name = creatorInfo?.userName.textOrDefault(),
                vipIcon = vipInfo?.vipIcon.textOrDefault(),
                title = titleInfo?.titleName.textOrDefault(),
                sign = creatorInfo?.bio.textOrDefault(),
                following = followInfo?.following.textOrDefault(),
                likes = info?.likeFeedNum.textOrDefault(),
                followers = followInfo?.followers.textOrDefault(),
                interactions = followInfo?.interactions.textOrDefault(),
                popularity = followInfo?.popularity?.total.textOrDefault(),
                qrCodeUrl = shareInfo?.url.textOrDefault(),
                botList = getCharacterListOrEmpty()
            )
            // The dialog chooses a callback by isSelf: one's own card opens the share editor,
            // another user's card starts image rendering on the hidden page.
            val data = CardShareData(
                shareCard = shareCard,
                originShareUrl = shareInfo?.url,
                originShareContent = shareInfo?.content,
                shareUrl = "${shareInfo?.content}${shareInfo?.url}",
                source = "creator_infopage",
                shareId = creatorId,
                logMap = null,
                isSelf = isSelf(),
                onCardClickForSelf = { openShareEditor() },
                onCardClickForOther = { onShareRequested() }
            )
            shareDialog = ShareEntryDialog(this, data)
            shareDialog?.showDialogSafely(supportFragmentManager)
        }
    }

    private fun loadCreatorInfo() {
        // The progress dialog is dismissed by either the creatorInfo or the loadFailed observer.
        showProgressDialog()
        viewModel?.fetchCreatorInfo(creatorId)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        // Runs after every fetch, including refetches caused by follow and unbind events, so it
        // must leave the header and tabs fully consistent each time.
        viewModel?.creatorInfo?.observe(this) { info ->
            dismissProgressDialog()
            binding.tvTitle.text = info.creatorInfo?.userName
            binding.tvTitle.visibility = View.GONE
            binding.headerView.bind(supportFragmentManager, info, creatorId, viewModel)

            // Own profile hides the more menu, since blocking oneself is not offered.
            val isSelf = creatorId == UserManager.getInstance().userId
            val isBlocked = info.userBlockStatus == 1
            binding.ivMore.visibility = if(!isSelf) View.VISIBLE else View.GONE
            setActionsVisible(isBlocked)

            // 更新Tab标题
            setTabTitle(0, "${ResourceUtils.getString(R.string.Characters)}${formatCount(info.currentBotNum)}")
            setTabTitle(1, "${ResourceUtils.getString(R.string.Image)}${formatCount(info.currentArtworkNum)}")
            setTabTitle(2, "${ResourceUtils.getString(R.string.scenario_title)}${formatCount(info.currentScenarioNum)}")
            setTabTitle(3, "${ResourceUtils.getString(R.string.setting_my_group_chat)}${formatCount(info.currentGroupChatNum)}")
            setTabTitle(4, "${ResourceUtils.getString(R.string.setting_my_world_view)}${formatCount(info.currentWorldViewNum)}")
            // The artworks page is looked up among attached fragments, so before ViewPager2 has
            // added it the lookup is null and its labels are skipped for this update.
            val artworksFragment = supportFragmentManager.fragments.filterIsInstance<CreatorArtworksFragment>().firstOrNull()
            artworksFragment?.setTabLabels(info.currentGalleryNum ?: "", info.currentChatLoungeNum ?: "")
        }

        viewModel?.loadFailed?.observe(this) {
            dismissProgressDialog()
        }

        // Rebroadcasts each follow change as a "NativeFollowAction" JSON event. The post also
        // reaches onFollowStatusChangeFromMk here, and because the userId is creatorId it triggers
        // a profile refetch.
        viewModel?.followState?.observe(this) { bean ->
            val jsonObject = JSONObject()
            jsonObject.put("userId",creatorId)
            jsonObject.put("type", bean.followStatus)
            jsonObject.put("followingCount",bean.followingCount)
            jsonObject.put("followersCount",bean.followersCount)
            EventBus.getDefault().post(
                AllEvent(
                    "NativeFollowAction", (jsonObject.toString()).stringOrDefault("{}")
                )
            )
        }

        // The profile cannot be shown, so the page closes.
        viewModel?.unavailable?.observe(this) {
            finish()
        }

        viewModel?.blockSuccess?.observe(this) {
            BaseToast.show(getString(R.string.blocked))
            // Updates the cached profile in place so later checks, such as the more-menu block
            // check, see the new state without a refetch.
            viewModel?.creatorInfo?.value?.userBlockStatus = 1
            setActionsVisible(true)  //需要把ui也更新一下
            EventBus.getDefault().post(RefreshHomeCardsEvent())
        }
    }

    /**
     * Builds a custom tab label: a bold 14sp text in translucent gray. The first tab gets 20dp on
     * the left, the last gets 20dp on the right, and all other sides get 12dp; with five tabs,
     * index 0 is 20/12 and index 4 is 12/20.
     */
    private fun createTabView(tabTitles: List<String>, index: Int): BaseTextView {
        return BaseTextView(this).apply {
            text = tabTitles[index]
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(14f))
            paint.isFakeBoldText = true
            setTextColor(Color.parseColor("#66000000"))
            setPadding(
                if (index == 0) UiUtils.dpToPx(this@CreatorActivity,20f) else UiUtils.dpToPx(this@CreatorActivity,12f),
                0,
                if (index == tabTitles.size - 1) UiUtils.dpToPx(this@CreatorActivity,20f) else UiUtils.dpToPx(this@CreatorActivity,12f),
                0
            )
        }
    }


    /**
     * Example: "12" becomes " (12)", while null or "" gives "", so the tab shows the bare title.
     */
    private fun formatCount(count: String?): String {
        if(count.isNullOrEmpty()){
            return ""
        }else{
            return " ($count)"
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be closed by tapping outside; on confirm the
     * ViewModel blocks the user, and the result arrives through the blockSuccess observer.
     */
    private fun doBlock(){
        CommonConfirmDialog.show(
            supportFragmentManager,
            getString(R.string.confirm_block),
            getString(R.string.block),
            getString(R.string.Cancel),
            getString(R.string.after_blocking_you_will_no_longer_be_able_to_view_their_works_and_related_information),
            style = BtnStyle(R.drawable.shape_delete_draft, Color.parseColor("#FFFFFF")),
            onCreated = {
                it.dismissOnClickOutside = false
            },
            confirmCallback = {
                viewModel?.blockUser(creatorId)
            }
        )
    }

    /**
     * A blocked profile hides sharing and all tab content and shows the block icon and text
     * instead; the two groups are always opposite.
     */
    private fun setActionsVisible(isBlocked: Boolean) {
        binding.ivShare.visibility = if (!isBlocked) View.VISIBLE else View.GONE
        binding.tabLayout.visibility = if (!isBlocked) View.VISIBLE else View.GONE
        binding.viewPager.visibility = if (!isBlocked) View.VISIBLE else View.GONE
        binding.ivBlock.visibility = if (isBlocked) View.VISIBLE else View.GONE
        binding.tvBlock.visibility = if (isBlocked) View.VISIBLE else View.GONE
    }

    private fun setTabTitle(position: Int, title: String) {
        val tab = binding.tabLayout.getTabAt(position)
        // Nullable cast, so a missing tab or a null custom view leaves the title unchanged.
        val tabView = tab?.customView as TextView?
        tabView?.text = title
    }

    override fun createBinding(inflater: LayoutInflater): ActivityCreatorBinding {
        return ActivityCreatorBinding.inflate(inflater)
    }

    /**
     * Create the hidden MKWebView once and register its bridge handlers.
     */
    private fun initWebView() {
        // Idempotent: later share taps reuse the page already loaded, so pageLoaded stays valid.
        if (webView != null) return
        val url = buildWebUrl()

        // If the view cannot be created because native code is missing, it stays null. pageLoaded
        // then never becomes true, and a share from another user ends with the timeout toast.
        webView = try {
            MKWebView(this)
        } catch (e: UnsatisfiedLinkError) {
            null
        } ?: return
        // Screen width by 1px, not clickable or focusable, added to the content root: the page is
        // laid out and rendered but stays out of sight.
        webView?.setLayoutParams(FrameLayout.LayoutParams(ResourceUtils.getScreenWidth(), 1))
        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.isClickable = false
        webView?.isFocusable = false
        findViewById<ViewGroup>(android.R.id.content)?.addView(webView)

        webView?.let { w ->
            webBridge = w.bridgeProcessor
            WebBridgeInstaller.install(this, w, webBridge)
            w.settings.userAgentString = WebUtils.getUserAgent()

            webBridge?.register("ui", UiBridge(this@CreatorActivity, w, webBridge))
            webBridge?.register("analyze", AnalyzeBridge(this@CreatorActivity, w))
            webBridge?.register("action", MkActionBridge(this@CreatorActivity, w))

            w.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, pageUrl: String?) {
                    super.onPageFinished(view, pageUrl)
                    // A request queued by onShareRequested is sent here once the page is ready.
                    pageLoaded = true
                    if (pendingShare) {
                        pendingShare = false
                        requestShareImage()
                    }
                }
            }
            w.loadUrl(url)
        }
    }

    /**
     * Open the miraimind share-editor H5 page as a full-screen modal.
     */
    private fun openShareEditor() {
        // 把生成好的专用地址直接传给 URL 参数
        val json = PageRouter.buildPageJson(
            "WKWebController", mapOf(
                "url" to buildShareUrl(), "showType" to "present"
            )
        )
        PageRouter.navigateTo(this, json)
    }

    private fun isSelf(): Boolean {
        return creatorId == getUserIdOrEmpty()
    }

    private fun getCharacterListOrEmpty(): List<UserBotBean> {
        // Relies on index 0 being the characters page; when it is missing or of another type, the
        // share card gets an empty bot list.
        val fragment = fragments.getOrNull(0) as? CreatorCharactersFragment
        return fragment?.currentBots() ?: emptyList()
    }

    private fun buildShareUrl(): String {
        return WebUtils.getChannel() +
                "/miraimind/miraimind-mk-input/creatorShareEdit.html?_bid=1006363&_ui=512&_ui_mode=0&_ui_bg=1287d6&_bg_color=1287d6&_ui_clbk=1&_intercept_pause=1"
    }

    /**
     * SHARE_EDIT_URL_PATH already carries a query string, so the creator id is appended with "&".
     */
    private fun buildWebUrl(): String {
        return WebUtils.getChannel() + SHARE_EDIT_URL_PATH +
                "&remoteUserId=$creatorId"
    }

    private fun trackPageShow() {
        val params = HashMap<String, String>()
        params["source_page"] = source
        params["owner_id"] = creatorId
        SensorLogger.logPv(params, "creator_infopage_show")
    }

    /**
     * Shows progress and either asks the page for the image now or queues the request and starts a
     * 10-second timeout while the page loads.
     */
    private fun onShareRequested() {
        showProgressDialog()
        if (pageLoaded) {
            requestShareImage()
        } else {
            // H5 not ready yet; queued - requestShareImage() runs once onPageFinished.
            pendingShare = true
            mainHandler.removeCallbacks(shareTimeoutRunnable)
            mainHandler.postDelayed(shareTimeoutRunnable, 10_000)
        }
    }

    private fun requestShareImage() {
            // Restarts the 10-second timeout for the rendering step itself, which also replaces
            // any timeout left from the loading wait.
            mainHandler.removeCallbacks(shareTimeoutRunnable)
            mainHandler.postDelayed(shareTimeoutRunnable, 10_000)
            EventBus.getDefault().post(
                AllEvent(SHARE_IMAGE_REQUEST_EVENT, "{}"))
    }

    /**
     * EventBus delivers every AllEvent to each AllEvent subscriber here, so each one filters by
     * event name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStatusChangeFromMk(event: AllEvent) {
        if (event.name == "NativeFollowAction") {
            event.msg?.let { msg ->
                val map = Gson().fromJson(msg, Map::class.java)
                val userId = map["userId"] as? String
                if (userId == creatorId) {
                    // 重新加载整个页面数据
                    viewModel?.fetchCreatorInfo(creatorId)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareImageResult(event: AllEvent) {  //生成图片分享页
        // A result of any kind cancels the timeout and closes the progress dialog before its
        // content is checked.
        if (event.name != SHARE_IMAGE_RESULT_EVENT) return
        mainHandler.removeCallbacks(shareTimeoutRunnable)
        dismissProgressDialog()
        val map = event.msg?.let {
            @Suppress("UNCHECKED_CAST")
            Gson().fromJson(it, Map::class.java) as Map<String, Any?>
        } ?: return
        // Gson reads JSON numbers as Double, so the code is cast through Double; a missing or
        // non-numeric code becomes -1 and counts as failure.
        val code = (map["code"] as? Double)?.toInt() ?: -1
        if (code != 0) {
            BaseToast.show(getString(R.string.generation_failed_please_try_again))
            return
        }
        val localPath = (map["path"] as? String).orEmpty()
        // decodeFile returns null for an empty, missing or unreadable path, which is treated as a
        // failed render.
        val bitmap = BitmapFactory.decodeFile(localPath)
        if (bitmap == null) {
            BaseToast.show(getString(R.string.generation_failed_please_try_again))
            return
        }
        shareDialog?.dismiss()
        shareDialog = null
        (AppStatusLifecycle.getTopActivity() ?: this).let { activity ->
            val imageUrl = viewModel?.creatorInfo?.value?.shareInfo?.url
            val title = viewModel?.creatorInfo?.value?.shareInfo?.content
            // The share text is the share content directly followed by the link, with either part
            // empty when absent.
            val content = viewModel?.creatorInfo?.value?.shareInfo?.content.orEmpty()
            val linkUrl = viewModel?.creatorInfo?.value?.shareInfo?.url.orEmpty()
            val text = "$content$linkUrl"
            MediaImageShareData(
                path = localPath,
                bitmap = bitmap,
                originShareUrl = imageUrl,
                originShareContent = title,
                shareUrl = text,
                source = "creator_infopage",
                shareId = creatorId,
            ).let { data ->
                ShareMediaDialog(activity, data).show()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindStatusChangeFromMk(event: AllEvent) {
        // Unbind events use the key "user_id", unlike the "userId" key used by follow events.
        if (event.name == "botDidUnbind") {
            event.msg?.let { msg ->
                val map = Gson().fromJson(msg, Map::class.java)
                val userId = map["user_id"] as? String
                if (userId == creatorId) {
                    viewModel?.fetchCreatorInfo(creatorId)

                    // Only the visible page is refreshed, and only when it is the characters list;
                    // an off-screen characters page keeps its old list.
                    val currentFragment = fragments.getOrNull(binding.viewPager.currentItem)
                    if (currentFragment is CreatorCharactersFragment) {
                        currentFragment.refreshData()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateProgressDialogEvent(event: UpdateProgressDialogEvent) {
        // Lets any EventBus poster show or hide this page's progress dialog.
        if(event.show)  showProgressDialog() else dismissProgressDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the web view also cancels the share timeout, so the runnable cannot toast
        // after destroy; unregistering stops further event delivery.
        releaseWebView()
        EventBus.getDefault().unregister(this)
        layoutListener?.let { binding.headerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        offsetListener?.let { binding.appbar.removeOnOffsetChangedListener(it) }
    }

    private fun releaseWebView() {
        // The timeout is removed first so it cannot fire against a released page.
        mainHandler.removeCallbacks(shareTimeoutRunnable)
        webBridge = null
        webView?.let {
            findViewById<ViewGroup>(android.R.id.content)?.removeView(it)
            it.destroy()
        }
        webView = null
        pageLoaded = false
        pendingShare = false
    }

    companion object {
        const val EXTRA_CREATOR_ID = "CREATOR_ID"
        const val EXTRA_CREATOR_SOURCE = "CREATOR_SOURCE"

        /** Posted to ask the share page to render the share image. */
        const val SHARE_IMAGE_REQUEST_EVENT = "CREATOR_SHARE_IMAGE_REQUEST"

        /** Carries the rendered image back ({code, path}). */
        const val SHARE_IMAGE_RESULT_EVENT = "CREATOR_SHARE_IMAGE_RESULT"

        /** Share-editor page path, appended to the web base URL. */
        const val SHARE_EDIT_URL_PATH =
            "/miraimind/miraimind-mk-input/creatorShareEdit.html?_bid=1006363&_ui=512&_ui_mode=0&_ui_bg=1287d6&_bg_color=1287d6&_ui_clbk=1&_intercept_pause=1"

        /**
         * Puts the creator id and source into the intent; init reads them back and closes the page
         * with a toast when the id is empty.
         */
        fun start(activity: Context, id: String, source: String) {
            val intent = Intent(activity, CreatorActivity::class.java)
            intent.putExtra(EXTRA_CREATOR_ID, id)
            intent.putExtra(EXTRA_CREATOR_SOURCE, source)
            activity.startActivity(intent)
        }
    }

    @Keep
    class UpdateProgressDialogEvent(var show : Boolean)

}
