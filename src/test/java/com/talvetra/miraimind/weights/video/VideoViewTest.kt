/*
 * Plays a 10-second clip on Robolectric's fake media player for three seconds of the main looper's
 * clock. It then pauses and expects currentPosition to stay at where playback stopped.
 */
package com.talvetra.miraimind.weights.video

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoViewTest {
    @Test
    fun aPausedVideoReportsWhereItStopped() {
        val url = "https://example.com/clip.mp4"
        // The media info gives 10000 ms of duration and no preparation delay, so prepare completes
        // at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val view = VideoView(RuntimeEnvironment.getApplication())
        view.setDataSource(url)
        view.prepare(null)
        view.start()
        // The shadow player's position follows the looper's clock, so idling 3000 ms plays exactly
        // 3000 ms.
        ShadowLooper.idleMainLooper(3_000, TimeUnit.MILLISECONDS)
        view.pause()
        assertEquals(3_000, view.currentPosition)
    }
}
