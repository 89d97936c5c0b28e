/*
 * Plays one sound from a URL in a loop through a single shared MediaPlayer. playUrl releases any
 * current player and asks MediaDownloader for the media. When the media arrives, it is set as the
 * data source and prepared asynchronously, and playback starts looping once preparation finishes.
 * getPlayer creates the player lazily, and release2 discards it so the next use builds a fresh
 * one. Most wrappers catch any Throwable and log it through MDLog instead of throwing.
 */
package app.chat.util

import android.media.MediaPlayer
import com.galravan.mdlog.MDLog
import mediadownload.MediaDownloader

object BgVoicePlayHelper {

    private const val TAG = "BgVoicePlayHelper"
    private var player: MediaPlayer? = null
    // Raised on each playUrl, so a download that finishes after a newer call is ignored
    private var playToken = 0
    fun getTag() = TAG

    /**
     * Creates a new player after release2 has set the field to null, so listeners attached to the
     * old player do not carry over.
     */
    fun getPlayer(): MediaPlayer {
        if (player == null) {
            player = MediaPlayer()
        }
        return player!!
    }

    fun playUrl(url: String) {
        release2()
        val token = ++playToken
        MediaDownloader.getMedia(url) {
            if (token == playToken) playPath(it)
        }
    }

    private fun playPath(url: String) {
        setDataSource3(url)
        prepare {
            onPrepared(it)
        }
    }

    private fun onPrepared(mp: MediaPlayer) {
        start2()
    }

    fun start2() {
        try {
            getPlayer().isLooping = true
            getPlayer().start()
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(getTag(), e)
        }
    }

    fun stop2() {
        try {
            if (getPlayer().isPlaying) {
                getPlayer().stop()
            }
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(getTag(), e)
        }
    }

    fun prepare(listener: MediaPlayer.OnPreparedListener) {
        // The listener is attached before prepareAsync so the prepared callback has a target when
        // it fires.
        getPlayer().setOnPreparedListener(listener)
        try {
            getPlayer().prepareAsync()
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(getTag(), e)
        }
    }

    fun release2() {
        try {
            if (isPlaying2()) {
                stop2()
            }
            getPlayer().reset()
            getPlayer().release()
            player = null
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(getTag(), e)
        }
    }

    fun getDuration2(): Int {
        // Unlike the other wrappers, this and getPosition let player errors propagate to the
        // caller.
        return getPlayer().duration
    }

    fun getPosition(): Int {
        return getPlayer().currentPosition
    }

    fun setOnCompletionListener2(listener: MediaPlayer.OnCompletionListener?) {
        getPlayer().setOnCompletionListener(listener)
    }

    fun setDataSource3(path: String) {
        try {
            getPlayer().setDataSource(path)
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(getTag(), e)
        }
    }

    /**
     * Returns false both when nothing is playing and when the query throws.
     */
    fun isPlaying2(): Boolean {
        var isPlaying = false
        try {
            isPlaying = getPlayer().isPlaying
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(getTag(), e)
        }
        return isPlaying
    }
}
