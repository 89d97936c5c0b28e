/*
 * Presents video share data in the dialog's video view. It hides the image view, plays on a loop,
 * and starts playback once preparation finishes.
 */
package render

import android.app.Activity
import android.view.View
import app.binding2.MediaShareDialogBinding
import com.talvetra.miraimind.share.bean.MediaVideoShareData
import com.talvetra.miraimind.share.bean.ShareData
import com.talvetra.miraimind.weights.video.VideoView

/** Plays a shared video in the share dialog, looping; hands the player out so the dialog can stop it. */
class MediaVideoRenderer(
    private val binding: MediaShareDialogBinding,
    private val onPlayer: (VideoView) -> Unit
) : SharePresenter {
    override fun share(activity: Activity, data: ShareData): Unit? {
        val video = data as? MediaVideoShareData ?: return null
        val player = binding.videoBg
        // The player is handed to onPlayer before any view or playback state changes.
        onPlayer(player)
        binding.ivView.visibility = View.GONE
        player.visibility = View.VISIBLE
        player.setLooping(true)
        // A local path takes priority; an empty path falls back to videoUrl.
        player.setDataSource(video.path.ifEmpty { video.videoUrl })
        player.prepareAsync { player.start() }
        return Unit
    }
}
