/*
 * Shows a live-stream card in a feed tab. Each room info from the view model tears down both
 * players behind a spinning loading overlay. The card then either loops a background video with
 * ExoPlayer and shows a countdown or not-live label (status 0), or plays the pull stream muted
 * through an AliPlayer rendered into a TextureView. LiveData observers drive the itinerary list,
 * the reminder button and the status text, while lifecycle callbacks pause, resume or rebuild
 * playback. Flow heartbeats ("enter", "keep", "leave") are logged only while status is 1, carrying
 * a traffic estimate computed from the AliPlayer bitrates.
 */
package com.talvetra.miraimind.live.fragment

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.dialog.BtnStyle
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.LiveCardCloseEvent
import com.talvetra.miraimind.live.LiveRoomActivity
import com.talvetra.miraimind.live.LiveWelcomeActivity
import com.talvetra.miraimind.live.bean.ItineraryBean
import com.talvetra.miraimind.live.viewModel.FeedLiveViewModel
import session.SessionStore.isLoggedIn
import app.common2.orEmptyString
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.util3.DensityUtils
import app.util7.ResourceUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.hjq.permissions.XXPermissions
import live.itinerary.ItineraryCardAdapter as ItineraryItem
import app.ui.res.StatusBarUtils
import app.live2.LiveWebLauncher
import prefs.KeyValueStore
import app.adapter2.ItemAdapter
import app.binding2.FragmentFeedLiveBinding

class FeedLiveFragment : BaseFragment<FragmentFeedLiveBinding>() {

    /**
     * Fragment-scoped view model holding cardRoomInfo, reservationState, the countdown and the
     * refresh timer that this fragment starts and stops.
     */
    private val viewModel by viewModels<FeedLiveViewModel>()

    /**
     * Background-video player; it is set by playBackgroundVideo and nulled by releasePlayer.
     */
    private var exoPlayer: ExoPlayer? = null

    /**
     * Live-stream player; computeTraffic reads its bitrates, so once releasePlayer nulls it,
     * traffic comes back as "0".
     */
    private var aliPlayer: AliPlayer? = null
    private val itineraryAdapter = ItemAdapter()

    /**
     * The first onResume only fetches room info; later resumes restore playback from the cached
     * room info instead.
     */
    private var isFirstResume = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFeedLiveBinding.inflate(inflater)

    override fun initView() {
        setupViews()
        // Paired with the unregister in onDestroy so liveCloseEvent stops receiving events once
        // the fragment is gone.
        EventBus.getDefault().register(this)
    }

    /**
     * Both callers run this from releasePlayer's callback, so the previous ExoPlayer has already
     * been released and nulled before a new one is built here.
     */
    private fun playBackgroundVideo(url: String?) {
        binding.videoBg.visibility = View.VISIBLE
        exoPlayer = ExoPlayer.Builder(mContext).build()
        binding.videoBg.player = exoPlayer
        // REPEAT_MODE_ALL makes the single media item loop for as long as the card shows it.
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        binding.videoBg.useController = false
        binding.videoBg.setBackgroundColor(Color.WHITE)
        setMediaAndPlay(url)
        exoPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // READY is reached after the first buffering and again after any rebuffering, so
                // hideLoading may run several times; repeating it only re-applies the same
                // visibility.
                if (state == Player.STATE_READY) {
                    hideLoading()
                    binding.flBottomContainer.visibility = View.VISIBLE
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // On error the spinner is shown again with nothing to run afterwards; it stays up
                // until a later READY or prepared event calls hideLoading.
                showLoadingThen {}
            }
        })
    }

    private fun setMediaAndPlay(url: String?) {
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        // prepare still buffers while the fragment is not resumed; in that case playback starts
        // later from onResume's exoPlayer?.play().
        if (isAdded && isResumed) {
            exoPlayer?.play()
        }
    }

    /**
     * Stops the spinner that showLoadingThen set to repeat forever, so clearAnimation is what
     * actually ends it. For status 0 it also reveals the anchor intro image.
     */
    fun hideLoading() {
        binding.flLoading.isVisible = false
        binding.ivLoading.isVisible = false
        binding.ivLoading.clearAnimation()
        val roomInfo = viewModel.cardRoomInfo.value
        if (roomInfo?.status == 0) {
            binding.ivPlayerDetail.isVisible = true
            Glide.with(binding.ivPlayerDetail)
                .load(viewModel.cardRoomInfo.value?.anchorIntroImageUrl)
                .into(binding.ivPlayerDetail)
        }
    }

    /**
     * 计算流量
     */
    fun computeTraffic(status: String): String {
        // getOption returns an untyped value, so the estimate below is made only when both
        // bitrates come back as Float.
        val videoBitrate = aliPlayer?.getOption(IPlayer.Option.VideoBitrate)
        val audioBitrate = aliPlayer?.getOption(IPlayer.Option.AudioBitrate)

        if (videoBitrate is Float && audioBitrate is Float) {
            // For "leave", the elapsed seconds since the view model's currentTime are clamped to
            // 0..60: 10,000 ms ago gives 10, 90 s ago gives 60, and a missing start time (0) also
            // gives 60. "keep" and any other status use 60.
            val icTime = when (status) {
                "leave" -> {
                    val endTime = System.currentTimeMillis()
                    var startTime = viewModel.currentTime.value ?: 0L
                    val differ = (endTime - startTime) / 1000
                    if (differ < 0) 0
                    else if (differ > 60) 60
                    else differ
                }

                "keep" -> 60
                else -> 60
            }
            // Example: video 1,500,000 plus audio 100,000 over 30 s gives 1,600,000 × 30 /
            // 1,000,000 = "48.0".
            return ((videoBitrate + audioBitrate) * icTime / 1000000).toString()
        }

        return "0"
    }

    fun refreshLive() {
        // The result arrives through the cardRoomInfo observer, which rebuilds the whole card.
        viewModel.getRoomInfo()
    }

    /**
     * Builds a fresh AliPlayer for the pull stream. The TextureView is only attached to
     * liveContainer once the player is prepared, so the surface callbacks fire after preparation.
     */
    fun startPlayer(pullStream: String) {
        try {
            binding.liveContainer.isVisible = true
            // 创建 AliPlayer 实例
            aliPlayer?.release()
            aliPlayer = AliPlayerFactory.createAliPlayer(mContext)
            // 设置视频填充模式
            aliPlayer?.scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
            // 获取播放器配置对象
            val config = aliPlayer?.config

            // 设置直播流地址
            val source = UrlSource()
            source.uri = pullStream

            aliPlayer?.setDataSource(source)

            // The card plays the stream without sound.
            aliPlayer?.isMute = true
            // 创建一个 TextureView 实例
            val textureView = TextureView(mContext)

            // 设置 SurfaceTextureListener
            var surface: Surface? = null
            // The local surface variable is shared by these callbacks so the destroyed callback
            // can release the Surface that the available callback created.
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // 创建 Surface 实例并设置到播放器
                    surface = Surface(surfaceTexture)
                    aliPlayer?.setSurface(surface)
                }

                override fun onSurfaceTextureSizeChanged(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    // 更新视图
                    aliPlayer?.surfaceChanged()
                }

                // Detaching the player before releasing the Surface keeps it from rendering into a
                // released Surface.
                override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                    // 释放 Surface 资源
                    aliPlayer?.setSurface(null)
                    surface?.release()
                    surface = null
                    // Returning true lets the view release the SurfaceTexture once it is destroyed.
                    return true
                }

                override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                }
            }

            // If the fragment is not visible and resumed when preparation finishes, the
            // TextureView is never attached. onResume then finds liveContainer empty and calls
            // startPlayer again.
            aliPlayer?.setOnPreparedListener {
                if (isVisible && isResumed) {
                    hideLoading()
                    binding.flBottomContainer.visibility = View.VISIBLE
                    binding.liveContainer.removeAllViews()
                    binding.liveContainer.addView(textureView)
                    aliPlayer?.start()
                    // The refresh timer emits refreshSignal, which produces the periodic "keep"
                    // heartbeats observed below.
                    viewModel.startRefreshTimer()
                    reportFlow("enter", "0")
                }
            }
            // 设置错误监听
            aliPlayer?.setOnErrorListener(object : IPlayer.OnErrorListener {
                // On a stream error the players are torn down behind the spinner. The card then
                // falls back to the background video when the room info has a URL for one, and the
                // heartbeat timer stops with a final "leave" report.
                override fun onError(errorInfo: ErrorInfo) {
                    // 处理错误
                    releasePlayer(true) {
                        viewModel.cardRoomInfo.value?.backgroundVideoUrl?.let {
                            playBackgroundVideo(it)
                        }
                    }
                    viewModel.stopRefreshTimer()
                    reportFlow("leave", computeTraffic("leave"))
                }
            })
            // 准备播放器
            aliPlayer?.prepare()
        } catch (e: Exception) {
        }
    }

    fun setupViews() {
        // Places the anchor detail image 54dp below the status bar.
        val params = binding.ivPlayerDetail
            .layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            val statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext)
            it.topMargin = statusBarHeight + DensityUtils.dpToPx(54)
            binding.ivPlayerDetail.layoutParams = it
        }

        val margin = DensityUtils.dpToPx(20)
        val width = ResourceUtils.getScreenWidth() - margin
        // The card height is a fixed ratio of its width. Example: a 1080 px screen at density 3
        // has a 60 px margin, so width = 1020 and height ≈ 709.14, stored as 709.
        val height = width * 0.6952380952380952
        binding.ivLiveBg.layoutParams?.also {
            it.width = width
            it.height = height.toInt()
        }.also {
            binding.ivLiveBg.layoutParams = it
        }

        val llTitleContainerLp =
            binding.llTitleContainer.layoutParams as? ViewGroup.MarginLayoutParams
        llTitleContainerLp?.let {
            // height is a Double, so these margins scale in floating point before toInt truncates.
            // Example at density 3: 709.14 / 657 × 117 ≈ 126.3, giving 126.
            val topMargin = height / DensityUtils.dpToPx(219) * DensityUtils.dpToPx(39)
            it.topMargin = topMargin.toInt()
            binding.llTitleContainer.layoutParams = it
        }

        val llTitleLp = binding.llTitle.layoutParams as? ViewGroup.MarginLayoutParams
        llTitleLp?.let {
            // Same scaling with 20dp: 709.14 / 657 × 60 ≈ 64.8, giving 64.
            val topMargin = height / DensityUtils.dpToPx(219) * DensityUtils.dpToPx(20)
            it.topMargin = topMargin.toInt()
            binding.llTitle.layoutParams = it
        }

        val recyclerViewLp = binding.recyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        recyclerViewLp?.let {
            // Same scaling with 24dp: 709.14 / 657 × 72 ≈ 77.7, giving 77.
            val topMargin = height / DensityUtils.dpToPx(219) * DensityUtils.dpToPx(24)
            it.topMargin = topMargin.toInt()
            binding.recyclerView.layoutParams = it
        }

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, clearModels followed by setModels redraws the itinerary without
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = itineraryAdapter

        binding.ivPlayerDetail.setOnClickListener {
            // ClickThrottle drops rapid repeat taps so the web page is not opened twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            LiveWebLauncher.openVtuberInfo(
                context = mContext,
                liveId = viewModel.cardRoomInfo.value?.liveId ?: "",
                source = "virtualtab"
            )
        }
        binding.flBottomContainer.setOnClickListener(LiveBottomClickListener())
        // The title, the background video and the live container all lead to openLiveRoom, which
        // does nothing unless status is 1.
        binding.llTitleContainer.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            openLiveRoom()
        }
        binding.videoBg.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            openLiveRoom()
        }
        binding.liveContainer.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            openLiveRoom()
        }
        // Acts only for logged-in users; otherwise the tap is ignored.
        binding.tvLiveOrder.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (isLoggedIn()) {
                val reminderState = viewModel.reservationState.value
                // The reservationState observer shows the cancel-reminder label for any value
                // other than 0, so state 1 orders straight away without checking permissions.
                if (reminderState == 1) {
                    showProgressDialog()
                    viewModel.orderLive()
                } else {
                    val permissions = arrayOf(
                        "android.permission.SYSTEM_ALERT_WINDOW",
                        "android.permission.NOTIFICATION_SERVICE"
                    )
                    val missingPermissions =
                        XXPermissions.getDenied(mContext, *permissions)
                    if (missingPermissions.isNotEmpty()) {
                        // Confirming runs PermissionGrantedCallback, which orders the reminder.
                        // Cancelling runs PermissionDeniedCallback, which only dismisses the
                        // progress dialog.
                        CommonConfirmDialog.show(
                            childFragmentManager,
                            getString(R.string.enable_permissions),
                            getString(R.string.Enable),
                            getString(R.string.Cancel),
                            getString(R.string.to_notify_you_when_the_stream_starts_we_need_system_permission),
                            style = BtnStyle(
                                com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                                Color.parseColor("#ff000000")
                            ),
                            cancelCallback = PermissionDeniedCallback(),
                            confirmCallback = PermissionGrantedCallback()
                        )
                    } else {
                        showProgressDialog()
                        viewModel.orderLive()
                    }
                }
            }
        }
    }

    /**
     * Opens a room only when status is 1. The flag is stored before launching, so the welcome
     * activity is shown once and every later tap goes straight to LiveRoomActivity.
     */
    fun openLiveRoom() {
        val roomInfo = viewModel.cardRoomInfo.value
        if (roomInfo?.status == 1) {
            if (!KeyValueStore.getBoolean("hasShowLiveWelcome", false)) {
                KeyValueStore.put("hasShowLiveWelcome", true)
                LiveWelcomeActivity.start(
                    activity = mContext,
                    url = roomInfo.firstJoinVideoUrl,
                    anchorId = roomInfo.anchorId,
                    source = "virtualtab",
                    userName = roomInfo.anchorName,
                )
            } else {
                LiveRoomActivity.start(
                    activity = mContext,
                    anchorId = roomInfo.anchorId,
                    source = "virtualtab",
                )
            }
        }
    }

    /**
     * Handles the card-close event on the main thread: it sends a final "leave" heartbeat,
     * refetches room info and stops the heartbeat timer.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun liveCloseEvent(event: LiveCardCloseEvent) {
        reportFlow("leave", computeTraffic("leave"))
        viewModel.getRoomInfo()
        viewModel.stopRefreshTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases immediately rather than through the spinner, because the deferred path waits
        // for an animation start that a destroyed view will not deliver.
        releasePlayer(false) {}
        binding.ivLoading.clearAnimation()
        EventBus.getDefault().unregister(this)
        viewModel.stopRefreshTimer()
        viewModel.stopCountdown()
    }

    override fun onPause() {
        // Mirrors onResume: pausing both players, the "leave" heartbeat and stopping the timer
        // pair with the "enter" report and timer restart when the fragment returns.
        super.onPause()
        exoPlayer?.pause()
        aliPlayer?.pause()
        reportFlow("leave", computeTraffic("leave"))
        viewModel.stopRefreshTimer()
    }

    override fun onResume() {
        super.onResume()
        // A page view is logged on every resume, including the first.
        SensorLogger.logPv(HashMap<String, String>(), "search_virtualtab_show")
        if (isFirstResume) {
            isFirstResume = false
            refreshLive()
            return
        }
        // Without cached room info there is nothing to restore, and the request started on the
        // first resume will fill it in.
        val roomInfo = viewModel.cardRoomInfo.value ?: return
        if (roomInfo.status == 0) {
            // A not-live room with no positive countdown left is refetched to see whether it has
            // gone live.
            if (roomInfo.countdown == null || roomInfo.countdown!! <= 0L) {
                refreshLive()
            }
        }
        if (roomInfo.status == 1 && binding.liveContainer.isVisible) {
            // An empty container means preparation finished while the fragment was not resumed, so
            // the player is rebuilt; otherwise the existing stream just resumes.
            if (binding.liveContainer.childCount == 0) {
                startPlayer(roomInfo.pullStream)
            } else {
                aliPlayer?.start()
                reportFlow("enter", "0")
                viewModel.startRefreshTimer()
            }
        } else {
            // Any other state resumes the background video; this does nothing when no ExoPlayer
            // exists.
            exoPlayer?.play()
        }
    }

    /**
     * With hasLoading true the teardown waits for the spinner's onAnimationStart, so the overlay
     * is up before the players disappear. With false it runs at once. In both cases callBack runs
     * after the fields are nulled and the containers cleared, so it can build new players.
     */
    fun releasePlayer(hasLoading: Boolean, callBack: () -> Unit) {
        if (hasLoading) {
            showLoadingThen {
                exoPlayer?.release()
                aliPlayer?.release()
                exoPlayer = null
                aliPlayer = null
                binding.liveContainer.isVisible = false
                binding.liveContainer.removeAllViews()
                binding.videoBg.isVisible = false
                callBack()
            }
        } else {
            exoPlayer?.release()
            aliPlayer?.release()
            exoPlayer = null
            aliPlayer = null
            binding.liveContainer.isVisible = false
            binding.liveContainer.removeAllViews()
            binding.videoBg.isVisible = false
            callBack()
        }
    }

    fun showLoadingThen(callBack: () -> Unit) {
        // The spinner turns once per second around its own centre and repeats forever until
        // hideLoading or onDestroy clears it.
        binding.flLoading.isVisible = true
        val rotateAnimation =
            RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            )
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        rotateAnimation.interpolator = LinearInterpolator()
        // The callback runs when the animation starts, not when it ends, because an infinite
        // animation never reaches its end.
        rotateAnimation.setAnimationListener(LoadingAnimationListener(callBack))
        binding.ivLoading.startAnimation(
            rotateAnimation
        )
    }

    /**
     * Heartbeats are logged only while the room status is 1; data is the traffic string from
     * computeTraffic, or "0" for "enter".
     */
    fun reportFlow(action: String, data: String) {
        val roomInfo = viewModel.cardRoomInfo.value
        if (roomInfo?.status == 1) {
            SensorLogger.logPv(
                hashMapOf(
                    "live_id" to orEmptyString(viewModel.cardRoomInfo.value?.liveId),
                    "action" to action,
                    "flow_num" to data
                ),
                "live_flow_heartbeat"
            )
        }
    }

    // Consumes clicks on the bottom container.
    class LiveBottomClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    private object PermissionNoopCallback : () -> Unit {
        override fun invoke() {
        }
    }

    /**
     * Confirm action of the permission dialog: it proceeds to order the reminder.
     */
    private inner class PermissionGrantedCallback : () -> Unit {
        override fun invoke() {
            showProgressDialog()
            viewModel.orderLive()
        }
    }

    /**
     * Cancel action of the permission dialog: it only dismisses any progress dialog.
     */
    private inner class PermissionDeniedCallback : () -> Unit {
        override fun invoke() {
            dismissProgressDialog()
        }
    }

    // Runs the callback once the loading spinner has started.
    private class LoadingAnimationListener(
        private val callBack: () -> Unit
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            callBack()
        }

        override fun onAnimationEnd(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private fun toItineraryItems(
        itineraryList: List<ItineraryBean>
    ): ArrayList<ItineraryItem> {
        val result = ArrayList<ItineraryItem>()
        // Only the final bean gets last = true; an empty list yields an empty result.
        itineraryList.forEachIndexed { index, bean ->
            result.add(
                ItineraryItem(
                    bean,
                    last = index == itineraryList.size - 1
                )
            )
        }
        return result
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each new room info stores the welcome video URL, tears down both players behind the
        // spinner and then rebuilds the card inside the release callback.
        viewModel.cardRoomInfo.observe(this) { info ->
            KeyValueStore.put("LIVE_WELCOME_URL", info.firstJoinVideoUrl)
            releasePlayer(true) {
                Glide.with(binding.ivTitle)
                    .load(info.itineraryIconUrl)
                    .into(binding.ivTitle)

                if (info.status == 0) {
                    playBackgroundVideo(info.backgroundVideoUrl)
                    // A null countdown shows a static not-live label. Otherwise the old countdown
                    // is stopped before a new one starts, so only one runs at a time.
                    if (info.countdown == null) {
                        binding.ivLiveStatus.isVisible = false
                        binding.tvLiveStatus.text = getString(R.string.not_live_yet)
                        binding.ivLiveEnter.isVisible = false
                        binding.tvLiveStatus.setTextColor(Color.parseColor("#99FFFFFF"))
                    } else {
                        viewModel.stopCountdown()
                        binding.ivLiveStatus.isVisible = true
                        viewModel.startCountdown(info.countdown)
                        binding.ivLiveEnter.isVisible = false
                        binding.ivLiveStatus.setImageResource(R.drawable.ic_live_countdown)
                        binding.tvLiveStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                } else {
                    binding.ivLiveStatus.isVisible = true
                    binding.ivLiveStatus.setImageResource(R.drawable.ic_live_ing)
                    binding.ivLiveEnter.isVisible = true
                    binding.tvLiveStatus.text = getString(R.string.live_now)
                    binding.tvLiveStatus.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.ivPlayerDetail.isVisible = false
                    // startPlayer needs a Context, so the stream is only started while the
                    // fragment is attached.
                    if (isAdded) {
                        startPlayer(info.pullStream)
                    }
                }
                // The itinerary is replaced wholesale with fresh models for the new room info.
                itineraryAdapter.clearModels()
                itineraryAdapter.setModels(toItineraryItems(info.itineraryList))
            }
        }
        viewModel.reservationState.observe(this) { reminderState ->
            dismissProgressDialog()
            if (reminderState == 0) {
                binding.tvLiveOrder.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FD669E")).intoBackground()
                binding.tvLiveOrder.text = getString(R.string.set_reminder)
            } else {
                binding.tvLiveOrder.shapeDrawableBuilder.setSolidColor(Color.parseColor("#FEC0D3")).intoBackground()
                binding.tvLiveOrder.text = getString(R.string.cancel_reminder)
            }
        }
        viewModel.countdownText.observe(this) {
            // Each countdown tick is shown after the countdown label.
            binding.tvLiveStatus.text = getString(R.string.countdown) + it
        }
        viewModel.countdownFinished.observe(this) {
            // When the countdown ends, room info is refetched and the cardRoomInfo observer
            // rebuilds the card, usually into the live branch.
            viewModel.getRoomInfo()
        }
        viewModel.loadError.observe(this) {
            // A failed request only closes the progress dialog; the card keeps its current state.
            dismissProgressDialog()
        }
        viewModel.refreshSignal.observe(this) {
            // Each timer tick reports a "keep" heartbeat using the fixed 60-second traffic
            // estimate.
            reportFlow("keep", computeTraffic("keep"))
        }
    }
}
