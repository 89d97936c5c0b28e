/*
 * Defines a voice-clip player and its MediaPlayer version, which builds a fresh MediaPlayer for
 * every clip and releases the previous one first.
 */
package audio

import android.media.AudioAttributes
import android.media.MediaPlayer

/** Plays one voice clip at a time from a URL. */
interface VoicePlayer {
    fun play(url: String)
    fun reset()
    fun isPlaying(): Boolean
    fun setOnCompleteListener(listener: () -> Unit)
}

/** VoicePlayer on the platform MediaPlayer; the clip starts once it is prepared. */
class AudioPlayer : VoicePlayer {
    private var player: MediaPlayer? = null
    private var onComplete: (() -> Unit)? = null

    override fun play(url: String) {
        // Releases any clip still held, so only one MediaPlayer exists at a time.
        reset()
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
            // prepareAsync returns at once; playback starts here when preparation completes.
            setOnPreparedListener { it.start() }
            // Reads onComplete when the clip ends, so a listener set after play still applies.
            setOnCompletionListener { onComplete?.invoke() }
            setDataSource(url)
            prepareAsync()
        }
    }

    /** Stops and frees the current clip, if any. */
    override fun reset() {
        player?.release()
        player = null
    }

    /**
     * MediaPlayer.isPlaying can throw IllegalStateException in some states; any failure answers
     * false.
     */
    override fun isPlaying(): Boolean = runCatching { player?.isPlaying == true }.getOrDefault(false)

    override fun setOnCompleteListener(listener: () -> Unit) {
        onComplete = listener
    }
}
