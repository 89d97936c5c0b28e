/*
 * Hosts the app's main screen: a ViewPager2 of four page fragments driven by a five-tab bottom
 * bar, plus overlays for notifications, a visitor login tip, a quick-create guide and a
 * feedback-sent bar. initView builds the tabs and pager, starts the notification observer,
 * registers for EventBus events and may route to a start page. Selecting a tab updates
 * currentTabPosition; that position then decides the visitor tip, which in turn sets the
 * quick-create guide's top margin. LiveData from the shared activity-scoped MainViewModel and
 * config events drive the red dots on the message, mine and feed tabs. Both the EventBus
 * registration and the observer are undone in onDestroyView.
 */
package com.talvetra.miraimind.main

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.im.base.BaseFragment
import com.dd.base.user.JumpActionManager
import com.dd.base.user.UserManager
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.common.report.CommonReportFragment
import com.talvetra.miraimind.common.report.CommonReportViewModel
import com.talvetra.miraimind.event.CommonConfigUpdateEvent
import com.talvetra.miraimind.event.FeedFeedbackGuideEvent
import com.talvetra.miraimind.feed.FeedFragment
import com.talvetra.miraimind.fragment.home.HomeFragment
import com.talvetra.miraimind.message.notification.NotificationObserver
import com.talvetra.miraimind.message.session.SessionListFragment
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.MainTabBinding
import app.common2.ensureLoggedIn
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.common4.FloatSize
import app.common4.MainTabSelectListener
import app.common4.OutlineShadow
import app.common4.RewardConfigHolder
import app.common4.ScreenUtils
import app.dialogqueue.PriorityDialogProxy
import app.fragment.FragmentListAdapter
import app.ui.res.StatusBarUtils
import app.util7.ResourceUtils
import app.router.RouteBuilderFactory
import app.util3.DensityUtils
import app.web.WebUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.util3.StringUtils

/**
 * 主页 Tab Fragment，底部五个 Tab，对应四个子页面：
 * - 首页 (HomeFragment)
 * - 发现 (FeedFragment)
 * - 消息（会话列表SessionListFragment）
 * - 我的 (MineFragment)
 * 中间 Tab 为创建入口
 */
class MainTabFragment : BaseFragment<MainTabBinding>() {

    // 创建 MainViewModel 共享实例
    private val viewModel: MainViewModel by activityViewModels()
    /**
     * Kept as fields so other methods can reach them directly (loading state, sub-tab selection,
     * readiness checks); the same instances are also pages 0 and 1 in fragments.
     */
    private val homeFragment = HomeFragment()
    private val discoverFragment = FeedFragment()
    /**
     * Nullable because onDestroyView drops it; initView creates a new one whenever it is null.
     */
    private var notificationHelper: NotificationObserver? = null

    //游客提示交互前隐藏
    private var visitorTipSuppressed = true
    /**
     * Set only by create. restoreInitialTab reads it ("message", "mine", "search", null or
     * anything else), and openHomeMainPage reads gotoUrl as a JSON route.
     */
    private var initialTab: String? = null
    private var gotoUrl = ""

    /**
     * Tab indices match the order in which setupTabs adds tabs. Index 2 is the middle tab, which
     * has no title and no red dot.
     */
    companion object FragmentFactory {
        const val TAB_HOME = 0
        const val TAB_FEED = 1
        const val TAB_SESSION = 2
        const val TAB_MESSAGE = 3
        const val TAB_MINE = 4
        //创建实例，指定初始 Tab 与跳转参数
        fun create(tab: String?, goto: String): MainTabFragment {
            // The values are written to plain fields before the fragment is attached, so they are
            // already set when initView and restoreInitialTab read them.
            return MainTabFragment().apply {
                this.initialTab = tab
                this.gotoUrl = goto
            }
        }
    }

    // Fragment 列表
    private val fragments = arrayListOf<Fragment>(
        homeFragment,
        discoverFragment,
        SessionListFragment(),
        MineFragment()
    )

    // Tab 图标列表
    private val tabIcons = arrayListOf(
        R.drawable.ic_main,
        R.drawable.ic_feed,
        R.drawable.ic_main_middle,
        R.drawable.ic_message,
        R.drawable.ic_mine
    )

    // Tab 标题列表
    private val tabTitles = arrayListOf(
        ResourceUtils.getString(R.string.home),
        ResourceUtils.getString(R.string.search_1),
        ResourceUtils.getString(R.string.Create),
        ResourceUtils.getString(R.string.chat),
        ResourceUtils.getString(R.string.me_1)
    )

    // Tab 文字颜色
    private val tabSelectedColor = Color.parseColor("#000000")
    private val tabUnselectedColor = Color.parseColor("#4D000000")

    // 当前选中的 Tab 位置
    private var currentTabPosition = -1

    // 主线程 Handler，用于反馈引导条定时隐藏
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared instance, so removeCallbacks can cancel a pending hide before a new one is
     * posted.
     */
    private val hideFeedbackRunnable = Runnable { hideFeedbackBar() }

    // 首页 Tab loading 旋转动画
    private val loadingAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        // One full turn every 2000 ms around the icon's own centre. The linear interpolator and
        // RESTART repeat keep the speed constant with no pause between turns.
        duration = 2000
        interpolator = LinearInterpolator()
        repeatCount = Animation.INFINITE
        repeatMode = Animation.RESTART
    }
    /**
     * Tracks whether the feed-tab dot is currently shown, so dismissVisualNovelRedDot notifies the
     * view model only once for each shown dot.
     */
    private var visualNovelRedDotVisible = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MainTabBinding =
        MainTabBinding.inflate(inflater)

    /**
     * Runs each time the view is created. EventBus registration here is paired with unregister in
     * onDestroyView.
     */
    override fun initView() {
        // The observer is created and started on every view creation. It is stopped and dropped
        // in onDestroyView, so start and stop stay paired.
        if (notificationHelper == null) {
            notificationHelper = NotificationObserver(this, binding.vpNotification)
        }
        notificationHelper?.start()
        setupTabsAndPager()
        EventBus.getDefault().register(this)
        // Runs after the tabs are added, so any navigation it starts happens on top of a built tab
        // bar.
        openHomeMainPage()
    }

    // gotoUrl 指向首页时执行跳转
    private fun openHomeMainPage() {

        // An empty gotoUrl skips everything. Text that is not valid JSON throws, which is caught
        // below and only printed.
        if(!StringUtils.isEmpty(gotoUrl)) {
            try {
                val json = JSONObject(gotoUrl);
                val pagename = json.optString("pageName","")
                // Only a route whose pageName is exactly "HomeMainPage" is followed. The whole
                // gotoUrl string, not just the name, is passed to the router.
                if(pagename == "HomeMainPage") {
                    val router = RouteBuilderFactory.create(
                        gotoUrl,
                        mContext
                    )
                    router.navigate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * All observers use the fragment as lifecycle owner. Each red-dot observer ignores its emitted
     * value and re-reads both related LiveData values, so either source can change the dot.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // 观察普通用户VIP信息，更新"我的"Tab红点
        viewModel.userVipInfo.observe(this) {
            updateMineRedDot()
        }

        // 观察充值中心UI红点，更新"我的"Tab红点
        viewModel.walletDot.observe(this) {
            updateMineRedDot()
        }

        // 观察引导状态，更新消息Tab红点
        viewModel.guideVisible.observe(this) { updateMessageRedDot() }

        // 观察弹窗状态，更新消息Tab红点
        viewModel.dialogVisible.observe(this) { updateMessageRedDot() }

        // 快捷创建引导显隐回调
        viewModel.warningVisible.observe(this) { onQuickCreateGuideChanged(it) }
    }

    /**
     * 快捷创建引导显隐变化回调
     */
    private fun onQuickCreateGuideChanged(isVisible: Boolean) {
        // The label is reset on every change, visible or not. When the guide becomes visible, it
        // logs a show event and recomputes the top margin from the visitor tip's current
        // visibility.
        binding.tvCreateTips.text = ResourceUtils.getString(R.string.create_your_own_character) + ">"
        binding.flQuickCreateGuide.isVisible = isVisible
        if (isVisible) {
            SensorLogger.logMv(
                mutableMapOf(),
                "quickcreate_guide_show"
            )
            updateQuickCreateGuide()
        }
    }

    /**
     * Posted to the pager's message queue, so it can be called before the pager has finished its
     * first layout. code is used only for "search", where it picks the feed's inner tab before the
     * bottom tab is selected.
     */
    fun selectTabByName(tab: String, code: Int) {
        binding.vpHome.post {
            // Unknown names fall back to the home tab, e.g. "foo" selects index 0.
            val tabIndex = when (tab) {
                "search" -> {
                    discoverFragment.selectTabByCode(code)
                    TAB_FEED
                }
                "message" -> TAB_MESSAGE
                "mine" -> TAB_MINE
                else -> TAB_HOME
            }
            binding.tlHome.getTabAt(tabIndex)?.select()
        }
    }

    /**
     * Logs only while the visitor tip is visible. Index 2 reports "message" and every other
     * position reports "sampling".
     */
    private fun reportVisitorBannerShow() {
        if (binding.viewVisitorLoginTips!!.isVisible) {
            val sourcePage = if (currentTabPosition == TAB_SESSION) "message" else "sampling"
            SensorLogger.logMv(
                mutableMapOf("source_page" to sourcePage),
                "banner_show"
            )
        }
    }

    /**
     * clearAnimation runs first in both branches, so a previous rotation never stays on the
     * restored static icon, and starting twice does not stack.
     */
    private fun setHomeTabLoading(loading: Boolean) {
        // get takes the direct child of tlHome at index 0, and findViewById returns the first
        // descendant with the tab-icon id. If none is found, both branches do nothing.
        val imageView: ImageView? = binding.tlHome[TAB_HOME].findViewById(R.id.main_tab_img)

        if (loading) {
            imageView?.apply {
                clearAnimation()
                setImageResource(R.drawable.ic_home_tab_loading)
                startAnimation(loadingAnimation)
            }
        } else {
            imageView?.apply {
                clearAnimation()
                setImageResource(tabIcons[TAB_HOME])
            }
        }
    }

    /**
     * 检查首页是否加载中
     * 供外部调用，首页正在加载时显示首页 Tab 的 loading 状态，加载完成后恢复
     */
    fun checkHomeLoading() {
        // The callback resets the icon on the UI thread through hostActivity. If hostActivity is
        // null at that time, the reset is skipped and the spinner stays.
        val hasObservers = homeFragment.observeLoading { isLoading ->
            // 当首页加载完成时，移除首页 Tab 的 loading 状态
            hostActivity?.runOnUiThread {
                setHomeTabLoading(false)
            }
        }

        // The spinner starts only when observeLoading reports true. Otherwise the icon is left
        // unchanged.
        if (hasObservers) {
            // 正在加载
            setHomeTabLoading(true)
        }
    }

    //消息Tab 未读红点显隐 = guide 或 dialog 任一存在
    private fun updateMessageRedDot() {
        // A null LiveData value counts as false, so before either source emits, the dot is GONE.
        val guideVisible = viewModel.guideVisible.value == true
        val dialogVisible = viewModel.dialogVisible.value == true

        binding.tlHome.getTabAt(TAB_MESSAGE)
            ?.customView
            ?.findViewById<View>(R.id.viewRedPoint)
            ?.visibility = if (guideVisible || dialogVisible) View.VISIBLE else View.GONE
    }

    //"我的"Tab红点 = 金币未领取 或 充值中心有红点
    private fun updateMineRedDot() {
        // Example: walletDot false with chatCoinGetStatus true shows the dot. Both false, or
        // vipInfo null with walletDot false, hides it.
        val walletHasDot = viewModel.walletDot.value == true
        val vipInfo = viewModel.userVipInfo.value
        // 金币未领取：chatCoinGetStatus == true 表示可以领取，显示红点
        val coinNotClaimed = vipInfo?.chatCoinGetStatus == true
        binding.tlHome.getTabAt(TAB_MINE)
            ?.customView
            ?.findViewById<View>(R.id.viewRedPoint)
            ?.visibility = if (walletHasDot || coinNotClaimed) View.VISIBLE else View.GONE
    }

    /**
     * Order matters: tabs exist before the listeners are attached, and restoreInitialTab is posted
     * only after the page-change callback is registered, so the first selection goes through
     * onPageSelected.
     */
    private fun setupTabsAndPager() {
        setupTabs()
        binding.ivClose?.setOnClickListener {
            onQuickCreateGuideClose(it)
        }

        // 设置 ViewPager
        binding.vpHome.offscreenPageLimit = fragments.size
        binding.vpHome.adapter = FragmentListAdapter(this, fragments)

        // Swiping is off, so the page changes only when code sets it, not through drag gestures.
        binding.vpHome.isUserInputEnabled = false

        // 设置 Tab 点击拦截
        binding.tlHome.interceptClick = { tab ->
            shouldInterceptTab(tab)
        }

        // 关联 TabLayout 和 ViewPager2
        binding.tlHome.addOnTabSelectedListener(
            MainTabSelectListener(binding.vpHome, this)
        )
        // A second listener alongside MainTabSelectListener. It only recolours titles and clears
        // the feed dot. Reselecting the feed tab also clears the dot.
        binding.tlHome.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.position == TAB_FEED) {
                    dismissVisualNovelRedDot()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.main_tab_text)?.setTextColor(tabSelectedColor)

                if (tab.position == TAB_FEED) {
                    dismissVisualNovelRedDot()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.main_tab_text)?.setTextColor(tabUnselectedColor)
            }
        })


        // ViewPager2 页面切换回调，管理 Fragment 的 onFragmentShow/onFragmentHide
        binding.vpHome.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The first call sees currentTabPosition -1, so no page gets onFragmentHide. Positions
            // outside 0..3 skip the show call, and pages that are not BaseMainFragment are skipped
            // by the safe cast.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 隐藏之前的 Fragment
                if (currentTabPosition >= 0 && currentTabPosition < fragments.size) {
                    (fragments[currentTabPosition] as? BaseMainFragment<*>)?.onFragmentHide()
                }

                // 显示新的 Fragment
                if (position >= 0 && position < fragments.size) {
                    (fragments[position] as? BaseMainFragment<*>)?.onFragmentShow()
                }

                // Updated before updateVisitorTips and reportVisitorBannerShow, which both read
                // it.
                currentTabPosition = position

                //切换Tab刷新游客提示
                updateVisitorTips()
                // The suppression flag is cleared only after the first updateVisitorTips, so the
                // tip stays hidden for the first selected page. It can appear from the next tab
                // change or onResume onward.
                visitorTipSuppressed = false
                reportVisitorBannerShow()
                PriorityDialogProxy.tryShowNext()

                // Leaving the home page clears the quick-create UGC state held in the view model.
                if (position != TAB_HOME) {
                    viewModel.clearQuickCreateUgc()
                }
            }
        })

        // 按下时隐藏反馈引导条
        binding.flMainTabTouchRoot.onTouchDownListener = {
            hideFeedbackSentBar()
        }

        // 恢复初始 Tab（在 ViewPager2 page selected 监听器设置完成后）
        // 使用 post 确保在 ViewPager2 完成初始化后执行
        binding.vpHome.post {
            restoreInitialTab()
        }

        binding.flQuickCreateGuide?.setSafeClickListener {
            onQuickCreateGuideClick(it)
        }

        // 初始化视觉小说红点状态
        setVisualNovelRedDot(RewardConfigHolder.getConfig().visualNovelBottomBarRedDot == 1)
    }

    /**
     * Logs the click, opens a web page whose base comes from the channel, passes noviceUser from
     * the current config (intOrDefault covers a missing value), then clears the state so the guide
     * flow ends.
     */
    private fun onQuickCreateGuideClick(it: View) {
        SensorLogger.logMc(HashMap(), "quickcreate_guide_click")
        PageRouter.navigateTo(
            mContext,
            PageRouter.buildPageJson(
                "WKWebController",
                mapOf("url" to "${WebUtils.getChannelFor(mContext)}/miraimind/miraimind-mk-input/quicklyCreateCharacter.html?_bid=1006363&_ui=512&_clsL=1&_ui_clbk=1&_ui_bg=ffffff&_bg_color=ffffff&forbidLeftSlide=1&enterType=guidance&noviceUser=${RewardConfigHolder.getConfig().quickCreateUgc?.noviceUser.intOrDefault()}")
            )
        )
        viewModel.clearQuickCreateUgc()
    }

    /**
     * Closing only logs and clears the view-model state. Hiding the view is left to the
     * warningVisible observer.
     */
    private fun onQuickCreateGuideClose(it: View) {
        SensorLogger.logMc(HashMap(), "quickcreate_guide_close")
        viewModel.clearQuickCreateUgc()
    }

    /**
     * Returning true blocks the tab change. A null tab is never blocked.
     */
    private fun shouldInterceptTab(tab: TabLayout.Tab?): Boolean {
        if (tab == null) {
            // 如果 tab 为空，允许默认行为（会被忽略而不拦截）
            return false
        }
        return when (tab.position) {
            // Every tab that setupTabs adds, from 0 to 4, is listed in a branch, so none of them
            // reaches the else branch.
            TAB_HOME, TAB_SESSION, TAB_MESSAGE, TAB_FEED -> {
                // 首页、消息 不做拦截，可以直接点击
                // TAB_FEED 也不做拦截，可以直接点击
                false
            }

            TAB_MINE -> {
                // 我的页面，如果未登录则拦截
                !ensureLoggedIn("meTab")
            }

            else -> !ensureLoggedIn(null)
        }
    }

    /**
     * The custom view is inflated with tlHome as parent but not attached (false), so it gets
     * MarginLayoutParams that are sized here and assigned back before the tab is added.
     */
    private fun setupTabs() {
        tabIcons.forEachIndexed { index, iconResId ->
            val tab = binding.tlHome.newTab()
            val customView = LayoutInflater.from(mContext)
                .inflate(R.layout.main_tab_item, binding.tlHome, false)
            val imageView = customView.findViewById<ImageView>(R.id.main_tab_img)!!
            val textView = customView.findViewById<TextView>(R.id.main_tab_text)!!
            val layoutParams = imageView.layoutParams

            // 获取 customView 的 LayoutParams 以设置 margin
            val customViewLayoutParams = customView.layoutParams as ViewGroup.MarginLayoutParams

            // The middle tab: a 40dp icon, no title, its red dot hidden, and its first child
            // pushed down 9dp.
            if (index == 2) {
                layoutParams.width = UiUtils.dpToPx(mContext, 40f)
                layoutParams.height = UiUtils.dpToPx(mContext, 40f)
                customViewLayoutParams.width  = UiUtils.dpToPx(mContext, 52f)
                textView.visibility = View.GONE
                val pointView: View? = customView.findViewById(R.id.viewRedPoint)
                pointView?.visibility = View.GONE
                val containerViewGroup = customView as? ViewGroup
                if (containerViewGroup != null) {
                    val childAt = containerViewGroup.getChildAt(0)
                    childAt?.setPadding(0, UiUtils.dpToPx(mContext, 9f), 0, 0)
                }
            } else {
                // Every other tab gets a 30dp icon and its title. Only index 0 starts with the
                // selected colour, which matches the tab selected on add.
                layoutParams.width = UiUtils.dpToPx(mContext, 30f)
                layoutParams.height = UiUtils.dpToPx(mContext, 30f)
                customViewLayoutParams.width  = UiUtils.dpToPx(mContext, 52f)
                textView.text = tabTitles[index]
                textView.setTextColor(if (index == 0) tabSelectedColor else tabUnselectedColor)
            }
            imageView.layoutParams = layoutParams
            imageView.setImageResource(iconResId)
            // Each tab is 52dp wide with 6dp on the left and right, so the five tabs take 5 × 64 =
            // 320dp.
            val marginPx = DensityUtils.dpToPx(6)
            customViewLayoutParams.setMargins(marginPx, DensityUtils.dpToPx(0), marginPx, DensityUtils.dpToPx(0))
            customView.layoutParams = customViewLayoutParams

            tab.customView = customView
            // The selectTab flag is true only for index 0, so the home tab is selected while the
            // bar is built, before restoreInitialTab runs.
            binding.tlHome.addTab(tab, index == 0)
        }
        // The shadow colour is transparent, with an offset of −3dp on both axes, a 15dp radius and
        // 0.2 alpha, applied to the tab bar.
        val shadow: OutlineShadow = ScreenUtils()
        shadow.setShadow(
            color = android.graphics.Color.TRANSPARENT,
            offset = FloatSize(-ResourceUtils.dpToPx(3f).toFloat(), -ResourceUtils.dpToPx(3f).toFloat()),
            radius = ResourceUtils.dpToPx(15f).toFloat(),
            alpha = 0.2f
        )
        shadow.applyTo(binding.tlHome)
    }

    // 恢复初始 Tab
    private fun restoreInitialTab() {
        // Selecting a tab goes through the registered listeners, so the matching page shows and
        // onPageSelected runs.
        when (initialTab) {
            "message" -> {
                binding.tlHome.getTabAt(TAB_MESSAGE)?.select()
            }

            "mine" -> {
                binding.tlHome.getTabAt(TAB_MINE)?.select()
            }

            "search" -> {
                binding.tlHome.getTabAt(TAB_FEED)?.select()
            }

            // With no initial tab, JumpActionManager decides: "discover" first sets the feed's
            // inner tab to code 1, then selects the feed tab. Any other value selects home.
            null -> {
                val startType = JumpActionManager.getDefaultSelectTab()
                if (startType == "discover") {
                    discoverFragment.selectTabByCode(1)
                    binding.tlHome.getTabAt(TAB_FEED)?.select()
                } else {
                    // 不指定默认显示首页
                    binding.tlHome.getTabAt(TAB_HOME)?.select()
                }
            }

            else -> {
                binding.tlHome.getTabAt(TAB_HOME)?.select()
            }
        }
        // Runs right after selection. Because the selection listeners are expected to have updated
        // currentTabPosition by now, the tip reflects the restored tab.
        updateVisitorTips()
    }

    /**
     * Both checks simply forward to the page fragments. Feed readiness means its live tab is
     * selected.
     */
    fun isHomeFragmentReady(): Boolean {
        return homeFragment.isReady()
    }

    fun isFeedFragmentReady(): Boolean {
        return discoverFragment.isLiveTabSelected
    }

    /**
     * Cleanup mirrors initView so that a recreated view does not register twice or start a second
     * observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending auto-hide so it does not run after the view is gone.
        mainHandler.removeCallbacks(hideFeedbackRunnable)
        binding.flMainTabTouchRoot.onTouchDownListener = null
        EventBus.getDefault().unregister(this)
        notificationHelper?.stop()
        notificationHelper = null
    }

    /**
     * Rechecks the visitor tip on each resume, since the login state may have changed. Before any
     * page is selected, currentTabPosition is -1 and the tip stays hidden.
     */
    override fun onResume() {
        super.onResume()
        updateVisitorTips()
        reportVisitorBannerShow()
    }

    /** 获取当前正在 Resume 的 Fragment */
    fun getResumedFragment(): Fragment? {
        // Returns the first resumed page in list order, or null when none is resumed.
        return fragments.find { it.isResumed }
    }

    /**
     * Feedback sent 引导条事件 (广播方式，无需关心发出方)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedFeedbackEvent(event: FeedFeedbackGuideEvent) {
        // 取消旧的定时任务，重新计时
        mainHandler.removeCallbacks(hideFeedbackRunnable)
        // A new event cancels the old timer first, so the bar stays for 4 s after the latest
        // event, not the first.
        binding.flFeedbackSentBar.isVisible = true
        // 4秒后自动消失
        mainHandler.postDelayed(hideFeedbackRunnable, 4000)
        // Feedback is submitted as soon as the bar shows. Tapping the bar opens the report screen
        // for the same source and bot, and the click listener is replaced on each event.
        CommonReportViewModel.submitDislikeBotFeedback(event.source, event.botId)
        binding.flFeedbackSentBar.setOnClickListener {
            CommonReportFragment.show(childFragmentManager, event.source, event.botId)
        }
    }

    /**
     * Called on any touch-down inside the root, so touching the screen hides the bar before its
     * timer ends.
     */
    private fun hideFeedbackSentBar() {
        if (binding.flFeedbackSentBar.isVisible) {
            binding.flFeedbackSentBar.isVisible = false
        }
    }

    /** 关闭反馈引导条 */
    private fun hideFeedbackBar() {
        // The view null check guards the delayed runnable against running without a view.
        if (view != null) {
            binding.flFeedbackSentBar.isVisible = false
        }
    }

    /** 游客登录提示 */
    private fun updateVisitorTips() {
        // Example: a visitor on position 0, after the first selection, sees the tip. On position
        // 1, or as a logged-in user, it is hidden.
        val show = (currentTabPosition == TAB_HOME || currentTabPosition == TAB_SESSION)
                && UserManager.getInstance().isVisitorLogin
                && !visitorTipSuppressed
        binding.viewVisitorLoginTips?.isVisible = show
        // The login source is set even while the tip is hidden, so it always matches the current
        // position.
        binding.viewVisitorLoginTips.setLoginSource(if (currentTabPosition == TAB_SESSION) "banner_session" else "banner_home" )
        updateQuickCreateGuide()
    }

    private fun updateQuickCreateGuide() {
        // With the tip visible, the guide sits with no top margin. Otherwise it clears the status
        // bar plus 10dp; e.g. a 72px status bar at 3× density gives 72 + 30 = 102px.
        val lp = (binding.flQuickCreateGuide.layoutParams as ViewGroup.MarginLayoutParams)
        lp.topMargin = if (binding.viewVisitorLoginTips.isVisible) DensityUtils.dpToPx(0) else StatusBarUtils.getStatusBarHeight(mContext) + DensityUtils.dpToPx(10)
        binding.flQuickCreateGuide.layoutParams = lp
    }

    /**
     * 更新视觉小说Tab的红点显示
     *
     * @param visible true 显示红点，false 隐藏红点
     */
    fun setVisualNovelRedDot(visible: Boolean) {
        // Stores the flag even if the tab view is missing, so a later dismiss still knows a dot
        // was shown.
        visualNovelRedDotVisible = visible
        val tab = binding.tlHome.getTabAt(TAB_FEED)
        val pointView = tab?.customView?.findViewById<View>(R.id.viewRedPoint)
        pointView?.isVisible = visible
    }

    /**
     * 清除视觉小说红点：本地隐藏并通知 ViewModel
     */
    private fun dismissVisualNovelRedDot() {
        // Does nothing unless the dot was shown, so repeated feed selections send dismissRedDot
        // only once.
        if (!visualNovelRedDotVisible) return
        visualNovelRedDotVisible = false
        val tab = binding.tlHome.getTabAt(TAB_FEED)
        val pointView = tab?.customView?.findViewById<View>(R.id.viewRedPoint)
        pointView?.isVisible = false
        viewModel.dismissRedDot("visual_novel_bottom_bar")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonConfigUpdate(event: CommonConfigUpdateEvent) {
        // Config updates can arrive when the binding is not set up; in that case the handler
        // returns without touching views.
        if (!isBindingInitialized) return
        val config = RewardConfigHolder.getConfig()
        binding.viewVisitorLoginTips?.setRewardCoin(config.registerRewardCoin)
        // The dot shows only when the config value is exactly 1, e.g. 0 or 2 hides it.
        setVisualNovelRedDot(config.visualNovelBottomBarRedDot == 1)
    }
}
