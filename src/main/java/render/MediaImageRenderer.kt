/*
 * Presents image share data. It builds the rounded bitmap once, caches it on the data object, and
 * then switches the dialog from the video view to the image view.
 */
package render

import android.app.Activity
import android.view.View
import app.binding2.MediaShareDialogBinding
import app.share2.BitmapRounder
import com.talvetra.miraimind.share.bean.MediaImageShareData
import com.talvetra.miraimind.share.bean.ShareData

/** Shows a shared image in the share dialog, rounded and as wide as the dialog less its margins. */
class MediaImageRenderer(
    private val itemSpacing: Int,
    private val binding: MediaShareDialogBinding,
    private val rounder: BitmapRounder
) : SharePresenter {
    override fun share(activity: Activity, data: ShareData): Unit? {
        // Any other data type, or an image without a bitmap, returns null.
        val image = data as? MediaImageShareData ?: return null
        val bitmap = image.bitmap ?: return null
        // Because showBitmap is cached on the data, showing the same data again skips the rounding
        // step.
        if (image.showBitmap == null) {
            // A target width of zero or less falls back to the screen width. Example: a 1080 px
            // screen and itemSpacing 24 give a width of 1032, and 12 is passed as the second
            // argument.
            val width = image.bitmapTargetWidth.takeIf { it > 0 }
                ?: (activity.resources.displayMetrics.widthPixels - 2 * itemSpacing)
            image.showBitmap = rounder.createRoundedScaledBitmap(bitmap, itemSpacing / 2, width)
        }
        binding.videoBg.visibility = View.GONE
        binding.ivView.visibility = View.VISIBLE
        binding.ivView.setImageBitmap(image.showBitmap)
        return Unit
    }
}
