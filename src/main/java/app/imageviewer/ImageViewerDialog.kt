/*
 * Shows an ImageViewerView inside an AlertDialog, copying the viewer settings from
 * ViewerBuilderData and passing its events back to the builder's listeners. Construction order
 * matters: the viewer is created first, init calls applyConfig to set it up and wire its
 * callbacks, and then the dialog is built with a theme chosen by shouldStatusBarHide. show stores
 * the animate flag that onShow later hands to viewer.open. When the viewer reports a dismiss, the
 * dialog is dismissed, and the dialog's dismiss listener then calls the builder's
 * onDismissListener.
 */
package app.imageviewer

import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.analytics.dismissSafely
import app.imageviewer.builder.ViewerBuilderData
import app.imageviewer.view.ImageViewerView
import com.stfalcon.imageviewer.R

/**
 * 图片查看器弹窗
 */
class ImageViewerDialog<T>(
    context: Context,
    private val builderData: ViewerBuilderData<T>
) {
    /**
     * The viewer must be declared before init and the dialog, because both use it during
     * construction.
     */
    private val viewer: ImageViewerView<T> = ImageViewerView(context)
    private var animateOpen = true

    /**
     * init runs before the dialog field is built. That is fine because applyConfig only refers to
     * dialog inside callbacks that run later.
     */
    init {
        applyConfig()
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context, getThemeResId())
        .setView(viewer)
        .setOnKeyListener(this::onKey)
        .create()
        .apply {
            setOnShowListener(this@ImageViewerDialog::onShow)
            setOnDismissListener(this@ImageViewerDialog::onDismissed)
        }

    private fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return handleKey(keyCode, event)
    }

    private fun onShow(dialog: DialogInterface) {
        // The animateOpen value read here comes from show(), which sets it before calling
        // dialog.show().
        viewer.open(builderData.transitionView, animateOpen)
    }

    private fun onDismissed(dialog: DialogInterface) {
        // Both listeners are optional, so a null one is simply skipped.
        builderData.onDismissListener?.onDismiss()
    }

    private fun onPageChanged(position: Int) {
        builderData.imageChangeListener?.onImageChange(position)
    }

    /**
     * The viewer.onDismiss callback set in applyConfig leads here.
     */
    private fun onDismissRequested() {
        dialog.dismissSafely()
    }

    /**
     * close() goes through the viewer, while dismissDialog() removes the dialog directly.
     */
    fun close() {
        viewer.close()
    }

    fun dismissDialog() {
        dialog.dismissSafely()
    }

    fun getCurrentPosition(): Int {
        return viewer.currentPosition
    }

    fun getThemeResId(): Int {
        return if (builderData.shouldStatusBarHide) R.style.ImageViewerDialog_NoStatusBar else R.style.ImageViewerDialog_Default
    }

    fun handleKey(keyCode: Int, event: KeyEvent): Boolean {
        // Only an uncanceled ACTION_UP is handled, so one press acts once. Returning true consumes
        // the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            // With dismissOnBackWhenScaled false, a back press on a zoomed image resets the zoom,
            // and the next back press closes the viewer.
            if (!builderData.dismissOnBackWhenScaled && viewer.isScaled()) {
                viewer.resetScale()
            } else {
                viewer.close()
            }
            return true
        }
        return false
    }

    fun setCurrentPosition(position: Int): Int {
        viewer.currentPosition = position
        // This returns the value the viewer reports after the assignment.
        return viewer.currentPosition
    }

    fun applyConfig() {
        viewer.zoomingAllowed = builderData.zoomingAllowed
        viewer.swipeDownToDismiss = builderData.swipeDownToDismiss
        viewer.swipeUpToDismiss = builderData.swipeUpToDismiss
        viewer.singleTapDismiss = builderData.singleTapDismiss
        viewer.useFadeAnim = builderData.useFadeAnim
        viewer.containerPadding = builderData.containerPadding
        viewer.imagesMargin = builderData.imagesMargin
        viewer.overlayView = builderData.overlayView
        viewer.setBackgroundColor(builderData.backgroundColor)
        // The images and the start position are set once here. Later changes go through setImages.
        viewer.setImages(
            builderData.images,
            builderData.startPosition,
            builderData.imageLoader
        )
        viewer.onPageChange = { position ->
            onPageChanged(position.toInt())
        }
        viewer.onDismiss = {
            onDismissRequested()
        }
    }

    /**
     * The flag must be set before dialog.show(), because onShow reads it.
     */
    fun show(animate: Boolean) {
        animateOpen = animate
        dialog.show()
    }

    fun setImages(images: List<T>) {
        viewer.updateImages(images)
    }

    fun setOverlay(view: ImageView?) {
        viewer.updateTransitionImage(view)
    }
}
