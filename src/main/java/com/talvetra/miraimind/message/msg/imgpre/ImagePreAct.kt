/*
 * Full-screen image gallery. start packs a URL list, a start index and a source tag into the
 * intent. init reads them back, picks the colors, builds the overlay and opens a
 * StfalconImageViewer. The viewer loads each page with Glide and finishes the activity when
 * dismissed, and a tap on the overlay also finishes it. Transition animations are suppressed both
 * on entry and in finish. The source value novel_identity switches the status bar and the viewer
 * background to white.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseActivity
import com.stfalcon.imageviewer.StfalconImageViewer
import app.binding2.ImgPreviewBinding

class ImagePreAct : BaseActivity<ImgPreviewBinding>() {

    companion object {
        const val ANCHOR_POS_EXTRA = "anchor_pos"
        const val IMGS_EXTRA = "imgs"
        const val SOURCE_EXTRA = "source"

        fun start(context: Context, imgs: ArrayList<String>, anchorPos: Int = 0, source: String = "") {
            val intent = Intent(context, ImagePreAct::class.java).apply {
                putExtra(ANCHOR_POS_EXTRA, anchorPos)
                putStringArrayListExtra(IMGS_EXTRA, imgs)
                putExtra(SOURCE_EXTRA, source)
            }
            context.startActivity(intent)
            (context as? FragmentActivity)?.overridePendingTransition(0, 0)//取消转场动画
        }

        /**
         * Skips loading once the activity is finishing or destroyed, so no Glide request is
         * started for a host that is going away.
         */
        private fun loadImage(act: ImagePreAct, imageView: ImageView, url: String) {
            if (!act.isDestroyed && !act.isFinishing) {
                Glide.with(imageView).load(url).into(imageView)
            }
        }

        private fun closeActivity(act: ImagePreAct) {
            act.finish()
        }
    }

    private var overlay: ImagePreviewOverlayView? = null
    private var isNovelIdentity = false
    private val images = mutableListOf<String>()

    private fun loadImagesFromIntent() {
        // A null or empty extra leaves images empty, and the viewer is still opened with that
        // empty list.
        intent.getStringArrayListExtra(IMGS_EXTRA).takeIf { !it.isNullOrEmpty() }?.let {
            images.addAll(it)
        }
    }

    private fun openViewer() {
        val act = this
        // The anchor extra defaults to 0 when absent.
        StfalconImageViewer.Builder<String>(this, images) { imageView, url -> loadImage(act, imageView, url) }
            .withStartPosition(intent.getIntExtra(ANCHOR_POS_EXTRA, 0))
            .withHiddenStatusBar(true)
            .withOverlayView(overlay)
            .withDismissListener { closeActivity(act) }
            .allowSwipeToDismiss(true)
            .apply {
                // 小说身份使用白色背景
                if (isNovelIdentity) {
                    withBackgroundColor(Color.WHITE)
                }
            }
            .show()


    }

    private fun setupOverlay() {
        overlay = ImagePreviewOverlayView(this).apply {
            callback = object : ImagePreviewClickListener {
                override fun onPreviewClicked() {
                    finish()
                }

            }

        }

    }

    override fun createBinding(inflater: LayoutInflater) = ImgPreviewBinding.inflate(inflater)

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)//取消转场动画
    }

    override fun init() {
        loadImagesFromIntent()
        val source = intent.getStringExtra(SOURCE_EXTRA) ?: ""
        // Any other source, including a missing extra read as an empty string, keeps the black
        // theme.
        isNovelIdentity = source == "novel_identity"

        setStatusBarColorWithMode(if (isNovelIdentity) {
            Color.WHITE
        } else {
            Color.BLACK
        }, isNovelIdentity)

        // The overlay must exist before openViewer, which hands the overlay field to the builder.
        // Reversing the order would pass null.
        setupOverlay()
        openViewer()
    }

}
