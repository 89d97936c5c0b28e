/*
 * Shows a bot's profile page. It reads the bot id and options from the intent, puts four tab
 * fragments into a ViewPager2 kept in step with a TabLayout, then asks BotInfoViewModel for the
 * bot's info. Each LiveData result goes through bindBotInfo, which fills the header, tools row,
 * content-level badge, tab counts and favorite icon. Most EventBus subscribers refresh the page by
 * calling getBotInfo again, so the new data comes back through the same bindBotInfo path. Favorite
 * changes go through FavoriteViewModel and are broadcast with this instance's sessionId, so this
 * page can skip its own broadcasts.
 */
package com.talvetra.miraimind.profile

import android.annotation.SuppressLint
import app.common2.stringOrEmpty
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.dd.base.weight.BaseTextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreateCharactersActivity
import com.talvetra.miraimind.account.fragment.mine.MineTabAdapter
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.RefreshRelationLevelSwitchChangeEvent
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import com.talvetra.miraimind.multiimage.event.DeleteMultiSuccessEvent
import com.talvetra.miraimind.multiimage.event.PublishMultiSuccessEvent
import com.talvetra.miraimind.profile.fragment.BotInfoAlbumFragment
import com.talvetra.miraimind.profile.fragment.BotInfoGroupChatListFragment
import com.talvetra.miraimind.profile.fragment.BotInfoInformationFragment
import com.talvetra.miraimind.profile.fragment.BotInfoScenarioListFragment
import com.talvetra.miraimind.share.ShareEntryDialog
import com.talvetra.miraimind.share.bean.ChatShareData
import com.talvetra.miraimind.share.config.ShareType
import com.talvetra.miraimind.user.bean.BotInfoBean
import com.talvetra.miraimind.user.bean.CreatorTool
import app.favorite.FavoriteViewModel
import app.favorite.UpdateFavoriteEvent
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.binding2.BotInfoBinding
import app.common2.appDpToPx
import app.common2.getUserIdOrEmpty
import app.common2.intOrDefault
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.common2.stringOrDefault
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.util7.ResourceUtils
import profile.item.BotInfoToolItemModel
import util3.ColorUtils2
import app.ui.res.StatusBarUtils
import toast.BaseToast
import prefs.KeyValueStore
import ui.view2.isRegisteredOverThreeDays
import draft.DraftManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All page state lives in the cached BotInfoBean held by botInfoViewModel's LiveData; several
 * handlers change that bean in place instead of rebinding.
 */
class BotInfoActivity : BaseActivity<BotInfoBinding>() {
    // 获取 ViewModel 实例
    private var botInfoViewModel: BotInfoViewModel? = null
    /**
     * The listener is kept so onDestroy can remove the same instance it added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * bindBotInfo runs on every refresh, so this flag keeps the page-show log to the first
     * successful bind only.
     */
    private var hasSendPV = false
    val favoriteViewModel: FavoriteViewModel by viewModels()

    /**
     * Bot id from the "chat_with" extra; every getBotInfo call and most event matches compare
     * against it.
     */
    var chatWith: String = ""
        private set
    /**
     * Defaults to "0" when the extra is missing and is only passed on to the share data.
     */
    private var sceneId: String = "0"
    private var selectTabName: String = "" // 选中的 Tab 名称

    /**
     * Filled in readIntentExtras in a fixed order: 0 information, 1 scenario, 2 album, 3 group
     * chat. Tab positions, setTabTitle indices and the getOrNull(2) album lookup all rely on this
     * order.
     */
    private val fragmentList = arrayListOf<Fragment>()
    /**
     * Backs the horizontal tools row; tryShowUnlockBubble reads its models to count the tools.
     */
    private val mAdapter = ItemAdapter()

    private var ownerId: String = ""
    /**
     * Sent as the "source" field of the page-show log.
     */
    private var source: String = ""
    /**
     * When set without a tab name, readIntentExtras opens the information tab.
     */
    private var scrollToRoleId: String = ""


    /**
     * Order matters: readIntentExtras fills fragmentList before setupViewPager gives it to the
     * adapter, and setupTabs creates the tabs that the initial page selection in setupViewPager
     * selects.
     */
    override fun init() {
        readIntentExtras()
        setupRecyclerView()
        bindClickListeners()
        setupTabs()
        setupViewPager()
        addLayoutListener()
        observeData()
        // Shows the progress dialog; bindBotInfo dismisses it when the result arrives, even if the
        // result is null.
        loadBotInfo()
        // 注册事件总线
        EventBus.getDefault().register(this)
    }

    override fun createBinding(inflater: LayoutInflater): BotInfoBinding {
        return BotInfoBinding.inflate(inflater)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Every use of botInfoViewModel is null-safe, so a call made before this assignment does
        // nothing.
        botInfoViewModel = getActivityViewModel(BotInfoViewModel::class.java)
    }

    /**
     * Puts the bar below the status bar, and the header below the status bar, a 44dp bar and a
     * 10dp gap. Example: a 24px status bar at density 1 gives a header top margin of 24 + 44 + 10
     * = 78px.
     */
    fun setupRecyclerView() {
        (binding.flayoutBar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.flayoutBar.layoutParams = it
        }
        (binding.headerView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(this) + UiUtils.dpToPx(this, 44f) + UiUtils.dpToPx(this, 10f)
            binding.headerView.layoutParams = it
        }
        binding.toolsRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // No item animations run when setModels replaces the tool items on each refresh.
        binding.toolsRv.itemAnimator = null
        binding.toolsRv.adapter = mAdapter
    }

    private fun bindClickListeners() {
        binding.flChatBtn.setSafeClickListener { onChatClick(it) }
        // Passes its own interval of 600 to setSafeClickListener; the other buttons use the
        // default.
        binding.ivFavorites.setSafeClickListener(600) { onFavoriteClick(it) }
        binding.btnBack.setSafeClickListener { onBackClick(it) }
        binding.ivShare.setSafeClickListener { onShareClick(it) }
        binding.ivEdit.setSafeClickListener { onEditClick(it) }
        binding.ivMore.setSafeClickListener { onMoreClick(it) }
    }

    private fun setupTabs() {
        // Each title ends with a space. setTabTitle later rewrites positions 1 to 3 with counts
        // and no trailing space; position 0 keeps this text.
        val tabTitles = listOf(
            "${ResourceUtils.getString(R.string.information)} ",
            "${ResourceUtils.getString(R.string.scenario_title)} ",
            "${ResourceUtils.getString(R.string.album)} ",
            "${ResourceUtils.getString(R.string.setting_my_group_chat)} "
        )

        // 添加自定义 Tab
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabTitles, 0)))
        // Every tab's custom view is a TextView from createTabView; the listeners below cast
        // customView back to TextView to recolor it.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabTitles, 1)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabTitles, 2)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(createTabView(tabTitles, 3)))

        // 设置 TabLayout 的选择监听器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting keeps the selected color, black.
            override fun onTabReselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.setTextColor(ContextCompat.getColor(this@BotInfoActivity, R.color.black))
            }

            // Moves the pager with animation. When the pager then reports the page, onPageSelected
            // calls select() on the tab that is already selected, which TabLayout reports as a
            // reselect, so the two callbacks do not loop.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position, true)
                (tab.customView as? TextView)?.setTextColor(ContextCompat.getColor(this@BotInfoActivity, R.color.black))

            }

            // Matches the starting color set in createTabView, so unselected tabs look the same
            // before and after a visit.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.setTextColor(Color.parseColor("#66000000"))
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeData() {
        // 观察角色信息数据
        botInfoViewModel?.botInfoLiveData?.observe(this) { bindBotInfo(it) }

        // favoriteResult carries the new state after updateFavorite; 1 shows the favorite icon.
        favoriteViewModel.favoriteResult.observe(this) { onFavoriteChanged(it) }

    }

    /**
     * Runs for every LiveData emission, both the first load and each refresh triggered by events.
     * A finished activity skips all view work.
     */
    private fun bindBotInfo(data: BotInfoBean?) {
        if (isFinishing || isDestroyed) return
        dismissProgressDialog()
        if (data == null) return
        // The album fragment sits at index 2 and gets the creator's user id and the original bot
        // id on every bind.
        if (fragmentList.getOrNull(2) is BotInfoAlbumFragment){
            val fragment = fragmentList.getOrNull(2)
            (fragment as BotInfoAlbumFragment).setOwnerInfo(data.creatorResp?.userInfoResp?.userId.stringOrDefault(""), data.botInfoResp?.originalBotId.stringOrDefault(""))
        }

        // The edit button is shown only when the creator's user id equals the current user's id.
        binding.ivEdit.isVisible = data.creatorResp?.userInfoResp?.userId == getUserIdOrEmpty()
        Glide.with(this).load(data.botInfoResp?.avatar).into(binding.bgAvatar)
        // 绑定信息头视图
        binding.headerView.bindData(data)
        binding.authorLl.isVisible = data.creatorTool != null
        binding.authorTv.text = data.creatorTool?.toolTitle
        mAdapter.setModels(buildToolItems(data.creatorTool))

        // The badge is hidden when contentLevel is absent or its level is 0.
        binding.contentLevel.isVisible = data.contentLevel !=null && (data.contentLevel?.level != 0)
        // Both gradient stops use the same color, so the fill is solid. The second argument to
        // ColorUtils2.parseColor is the fallback passed in for a missing backgroundColor.
        binding.contentLevelBg.shapeDrawableBuilder
            .setSolidGradientColors(
                ColorUtils2.parseColor(data.contentLevel?.backgroundColor, Color.parseColor("#1F7FD895")),
                ColorUtils2.parseColor(data.contentLevel?.backgroundColor, Color.parseColor("#1F7FD895")),
            )
            .setRadius(appDpToPx(12F).toFloat())
            .intoBackground()

        Glide.with(this).load(data.contentLevel?.backgroundImage).into(binding.contentLevelRight)
        Glide.with(this).load(data.contentLevel?.icon).into(binding.contentLevelIcon)
        binding.contentLevelTv.text = data.contentLevel?.levelName
        // The appeal text shows only when canRatingAppeal equals 1; null or any other value hides
        // it.
        binding.contentLevelAppealTv.isVisible = data.contentLevel?.canRatingAppeal  == 1

        // The listener is set again on each bind, so it routes to the goto value of the latest
        // data.
        binding.contentLevel.setSafeClickListener {
            PageRouter.navigateTo(this,data.contentLevel?.goto.stringOrEmpty())
        }
        // 设置Tab标题
        setTabTitle(1, ResourceUtils.getString(R.string.scenario_title) + formatCountSuffix(data.tabResp?.scenarioNum.stringOrEmpty()))
        // Counts come as strings. An albumNum of "12" gives the album title plus " (12)", and a
        // null or empty count leaves the plain title.
        setTabTitle(2, ResourceUtils.getString(R.string.album) + formatCountSuffix(data.tabResp?.albumNum.stringOrEmpty()))
        setTabTitle(3, ResourceUtils.getString(R.string.setting_my_group_chat) + formatCountSuffix(data.tabResp?.chatGroupNum.stringOrEmpty()))

        // 更新收藏状态
        binding.ivFavorites.setImageResource(
            if (data.favorite == 1) R.drawable.ic_botinfo_favorites else R.drawable.ic_botinfo_unfavorites
        )
        // Kept for BotInfoOtherMoreDialog in onMoreClick; it is empty until the first non-null
        // bind.
        ownerId = data.creatorResp?.userInfoResp?.userId ?: ""
        // Fires once per activity instance, using the source read from the intent.
        if (!hasSendPV) {
            hasSendPV = true
            SensorLogger.logPv(
                hashMapOf(
                    "bot_id" to data.botInfoResp?.originBotId().stringOrDefault(""),
                    "owner_id" to data.creatorResp?.userInfoResp?.userId.stringOrDefault(""),
                    "source" to source
                ),
                "newbot_page_show"
            )
        }
        // A string that cannot be parsed gives the fallback color. The fallback color is also
        // used when the value is absent.
        val color = data.botInfoResp?.backgroundColor.parseColorOrDefault("#ff74afdc")
        // The bar takes the bot's background color, or the fallback passed to parseColorOrDefault.
        binding.flayoutBar.setBackgroundColor(color)
        // Posted to the RecyclerView's queue so the bubble check runs after this binding pass. The
        // activity may finish in between, which is why the safe wrapper checks again.
        binding.toolsRv.post {
            tryShowUnlockBubbleSafely()
        }
    }
    /**
     * Guards the posted call, because the activity can finish between posting and running.
     */
    private fun tryShowUnlockBubbleSafely() {
        if (isFinishing || isDestroyed) return
        tryShowUnlockBubble()
    }

    /**
     * Updates the icon and writes the result into the cached bean in place. The next
     * onFavoriteClick then toggles from the new state, without a LiveData emission or a rebind.
     */
    private fun onFavoriteChanged(result: Int?) {
        // 更新收藏按钮的图片
        binding.ivFavorites.setImageResource(
            if (result == 1) R.drawable.ic_botinfo_favorites else R.drawable.ic_botinfo_unfavorites
        )
        botInfoViewModel?.botInfoLiveData?.value?.favorite = result
    }

    private fun setupViewPager() {
        // 初始化 ViewPager 的 offscreenPageLimit
        binding.viewPager.offscreenPageLimit = 4
        // 设置 ViewPager 的适配器
        binding.viewPager.adapter = MineTabAdapter(this, fragmentList)
        // 设置嵌套滚动
        binding.viewPager.isNestedScrollingEnabled = true

        // 注册页面切换回调，监听页面切换事件
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新 TabLayout 的选中状态
                binding.tabLayout.getTabAt(position)?.select()
            }
        })

        // 根据传入的 tab 参数设置初始显示的标签页
        when (selectTabName) {
            "album" -> {
                // The initial page is set without animation. Unknown or empty tab names leave the
                // pager on page 0.
                binding.viewPager.setCurrentItem(2, false)
                binding.tabLayout.getTabAt(2)?.select()
            }

            "groupChat" -> {
                binding.viewPager.setCurrentItem(3, false)
                binding.tabLayout.getTabAt(3)?.select()
            }

            "scenario" -> {
                binding.viewPager.setCurrentItem(1, false)
                binding.tabLayout.getTabAt(1)?.select()
            }

            "information" -> {
                binding.viewPager.setCurrentItem(0, false)
                binding.tabLayout.getTabAt(0)?.select()
            }
        }
    }


    /**
     * Holds the last positive header height recorded by updateMeasuredHeight.
     */
    private var measuredHeight = 0
    private var lastMeasuredHeight = 0



    /**
     * The custom view is the TextView made by createTabView. A missing tab leaves the title
     * unchanged.
     */
    private fun setTabTitle(position: Int, title: String) {
        val tab = binding.tabLayout.getTabAt(position)
        (tab?.customView as TextView?)?.text = title
    }

    /**
     * Reads every extra, then builds the fragments. Example: a scrollToRoleId with no tab name
     * sets the tab to "information", so the role list page is the one shown.
     */
    private fun readIntentExtras() {
        chatWith = intent.getStringExtra("chat_with") ?: ""
        sceneId = intent.getStringExtra("key_sceneId") ?: "0"
        selectTabName = intent.getStringExtra("key_select_tab_name") ?: ""
        source = intent.getStringExtra(KEY_BOT_INFO_SOURCE) ?: ""
        scrollToRoleId = intent.getStringExtra(KEY_SCROLL_TO_ROLE_ID).orEmpty()
        if(scrollToRoleId.isNotEmpty() && selectTabName.isEmpty() ){
            selectTabName = "information"
        }
        // An empty bot id shows a toast and finishes; the code after this block still runs.
        if (TextUtils.isEmpty(chatWith)) {
            BaseToast.show("data error")
            finish()
        }

        // This add order fixes each page's index; see fragmentList.
        fragmentList.add(BotInfoInformationFragment(chatWith, scrollToRoleId))

        fragmentList.add(BotInfoScenarioListFragment(chatWith))

        fragmentList.add(BotInfoAlbumFragment(chatWith))
        fragmentList.add(BotInfoGroupChatListFragment(chatWith))

    }

    /**
     * Example: "5" gives " (5)", and null or "" gives "", so the tab shows no brackets.
     */
    private fun formatCountSuffix(count: String?): String =
        if (!TextUtils.isEmpty(count)) " ($count)" else ""


    /**
     * Events this instance posted carry its own sessionId and are skipped, since onFavoriteChanged
     * already updated this page. Events from another page for the same bot trigger a refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun favoriteEvent(event: UpdateFavoriteEvent) {
        if (isFinishing || isDestroyed) return
        // 忽略本页面自己发出的收藏事件
        if (event.from != sessionId && event.botId == chatWith) {
            botInfoViewModel?.getBotInfo(chatWith)
        }
    }

    /**
     * Plays a slide-out exit with no enter animation, paired with the slide-in in start.
     */
    override fun finish() {
        super.finish()
        // 设置 Activity 切换动画
        overridePendingTransition(0, com.talvetra.momo.android.R.anim.anim_slide_out_to_bottom)
    }

    // 收起 AppBar
    fun collapseAppBar() {
        // Collapses the app bar with animation.
        binding.appbar.setExpanded(false, true)
    }

    /**
     * Returns the original bot id from the last loaded bean, or chatWith when none is loaded or it
     * is empty. Event handlers match event ids against both values.
     */
    fun resolveOriginalBotId(): String {
        val data = botInfoViewModel?.botInfoLiveData?.value
        val originalBotId = data?.botInfoResp?.originalBotId.stringOrEmpty()
        return originalBotId.ifEmpty { chatWith }
    }

    private fun loadBotInfo() {
        showProgressDialog()
        botInfoViewModel?.getBotInfo(chatWith)
    }

    /**
     * Watches every layout pass of the header; onDestroy removes this listener.
     */
    private fun addLayoutListener() {
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { this.updateMeasuredHeight() }
        binding.headerView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Ignores zero heights from passes before measurement, and unchanged heights.
     */
    private fun updateMeasuredHeight() {
        if (binding.headerView.measuredHeight <= 0) return
        if (lastMeasuredHeight == binding.headerView.measuredHeight) return
        measuredHeight = binding.headerView.measuredHeight // 保存高度到成员变量
        lastMeasuredHeight = binding.headerView.measuredHeight
    }

    /**
     * Opens the chat with this bot and then closes the profile, so back from the chat does not
     * return here.
     */
    private fun onChatClick(view: View) {
        SingleChatActivity.startSingleChatWithoutShare(
            binding.headerView.context,
            chatWith,
            source = ChatSourcePage.BOT_DETAIL.page
        )
        finish()
    }

    /**
     * Does nothing until data is loaded. The creator gets BotInfoOtherMoreDialog, with the comment
     * switch encoded as true → "2", false → "1", null → "0"; everyone else gets BotInfoMoreDialog
     * with the whole bean.
     */
    private fun onMoreClick(view: View) {
        val data = botInfoViewModel?.botInfoLiveData?.value ?: return
        if (data.creatorResp?.userInfoResp?.userId == getUserIdOrEmpty()) {
            val commentAreaSwitch =
                data.commentInfo?.commentAreaSwitch?.let { if (it) "2" else "1" } ?: "0"
            BotInfoOtherMoreDialog.show(
                supportFragmentManager,
                chatWith, data.botInfoResp?.originalBotId.stringOrEmpty(), commentAreaSwitch, ownerId,
                data.botInfoResp?.avatar.stringOrDefault(""),
                botName = data.botInfoResp?.botName.stringOrDefault(""),
                relationLevelSwitch = data.relationLevelSwitch
            )
        } else {
            val dialog = BotInfoMoreDialog(data)
            dialog.showDialogSafely(supportFragmentManager)
        }

    }

    /**
     * Requests 2 when the cached favorite is 1, otherwise 1, including before data loads. The
     * event carries sessionId so this page's own favoriteEvent skips it.
     */
    private fun onFavoriteClick(view: View) {
        val botInfo = botInfoViewModel?.botInfoLiveData?.value
        favoriteViewModel.updateFavorite(
            chatWith,
            if (botInfo?.favorite?.toInt() == 1) 2 else 1
        )
        EventBus.getDefault().post(UpdateFavoriteEvent(sessionId, chatWith))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Builds the share payload from the cached bean. The last flag is true when the bot has a
     * hello text or the information list LiveData is not empty. The text field is the share
     * content joined with the share URL.
     */
    private fun onShareClick(view: View) {
        val data = botInfoViewModel?.botInfoLiveData?.value
        val chatShareData = ChatShareData(
            data?.botInfoResp?.botName ?: "",
            0,
            sceneId,
            "",
            data?.botInfoResp?.helloText.orEmpty(),
            "",
            null,
            data?.botInfoResp?.backgroundVideoUrl,
            chatWith,
            botInfoViewModel?.botInfoLiveData?.value?.shareConfigBo?.url,
            data?.shareConfigBo?.content,
            data?.shareConfigBo?.content +
                    botInfoViewModel?.botInfoLiveData?.value?.shareConfigBo?.url,
            "bot_infopage",
            chatWith,
            null,
            !data?.botInfoResp?.helloText.isNullOrEmpty() || !botInfoViewModel?.informationListLiveData?.value.isNullOrEmpty()
        )
        // Set after construction because these two fields are not constructor parameters.
        chatShareData.botBgImage = data?.botInfoResp?.backgroundPicUrl
        chatShareData.creatorName = data?.creatorResp?.userInfoResp?.userName

        // The share targets are listed in the order they are offered.
        val shareDialog = ShareEntryDialog(
            this, chatShareData,
            listOf(
                ShareType.X,
                ShareType.LINE,
                ShareType.PHOTO,
                ShareType.LINK,
                ShareType.MORE
            )
        )
        shareDialog.showDialogSafely(supportFragmentManager)
    }

    /**
     * When editGoto is set and DraftManager holds no themes for the bot id, the editGoto route is
     * used. Otherwise, including when a draft exists, it opens CreateCharactersActivity in edit
     * mode.
     */
    private fun onEditClick(view: View) {
        val data = botInfoViewModel?.botInfoLiveData?.value
        if (data != null) {
            if (data.editGoto?.isNotEmpty() == true && DraftManager.getThemes(data.botInfoResp?.botId.stringOrEmpty()) == null) {
                PageRouter.navigateTo(this, data.editGoto.stringOrEmpty())
                return
            }
            CreateCharactersActivity.startEdit(this, data.botInfoResp?.botId ?: "")
        }
    }

    /**
     * The first tab gets 20dp on the left and the last gets 20dp on the right; every other side
     * gets 12dp. Example with four titles: position 3 gets 12dp left and 20dp right.
     */
    fun createTabView(titles: List<String>, position: Int): TextView {
        return BaseTextView(this).apply {
            text = titles[position]
            gravity = Gravity.CENTER
            textSize = 14f
            paint.isFakeBoldText = true
            setTextColor(Color.parseColor("#66000000"))
            setPadding(
                if (position == 0) UiUtils.dpToPx(context, 20f) else UiUtils.dpToPx(
                    context,
                    12f
                ), 0, if (position == titles.size - 1) UiUtils.dpToPx(
                    context,
                    20f
                ) else UiUtils.dpToPx(context, 12f), 0
            )
        }
    }

    /**
     * Refetches when the created bot's id equals the loaded original id, or chatWith if that id is
     * empty or not loaded yet.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CreateBotSuccessEvent) {
        if (isFinishing ||isDestroyed) return
        val currentOriginalBotId = botInfoViewModel?.botInfoLiveData?.value?.botInfoResp?.originBotId().stringOrEmpty()
        if (event.botId == currentOriginalBotId.ifEmpty { chatWith }) {
            botInfoViewModel?.getBotInfo(chatWith)
        }
    }

    /**
     * 评论数变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdate(event: AllEvent) {
        // Two event names are handled here; this class has three subscribers that take AllEvent,
        // and each filters by name.
        if (isFinishing ||isDestroyed) return

        // 监听机器人信息更新事件
        if (event.name == "BotInfoUpdateEvent" && !TextUtils.isEmpty(event.msg)) {
            // The msg must be a JSON object; a malformed string makes the JSONObject constructor
            // throw. A missing botId reads as "" and matches neither id unless one of them is also
            // empty.
            val eventBotId = JSONObject(event.msg).optString("botId", "")
            if (chatWith == eventBotId || resolveOriginalBotId() == eventBotId) {
                botInfoViewModel?.getBotInfo(chatWith)
            }
            return
        }

        // 先判断事件名称
        if (event.name == "BotCommentsUpdateEvent") {
            // Only updates the header comment text and does no refetch. It is skipped when the
            // cached bean has no commentInfo, such as before the first load.
            val eventBotId: String
            val eventMsg = event.msg
            if (!TextUtils.isEmpty(eventMsg)) {
                val json = JSONObject(eventMsg!!)
                eventBotId = json.optString("botId", "")
                // 后判断botId
                if (this.chatWith == eventBotId || resolveOriginalBotId() == eventBotId) {
                    // The count is passed on as the raw string from the event.
                    val commentCount = json.optString("commentCount", "")
                    val commentInfo =
                        botInfoViewModel?.botInfoLiveData?.value?.commentInfo
                    if (commentInfo != null)
                        binding.headerView.setCommentText(commentCount, commentInfo.title)
                }
            }
        }
    }

    /**
     * 发布多图成功后刷新相册并切换到相册页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMultiSuccess(event: PublishMultiSuccessEvent) {
        // There is no bot id check: any publish reloads the album, switches to its page and
        // refetches so the album count in the tab title updates.
        if (isFinishing ||isDestroyed) return
        fragmentList.filterIsInstance<BotInfoAlbumFragment>().firstOrNull()?.reload()
        // indexOfFirst gives -1 when no album fragment exists; the check below also keeps the
        // index within the adapter's item count.
        val index = fragmentList.indexOfFirst { it is BotInfoAlbumFragment }.intOrDefault(-1)
        if (index >= 0 && index < binding.viewPager.adapter?.itemCount.intOrDefault(0)) {
            binding.viewPager.setCurrentItem(index, false)
        }
        botInfoViewModel?.getBotInfo(chatWith)
    }

    /**
     * 删除多图成功后刷新相册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteMultiSuccessEvent(event: DeleteMultiSuccessEvent) {
        // Only deletes for this exact bot id reload the album and refetch; the original id is not
        // checked.
        if (isFinishing ||isDestroyed) return
        if (event.botId == chatWith) {
            fragmentList.filterIsInstance<BotInfoAlbumFragment>().firstOrNull()?.reload()
            botInfoViewModel?.getBotInfo(chatWith)
        }
    }

    /**
     * Unregisters from EventBus and removes the header layout listener that init and
     * addLayoutListener added.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (layoutListener != null) {
            binding.headerView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
        dismissProgressDialog()
    }

    /**
     * Has priority 1, so among the AllEvent subscribers here it receives each event first.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: AllEvent) {
        if (isFinishing ||isDestroyed) return
        if (event.name == "BOT_POPULARITY_UPDATE") {
            val msg = event.msg ?: return
            // Gson reads the msg into a generic Map, and values are read with as? String. A JSON
            // number becomes a Double, so a numeric popularity gives null here and the header is
            // not updated.
            val msgMap = Gson().fromJson(msg, Map::class.java) as Map<*, *>
            // This event uses the key "botID" and is matched against chatWith only.
            val botID = msgMap["botID"] as? String
            val popularity = msgMap["popularity"] as? String

            if (botID == this.chatWith && popularity != null) {
                binding.headerView.setPopularity(popularity)
            }
        } else if (event.name == "BOT_ALBUM_IMAGE_CHANGE") {
            val msg = event.msg ?: return
            val msgMap = Gson().fromJson(msg, Map::class.java) as Map<*, *>
            val botId = msgMap["botId"] as? String
            // Album changes match either the original id or chatWith and only reload the album,
            // without a refetch.
            if (botId == resolveOriginalBotId() || botId == this@BotInfoActivity.chatWith) {
                fragmentList.filterIsInstance<BotInfoAlbumFragment>().firstOrNull()?.reload()
            }
        } else if (event.name == "H5_SCENARIO_CREATED") {
            val msg = event.msg ?: return
            val msgMap = Gson().fromJson(msg, Map::class.java) as Map<*, *>
            val botId = msgMap["botId"] as? String
            if (botId == resolveOriginalBotId() || botId == this@BotInfoActivity.chatWith) {
                // Only shows a toast; the scenario list is not reloaded here.
                BaseToast.show(getString(R.string.creation_successful_will_be_publicly_displayed_after_passing_review))
            }
        }
    }

    // 监听关系等级开关变化，更新botinfo数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationLevelChange(event: RefreshRelationLevelSwitchChangeEvent) {
        // Writes the switch into the cached bean without rebinding, so the next onMoreClick passes
        // the new value to BotInfoOtherMoreDialog.
        if (isFinishing || isDestroyed) return
        if (chatWith == event.botId || resolveOriginalBotId() == event.botId) {
            val bo = botInfoViewModel?.botInfoLiveData?.value
            bo?.relationLevelSwitch = event.switchOn
        }
    }

    /**
     * 角色卸载状态变化，改变botinfo页面bot绑定状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnbindStatusChangeFromMk(event: AllEvent) {
        // Both unbind and delete refetch the bot info and reload the album. The id is read from
        // "bot_id" and compared with chatWith only.
        if (isFinishing || isDestroyed) return
        if (event.name == "botDidUnbind" || event.name == "botDidDelete") {
            event.msg?.let {
                val data = Gson().fromJson(it, Map::class.java)
                val botId = data["bot_id"] as? String

                if (botId == chatWith) {
                    // 刷新botinfo数据
                    botInfoViewModel?.getBotInfo(chatWith)
                    // 刷新album数据
                    fragmentList.filterIsInstance<BotInfoAlbumFragment>().firstOrNull()?.reload()
                }
            }
        }
    }

    /**
     * A null creatorTool or tools list gives an empty list, so the row is cleared.
     */
    fun buildToolItems(creatorTool: CreatorTool?): Collection<CementModel<*>> {
        val items = mutableListOf<CementModel<*>>()
        items += creatorTool?.tools?.map { BotInfoToolItemModel(it) }.orEmpty()
        return items
    }

    /**
     * Shows only when the user registered over three days ago, the row has exactly 3 tools and the
     * "HAS_SHOWED" flag is unset. It scrolls the third tool into view, waits 2000 ms, then shows
     * the tip on the main thread. lifecycleScope cancels the wait if the activity is destroyed.
     */
    fun tryShowUnlockBubble() {
        if (!isRegisteredOverThreeDays()) return
        val items = mAdapter.models
        if (items.size != 3) return
        if (KeyValueStore.getBoolean(
                "HAS_SHOWED",
                false
            )
        ) return
        binding.toolsRv.scrollToPosition(2) // 手动滚动 RecyclerView
        lifecycleScope.launch(Dispatchers.IO){
            delay( 2000L)
            withContext(Dispatchers.Main) {
                unlockBubbleTask()
            }
        }

    }

    /** Shows the one-key unlock tip over the third tool, once: HAS_SHOWED is set when it shows. */
    private fun unlockBubbleTask() {
        // If the third item has no attached view yet, it returns before setting the flag, so a
        // later bind can try again.
        val anchor = binding.toolsRv.layoutManager?.findViewByPosition(2) ?: return
        KeyValueStore.put("HAS_SHOWED", true)
        OneKeyUnlockPopWindow(this).showAtAnchor(anchor)
    }

    companion object {
        /**
         * 其他地方跳转 BotInfoActivity
         *
         * @param context        上下文
         * @param chatWith       与角色聊天的标识符
         * @param selectTabName  选中的 Tab 名称
         */
        fun start(
            context: Activity, chatWith: String,
            sceneId: String = "0",
            selectTabName: String = "",
            source: String = "",
            scrollToRoleId: String? = null,
        ) {
            // Extra keys match those read in readIntentExtras; scrollToRoleId is added only when
            // non-empty, and readIntentExtras turns its absence into "".
            val intent = Intent(context, BotInfoActivity::class.java)
            intent.putExtra("chat_with", chatWith)
            intent.putExtra("key_sceneId", sceneId)
            intent.putExtra("key_select_tab_name", selectTabName)
            intent.putExtra(KEY_BOT_INFO_SOURCE, source)
            if (!scrollToRoleId.isNullOrEmpty()) {
                intent.putExtra(KEY_SCROLL_TO_ROLE_ID, scrollToRoleId)
            }
            context.startActivity(intent)
            // Slide-in enter animation, paired with the slide-out in finish.
            context.overridePendingTransition(com.talvetra.miraimind.R.anim.miraimind_anim_slide_in_from_bottom, 0)
        }

        const val KEY_SCENARIO_INFO_RED: String = "scenario_info_red_key"
        /**
         * Same string as the literal used for the tab extra in start and readIntentExtras.
         */
        const val KEY_SELECT_TAB_NAME: String = "key_select_tab_name"
        const val KEY_BOT_INFO_SOURCE: String = "key_bot_info_source"
        const val KEY_SCROLL_TO_ROLE_ID: String = "key_scroll_to_role_id"
    }

    /**
     * Set when the instance is constructed, so it is ready before any click or event and differs
     * between instances created at different milliseconds.
     */
    private val sessionId = System.currentTimeMillis().toString()
}
