/*
 * Plays the room's pull stream in an ExoPlayer whenever the activity-scoped room info says status
 * 1, and releases the player for any other status. playingUrl remembers the stream now playing, so
 * repeated room info updates with the same URL leave playback running. Every new stream goes
 * through releasePlayer first, so there is at most one player and one PlayerView in rootLayout.
 */
package com.talvetra.miraimind.live.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.binding2.LiveRoomLivingBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.live.viewModel.LiveRoomViewModel

/**
 * The live room's stream: once the room info says the anchor is live (status 1), its pull stream
 * plays full screen.
 */
class LiveRoomLivingFragment : BaseFragment<LiveRoomLivingBinding>() {

    private val viewModel by activityViewModels<LiveRoomViewModel>()
    private var player: ExoPlayer? = null
    private var playingUrl: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LiveRoomLivingBinding.inflate(inflater, container, false)

    override fun initView() {
        viewModel.getRoomInfoLive().observe(viewLifecycleOwner) { bean ->
            val url = bean.roomInfo.pullStream
            // A missing or empty URL while live changes nothing, so whatever stream is already
            // playing keeps going.
            if (bean.roomInfo.status != 1) releasePlayer()
            else if (!url.isNullOrEmpty() && url != playingUrl) play(url)
        }
    }

    private fun play(url: String) {
        // The old player and its view must go first. Otherwise a second PlayerView would be
        // stacked over the first and the old player would keep running.
        releasePlayer()
        playingUrl = url
        val exoPlayer = ExoPlayer.Builder(mContext).build()
        player = exoPlayer
        binding.rootLayout.addView(PlayerView(mContext).apply {
            useController = false
            this.player = exoPlayer
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.playWhenReady = true
        // The media item and playWhenReady are set before prepare, so playback starts as soon as
        // the stream is ready.
        exoPlayer.prepare()
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        // Clearing the URL means the same stream plays again if the room goes live after a pause.
        playingUrl = null
        if (isBindingInitialized) binding.rootLayout.removeAllViews()
    }

    override fun onDestroyView() {
        releasePlayer()
        super.onDestroyView()
    }
}
