/*
 * Runs a live room screen for one anchor. It is started with an anchor id and a source, asks the
 * view model for room detail, and then reacts to each room info update by joining the live,
 * filling the header and logging an enter event. The child fragments are added under string tags
 * and looked up later by those same tags. Main-thread EventBus events drive heartbeat logging,
 * disconnect and quit handling, audience updates and a jump to a creator page. Registration
 * happens last in init and is undone in onDestroy, and leaving through finish first asks the view
 * model to quit the current live.
 */
package com.talvetra.miraimind.live

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.google.gson.Gson
import com.talvetra.android.audio_room_biz.manager.CMRoomLinkManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.event.LiveCardCloseEvent
import com.talvetra.miraimind.live.event.UpdateComingEvent
import com.talvetra.miraimind.live.fragment.CalculateRankFragment
import com.talvetra.miraimind.live.fragment.LiveRoomGiftFragment
import com.talvetra.miraimind.live.fragment.LiveRoomInputFragment
import com.talvetra.miraimind.live.fragment.LiveRoomLivingFragment
import com.talvetra.miraimind.live.fragment.LiveRoomMsgFragment
import com.talvetra.miraimind.live.fragment.LiveRoomPlayStatusFragment
import com.talvetra.miraimind.live.viewModel.LiveRoomViewModel
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import app.binding2.ActivityLiveRoomBinding
import app.analytics.ChatSendHelper
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.common2.createGradientDrawable
import app.common2.intOrDefault
import app.common2.orDefault
import app.common2.setSafeClickListener
import app.lifecycle2.AppStatusLifecycle
import app.live.RoomIdCarrier
import app.live.RoomIdEvent
import app.live.RoomIdPayload
import app.live2.LiveWebLauncher
import app.router.RouteBuilderFactory
import app.common2.safeString
import app.ui.res.StatusBarUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.BaseToast

class LiveRoomActivity : BaseActivity<ActivityLiveRoomBinding>() {

    companion object {
        const val EXTRA_ANCHOR_ID = "ANCHOR_ID"
        const val EXTRA_SOURCE = "SOURCE"
        const val EXTRA_PLAYER_CARD_SHOW = "PLAYER_CARD_SHOW"

        /**
         * Source defaults to empty. Both extras are read back in readIntentExtras, where a missing
         * value is passed through safeString.
         */
        fun start(activity: Context, anchorId: String, source: String = "") {
            activity.startActivity(Intent(activity, LiveRoomActivity::class.java).apply {
                putExtra(EXTRA_ANCHOR_ID, anchorId)
                putExtra(EXTRA_SOURCE, source)
            })
        }
    }

    /**
     * Stays null until initViewModel runs. Every use is null-safe, so calls made earlier simply do
     * nothing.
     */
    private var viewModel: LiveRoomViewModel? = null
    /**
     * Set only from room info with status 1. Heartbeat logging sends it as user_role "2" for a
     * manager and "1" otherwise.
     */
    private var isManager = false
    private var anchorId = ""
    private var source = ""
    /**
     * Holds "live_room" while resumed and "background" after onPause. The current value goes out
     * with each heartbeat log.
     */
    private var playStatus: String = "live_room"

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(LiveRoomViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.getRoomInfoLive()?.observe(this) { bean ->
            if (bean.roomInfo.status == 1) {
                viewModel?.joinRoom(bean.roomInfo.liveId)
                binding.tvCount.text = bean.roomInfo.audienceList.total
                binding.tvTitle.text = bean.roomInfo.anchorName
                // A null audience list becomes an empty list, so the avatar row is cleared instead
                // of keeping old faces.
                binding.avatarContainer.setData(bean.roomInfo.audienceList.list ?: arrayListOf())
                isManager = bean.roomInfo.isManager == 1
                getInputFragment()?.setManager(bean.roomInfo.isManager == 1)
            }

            // The ranking banner shows only when rankConfig is present, and it stays hidden
            // otherwise.
            binding.llRanking.visibility = if (bean.roomInfo.rankConfig != null) View.VISIBLE else View.GONE
            bean.roomInfo.rankConfig?.let { rankConfig ->
                binding.tvRanking.text = rankConfig.title
                Glide.with(this).load(rankConfig.icon).into(binding.ivRanking)
                binding.llRanking.background = createGradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    rankConfig.backgroundColors ?: listOf("#33000000")
                )
                binding.llRanking.setSafeClickListener {
                    PageRouter.navigateTo(this, rankConfig.clickGoto.safeString())
                }
            }
            // This runs on every emission, so each room info update logs another enter event.
            reportEnterRoom(bean.roomInfo.status.orDefault())
        }
        // The room was closed (requestReset on the quit event): the end screen shows the anchor's name.
        viewModel?.getResetSignal()?.observe(this) {
            // Reads the latest room info value. If none has arrived yet, the end screen gets an
            // empty name.
            LiveFinishActivity.start(this, viewModel?.getRoomInfoLive()?.value?.roomInfo?.anchorName.orEmpty())
            finish()
        }
        viewModel?.getRoomDetailLive()?.observe(this) {
            // A null detail means the room failed to load: the user is told, and the screen closes
            // through finish.
            if (it == null) {
                BaseToast.show(UiUtils.getString(R.string.failed_to_load_please_exit_and_return))
                finish()
            }
        }
    }

    /**
     * Uses the tag given in initFragments. Returns null before the transaction has run, or if the
     * tag holds another type.
     */
    fun getInputFragment(): LiveRoomInputFragment? {
        return supportFragmentManager.findFragmentByTag("LiveRoomInputFragment") as? LiveRoomInputFragment
    }

    fun getMsgFragment(): LiveRoomMsgFragment? {
        return supportFragmentManager.findFragmentByTag("LiveRoomMsgFragment") as? LiveRoomMsgFragment
    }

    /**
     * Every finish call in this class comes through here, so back, timeout, reset, mute jump and
     * load failure all quit the live before closing.
     */
    override fun finish() {
        viewModel?.let { vm -> vm.quitRoom(vm.getLiveId()) }
        super.finish()
    }

    fun initClickListeners() {
        (binding.llTopContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.llTopContainer.layoutParams = params
        }
        // 51 of 255 gives the intro background about 20% opacity.
        binding.llIntro.background.alpha = 51
        binding.btnBack.setOnClickListener {
            // Ignore repeated taps
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
        binding.llIntro.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Falls back to an empty live id if room info has not loaded yet.
            val liveId = viewModel?.getRoomInfoLive()?.value?.roomInfo?.liveId ?: ""
            LiveWebLauncher.openVtuberInfo(this, liveId, "live_click")
        }
    }

    fun initFragments() {
        // The tags set here are the ones getInputFragment and getMsgFragment look up.
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flLoading, LiveRoomPlayStatusFragment::class.java, Bundle(), "LoadingAndEndFragment")
            .replace(R.id.LiveContainer, LiveRoomLivingFragment::class.java, Bundle(), "LiveRoomLivingFragment")
            .replace(R.id.container_gift_list, LiveRoomGiftFragment::class.java, Bundle(), "LiveRoomGiftFragment")
            .replace(R.id.container_msg_list, LiveRoomMsgFragment::class.java, Bundle(), "LiveRoomMsgFragment")
            .replace(R.id.container_input, LiveRoomInputFragment::class.java, Bundle(), "LiveRoomInputFragment")
            .commitAllowingStateLoss()
        // The ranking fragment reports its visibility through this callback, and that shows or
        // hides its container.
        ChatSendHelper.addFragment(this, CalculateRankFragment.newInstance { visible ->
            binding.flRanking.visibility = if (visible) View.VISIBLE else View.GONE
        }, R.id.flRanking)
        // The avatar row and the count text open the same audience route, and nothing happens
        // before room info exists.
        binding.avatarContainer.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            viewModel?.getRoomInfoLive()?.value?.roomInfo?.audienceList?.let { audienceList ->
                RouteBuilderFactory.create(audienceList.actionGoto, this).execute()
            }
        }
        binding.tvCount.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            viewModel?.getRoomInfoLive()?.value?.roomInfo?.audienceList?.let { audienceList ->
                RouteBuilderFactory.create(audienceList.actionGoto, this).execute()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ActivityLiveRoomBinding = ActivityLiveRoomBinding.inflate(inflater)

    /**
     * Extras are read before loadRoomInfo because the request needs anchorId. The bus is
     * registered last.
     */
    override fun init() {
        setLightStatusBarIcons(true)
        initClickListeners()
        readIntentExtras()
        initFragments()
        loadRoomInfo()
        EventBus.getDefault().register(this)
    }

    fun reportEnterRoom(i: Int) {
        // Logs a page view with the launch source, the room status and the current live id, or an
        // empty id.
        SensorLogger.logPv(
            hashMapOf(
                "source" to source,
                "live_status" to i.intOrDefault(0).toString(),
                "live_id" to (viewModel?.getLiveId() ?: "")
            ), "live_enter"
        )
    }

    private fun readIntentExtras() {
        anchorId = intent.getStringExtra(EXTRA_ANCHOR_ID).safeString()
        source = intent.getStringExtra(EXTRA_SOURCE).safeString()
    }

    private fun loadRoomInfo() {
        viewModel?.getRoomDetail(anchorId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bus is unregistered so no events reach a destroyed screen. The current link session
        // is also released.
        EventBus.getDefault().unregister(this)
        CMRoomLinkManager.releaseCurrentSession()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onHeartBeatResultEvent(event: RoomIdEvent) {
        // Only heartbeats for this live are logged, and ones for other rooms are ignored.
        if (event.roomId == viewModel?.getLiveId()) {
            SensorLogger.logMv(hashMapOf("play_status" to playStatus, "user_role" to if (isManager) "2" else "1"), "live_keep")
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onHeartbeatTimeoutEvent(event: RoomIdPayload) {
        // An empty room id counts as a match for any room, so the screen closes on a general
        // timeout too.
        if (event.roomId.isEmpty() || event.roomId == viewModel?.getLiveId()) {
            BaseToast.show(UiUtils.getString(R.string.disconnected_please_exit_and_return))
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        playStatus = "background"
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onQuitRoomEvent(event: RoomIdCarrier) {
        // Once finishing, a repeated quit event is ignored, so the cleanup below runs at most once
        // per close.
        if (isFinishing) {
            return
        }
        if (event.roomId.isEmpty() || event.roomId == viewModel?.getLiveId()) {
            getInputFragment()?.hideKeyboard()
            // Closes every open BaseMkActivity found in the app's activity list.
            for (it in AppStatusLifecycle.getActivities()) {
                if (it is BaseMkActivity) {
                    it.finish()
                }
            }
            // This feeds the reset observer in observeViewModel, which then leaves the room
            // screen.
            viewModel?.requestReset()
            // The same room id is passed as both arguments of the close event.
            EventBus.getDefault().post(LiveCardCloseEvent(event.roomId, event.roomId))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: AllEvent) {
        when (event.name) {
            "liveMuteUserClick" -> {
                // A null message returns early. The JSON is read as a plain Map, and a missing or
                // non-string user_id or source becomes an empty string.
                val map = Gson().fromJson(event.msg ?: return, Map::class.java)

                CreatorActivity.start(this, map["user_id"] as? String ?: "", map["source"] as? String ?: "")
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.playStatus = "live_room"
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun updateComingEvent(event: UpdateComingEvent) {
        // Type 1 carries a new count. Any other type replaces the avatar row with the avatars from
        // event.list.
        if (event.type == 1) {
            binding.tvCount.text = event.count
        } else {
            binding.avatarContainer.setData(event.list.map { it.avatar })
        }
    }

    // Drop focus and hide the keyboard when tapping outside the focused input
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only the initial touch is checked, so moves and lifts inside a gesture are left alone.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                // A tap inside the focused field keeps focus. A tap anywhere outside it drops
                // focus and hides the keyboard.
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    getInputFragment()?.hideKeyboard()
                }
            }
        }
        // The event is always passed on, so the tapped view still receives it after focus is
        // cleared.
        return super.dispatchTouchEvent(ev)
    }
}
