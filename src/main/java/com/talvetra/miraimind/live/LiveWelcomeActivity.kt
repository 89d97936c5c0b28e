/*
 * Plays a one-time welcome video before opening the live room for an anchor, or goes straight to
 * LiveRoomActivity and finishes when no video URL is passed. init reads the four extras into
 * fields, wires the skip controls, builds an ExoPlayer bound to videoBg and starts playback. When
 * playback reaches STATE_ENDED, the top skip layout is hidden and a text button showing the user
 * name appears. Both controls pass anchorId and source to LiveRoomActivity and close this screen.
 * The lifecycle callbacks pause, resume and release the one player instance.
 */
package com.talvetra.miraimind.live

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.binding2.LiveWelcomeBinding
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import app.analytics.ClickThrottle
import app.util7.ResourceUtils
import app.util3.DensityUtils
import app.ui.res.StatusBarUtils
import app.util4.ActionUtils

class LiveWelcomeActivity : BaseActivity<LiveWelcomeBinding>() {

    /**
     * Stays null when init forwards early, so the safe calls in onPause, onResume and onDestroy
     * then do nothing.
     */
    private var player: ExoPlayer? = null
    private var anchorId: String = ""
    private var source: String = ""
    private var userName: String = ""

    companion object {
        const val EXTRA_WELCOME_URL = "WELCOME_URL"
        const val EXTRA_ANCHOR_ID = "ANCHOR_ID"
        const val EXTRA_SOURCE = "SOURCE"
        const val EXTRA_USER_NAME = "USER_NAME"

        /**
         * An empty url makes the new screen forward itself at once, with the same anchorId and
         * source.
         */
        fun start(activity: Context, url: String, anchorId: String, source: String, userName: String) {
            val intent = Intent(activity, LiveWelcomeActivity::class.java).apply {
                putExtra(EXTRA_ANCHOR_ID, anchorId)
                putExtra(EXTRA_WELCOME_URL, url)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_USER_NAME, userName)
            }
            activity.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): LiveWelcomeBinding {
        return LiveWelcomeBinding.inflate(inflater)
    }

    override fun init() {
        val welcomeUrl = ActionUtils.orEmpty(intent.getStringExtra(EXTRA_WELCOME_URL))
        anchorId = ActionUtils.orEmpty(intent.getStringExtra(EXTRA_ANCHOR_ID))
        source = ActionUtils.orEmpty(intent.getStringExtra(EXTRA_SOURCE))
        userName = ActionUtils.orEmpty(intent.getStringExtra(EXTRA_USER_NAME))
        // Returning here skips the player setup and setImmersive, so no player is ever created on
        // this path.
        if (TextUtils.isEmpty(welcomeUrl)) {
            LiveRoomActivity.start(this, anchorId, source)
            finish()
            return
        }
        bindJumpViews()
        setupPlayer(welcomeUrl)
        setImmersive(true)
    }

    private fun bindJumpViews() {
        binding.jumpLayout.apply {
            val lp = layoutParams as? ViewGroup.MarginLayoutParams
            lp?.apply {
                // The margin is the status bar height plus 16 dp, which keeps the skip control
                // below the status bar; assigning the params back makes the layout apply the new
                // margin.
                topMargin = StatusBarUtils.getStatusBarHeight(this@LiveWelcomeActivity) + DensityUtils.dpToPx(16)
                layoutParams = this
            }
            setOnClickListener {
                // A click that ClickThrottle.isFastClick flags is ignored, so one tap cannot open
                // the room twice.
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                LiveRoomActivity.start(this@LiveWelcomeActivity, anchorId, source)
                finish()
            }
        }
        binding.jumpText.apply {
            setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                LiveRoomActivity.start(this@LiveWelcomeActivity, anchorId, source)
                finish()
            }
            // The string resource is a format pattern whose placeholder receives userName, which
            // is empty when the extra was missing.
            text = String.format(ResourceUtils.getString(R.string.begin_meeting_with_sugar_maid), userName)
        }
    }

    private fun setupPlayer(welcomeUrl: String) {
        player = ExoPlayer.Builder(this).build().apply {
            binding.videoBg.setPlayer(this)
            // With repeat off, the video plays once and can reach STATE_ENDED, which the listener
            // below relies on.
            repeatMode = Player.REPEAT_MODE_OFF
        }
        binding.videoBg.useController = false
        playMedia(welcomeUrl)
        player?.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
            }

            override fun onPlaybackStateChanged(state: Int) {
                // Once the video ends, jumpText replaces jumpLayout as the way into the room.
                if (state == Player.STATE_ENDED) {
                    binding.jumpText.visibility = View.VISIBLE
                    binding.jumpLayout.visibility = View.GONE
                }
            }
        })
    }

    private fun playMedia(videoUri: String) {
        val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(videoUri))
        player?.setMediaItem(mediaItem)
        player?.prepare()
        player?.play()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

}
