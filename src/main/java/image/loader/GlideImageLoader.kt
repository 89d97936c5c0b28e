/*
 * Implements ImageLoader2 with Glide. load2 fetches a Bitmap and reports the outcome to an
 * ImageCallback. display shows a GIF with rounded corners in an ImageView.
 */
package image.loader

import android.graphics.Bitmap
import android.widget.ImageView
import app.imageloader.ImageCallback
import app.imageloader.ImageLoader2
import app.diagnostics.AppContextHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class GlideImageLoader : ImageLoader2 {

    override fun load2(url: String?, callback: ImageCallback?) {
        // With no app context, nothing is requested and the callback is never called.
        AppContextHolder.getContext()?.let {
            Glide.with(it)
                .asBitmap()
                .load(url)
                .listener(ImageLoadListener(url, callback))
                .into(BitmapTarget())
        }
    }

    override fun display(url: String?, imageView: ImageView?, radius: Int) {
        imageView?.let {
            // Glide's RoundedCorners rejects a radius of 0 or less, so callers must pass a
            // positive radius.
            Glide.with(imageView)
                .asGif()
                .transform(RoundedCorners(radius))
                .load(url)
                .into(imageView)
        }
    }

    /**
     * Both methods return true, which tells Glide the event is handled, so the target's own
     * handlers are not called.
     */
    class ImageLoadListener(private val url: String?, private val callback: ImageCallback?) : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
        ): Boolean {
            callback?.onSuccess(url, resource)
            return true
        }

        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
        ): Boolean {
            callback?.onFailed(url)
            return true
        }
    }


    /**
     * Serves as the into() target for load2 and keeps no reference to the bitmap.
     */
    class BitmapTarget : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The result is delivered through ImageLoadListener.
        }
    }

}
