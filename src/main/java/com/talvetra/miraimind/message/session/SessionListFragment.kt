/*
 * Shows the message tab's list of chat sessions by turning each Session from the view model's
 * session LiveData into a novel or single-chat cell and handing the list to one ItemAdapter. The
 * same adapter also holds fixed cells: a NetDisconnectCell while offline, a NoticeDisconnectCell
 * that receives unread notice data, and a push-permission guide cell. These are attached or
 * detached as network state, notification permission and banner closing change. EventBus events on
 * the main thread and LiveData observers drive updates to the list and to the badge state shared
 * through MainViewModel. Bus registration happens in initView through observeNoticeInfo and is
 * undone in onDestroy.
 */
package com.talvetra.miraimind.message.session

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.event.AllEvent
import com.dd.base.event.NetChangeEvent
import com.dd.base.im.base.BaseLazyFragment
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.NoticeInfoBean
import com.talvetra.miraimind.common.CommonInputDialog
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.NoticeInfoEvent
import com.talvetra.miraimind.event.TabChangeEvent
import com.talvetra.miraimind.main.MainViewModel
import com.talvetra.miraimind.message.notification.VisitorMessage
import com.talvetra.miraimind.test.CharactersTestActivity
import session.callback.SessionActionCallback
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.util7.ResourceUtils
import app.binding2.FragmentMessageBinding
import app.chat.dialog.SessionMoreDialog
import app.chat.dialog.SessionMoreOptions
import app.common2.appendUserId
import app.common2.nullToEmpty
import app.common2.setSafeClickListener
import app.evaluation.EvaluationStats
import app.util3.NetUtils
import chat.webjump.MkPageNavigator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import push.PushPermissionGuideTracker
import push.SessionPushPermissionBanner
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import prefs.KeyValueStore
import session.Session
import session.SessionStore.isLoggedIn
import session.cell.NetDisconnectCell
import session.cell.NoticeDisconnectCell
import session.cell.NovelSessionCell
import session.cell.PushPermissionGuideCell
import session.cell.SingleSessionCell
import showlog.ShowLogData

/**
 * Acts as the SessionActionCallback for every session cell it builds, since each cell receives
 * this fragment, so cell taps and long presses come back here and go on to the view model.
 */
class SessionListFragment : BaseLazyFragment<FragmentMessageBinding>(),
    SessionActionCallback {
    /**
     * Holds both the fixed cells added with attach/detach and the session cells replaced through
     * setModels.
     */
    private val adapter = ItemAdapter()
    private val sessionViewModel by viewModels<SessionListViewModel>()

    /**
     * 使用 activityViewModels 与宿主 Activity 共享同一个 MainViewModel 实例，
     * 以便在 updateNoticeBadge 中直接通过 mainViewModel.dialogVisible 更新角标。
     */
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * Set in initViews and read by the scroll listener, the session observer and the network event
     * handler; every read goes through a null check.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Attached only while the network is down, and removed again on reconnect.
     */
    private val loadingItem = NetDisconnectCell()

    /**
     * 通知信息 item
     */
    private val placeholderItem = NoticeDisconnectCell()
    /**
     * Push-permission guide cell; only setNoticeVisible attaches or detaches it.
     */
    private val noticeItem = PushPermissionGuideCell()

    /**
     * 注册事件总线并观察通知信息数据，收到数据时更新角标状态。
     */
    private fun observeNoticeInfo() {
        // This registration is paired with the unregister in onDestroy, so the @Subscribe handlers
        // below stay active until the fragment itself is destroyed.
        EventBus.getDefault().register(this)
        val data = sessionViewModel.getNoticeInfo()
        // Observed with the fragment as owner rather than the view lifecycle; null values are
        // skipped, so the badge keeps its last state.
        data.observe(this) { info ->
            info?.let { bean ->
                updateNoticeBadge(bean)
            }
        }
    }

    private fun bindActions() {
        // Ignores the tap if the fragment has no activity; otherwise it records the click before
        // showing the banner.
        noticeItem.setEnableListener {
            val hostActivity = activity ?: return@setEnableListener
            PushPermissionGuideTracker.trackBannerClick()
            SessionPushPermissionBanner.showBanner(hostActivity)
        }
        // Marks the banner closed for today and hides the cell; onResume shows it again only if
        // SessionPushPermissionBanner.shouldShow returns true.
        noticeItem.setCloseListener {
            PushPermissionGuideTracker.trackBannerClose()
            SessionPushPermissionBanner.markClosedToday()
            setNoticeVisible(false)
        }
    }

    private fun initViews() {
        activity?.let { ctx ->
            val rootView = binding.llHeader
            //-----------状态栏高度适配-----------
            var sBarHeight = 44
            // Looks up the platform status bar height by resource name; if it is not found, the
            // raw value 44 is used as pixels for the header's top margin.
            val resId = ctx.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resId > 0) {
                sBarHeight = ctx.applicationContext.resources.getDimensionPixelSize(resId)
            }
            val lp = rootView.layoutParams
            // Only margin layout params can take a top margin; any other params type leaves the
            // header unchanged.
            if (lp is ViewGroup.MarginLayoutParams) {// 有的时候返回null
                lp.topMargin = sBarHeight
            }
            // ---------- END ----------
        }


        binding.ivSetting.setOnClickListener { view ->
            if (ClickThrottle.isFastClick()) return@setOnClickListener //屏蔽快速多点击
            context?.let { ctx ->
                MkPageNavigator.openNotificationSettings(ctx)
            }
        }

        layoutManager = LinearLayoutManager(context)
        binding.messageRecycle.layoutManager = layoutManager
        // With no item animator, setModels and notifyModelChanged redraw rows without change
        // animations.
        binding.messageRecycle.itemAnimator = null
        binding.messageRecycle.adapter = adapter
        // The notice placeholder is attached before any other fixed cell, so it starts as the
        // first attached item.
        adapter.attach(placeholderItem)
        bindActions()

        // When offline at startup, resetListItems puts the loading cell ahead of the other fixed
        // cells; when online, any loading cell is detached.
        if (!NetUtils.isNetworkConnected()) {
            resetListItems()
        } else {
            adapter.detach(loadingItem)
        }
        binding.messageRecycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Scroll callbacks that arrive while the fragment is not resumed are dropped, so
                // the view model only hears about ranges the user actually sees.
                if (!isResumed) return

                // Passes the last visible position and the total item count, for example 9 and 10,
                // so the view model can react when the end of the list is near.
                layoutManager?.let { lm ->
                    sessionViewModel.onVisibleRangeChanged(
                        lm.findLastVisibleItemPosition(),
                        lm.itemCount
                    )
                }
            }
        })
    }

    /**
     * 根据通知信息更新角标状态。
     * 检查所有通知类别的未读数，若任意类别 > 0 则显示角标小点，否则隐藏。
     * 同时刷新列表中的通知 item。
     */
    private fun updateNoticeBadge(info: NoticeInfoBean) {
        // 将4个字段放入列表，任意一个 > 0 即认为有通知
        val hasNotice = listOf(
            info.creationUnread,
            info.followingUnread,
            info.commentUnread,
            info.notificationUnread
        ).any { (it ?: 0) > 0 }

        // 直接通过 mainViewModel 共用的 LiveData 更新角标状态
        mainViewModel.dialogVisible.postValue(hasNotice)

        // 更新列表中通知 item 的数据
        val placeholder = adapter.models.firstOrNull { it is NoticeDisconnectCell } as? NoticeDisconnectCell
        // If no NoticeDisconnectCell is found among adapter.models, only the badge changes;
        // otherwise the cell gets the bean and is redrawn. Null counts count as zero, so counts
        // null, 0, 3, 0 still set the badge to true.
        placeholder?.let {
            it.updateNotice(info)
            adapter.notifyModelChanged(it)
        }
    }

    private fun isNoticeItemAttached(): Boolean {
        // Checks the adapter's attached list rather than its models, because the guide cell is
        // only ever added with attach.
        return noticeItem in adapter.attachedModels
    }

    private fun setNoticeVisible(visible: Boolean) {
        val attached = isNoticeItemAttached()
        // The show event is tracked only on a change from hidden to visible, so repeated onResume
        // calls with the cell already shown record nothing.
        if (visible && !attached) {
            adapter.attach(noticeItem)
            PushPermissionGuideTracker.trackBannerShow()
            return
        }
        if (!visible && attached) {
            adapter.detach(noticeItem)
        }
    }

    /**
     * Rebuilds the fixed-cell order as loading, placeholder, then guide: detaching and
     * re-attaching moves a cell after the loading cell, so [placeholder, guide] becomes [loading,
     * placeholder, guide].
     */
    private fun resetListItems() {
        adapter.attach(loadingItem)
        adapter.detach(placeholderItem) // 先移除再添加，排到加载 item 之后
        adapter.attach(placeholderItem)
        if (isNoticeItemAttached()) {
            adapter.detach(noticeItem)
            adapter.attach(noticeItem)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val data = sessionViewModel.getSessionList()
        data.observe(viewLifecycleOwner) { source ->
            source?.let {
                // Records whether the list was at its top before the update; with no layout
                // manager this is false.
                val shouldScrollToTop = layoutManager?.let {
                    it.findFirstVisibleItemPosition() == 0
                } ?: false
                val items = ArrayList<CementModel<*>>()
                source.forEach { model ->
                    if (model is Session) {
                        // The sessionType "novel" picks NovelSessionCell, any other type picks
                        // SingleSessionCell, and entries that are not Session are dropped.
                        if (model.sessionType == "novel") {
                            items.add(NovelSessionCell(model, this@SessionListFragment))
                        } else {
                            items.add(SingleSessionCell(model, this@SessionListFragment))
                        }
                    }
                }
                // Replaces all session cells at once; the scroll afterwards keeps the list pinned
                // to the top when it was already there, so new top items stay in view.
                adapter.setModels(items)
                if (shouldScrollToTop) {
                    binding.messageRecycle.scrollToPosition(0)
                }
            }
        }
    }

    override fun getLogConfig(): ShowLogData {
        // Supplies the enter and leave event names that the base class uses for page logging.
        return ShowLogData("message_page_enter", "message_page_leave", false, hashMapOf())
    }

    //首次懒加载时拉一次接口数据
    override fun onLazyLoad() {
        super.onLazyLoad()
        // Runs once on the first lazy load, tagged "firstLoad"; later refreshes go through
        // refreshSessions.
        sessionViewModel.loadSessions("firstLoad")
    }

    /**
     * 测试入口：开启测试开关时展示
     */
    private fun showTestEntries() {
        // The switch is stored per user through appendUserId and defaults to false, which leaves
        // the test views hidden.
        if (KeyValueStore.getBoolean(appendUserId("USER_SHOW_TEST_ITEM"), false)) {
            binding.tvCharactersTest.visibility = View.VISIBLE
            binding.tvStartTest.visibility = View.VISIBLE
            binding.tvResult.visibility = View.VISIBLE
            binding.tvStartTest.text =
                if (EvaluationStats.INSTANCE.isTaskRunning()) "Stop" else "Start"
            binding.tvCharactersTest.setSafeClickListener {
                val intent = Intent(mContext, CharactersTestActivity::class.java)
                startActivity(intent)
            }
            // Re-registered on each resume while the switch is on, so the result text shows the
            // latest total count.
            sessionViewModel.setTestResultCallback {
                binding.tvResult.text = "Tested:" + EvaluationStats.INSTANCE.totalCount
            }
            binding.tvStartTest.setOnClickListener { view ->
                if (ClickThrottle.isFastClick()) return@setOnClickListener //屏蔽快速多点击
                // Flips the shared running flag and relabels the button to match, so the label
                // always reflects the new state.
                EvaluationStats.INSTANCE.setTaskRunning(!EvaluationStats.INSTANCE.isTaskRunning())
                binding.tvStartTest.text =
                    if (EvaluationStats.INSTANCE.isTaskRunning()) "Stop" else "Start"
            }
        }
        // This listener is set whether or not the switch is on; it shows the stats description in
        // a plain dialog.
        binding.tvResult.setOnClickListener { view ->
            if (ClickThrottle.isFastClick()) return@setOnClickListener //屏蔽快速多点击
            val dialog = AlertDialog.Builder(mContext)
            // The only button just closes the dialog.
            dialog.setPositiveButton(getString(R.string.Confirm)) { _: DialogInterface, _: Int -> return@setPositiveButton }
            dialog.setMessage(EvaluationStats.INSTANCE.describe())
            dialog.show()
        }
    }

    override fun onSessionOperation(session: Session, function: () -> Unit) {
        // Cells hand over both the session and the action lambda, and the view model decides how
        // to run them.
        sessionViewModel.performOperation(session, function)
    }

    /**
     * 置顶 / 移除 / 改名
     */
    override fun showSessionMenu(position: Int, session: Session, dismiss: (() -> Unit)?) {
        // 判断当前会话是否为小说类型
        val isNovelSession = session.sessionType == "novel"
        // Shows nothing when the fragment has no activity. Renaming is offered only for non-novel
        // sessions with chatType 1.
        activity?.let { ctx ->
            val options = SessionMoreOptions(
                isSticky = session.sticky,

                // 小说会话不支持改名功能
                isSetName = !isNovelSession && session.chatType == 1,

                chatCallBack = {
                    sessionViewModel.pinSession(position, session)
                },

                deleteCallback = {
                    fragmentManager?.let { fragmentManager ->
                        // 如果是小说会话，删除提示文案单独处理
                        val deleteContent = if (isNovelSession) {
                            // Novel sessions get their own delete warning text; the title and
                            // buttons are the same for both kinds.
                            ResourceUtils.getString(R.string.delete_novel_session_content)
                        } else {
                            ResourceUtils.getString(R.string.delete_session_content)
                        }

                        CommonConfirmDialog.show(
                            fragmentManager,
                            ResourceUtils.getString(R.string.delete_session_title),
                            ResourceUtils.getString(R.string.Delete),
                            ResourceUtils.getString(R.string.Cancel),
                            deleteContent
                        ) {
                            // Runs only after the user confirms, passing the list position and the
                            // chat partner id.
                            sessionViewModel.deleteSession(position, session.chatWith)
                        }
                    }
                },

                // 小说会话不允许设置会话名称
                setNameCallback = if (isNovelSession) {
                    // Novel sessions get no rename action at all.
                    null
                } else {
                    {
                        // When not logged in, the rename tap does nothing.
                        if (isLoggedIn()) {
                            // 获取原始名称
                            val nameStr = session.friendUser?.aliasName.nullToEmpty()
                                .ifEmpty { session.friendUser?.botName.nullToEmpty() }

                            // Pre-fills the alias name, falling back to the bot name, then to an
                            // empty string; the view model receives the entered name with the chat
                            // type and partner id.
                            CommonInputDialog.show(
                                childFragmentManager,
                                nameStr,
                                ResourceUtils.getString(R.string.ChatName),
                                ResourceUtils.getString(R.string.PleaseEnterChatName),
                                ResourceUtils.getString(R.string.Save)
                            ) { name ->
                                sessionViewModel.renameSession(
                                    session.chatType,
                                    session.chatWith,
                                    name
                                )
                            }
                        }
                    }
                }
            )

            SessionMoreDialog(ctx, options).apply {
                // Calls the caller's dismiss lambda, if one was given, whenever the menu closes,
                // whatever option was chosen.
                setOnDismissListener { dismiss?.invoke() }
            }.show()
        }

    }


    /**
     * 刷新会话列表接口
     */
    fun refreshSessions() {
        // Always reloads, and syncs only for a logged-in user; this runs on every onStart and on
        // every TabChangeEvent.
        sessionViewModel.reloadSessions()
        if (UserManager.instance.isUserLogin) {
            sessionViewModel.syncSessions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in observeNoticeInfo.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: NetChangeEvent) {
        // On disconnect the fixed cells are reordered with the loading cell first; if the list was
        // at its top, it scrolls back to position 0 so that cell is in view. A null layout manager
        // compares unequal to 0 and skips the scroll.
        if (!event.connect) {
            resetListItems()
            if (layoutManager?.findFirstVisibleItemPosition() == 0) {
                layoutManager?.scrollToPosition(0)
            }
        } else {
            // On reconnect only the loading cell is removed; the session list itself is not
            // reloaded here.
            adapter.detach(loadingItem)
        }
    }

    override fun onResume() {
        super.onResume()
        showTestEntries()
        // The permission state is synced before shouldShow decides whether the guide cell is
        // visible.
        PushPermissionGuideTracker.syncPermissionState(requireContext())
        setNoticeVisible(SessionPushPermissionBanner.shouldShow(requireContext()))
        //上报入口
        mainViewModel.reportPageExposure("HomeMainPageSession")
    }

    override fun onStart() {
        super.onStart()
        refreshSessions()
    }

    /**
     * The binding is inflated without attaching to the container, leaving that to the fragment
     * machinery.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMessageBinding.inflate(inflater, container, false)

    override fun initView() {
        initViews()
        //注册通知数据观察
        observeNoticeInfo()
    }

    /**
     * 收到通知信息事件时更新角标和列表中的通知 item
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: NoticeInfoEvent) {
        val receivedNoticeInfo = event.noticeInfoBean
        // Events without a bean are ignored.
        receivedNoticeInfo?.let {
            updateNoticeBadge(receivedNoticeInfo)
        }
    }

    /**
     * 收到 TabChanged 事件时刷新会话列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: TabChangeEvent) {
        refreshSessions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: SessionTab) {
        // Any tab index above 0 sets guideVisible to true, and index 0 sets it to false.
        mainViewModel.guideVisible.postValue(event.index > 0)
    }

    /**
     * 处理小说消息变化与小说删除事件。
     * 从事件中提取 novelId，刷新或删除该小说对应的会话。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: AllEvent) {
        // 小说消息变化
        if (event.name == "AINovelMsgChange") {
            // A null message becomes an empty JSON object, so novelId comes back empty and nothing
            // is refreshed.
            val json = org.json.JSONObject(event.msg ?: "{}")
            val novelId = json.optString("novelId", "")
            if (novelId.isNotEmpty()) {
                sessionViewModel.onNovelMsgChanged(novelId)
            }
        }
        if (event.name == "H5_NOVEL_DELETE_ALL_BRANCH") {
            val json = org.json.JSONObject(event.msg ?: "{}")
            val novelId = json.optString("novelId", "")
            if (novelId.isNotEmpty()) {
                // Deletes the novel's session using the fixed position argument 1 and the novelId
                // as the chat partner id.
                sessionViewModel.deleteSession(
                    1,
                    novelId
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: VisitorMessage) {
        // Only SingleSessionCell entries are compared against the botId; novel cells never match.
        val find = adapter.models.find {
            (it as? SingleSessionCell)?.session?.chatWith == event.botId
        }
        if (find == null) {
            // The event is parsed off the main thread only when no cell matches, and it is skipped
            // if the fragment has lost its context by then.
            lifecycleScope.launch(Dispatchers.IO) {
                context?.let {
                    event.parse(it)
                }
            }
        }
    }
}
