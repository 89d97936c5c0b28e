/*
 * Each call starts a Glide request tied to the given context; the url, null included, goes to
 * Glide unchanged.
 */
package app.analytics

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture url into an image view through Glide; a null view is skipped.
 */
object ImageLoader2 {
    fun loadContextUrl(context: Context, url: String?, imageView: ImageView?) {
        imageView ?: return
        Glide.with(context).load(url).into(imageView)
    }

    fun loadContextUrlPlaceholder(context: Context, url: String?, imageView: ImageView?, placeholder: Int) {
        imageView ?: return
        // placeholder is a drawable resource id shown until the image arrives.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView)
    }
}
