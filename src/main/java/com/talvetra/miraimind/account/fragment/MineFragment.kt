/*
 * Drives the signed-in user's profile screen: a header with avatar, title badge, bio, coins,
 * membership card and a row of interaction tiles sits above five tabbed pages in a pager. initView
 * registers for EventBus events and builds the tabs and click handlers, and the pager is only
 * attached in onLazyLoad. UserProfileViewModel and the activity-scoped MainViewModel publish
 * LiveData, and the observers in observeViewModel copy it into the views. Bus events,
 * pull-to-refresh and onResume all funnel into loadProfile, refreshAllData and
 * refreshChildFragment. The pages list fixes the tab order that setTabTitle, refreshChildFragment
 * and the tab and pager listeners all rely on.
 */
package com.talvetra.miraimind.account.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.event.CreateProfileSuccessEvent
import com.dd.base.im.base.BaseLazyFragment
import com.dd.base.user.UserManager
import com.dd.base.weight.BaseTextView
import com.dd.base.weight.FixAspectRatioLinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.account.EditUserProfileActivity
import com.talvetra.miraimind.account.bean.InteractionStats
import com.talvetra.miraimind.account.bean.ShareChannelBean
import com.talvetra.miraimind.account.bean.UserBean
import com.talvetra.miraimind.account.fragment.mine.GroupChatListFragment
import com.talvetra.miraimind.account.fragment.mine.MineArtworksFragment
import com.talvetra.miraimind.account.fragment.mine.MineTabAdapter
import com.talvetra.miraimind.account.fragment.mine.MyCharactersFragment
import com.talvetra.miraimind.account.fragment.mine.UserScenarioListFragment
import com.talvetra.miraimind.account.fragment.mine.WorldViewListFragment
import com.talvetra.miraimind.account.fragment.vip.VipCardFragment
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.CreateUpdateEvent
import com.talvetra.miraimind.event.GenerateImageChange
import com.talvetra.miraimind.event.MoneyChangeEvent
import com.talvetra.miraimind.event.RefreshVipDiscountEvent
import com.talvetra.miraimind.event.ShoppingTaskChangeEvent
import com.talvetra.miraimind.event.UpdateUserInfoEvent
import com.talvetra.miraimind.event.UserBotListEvent
import com.talvetra.miraimind.main.MainViewModel
import com.talvetra.miraimind.pay.bean.UserVipInfoBean

import app.account.item.ShareChannelCementModel
import app.analytics.ChatSendHelper
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.ui.res.UiUtils
import app.common2.setSafeClickListener
import app.common2.intOrDefault
import app.common2.safeInt
import app.common2.stringOrDefault
import app.storage.KvDelegate
import app.util3.DensityUtils
import app.router.RouteBuilderFactory
import navigation.MineNavigator
import app.web.WebUtils
import chat.webjump.MkPageNavigator
import app.adapter2.ItemAdapter
import draft.DraftManager
import app.util7.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import account.viewmodel.UserProfileViewModel
import org.greenrobot.eventbus.ThreadMode
import floatwindow.FloatWindowController
import app.bubble.BubbleManager
import showlog.ShowLogData
import app.binding2.MineFragmentBinding

/**
 * The EventBus registration made in initView is undone in onDestroyView, so each view creation
 * must register exactly once to keep the pair balanced.
 */
class MineFragment: BaseLazyFragment<MineFragmentBinding>() {

    /**
     * Assigned in initViewModel and nullable until then, so every use goes through ?. and is
     * silently skipped before that point.
     */
    private var mineViewModel: UserProfileViewModel? = null
    /**
     * Last vertical offset reported by the AppBarLayout; 0 means fully expanded, and
     * resetAppBarOffset only acts in that state.
     */
    private var appBarOffset: Int = 0
    private val sharedViewModel: MainViewModel by activityViewModels()
    /**
     * Built once when the fragment is constructed, so the user id passed to three of the pages is
     * read at that moment, with "" if none is set; indexes 0 to 4 here are the tab indexes used
     * everywhere below.
     */
    private val pages = arrayListOf<Fragment>(
        MyCharactersFragment(),
        MineArtworksFragment(),
        UserScenarioListFragment("detail", UserManager.getInstance().userId ?: ""),
        GroupChatListFragment("detail", UserManager.getInstance().userId ?: ""),
        WorldViewListFragment("detail", UserManager.getInstance().userId ?: "")
    )
    companion object{
        // Both keys are stored with the current user id appended (and the entry type for
        // interaction tiles), so each account gets its own "already shown" flag.
        const val PREFERENCE_SHOWN_KEY = "MINE_PREFERENCE_HAS_SHOW"
        const val INTERACTION_SHOWN_KEY = "MINE_INTERACTION_HAS_SHOW"
    }

    private val shareChannelAdapter: ItemAdapter = ItemAdapter()

    /**
     * Needs mineViewModel to be set already, otherwise the share-channel load is skipped; its
     * result reaches the adapter through the shareChannels observer.
     */
    fun setupRecyclerView() {
        binding.shareChannelList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.shareChannelList.adapter = shareChannelAdapter
        mineViewModel?.loadShareChannels()
    }

    private fun setupViewPager() {
        // With five pages, a limit of 5 keeps all of them alive, so a child's state survives
        // switching tabs and refreshChildFragment can reach any of them.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = MineTabAdapter(this, pages)
        binding.viewPager.isNestedScrollingEnabled = true
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshPage()
        }
        // Keeps the tab strip in step with swipes; selecting a tab that is already selected only
        // fires onTabReselected, so this and the tab listener's setCurrentItem do not call each
        // other in a loop.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tab = binding.tabLayout.getTabAt(position)
                tab?.select()
                resetAppBarOffset()
            }
        })
    }

    /**
     * Pull-to-refresh: passes isRefresh = false because refreshCurrentChild already refreshed the
     * visible page; the spinner is cleared at once rather than when the loads finish.
     */
    private fun refreshPage() {
        mineViewModel?.loadProfile()
        refreshCurrentChild()
        refreshAllData(isRefresh = false)
        loadUserData()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Pages that do not implement Refreshable are left as they are.
     */
    fun refreshCurrentChild() {
        val current = getFragmentAt(binding.viewPager.currentItem)
        (current as? Refreshable)?.refreshData()
    }

    /**
     * The cast is nullable but not safe, so it relies on every tab carrying the TextView built by
     * createTabView.
     */
    private fun setTabTitle(index: Int, prefix: String) {
        val tab = binding.tabLayout.getTabAt(index)
        (tab?.customView as TextView?)?.text = prefix
    }

    /**
     * Wraps a non-empty count for a tab title, e.g. "12" becomes " (12)"; null or "" gives "" so
     * the title shows no brackets.
     */
    private fun formatCount(countStr: String?): String {
        return if (countStr.isNullOrEmpty()) "" else " ($countStr)"
    }

    /**
     * Mixes viewLifecycleOwner and the fragment itself as owners; the observers bound to the
     * fragment keep running between onDestroyView and a new view.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // share channels
        mineViewModel?.shareChannels?.observe(viewLifecycleOwner) {
            updateShareChannels(it)
        }

        // When the view model reports a profile update, the fresh user values are copied into the
        // stored login info.
        mineViewModel?.profileUpdated?.observe(this) {
            syncLoginInfo(it)
        }
        sharedViewModel.loadFinished.observe(this) {
            reloadData()
        }

        // A null result hides the coins block; only onMoneyChangeEvent makes it visible again.
        mineViewModel?.coinLeftLiveData?.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.coinsText.text = it.coinNum.toString()
            } else {
                binding.coinsLayout.visibility = View.GONE
            }
        }
        mineViewModel?.user?.observe(viewLifecycleOwner) {
            // Only a non-empty URL replaces the random default avatar set in initClickListeners.
            it.avatar?.let { url ->
                if (url.isNotEmpty()) {
                    Glide.with(this).load(url).placeholder(EditUserProfileActivity.randomDefaultAvatarRes()).into(binding.avatar)
                }
            }
            if (it.avatarFrameUrl.isNullOrEmpty()) {
                binding.vipStrokeIcon.visibility = View.GONE
            } else {
                binding.vipStrokeIcon.visibility = View.VISIBLE
                Glide.with(this).load(it.avatarFrameUrl).into(binding.vipStrokeIcon)
            }
            // Without title info the whole badge is hidden; otherwise the text margin shrinks from
            // 7dp to 2dp when an icon sits in front of it.
            if (it.titleInfo == null) {
                binding.nickNameLayout.visibility = View.GONE
            } else {
                val layoutParams = binding.nickNameText.layoutParams as ViewGroup.MarginLayoutParams
                binding.nickNameLayout.visibility = View.VISIBLE
                if (TextUtils.isEmpty(it.titleInfo?.titleIcon)) {
                    binding.nickNameIcon.visibility = View.GONE
                    layoutParams.marginStart = UiUtils.dpToPx(mContext, 7f)
                } else {
                    binding.nickNameIcon.visibility = View.VISIBLE
                    layoutParams.marginStart = UiUtils.dpToPx(mContext, 2f)
                    Glide.with(this).load(it.titleInfo?.titleIcon).into(binding.nickNameIcon)
                }
                binding.nickNameText.layoutParams = layoutParams
                binding.nickNameText.text = it.titleInfo?.titleName
                // Assumes the badge background is a GradientDrawable; its color is changed only
                // when the server sends one, so an empty value keeps the previous color.
                val bgDrawable = binding.nickNameLayout.background as GradientDrawable
                val bgColor = it.titleInfo?.titleBgColor
                if (!bgColor.isNullOrEmpty()) {
                    bgDrawable.setColor(Color.parseColor(bgColor))
                }
                binding.nickNameLayout.background = bgDrawable
            }
            // Posted because renderInteractionStats sizes its tiles from binding.root.width, which
            // is still 0 before the first layout pass.
            binding.root.post { updateInteractionStats(it) }
            binding.nameText.text = it.userName.stringOrDefault()
            if (!TextUtils.isEmpty(it.bioFrame)) {
                binding.bioText.visibility = View.VISIBLE
                binding.bioText.text = it.bioFrame
            } else {
                binding.bioText.visibility = View.GONE
            }
            binding.uidText.text = "UID:" + it.userId.stringOrDefault()

            // Tab indexes here follow the order of pages; each count is appended through
            // formatCount, so a missing count leaves the bare label.
            setTabTitle(0, ResourceUtils.getString(R.string.Characters) + formatCount(it.currentBotNum))
            setTabTitle(1, ResourceUtils.getString(R.string.Image) + formatCount(it.imageNum))
            setTabTitle(2, ResourceUtils.getString(R.string.scenario_title) + formatCount(it.currentScenarioNum))
            setTabTitle(3, ResourceUtils.getString(R.string.setting_my_group_chat) + formatCount(it.currentGroupChatNum))
            setTabTitle(4, ResourceUtils.getString(R.string.setting_my_world_view) + formatCount(it.currentWorldViewNum))

            // The artworks page is found among the child fragments and is skipped while it is not
            // yet attached.
            childFragmentManager.fragments.filterIsInstance<MineArtworksFragment>().firstOrNull()?.setTabCounts(
                it.publishedFeedNum.stringOrDefault(),
                it.imageChatNum.stringOrDefault(),
                it.currentGeneratedArtNum.stringOrDefault(),
                it.uploadedModelNum.stringOrDefault()
            )
            // Profile data decides whether the preference bubble may show, so the check runs again
            // after every user update.
            checkPreferenceBubble()
        }

        sharedViewModel.walletDot.observe(this) { showRedPoint ->
            setRedPointVisible(showRedPoint)
        }
        sharedViewModel.userVipInfo.observe(this) {
            updateVipBadge(it)
        }
    }

    /**
     * Pull-to-refresh only works with the app bar fully expanded, so a downward drag inside a
     * collapsed header scrolls instead of refreshing.
     */
    fun setupAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            appBarOffset = verticalOffset
            binding.swipeRefreshLayout.isEnabled = (verticalOffset == 0)
        }
    }

    /**
     * Labels carry a trailing space and no count; the counts replace them once the user LiveData
     * emits.
     */
    private fun initTabs() {
        val tabs =
            listOf<String>(
                ResourceUtils.getString(R.string.Characters)+" ",
                ResourceUtils.getString(R.string.artworks)+" ",
                ResourceUtils.getString(R.string.scenario_title)+" ",
                ResourceUtils.getString(R.string.setting_my_group_chat)+" ",
                ResourceUtils.getString(R.string.setting_my_world_view)+" "
            )
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabs, 0)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabs, 1)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabs, 2)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabs, 3)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabs, 4)))

        // Selected and reselected tabs turn black; unselected tabs go back to the color set in
        // createTabView.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.let {
                    it.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position, true)
                (tab.customView as? TextView)?.let {
                    it.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.let {
                    it.setTextColor(Color.parseColor("#66000000"))
                }
            }
        })
    }

    /**
     * The first tab gets 20dp of left padding and the last 20dp of right padding, with 12dp
     * elsewhere, so the strip has wider outer margins.
     */
    private fun createTabView(tabs: List<String>, index: Int): TextView {
        return BaseTextView(mContext).apply {
            text = tabs[index]
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(14f))
            paint.isFakeBoldText = true
            setTextColor(Color.parseColor("#66000000"))
            setPadding(
                if (index == 0) UiUtils.dpToPx(mContext, 20f) else UiUtils.dpToPx(mContext, 12f),
                0,
                if (index == tabs.size - 1) UiUtils.dpToPx(mContext, 20f) else UiUtils.dpToPx(mContext, 12f),
                0
            )
        }
    }

    /**
     * Also attaches the membership card fragment into flVipCard; updateVipBadge later shows or
     * hides its container.
     */
    private fun initClickListeners() {
        ChatSendHelper.addFragment(this, VipCardFragment(), R.id.flVipCard)
        binding.goldContainer.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            val hasDot = binding.redPointView.visibility == View.VISIBLE
            // Passes 1 when the wallet red dot is showing and 0 otherwise, telling the wallet page
            // whether there is something new.
            MkPageNavigator.openWalletList(mContext, if (hasDot) 1 else 0, "profile")
        }
        binding.nickNameLayout.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The title badge only navigates when the view model holds a non-empty titleLink.
            if (!TextUtils.isEmpty(mineViewModel?.titleLink)) {
                RouteBuilderFactory.create(mineViewModel?.titleLink, mContext).navigate()
            }
        }
        // Opens the same preference web page as openPreferenceWebPage, with the host from
        // WebUtils.getChannelFor.
        binding.preferenceIcon.setSafeClickListener {
            PageRouter.navigateTo(mContext, PageRouter.buildPageJson("WKWebController", mapOf(
                "url" to (WebUtils.getChannelFor(mContext) + "/miraimind/miraimind-mk/preference.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff" +
                        "&_ui_clbk=1&_intercept_pause=1")
            )))
        }
        binding.settingIcon.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            PageRouter.navigateTo(mContext, PageRouter.buildPageJson("WKWebController", mapOf(
                "url" to (WebUtils.getChannelFor(mContext) + "/miraimind/miraimind-mk/appSetting.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff" +
                        "&_ui_clbk=1&_intercept_pause=1")
            )))
        }
        // hostActivity can be null once the fragment is detached, in which case these clicks do
        // nothing.
        binding.changeAvatar.setSafeClickListener {
            hostActivity?.let { MineNavigator.openAvatarPicker(it) }
        }
        binding.enterMineIcon.setSafeClickListener {
            hostActivity?.let {
                val userId = UserManager.getInstance().userId.orEmpty()
                CreatorActivity.start(it, userId, "mine")
            }
        }
        // The name text opens the same creator page as enterMineIcon, for the current user with
        // source "mine".
        binding.nameText.setSafeClickListener {
            hostActivity?.let {
                val userId = UserManager.getInstance().userId.orEmpty()
                CreatorActivity.start(it, userId, "mine")
            }
        }

        // A random default avatar shows until the profile supplies a non-empty avatar URL.
        binding.avatar.setImageResource(EditUserProfileActivity.randomDefaultAvatarRes())
        // Called here, after initViewModel, so loadShareChannels has a view model to run on.
        setupRecyclerView()
    }

    override fun initViewModel() {
        super.initViewModel()
        mineViewModel = getFragmentViewModel(UserProfileViewModel::class.java)
    }

    /**
     * Ignores its argument and reads the current user LiveData; null fields fall back through
     * stringOrDefault and safeInt before the login info is saved.
     */
    private fun syncLoginInfo(it: Boolean?) {
        val userInfo = mineViewModel?.user?.value
        val loginInfo = UserManager.getInstance().loginInfo
        loginInfo?.avatar = userInfo?.avatar.stringOrDefault()
        loginInfo?.nickname = userInfo?.userName.stringOrDefault()
        loginInfo?.userType = userInfo?.userType.safeInt()
        UserManager.getInstance().updateUserInfo(loginInfo)
    }

    /**
     * Only presence matters: a null membership info hides the card container and any non-null
     * value shows it.
     */
    fun updateVipBadge(it: UserVipInfoBean?) {
        var data = it
        if (data == null) {
            binding.vipCardContainer.visibility = View.GONE
        } else {
            binding.vipCardContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Coin balance is only requested for a logged-in user; the answer arrives through
     * coinLeftLiveData.
     */
    fun loadUserData() {
        if (UserManager.getInstance().isUserLogin) {
            mineViewModel?.getCoinLeftCount()
        }
    }

    /**
     * Membership, discount and red-dot data are fetched through the shared activity view model;
     * with the default true the characters page is also refreshed.
     */
    fun refreshAllData(isRefresh: Boolean = true) {
        if (UserManager.getInstance().isUserLogin) {
            sharedViewModel.fetchUserVipInfo()
            sharedViewModel.fetchVipDiscountInfo()
            sharedViewModel.fetchRedPoint()
            if (isRefresh) {
                refreshChildFragment(1)
            }
        }
    }

    /**
     * Translates an event type into a page index: types 1 to 3 and 5 map to a page, any other
     * positive type falls back to page 0, and zero or negative types do nothing.
     */
    fun refreshChildFragment(type: Int) {
        if (type <= 0) return
        val pageIndex = when (type) {
            1 -> 0  // MyCharactersFragment
            2 -> 3  // GroupChatListFragment
            3 -> 4  // WorldViewListFragment
            5 -> 2  // UserScenarioListFragment
            else -> 0
        }
        val fragment = getFragmentAt(pageIndex)
        if (fragment is Refreshable) {
            fragment.refreshData()
        }
    }
    /**
     * Pairs with the register call in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // ⭐ 反注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * Skips the profile reload while one is already running; a null view model also skips it.
     */
    override fun onResume() {
        super.onResume()
        if (mineViewModel != null && mineViewModel?.profileLoading == false) {
            mineViewModel?.loadProfile()
            refreshCurrentChild()
        }
        sharedViewModel.reportPageExposure("HomeMainPageMine")
        checkPreferenceBubble()

    }

    /**
     * Clears existing tiles first so repeated calls replace rather than append; an empty or null
     * list leaves the row empty.
     */
    fun renderInteractionStats(list: List<InteractionStats>?) {
        if (context == null) return
        binding.entrances.removeAllViews()
        if (list.isNullOrEmpty()) {
            return
        }
        val inflater = LayoutInflater.from(mContext)
        for (i in list.indices) {

            // Fits four tiles per row: the root width minus 20dp on each side and three 10dp gaps,
            // divided by 4. For example, with a 1080 px root and 60 px and 30 px for the margins,
            // contentWidth = 1080 - 120 - 90 = 870, itemWidth = 217 and itemHeight = 217 * 91 / 76
            // = 259 with integer division.
            val contentWidth = binding.root.width -
                    UiUtils.dpToPx(mContext, 20f) * 2 -
                    UiUtils.dpToPx(mContext, 10f) * 3
            val itemWidth = contentWidth / 4
            val itemHeight = itemWidth * 91 / 76
            val itemView = inflater.inflate(R.layout.view_mine_action_entrance, binding.entrances, false) as FrameLayout

            val rootView = itemView.findViewById<FixAspectRatioLinearLayout>(R.id.ll_root)!!.apply {
                val lp = layoutParams
                lp.width = itemWidth
                lp.height = itemHeight
                layoutParams = lp
            }

            val iconView = itemView.findViewById<ImageView>(R.id.icon)!!
            Glide.with(mContext).load(list[i].icon).into(iconView)
            val countView = itemView.findViewById<TextView>(R.id.count)!!
            // A missing count shows as "0".
            if (TextUtils.isEmpty(list[i].count)) {
                countView.text = "0"
            } else {
                countView.text = list[i].count
            }
            val titleView = itemView.findViewById<TextView>(R.id.title)!!
            titleView.text = list[i].name

            // The "new" tag appears only when the entry asks for a feature guide (featureGuide ==
            // 1) and no flag is stored for this user and entry type.
            val shown = KvDelegate.getInstance()
                .getBoolean(INTERACTION_SHOWN_KEY +UserManager.getInstance().userId+ list[i].type, false)
            val tvNew = itemView.findViewById<View>(R.id.tvNew)!!
            tvNew.visibility = if (!shown && list[i].featureGuide == 1) View.VISIBLE else View.GONE
            rootView.setOnClickListener(ShareItemClickListener(list, i, itemView, this))
            binding.entrances.addView(itemView)
        }
    }

    /**
     * Contract for pages that can reload themselves; isDataLoaded lets resetAppBarOffset leave the
     * header alone once a page has content.
     */
    interface Refreshable {
        fun refreshData()
        fun isDataLoaded(): Boolean
    }

    /**
     * Returns null for any index outside the pages list instead of throwing.
     */
    private fun getFragmentAt(index: Int): Fragment? {
        return if (pages.isNotEmpty() && index in 0 until pages.size) {
            pages[index]
        } else null
    }

    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?) = MineFragmentBinding.inflate(inflater)
    /**
     * Order matters: the bus registers first so events during setup reach the observers, then the
     * tabs exist before any title is set, and initClickListeners builds the share-channel list.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        activity?.let { act ->
            val coordinatorLayout = binding.coordinatorLayout

            // 使用 Application Context 获取状态栏高度
            val resources = act.applicationContext.resources
            // Pushes the coordinator layout below the status bar using the system dimension,
            // falling back to 44 pixels when the resource is missing.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 44

            val layoutParams = coordinatorLayout.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = statusBarHeight
            }
        }
        setupAppBarListener()
        initTabs()
        initClickListeners()
        loadUserData()
        // false keeps the first load from also refreshing the characters page, which loads on its
        // own.
        refreshAllData(false)
    }

    private fun updateInteractionStats(user: UserBean?) {
        renderInteractionStats(user?.interactionStats)
    }

    /**
     * Priority 1 handlers receive the event before default-priority subscribers on the same
     * posting thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(ev: CreateProfileSuccessEvent) {
        mineViewModel?.loadProfile()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(ev: CreateBotSuccessEvent) {
        mineViewModel?.loadProfile()
        refreshChildFragment(1)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(ev: UpdateUserInfoEvent) {
        // Unlike the other handlers, this one calls loadProfile with true.
        mineViewModel?.loadProfile(true)
    }

    /**
     * Reloads the profile and the page matching the event type, mapped through
     * refreshChildFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUpdateEvent(ev: CreateUpdateEvent) {
        mineViewModel?.loadProfile()
        refreshChildFragment(ev.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGenerateImageChange(ev: GenerateImageChange) {
        refreshChildFragment(3)
    }

    /**
     * Dispatches on the event name; unknown names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileCardEvent(ev: AllEvent) {
        if (ev.name == "NativeFollowAction") {
            mineViewModel?.loadProfile()
        } else if (ev.name == "botDidUnbind") {
            val jsonStr = ev.msg
            if (jsonStr != null) {
                // The message is parsed as a JSON object; a bot_id that is not a string becomes ""
                // before the draft is removed.
                val data = Gson().fromJson(jsonStr, Map::class.java)
                val botId = data["bot_id"]
                refreshChildFragment(1)
                mineViewModel?.loadProfile()
                DraftManager.removeDraft(botId as? String ?: "")
            }
        } else if (ev.name == "ProfileCardDeleteAction") {
            mineViewModel?.loadProfile()
        } else if (ev.name == "PAY_COMPLETE") {
            refreshAllData()
        } else if (ev.name == "GENERATION_WINDOW_SWITCH_CLOSE") {
            FloatWindowController.instance.dismiss()
        }
    }

    /**
     * Shows the coins block again, undoing the hide applied when the balance query returned null.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMoneyChangeEvent(ev: MoneyChangeEvent) {
        binding.coinsLayout.visibility = View.VISIBLE
        binding.coinsText.text = ev.coinNum.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(ev: ShoppingTaskChangeEvent) {
        refreshAllData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshVipDiscount(ev: RefreshVipDiscountEvent) {
        sharedViewModel.fetchVipDiscountInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserBotListChangeEvent(ev: UserBotListEvent) {
        mineViewModel?.loadProfile()
    }

    /**
     * The pager is attached only on the first lazy load, so the pages are not created until the
     * tab becomes visible.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        setupViewPager()
        mineViewModel?.let {
            it.loadProfile()
        }
    }

    /**
     * Main's first loads have finished (as after a login): the profile and wallet load again. Not the membership and
     * wallet dot: their loads report loadFinished themselves, so reloading them here would run without end.
     */
    private fun reloadData() {
        mineViewModel?.loadProfile()
        loadUserData()
    }

    /**
     * Also read by the wallet click handler to choose the value it passes to the wallet page.
     */
    fun setRedPointVisible(it: Boolean) {
        binding.redPointView.visibility = if (it) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the whole list rather than merging, so channels that have disappeared are removed.
     */
    fun updateShareChannels(list: List<ShareChannelBean>) {
        shareChannelAdapter.clearModels()
        shareChannelAdapter.addModels(list.map { channel -> ShareChannelCementModel(channel) })
    }

    /**
     * Gives the base fragment the enter and leave event names for this page, with an empty
     * parameter map.
     */
    override fun getLogConfig(): ShowLogData {
        return ShowLogData("profile_page_enter", "profile_page_leave", false, HashMap())
    }

    fun resetAppBarOffset() {
        // 只有 AppBar 在顶部时才需要重置
        if (appBarOffset != 0) {
            return
        }

        // A Refreshable page that already has data keeps the current header position.
        val current = getFragmentAt(binding.viewPager.currentItem)
        if (current is Refreshable && current.isDataLoaded()) {
            return
        }

        // 正常重置 AppBar 偏移
        try {
            val appBarLayout = binding.appBarLayout
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            // setTopAndBottomOffset(-1) nudges the app bar one pixel up, and requestLayout applies
            // the new offset.
            val behavior = params.behavior as AppBarLayout.Behavior?
            behavior?.setTopAndBottomOffset(-1)
            appBarLayout.requestLayout()
        } catch (e: Exception) {
            // 异常忽略
        }
    }

    /**
     * Runs from the user observer and from onResume. isResumed blocks it while the fragment is
     * hidden, and the per-user flag limits it to one showing.
     */
    fun checkPreferenceBubble() {
        // safeMode counts as present when intOrDefault(-1) gives anything other than -1, so the
        // bubble waits until the profile has loaded that field.
        val hasSafeModeValue = mineViewModel?.user?.value?.safeMode.intOrDefault(-1) != -1

        val hasShown = KvDelegate.getInstance().getBoolean(
            PREFERENCE_SHOWN_KEY + UserManager.getInstance().userId, false
        )

        if (isResumed && hasSafeModeValue && !hasShown) {
            binding.preferenceIcon.post { showPreferenceBubble() }
        }
    }

    /**
     * The flag is saved right after the show request, so the bubble counts as shown even if it is
     * dismissed at once; tapping it opens the preference page.
     */
    private fun showPreferenceBubble() {
        BubbleManager.showBubble(
            binding.preferenceIcon.context,
            target = binding.preferenceIcon,
            config = BubbleConfig(
                id = "ivPreference",
                text = ResourceUtils.getString(R.string.select_your_preferred_character_gender_here_for_more_recommendations_of_this_type),
                arrowDirection = ArrowDirection.UP,
                arrowAlign = ArrowAlign.RIGHT,
                verticalSpacing = DensityUtils.dpToPx(4),
                duration = 5000L,
                cancelOnBubbleClick = true,
                onBubbleCLickListener = { openPreferenceWebPage() }
            )
        )
        KvDelegate.getInstance().saveValue(
            PREFERENCE_SHOWN_KEY + UserManager.getInstance().userId, true
        )
    }

    private fun openPreferenceWebPage() {
        PageRouter.navigateTo(mContext, PageRouter.buildPageJson("WKWebController", mapOf(
            "url" to (WebUtils.getChannelFor(mContext) + "/miraimind/miraimind-mk/preference.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=ffffff&_bg_color=ffffff" +
                    "&_ui_clbk=1&_intercept_pause=1")
        )))
    }
}
