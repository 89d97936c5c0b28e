/*
 * Adapts Glide to the app's ImageLoader2 interface. display loads a URL straight into an
 * ImageView, while load2 fetches a bitmap with the app context and hands it to an ImageCallback
 * through a request listener. The listener consumes both outcomes, so the do-nothing target exists
 * only because Glide needs one to start the request.
 */
package com.talvetra.miraimind.mk.routerimp

import android.graphics.Bitmap
import android.widget.ImageView
import app.context.AppContext
import app.imageloader.ImageCallback
import app.imageloader.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions

class GlideImageLoader : ImageLoader2 {
    override fun display(
        url: String?,
        view: ImageView?,
        placeholder: Int,
    ) {
        // With a null view nothing is loaded, and the placeholder resource shows until the image
        // arrives.
        if (view != null) {
            Glide
                .with(view)
                .asDrawable()
                .apply(RequestOptions.placeholderOf(placeholder))
                .load(url)
                .into(view)
        }
    }

    override fun load2(
        url: String?,
        callback: ImageCallback?,
    ) {
        // If AppContext has no context, no request starts and the callback never fires.
        AppContext.context?.let { context ->
            Glide
                .with(context)
                .asBitmap()
                .load(url)
                .listener(ImageLoadCallback(callback, url))
                .into(
                    EmptyBitmapTarget(),
                )
        }
    }

    /**
     * SimpleTarget built without a size asks Glide for the image at its original dimensions.
     */
    private class EmptyBitmapTarget : SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
        }
    }

    private class ImageLoadCallback(
        private val callback: ImageCallback?,
        private val url: String?,
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean,
        ): Boolean {
            callback?.onFailed(url)
            // Returning true tells Glide the failure is handled, so the target is not told of it.
            return true
        }

        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            callback?.onSuccess(url, resource)
            return true
        }
    }
}
