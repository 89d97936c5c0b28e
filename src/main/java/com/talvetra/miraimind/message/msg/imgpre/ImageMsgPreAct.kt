/*
 * launch starts the activity without a transition and passes the chat id, scene id and message id
 * as extras. init asks ImagePreViewModel for the scene's images. When they arrive, it opens a
 * StfalconImageViewer over the unlocked ones, and dismissing the viewer finishes the activity. The
 * overlay's callbacks close the viewer, save the shown image to the SavePathProvider path, or open
 * the share dialog. Save and share both load a bitmap on the IO dispatcher first.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.ImageSaver
import app.analytics.SavePathProvider
import app.binding2.ImgPreviewBinding
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.stfalcon.imageviewer.StfalconImageViewer
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.message.ImageMessage
import com.talvetra.miraimind.share.ShareMediaDialog
import com.talvetra.miraimind.share.bean.MediaImageShareData
import app.util7.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.BaseToast

/**
 * Full-screen viewer over the unlocked image messages of one chat scene, opened at the tapped
 * message, with close, and save and share of the opened image, on its overlay.
 */
class ImageMsgPreAct : BaseActivity<ImgPreviewBinding>() {

    companion object {
        fun launch(context: Activity?, chatWith: String, sceneId: String, msgId: String) {
            // A null activity makes the launch do nothing.
            context ?: return
            context.startActivity(Intent(context, ImageMsgPreAct::class.java).apply {
                putExtra("chat_with", chatWith)
                putExtra("scene_id", sceneId)
                putExtra("msg_id", msgId)
            })
            // No enter animation; finish below also removes the exit animation.
            context.overridePendingTransition(0, 0)
        }
    }

    private val viewModel by viewModels<ImagePreViewModel>()

    override fun createBinding(inflater: LayoutInflater) = ImgPreviewBinding.inflate(inflater)

    override fun init() {
        setStatusBarColorWithMode(Color.BLACK, false)
        // Every list emission opens a new viewer.
        viewModel.imageList.observe(this) { list -> openViewer(list.filter { !it.isLock }) }
        viewModel.getImageList(intent.getStringExtra("chat_with").orEmpty(), intent.getStringExtra("scene_id").orEmpty())
    }

    private fun openViewer(images: List<ImageMessage>) {
        // An empty unlocked list closes the activity at once.
        if (images.isEmpty()) return finish()
        // indexOfFirst returns -1 when the id is not among the unlocked images, for example when
        // the tapped image is locked; coerceAtLeast(0) then opens the first image.
        val current = images.indexOfFirst { it.id == intent.getStringExtra("msg_id") }.coerceAtLeast(0)
        val overlay = ImageMsgPreviewOverlayView(this)
        // Tracks the page on screen, so save and share act on the image the user has swiped to
        // rather than the one first opened.
        var shown = current
        val viewer = StfalconImageViewer.Builder(this, images) { view, image -> Glide.with(view).load(image.url).into(view) }
            .withStartPosition(current)
            .withImageChangeListener { position -> shown = position }
            .withHiddenStatusBar(true)
            .withOverlayView(overlay)
            .withDismissListener { finish() }
            .show()
        overlay.callback = object : ImagePreviewer {
            override fun onPreviewHidden() = viewer.dismiss()
            // onPreviewRetry saves the shown image under the name of the current millisecond time
            // plus ".jpg".
            override fun onPreviewRetry() = withBitmap(images[shown]) { bitmap ->
                ImageSaver.saveBitmap(this@ImageMsgPreAct, SavePathProvider.INSTANCE.getSavePath(), "${System.currentTimeMillis()}.jpg", bitmap)
                BaseToast.show(ResourceUtils.getString(R.string.Saved))
            }
            // onPreviewShown opens the share dialog with the loaded bitmap.
            override fun onPreviewShown() = withBitmap(images[shown]) { bitmap ->
                ShareMediaDialog(this@ImageMsgPreAct, MediaImageShareData("", bitmap)).show()
            }
        }
    }

    private fun withBitmap(image: ImageMessage, use: (android.graphics.Bitmap) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Glide's submit().get() blocks, which is why this runs on the IO dispatcher; any
            // failure becomes null instead of an exception.
            val bitmap = runCatching { Glide.with(this@ImageMsgPreAct).asBitmap().load(image.url).submit().get() }.getOrNull()
            withContext(Dispatchers.Main) {
                // Back on the main thread, a failed load shows the network error toast and use is
                // not called.
                if (bitmap == null) BaseToast.show(ResourceUtils.getString(R.string.net_error)) else use(bitmap)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Also runs for the finish called by the viewer's dismiss listener, so every exit has no
        // animation.
        overridePendingTransition(0, 0)
    }
}
